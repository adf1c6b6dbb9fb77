package app.repository.jobs

import android.util.Base64
import app.dialog.NetworkHelper
import app.error.ErrorModel
import app.error.ErrorType
import app.error.NetworkErrorMapper
import app.network.ApiResult
import app.network.ApiServiceFactory
import app.repository.AppRepository
import app.storage.AppDatabaseHelper
import app.storage.AppPrefs
import app.storage.MultiUserDatabase
import app.storage.RecentSeriesTable
import app.storage.UserPrefs
import app.ui.AppUtils
import app.ui.PlayerSetupHelper
import com.velbevel.devplayer.models.AppUpdateDataModel
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.UserAuthModelClass
import com.velbevel.zeustvmax.R
import java.nio.charset.StandardCharsets

class LogRepositoryImp(
    private val apiProvider: ApiServiceFactory,
    private val multiUserDb: MultiUserDatabase,
    private val streamDatabase: AppDatabaseHelper,
    private val recentDatabase: RecentSeriesTable,
    val localStore: NetworkHelper,
    private val errorMapper: NetworkErrorMapper,
    dispatchers: DispatcherProvider,
) : BaseRepository(errorMapper = errorMapper, dispatchers = dispatchers), AppRepository {

    /**
     * Map an [ErrorModel] to a user-facing string resource.
     */
    override fun mapErrorToStringRes(error: ErrorModel):Int = when (error) {
        is ErrorType.AccessDenied, is ErrorType.Unauthorized, is ErrorType.Forbidden -> R.string.access_denied
        is ErrorType.Timeout -> R.string.request_time_out_error
        else -> R.string.error_server_internal
    }

    /**
     * Get JSON / DNS information from an encoded remote endpoint.
     * Returns an [ApiResult] wrapping [AppUpdateDataModel].
     */
    suspend fun fetchJsonPn(): ApiResult<AppUpdateDataModel> {
        val finalResult = safeCall {
            val base64String =
                try {
                    val bytes = Base64.decode(
                        "aHR0cHM6Ly96ZXVzdHYuaW4v", Base64.DEFAULT
                    )
                    String(bytes, StandardCharsets.UTF_8)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            val url = PlayerSetupHelper.formatUrl(base64String)
            val apiService =  apiProvider.createApiService(url)
            apiService.getDns()
        }
        return when(finalResult){
            is ApiResult.Success ->{
                ApiResult.Success(finalResult.data)
            }
            is ApiResult.Failure ->{
                ApiResult.Failure(finalResult.error)
            }
            is ApiResult.Error ->{
                ApiResult.Error(finalResult.message)
            }
        }
    }

    /**
     * Authenticate a user and, if successful, persist user and server information
     * into preferences and the multi-user database.
     *
     * On [ApiResult.Error] (a panel redirect) to a different base URL, the base URL is replaced by the
     * redirect's base URL and the call is repeated; its result is returned.
     *
     * @param multiUserDBModel Credentials (username/password/base URL) to authenticate.
     * @param fromLogin When false, stored data is cleared if the credentials differ from the saved user.
     * @return [ApiResult] wrapping [UserAuthModelClass] or a mapped error.
     */
    override suspend fun login(
        multiUserDBModel: MultiUserDBModel,
        fromLogin: Boolean
    ): ApiResult<UserAuthModelClass> {
        val finalResult = safeCall {
            val apiService = apiProvider.createApiService(multiUserDBModel.p3)
            apiService.getUserAuth(multiUserDBModel.p1, multiUserDBModel.p2)
        }
        val success = when(finalResult){
            is ApiResult.Success ->{
                val userInfo = finalResult.data.userInfo
                val serverInfo = finalResult.data.serverInfo

                if (serverInfo != null && userInfo != null) {
                    if (userInfo.auth == 1 && userInfo.status.equals("Active", true)) {
                        if (!fromLogin) {
                            val username = UserPrefs.prefs?.getString("username", "") ?: ""
                            val password = UserPrefs.prefs?.getString("password", "") ?: ""
                            val url = UserPrefs.prefs?.getString("originalP3", "") ?: ""
                            val name = UserPrefs.prefs?.getString("name", "") ?: ""

                            val isSameUser: Boolean = multiUserDBModel.p1 == username &&
                                    multiUserDBModel.p2 == password &&
                                    multiUserDBModel.p3 == url &&
                                    multiUserDBModel.name == name

                            if (!isSameUser) {
                                streamDatabase.clearStreams()
                                UserPrefs.editor?.clear()
                                UserPrefs.editor?.apply()
                                AppUtils.clearUserData()
                                AppUtils.clearCache()
                            }
                        }

                        if (multiUserDb.userExists(multiUserDBModel)) {
                            val userId =  multiUserDb.getUserId(multiUserDBModel)
                            AppPrefs.editor?.putString("userId", userId)?.apply()
                        } else {
                            multiUserDb.insertUser(multiUserDBModel)
                            if (multiUserDb.userExists(multiUserDBModel)) {
                                val userId =  multiUserDb.getUserId(multiUserDBModel)
                                AppPrefs.editor?.putString("userId", userId)?.apply()
                            }
                        }

                        AppPrefs.editor?.putString("epg_url", "")?.apply()
                        AppPrefs.editor?.putString("login_type", "xtream code api")?.apply()

                        UserPrefs.saveUserInfo(userInfo, multiUserDBModel.name)
                        UserPrefs.saveServerInfo(serverInfo, multiUserDBModel.p3)
                    }
                }
                ApiResult.Success(finalResult.data)
            }
            is ApiResult.Failure ->{
                ApiResult.Failure(finalResult.error)
            }
            is ApiResult.Error ->{
                ApiResult.Error(finalResult.message)
            }
        }

        if (success is ApiResult.Error && success.message != multiUserDBModel.p3) {
            multiUserDBModel.p3 = success.message
            return login(multiUserDBModel, fromLogin)
        }
        return success
    }


    /**
     * Refresh account information for the given user (updates preferences).
     *
     * On [ApiResult.Error] (a panel redirect) to a different base URL, the base URL is replaced by the
     * redirect's base URL and the call is repeated; its result is returned.
     *
     * @param multiUserDBModel Credentials used to refresh account info.
     * @return [ApiResult] wrapping [UserAuthModelClass] or a mapped error.
     */
    suspend fun fetchAccountInfo(multiUserDBModel: MultiUserDBModel): ApiResult<UserAuthModelClass> {
        val success = safeCall {
            val apiService = apiProvider.createApiService(multiUserDBModel.p3)
            apiService.getUserAuth(multiUserDBModel.p1, multiUserDBModel.p2)
        }
        val finalResult =  when(success){
            is ApiResult.Success ->{
                val userInfo = success.data.userInfo
                val serverInfo = success.data.serverInfo
                if (serverInfo != null && userInfo != null) {
                    if (userInfo.auth == 1) {
                        UserPrefs.saveUserInfo(userInfo, multiUserDBModel.name)
                        UserPrefs.saveServerInfo(serverInfo, multiUserDBModel.p3)
                    }
                }
            ApiResult.Success(success.data)
            }
            is ApiResult.Failure ->{
                ApiResult.Failure(success.error)
            }
            is ApiResult.Error ->{
                ApiResult.Error(success.message)
            }
        }
        if (finalResult is ApiResult.Error && finalResult.message != multiUserDBModel.p3) {
            multiUserDBModel.p3 = finalResult.message
            return fetchAccountInfo(multiUserDBModel)
        }
        return finalResult
    }

    /** Whether a profile with these details is saved already. */
    override fun checkProfileExists(multiUserDBModel: MultiUserDBModel): Boolean =
        multiUserDb.userExists(multiUserDBModel)

    /** The saved profile with this user id, or null. */
    override fun fetchMultiUser(userId: String): MultiUserDBModel? = multiUserDb.getUser(userId)

    /** Deletes the saved profile with this user id. */
    fun deleteUserData(userId: String) = multiUserDb.deleteUser(userId)
}
