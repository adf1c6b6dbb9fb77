package app.repository

import app.error.ErrorModel
import app.network.ApiResult
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.UserAuthModelClass

/** The login and profile side of the repositories (LogRepositoryImp), as the view models hold it. */
interface AppRepository {
    fun checkProfileExists(multiUserDBModel: MultiUserDBModel): Boolean
    suspend fun login(multiUserDBModel: MultiUserDBModel, fromLogin: Boolean): ApiResult<UserAuthModelClass>
    fun mapErrorToStringRes(error: ErrorModel): Int
    fun fetchMultiUser(userId: String): MultiUserDBModel?
}
