package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.ViewModel
import app.repository.AppRepository as LogRepository
import app.repository.jobs.LogRepositoryImp

class EditProfileViewModel(profileDataSource: LogRepositoryImp) : ViewModel() {

    /**
     * Exposed only through the LogRepository interface, so callers never see the implementation
     * type.
     */
    val profileDataSource: LogRepository = profileDataSource
}
