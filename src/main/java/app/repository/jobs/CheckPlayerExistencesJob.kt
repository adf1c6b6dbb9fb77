/*
 * Returns whether the player database has an entry for the given package name.
 */
package app.repository.jobs

class CheckPlayerExistencesJob(
    private val repository: ExternalPlayerRepository,
    private val playerPackage: String
) {
    suspend fun execute(): Boolean {
        return repository.playerDatabase.playerExists(playerPackage)
    }
}
