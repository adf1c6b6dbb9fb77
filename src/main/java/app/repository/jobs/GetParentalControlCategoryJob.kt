/*
 * Reads parental-control categories of the given type, filtered by the enabled flag, straight from
 * the repository's parental-control database.
 */
package app.repository.jobs

import com.velbevel.devplayer.models.CategoryModel

internal class GetParentalControlCategoryJob(
    private val repository: AppRepositoryImp,
    private val type: String,
    private val enabled: Boolean,
) {
    suspend operator fun invoke(): ArrayList<CategoryModel>? = repository.parentalControlDatabase.getCategories(type, enabled)
}
