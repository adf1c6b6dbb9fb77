/*
 * Returns whether the parental-control database holds an entry for this user and category.
 */
package app.repository.jobs

class CheckCategoryLockedJob(
    private val repository: AppRepositoryImp,
    private val userId: String,
    private val categoryId: String
) {
    suspend fun execute(): Boolean {
        return repository.parentalControlDatabase.categoryExists(userId, categoryId)
    }
}
