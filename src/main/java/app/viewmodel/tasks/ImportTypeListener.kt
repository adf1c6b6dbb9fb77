/*
 * Routes menu selections to the import view model: a non-empty type starts an import coroutine in
 * the view model's scope, while an empty one sets moviesReady to false.
 */
package app.viewmodel.tasks

import androidx.lifecycle.viewModelScope
import app.callback.MenuClickListener
import com.velbevel.devplayer.viewmodels.ImportViewModel
import kotlinx.coroutines.launch

class ImportTypeListener(private val importViewModel: ImportViewModel) : MenuClickListener {
    override fun onItemClick(selectedType: String) {
        if (selectedType.isNotEmpty()) {
            importViewModel.viewModelScope.launch { ImportTypeCoroutine(importViewModel, selectedType)() }
        } else {
            importViewModel.moviesReady.postValue(false)
        }
    }
}
