/*
 * Runs the parental-category job for the given categories and pin on the repository's dispatcher,
 * then posts whatever the job returns to the view model's refreshing LiveData.
 */
package app.viewmodel.tasks

import app.repository.jobs.AddParentalCategoriesJob
import app.repository.jobs.AppRepositoryImp
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

suspend fun addParentalCategoriesCoroutine(
    vm: StreamCatViewModel,
    categories: ArrayList<CategoryModel>,
    pin: String
) {
    // The cast throws if the repository is any other implementation.
    val repo = vm.repository as AppRepositoryImp
    val saved = withContext(repo.dispatchers.dispatcher) {
        AddParentalCategoriesJob(repo, categories, pin)()
    }
    vm.isRefreshingLiveData.postValue(saved)
}
