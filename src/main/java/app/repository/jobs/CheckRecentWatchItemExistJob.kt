/*
 * Returns whether the recent-series table has an entry for this stream and user.
 */
package app.repository.jobs

class CheckRecentWatchItemExistJob(
    private val repository: AppRepositoryImp,
    private val streamId: String,
    private val userId: String
) {
    suspend fun execute(): Boolean {
        return repository.recentSeriesTable.exists(streamId, userId)
    }
}
