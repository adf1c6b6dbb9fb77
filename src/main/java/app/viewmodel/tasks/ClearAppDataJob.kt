/*
 * Clears all app data through the backup repository on its dispatcher, then stores the returned
 * result in the view model's error state.
 */
package app.viewmodel.tasks

import com.velbevel.devplayer.viewmodels.BackUpViewModel
import kotlinx.coroutines.withContext

class ClearAppDataJob(
    private val mViewModel: BackUpViewModel
) {
    suspend operator fun invoke() {
        val backUpRepository = mViewModel.backUpRepository
        val result = withContext(backUpRepository.dispatchers.dispatcher) {
            backUpRepository.clearAppAllDataOnly()
        }
        mViewModel.errorState.value = result
    }
}
