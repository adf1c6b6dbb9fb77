/*
 * Declares the Retrofit endpoints the app calls. Each path is resolved against whatever base URL
 * was given to the Retrofit built by ApiServiceFactory or RetrofitFactory, so one interface serves
 * several hosts. Most endpoints share player_api.php and differ only in the action query value,
 * with credentials sent as username and password. Others fetch JSON files, subtitle lists, or TMDB
 * person and tv details. Suspend functions return Response for coroutine callers, while the
 * Call-returning methods are enqueued by callback classes such as EpgResponseCallback.
 */
package app.network

import com.velbevel.devplayer.firebase.models.User
import com.velbevel.devplayer.models.AppUpdateDataModel
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.SingleEPGModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.models.SubTResponse
import com.velbevel.devplayer.models.SubtitleModel
import com.velbevel.devplayer.models.UserAuthModelClass
import com.velbevel.devplayer.tmdb.models.TMDBCastPersonResponse
import com.velbevel.devplayer.tmdb.models.TMDBInfoModel
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * The path is relative, so the file is read from the root of the base URL; the reply is parsed
     * into AppUpdateDataModel, the same model getDns uses.
     */
    @GET("ads.json")
    suspend fun getAds(): Response<AppUpdateDataModel>

    /**
     * The action value chooses which category list the server returns; every reply is parsed into
     * the same CategoryModel list.
     */
    @GET("player_api.php")
    suspend fun getCategories(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("action") action: String?
    ): Response<ArrayList<CategoryModel>>

    /**
     * Callback-style twin of getEpgForStream used by EpgRepository.fetchShortEpg; the returned
     * Call sends nothing until it is enqueued.
     */
    @GET("player_api.php")
    fun getShortEpg(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("stream_id") streamId: String?,
        @Query("action") action: String
    ): Call<SingleEPGModel>?

    @GET("{streamId}.json")
    suspend fun getSubtitles(@Path("streamId") streamId: String): Response<ArrayList<SubtitleModel>>

    /**
     * Sends key as a query parameter and returns an unsent Call whose body is parsed into User.
     */
    @GET("clients/YOUR_CLIENT_ID")
    fun getClientUser(@Query("key") key: String?): Call<User>?

    @GET("player_api.php")
    suspend fun getVodInfo(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("vod_id") vodId: String?,
        @Query("action") action: String
    ): Response<JsonObject>

    /**
     * Same credential and action pattern as getCategories, but the body is parsed as a list of
     * StreamDataModel.
     */
    @GET("player_api.php")
    suspend fun getStreams(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("action") action: String?
    ): Response<ArrayList<StreamDataModel>>

    /**
     * limit is sent as a query parameter even when it is 0, which is how getSingleEpg asks for the
     * short EPG.
     */
    @GET("player_api.php")
    suspend fun getEpgLimit(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("stream_id") streamId: String?,
        @Query("limit") limit: Int,
        @Query("action") action: String
    ): Response<SingleEPGModel>

    /**
     * Non-suspending copy of getEpgLimit for EpgRepository; on a 301 or 302, EpgResponseCallback
     * issues it again against the redirected host.
     */
    @GET("player_api.php")
    fun getEpgLimitCall(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("stream_id") streamId: String?,
        @Query("limit") limit: Int,
        @Query("action") action: String
    ): Call<SingleEPGModel>?

    @GET("dns.json")
    suspend fun getDns(): Response<AppUpdateDataModel>

    /**
     * Returned as a raw JsonElement rather than a model, so callers must inspect its shape
     * themselves.
     */
    @GET("player_api.php")
    suspend fun getAccountInfo(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("action") action: String
    ): Response<JsonElement>

    /**
     * With no action parameter, the request carries only the credentials; the reply is parsed into
     * UserAuthModelClass.
     */
    @GET("player_api.php")
    suspend fun getUserAuth(
        @Query("username") username: String?,
        @Query("password") password: String?
    ): Response<UserAuthModelClass>

    /**
     * personId is nullable and fills the path segment; append_to_response asks for extra sections
     * folded into the same reply.
     */
    @GET("person/{id}")
    suspend fun getPersonDetails(
        @Path("id") personId: Int?,
        @Query("api_key") apiKey: String,
        @Query("append_to_response") appendToResponse: String,
        @Query("language") language: String
    ): Response<TMDBCastPersonResponse>

    @GET("tv/{id}")
    suspend fun getTvDetails(
        @Path("id") tmdbId: String,
        @Query("api_key") apiKey: String,
        @Query("append_to_response") appendToResponse: String,
        @Query("language") language: String
    ): Response<TMDBInfoModel>

    @GET("get-srt.php")
    suspend fun getSrtSubtitles(
        @Query("tmdb_id") tmdbId: String,
        @Query("language") language: String?
    ): Response<SubTResponse>

    @GET("player_api.php")
    suspend fun getEpgForStream(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("stream_id") streamId: String?,
        @Query("action") action: String
    ): Response<SingleEPGModel>

    /**
     * The reply stays a raw JsonObject, so parsing of episodes and seasons is left to the caller.
     */
    @GET("player_api.php")
    suspend fun getSeriesInfo(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("series_id") seriesId: String?,
        @Query("action") action: String
    ): Response<JsonObject>

    /**
     * Sends the same fields as getEpgForStream, but form-encoded in a POST body instead of the
     * query string.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    suspend fun postShortEpg(
        @Field("username") username: String?,
        @Field("password") password: String?,
        @Field("stream_id") streamId: String?,
        @Field("action") action: String
    ): Response<SingleEPGModel>

    /** Short EPG of one stream; [isShortEpg] asks for it with the limit parameter (0), as EpgRepository does. */
    suspend fun getSingleEpg(
        username: String?,
        password: String?,
        streamId: String?,
        isShortEpg: Boolean
    ): Response<SingleEPGModel> =
        if (isShortEpg) getEpgLimit(username, password, streamId, 0, "get_short_epg")
        else getEpgForStream(username, password, streamId, "get_short_epg")
}
