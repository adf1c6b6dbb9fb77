/*
 * Stores the given player name and package name in the repository's player database.
 */
package app.repository.jobs

class AddExternalPlayerJob(
    private val repository: ExternalPlayerRepository,
    private val playerName: String,
    private val packageName: String
) {
    suspend fun execute() {
        repository.playerDatabase.addPlayer(playerName, packageName)
    }
}
