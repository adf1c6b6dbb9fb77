package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.ViewModel
import app.repository.AppRepository
import app.repository.jobs.LogRepositoryImp

class EditProfileViewModel(profileDataSource: LogRepositoryImp) : ViewModel() {

    /**
     * Exposed only through the AppRepository interface, so callers never see the implementation
     * type.
     */
    val profileDataSource: AppRepository = profileDataSource
}
