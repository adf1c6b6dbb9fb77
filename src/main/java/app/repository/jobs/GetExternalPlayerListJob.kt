/*
 * Returns the players stored in the repository's player database.
 */
package app.repository.jobs

class GetExternalPlayerListJob(
    private val repository: ExternalPlayerRepository
) {
    suspend fun execute() = repository.playerDatabase.getPlayers()
}
