package app.repository.jobs

class CheckCategoryLockedJob(
    private val repository: AppRepositoryImp,
    private val categoryType: String,
    private val categoryId: String
) {
    /**
     * True when the parental-control store holds this category of this type for the current user.
     */
    suspend fun execute(): Boolean {
        return repository.parentalControlDatabase.categoryExists(categoryType, categoryId)
    }
}
