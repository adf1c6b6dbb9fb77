/*
 * Wraps the app's remote calls for EPG and catch-up, categories, streams, series and movie
 * details, TMDB lookups, ads and subtitles, and turns each response into an ApiResult for callers.
 * Panel calls build a service for the given base URL, send the username and password from
 * UserPrefs, and run inside safeApiCall before the Success payload is reshaped. When the result is
 * an Error carrying a different base URL, the same method calls itself again with that URL.
 * Several payloads are serialized back to JSON with Gson and re-read with org.json, so fields
 * whose shape varies, such as backdrop_path or episodes, can be handled case by case. Shared state
 * is the preference stores and EpisodeCache, which fetchEpisodes overwrites as a side effect.
 * loadUrl alone is not suspending: it enqueues an OkHttp request and reports through a listener.
 */
package app.repository.jobs

import android.util.Base64
import app.cache.EpisodeCache
import app.dialog.NetworkHelper
import app.dialog.ResponseCallback
import app.error.NetworkErrorMapper
import app.network.ApiResult
import app.network.ApiServiceFactory
import app.network.EpgRepository
import app.repository.ApiRepository
import app.storage.AppPrefs
import app.storage.UserPrefs
import app.ui.PlayerSetupHelper
import app.callback.MenuClickListener
import com.velbevel.devplayer.models.AppUpdateDataModel
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.SingleEPGModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.models.SubTResponse
import com.velbevel.devplayer.models.SubtitleModel
import com.velbevel.devplayer.tmdb.models.TMDBCastPersonResponse
import com.velbevel.devplayer.tmdb.models.TMDBInfoModel
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import java.nio.charset.StandardCharsets
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * nw and dispatchers go straight to BaseRepository, which supplies safeApiCall; serviceFactory
 * builds an API service for whatever base URL a method passes, so each call can target a different
 * host.
 */
class ApiRepositoryImp(
    nw: NetworkErrorMapper,
    dispatchers: DispatcherProvider,
    val serviceFactory: ApiServiceFactory,
    val jsonParser: EpgRepository,
    val networkHelper: NetworkHelper
) : BaseRepository(nw, dispatchers), ApiRepository {

    /**
     * Returns only the EPG entries that can be replayed: the short EPG for streamId is filtered to
     * entries whose hasArchive equals 1. For example, listings flagged 1, 0, 1 give a list of two,
     * and a response with no listings gives an empty Success rather than a failure.
     */
    override suspend fun catchUp(streamId: String, url: String): ApiResult<ArrayList<EpgListing>> =
        safeApiCall {
            // A service is built for the url argument on every call, so the repeated call after an
            // Error talks to the new base URL.
            val apiService = serviceFactory.createApiService(url)
            // Credentials are read fresh on every call; if the preference store is null or a key
            // is missing, empty strings are sent.
            val username = UserPrefs.value?.getString("username", "") ?: ""
            val password = UserPrefs.value?.getString("password", "") ?: ""
            apiService.postShortEpg(
                username = username,
                password = password,
                streamId = streamId,
                action = "get_simple_data_table"
            )
        }.let { result ->
            when (result) {
                is ApiResult.Success -> {
                    val list = ArrayList<EpgListing>()
                    result.data.epgListings?.forEach {
                        if (it.hasArchive == 1) {
                            list.add(it)
                        }
                    }
                    ApiResult.Success(list)
                }
                is ApiResult.Failure -> ApiResult.Failure(result.error)
                is ApiResult.Error -> ApiResult.Error(result.baseUrl)
            }
        }.let {
            // A redirect to another base URL is followed: the call is made again there, and its
            // result is the one returned
            if (it is ApiResult.Error && it.baseUrl != url) catchUp(streamId, it.baseUrl) else it
        }

    /**
     * Fetches the EPG for one stream; streamId and isShortEpg are forwarded to the service as
     * given, and the Success payload is returned unchanged.
     */
    override suspend fun getSingleEpg(
        url: String,
        streamId: String?,
        isShortEpg: Boolean
    ): ApiResult<SingleEPGModel> =
        safeApiCall {
            val apiService = serviceFactory.createApiService(url)
            val username = UserPrefs.value?.getString("username", "") ?: ""
            val password = UserPrefs.value?.getString("password", "") ?: ""
            apiService.getSingleEpg(username, password, streamId, isShortEpg)
        }.let { result ->
            when (result) {
                is ApiResult.Success -> ApiResult.Success(result.data)
                is ApiResult.Failure -> ApiResult.Failure(result.error)
                is ApiResult.Error -> ApiResult.Error(result.baseUrl)
            }
        }.let {
            // The redirect chain ends when an Error names the same base URL as the one just tried;
            // that Error is then returned to the caller.
            if (it is ApiResult.Error && it.baseUrl != url) getSingleEpg(it.baseUrl, streamId, isShortEpg) else it
        }

    /**
     * Starts an asynchronous GET of the address saved under "url" in UserPrefs and returns at
     * once; the response goes to a ResponseCallback that holds the listener. Only failures while
     * building or enqueuing the request are handled here, by printing the trace and calling
     * onItemClick with an empty string.
     */
    override fun loadUrl(importTypeListener: MenuClickListener) {
        try {
            var userAgent: String?
            val httpClient: OkHttpClient = OkHttpClient()
            val builder: Request.Builder = Request.Builder()
            val string: String? = UserPrefs.value?.getString("url", "")
            // With no saved URL the builder gets an empty string, which OkHttp rejects with
            // IllegalArgumentException; the catch below then reports an empty result to the
            // listener.
            builder.url(string ?: "")
            // The saved user agent wins; the fixed default is used when the key is absent or the
            // preference store is null.
            AppPrefs.value?.getString("userAgent", "Nimbus-1.9.2").also { userAgent = it }
            builder.header("User-Agent", userAgent ?: "Nimbus-1.9.2")
            httpClient.newCall(builder.build()).enqueue(ResponseCallback(importTypeListener))
        } catch (error: OutOfMemoryError) {
            error.printStackTrace()
            importTypeListener.onItemClick("")
        } catch (e: Exception) {
            e.printStackTrace()
            importTypeListener.onItemClick("")
        }
    }

    /** A series' TMDB details with its credits, with the same key as getTmdbCastPerson. */
    override suspend fun getTmdbSeriesInfo(tmdbId: String): ApiResult<TMDBInfoModel> =
        safeApiCall {
            // The string "credits" and the saved language, default "en", are passed to
            // getTvDetails with the id and key; no reshaping or redirect retry follows, so
            // safeApiCall's result is returned as is.
            serviceFactory.createApiService("https://api.themoviedb.org/3/").getTvDetails(
                tmdbId, System.getProperty("zeustv.tmdbKey", ""), "credits",
                AppPrefs.value?.getString("language", "en") ?: "en"
            )
        }

    /**
     * Nothing here retries on Error, unlike the credential-based calls. The TMDB API key is not in
     * the source: it is read from the system property zeustv.tmdbKey (none: TMDB refuses the call).
     */
    override suspend fun getTmdbCastPerson(personId: Int?): ApiResult<TMDBCastPersonResponse> =
        safeApiCall {
            // Same TMDB base URL and key property as getTmdbSeriesInfo, with "images" passed in
            // place of "credits".
            val apiService = serviceFactory.createApiService("https://api.themoviedb.org/3/")
            apiService.getPersonDetails(
                personId, System.getProperty("zeustv.tmdbKey", ""), "images",
                AppPrefs.value?.getString("language", "en") ?: "en"
            )
        }.let { result ->
            when (result) {
                is ApiResult.Success -> {
                    // On Success every non-empty profile image path is joined with commas into
                    // personImages. For paths "/a.jpg", null and "/b.jpg" the result is
                    // "/a.jpg,/b.jpg"; with no usable path personImages is left unchanged.
                    val response = result.data
                    var pathProfile = ""
                    val profiles = response.images?.profiles
                    if (profiles != null) {
                        var index = 0
                        for (profile in profiles) {
                            if (!profile.filePath.isNullOrEmpty()) {
                                // The first path starts the string and later ones get a leading
                                // comma, so no comma appears at either end.
                                pathProfile = if (pathProfile.isEmpty()) {
                                    profile.filePath.toString()
                                } else {
                                    pathProfile +
                                            "," + profile.filePath
                                }
                            }
                            index++
                        }
                    }
                    if (!pathProfile.isEmpty()) {
                        response.personImages = pathProfile
                    }
                    ApiResult.Success(response)
                }
                is ApiResult.Failure -> ApiResult.Failure(result.error);
                is ApiResult.Error -> ApiResult.Error(result.baseUrl)
            }
        }

    /**
     * The action string decides which categories the server lists; it is forwarded untouched and
     * reused when the call is repeated at a new base URL.
     */
    override suspend fun fetchCategories(url: String, action: String): ApiResult<ArrayList<CategoryModel>> =
        safeApiCall {
            val apiService = serviceFactory.createApiService(url)
            val username = UserPrefs.value?.getString("username", "") ?: ""
            val password = UserPrefs.value?.getString("password", "") ?: ""
            apiService.getCategories(username, password, action)
        }.let { result ->
            when (result) {
                is ApiResult.Success -> ApiResult.Success(result.data)

                is ApiResult.Failure -> ApiResult.Failure(result.error)

                is ApiResult.Error -> ApiResult.Error(result.baseUrl)
            }
        }.let {
            // Categories pass through unchanged. An Error (a redirect) triggers the call at the
            // new base URL, whose result is returned.
            if (it is ApiResult.Error && it.baseUrl != url) fetchCategories(it.baseUrl, action) else it
        }

    /**
     * Same pattern as fetchCategories, for streams: action is forwarded, the list is returned
     * untouched, and an Error with a new base URL repeats the call there.
     */
    override suspend fun fetchStreamData(url: String, action: String): ApiResult<ArrayList<StreamDataModel>> =
        safeApiCall {
            val apiService = serviceFactory.createApiService(url)
            val username = UserPrefs.value?.getString("username", "") ?: ""
            val password = UserPrefs.value?.getString("password", "") ?: ""
            apiService.getStreams(username, password, action)
        }.let { result ->
            when (result) {
                is ApiResult.Success -> ApiResult.Success(result.data)

                is ApiResult.Failure -> ApiResult.Failure(result.error)

                is ApiResult.Error -> ApiResult.Error(result.baseUrl)
            }
        }.let {
            if (it is ApiResult.Error && it.baseUrl != url) fetchStreamData(it.baseUrl, action) else it
        }

    /**
     * Loads series info for streamDataModel.seriesId, fills empty fields of that same model from
     * the response's info block, and returns the model itself, now changed. The episodes are not
     * in the result: they go to EpisodeCache.episodeList, which the caller reads after Success.
     */
    override suspend fun fetchEpisodes(
        url: String,
        backdropUrl: String?,
        streamDataModel: StreamDataModel
    ): ApiResult<StreamDataModel> =
        safeApiCall {
            val apiService = serviceFactory.createApiService(url)
            val username = UserPrefs.value?.getString("username", "") ?: ""
            val password = UserPrefs.value?.getString("password", "") ?: ""
            apiService.getSeriesInfo(
                username,
                password,
                streamDataModel.seriesId,
                "get_series_info"
            )
        }.let { result ->
            when (result) {
                is ApiResult.Success -> {
                    // The typed response is turned back into JSON text so org.json can walk it; a
                    // null body leaves output null, and the parse below then fails into the catch.
                    val output =
                        result.data?.let { resultResponse ->
                            Gson().toJson(resultResponse)
                        }

                    val episodeSeasonList = ArrayList<EpisodeSeasonModel>()
                    try {
                        val jsonObject = JSONObject(output)

                        if (jsonObject.has("info")) {
                            val jsonInfo = jsonObject.getJSONObject("info")
                            // Server values only fill gaps: a field the caller already set is
                            // kept. tmdbId is checked with isNullOrBlank, so "  " is also
                            // replaced, while the other fields are replaced only when null or
                            // empty.
                            if (streamDataModel.tmdbId.isNullOrBlank()) {
                                streamDataModel.tmdbId = EpgRepository.getJsonString(jsonInfo, "tmdb_id")
                            }
                            if (streamDataModel.rating.isNullOrEmpty()) {
                                streamDataModel.rating = EpgRepository.getJsonString(jsonInfo, "rating")
                            }
                            if (streamDataModel.rating5Based.isNullOrEmpty()) {
                                streamDataModel.rating5Based = EpgRepository.getJsonString(
                                    jsonInfo,
                                    "rating_5based"
                                )
                            }
                            if (streamDataModel.plot.isNullOrEmpty()) {
                                streamDataModel.plot = EpgRepository.getJsonString(jsonInfo, "plot")
                            }
                            if (streamDataModel.releaseDate.isNullOrEmpty()) {
                                streamDataModel.releaseDate = EpgRepository.getJsonString(
                                    jsonInfo,
                                    "releaseDate"
                                )
                            }
                            if (streamDataModel.name.isNullOrEmpty()) {
                                streamDataModel.name = EpgRepository.getJsonString(jsonInfo, "name")
                            }
                            if (streamDataModel.cast.isNullOrEmpty()) {
                                streamDataModel.cast = EpgRepository.getJsonString(jsonInfo, "cast")
                            }
                            if (streamDataModel.director.isNullOrEmpty()) {
                                streamDataModel.director = EpgRepository.getJsonString(jsonInfo, "director")
                            }
                            if (streamDataModel.youtubeTrailer.isNullOrEmpty()) {
                                streamDataModel.youtubeTrailer =
                                    EpgRepository.getJsonString(jsonInfo, "youtube_trailer")
                            }
                            // backdropPath is filled before the episodes are parsed, so the
                            // fallback image given to each episode can come from this info block
                            // when no backdropUrl was passed.
                            if (streamDataModel.backdropPath.isNullOrEmpty()) {
                                streamDataModel.backdropPath =
                                    EpgRepository.parseBackdropPath(jsonInfo)
                            }
                        }

                        // The episodes value is handled in two shapes: an object whose keys map to
                        // arrays of episodes, and an array whose items are arrays of episodes.
                        // Either way every episode object ends up in one flat list, in iteration
                        // order.
                        if (jsonObject.has("episodes")) {
                            val episodeItem = jsonObject.get("episodes")
                            if (episodeItem is JSONObject) {
                                val episodeItemJsonObject = episodeItem
                                episodeItemJsonObject.keys().forEach {
                                    // Keys whose value is not an array are skipped without error.
                                    // For {"1":[e1,e2],"2":[e3]} the list gets e1, e2, e3.
                                    if (episodeItemJsonObject.get(it) is JSONArray) {
                                        val element =
                                            JSONArray(episodeItemJsonObject.get(it).toString())
                                        (0 until element.length()).forEach { count ->
                                            val episodeObject =
                                                element.getJSONObject(count)
                                            episodeSeasonList.add(
                                                EpgRepository.parseEpisodeSeason(
                                                    episodeObject,
                                                    backdropUrl ?: streamDataModel.backdropPath,
                                                    streamDataModel.seriesId
                                                )
                                            )
                                        }
                                    }
                                }
                            } else if (episodeItem is JSONArray) {
                                // Each item is re-parsed from its text as an array, once for the
                                // length and again for each element; an item that is not an array
                                // makes JSONArray throw, which ends parsing in the catch below.
                                val episodeItemJsonArray = episodeItem
                                (0 until episodeItemJsonArray.length()).forEach { index ->
                                    (0 until episodeItemJsonArray[index].toString().let { itemString ->
                                        JSONArray(itemString)
                                    }.length()).forEach { count ->
                                        val episodeElement =
                                            JSONArray(episodeItemJsonArray[index].toString()).getJSONObject(count)
                                        episodeSeasonList.add(
                                            EpgRepository.parseEpisodeSeason(
                                                episodeElement,
                                                backdropUrl ?: streamDataModel.backdropPath,
                                                streamDataModel.seriesId
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        // EpisodeCache.episodeList is replaced only when every step above finished
                        // without throwing. If parsing fails partway, the cached list is emptied,
                        // and the episodes parsed so far are dropped.
                        EpisodeCache.episodeList = episodeSeasonList
                    } catch (e: Exception) {
                        e.printStackTrace()
                        EpisodeCache.episodeList = ArrayList<EpisodeSeasonModel>()
                    }
                    // Success is returned even when parsing failed, so a series with no episodes
                    // and an unparsable response look the same to the caller; only the empty
                    // EpisodeCache differs from a normal run.
                    ApiResult.Success(streamDataModel)
                }

                is ApiResult.Failure -> ApiResult.Failure(result.error)

                is ApiResult.Error -> ApiResult.Error(result.baseUrl)
            }
        }.let {
            // backdropUrl and the same streamDataModel instance are carried to the repeated call,
            // so the model the caller holds is the one that gets filled.
            if (it is ApiResult.Error && it.baseUrl != url) fetchEpisodes(it.baseUrl, backdropUrl, streamDataModel) else it
        }

    /**
     * Fetches VOD info for streamDataModel.streamId and returns a list holding at most one new
     * model built from the info block; the passed model is read, not changed. An empty list means
     * the response had no info object or could not be parsed.
     */
    override suspend fun fetchMovieDetailWithBackdrop(
        streamDataModel: StreamDataModel,
        url: String
    ): ApiResult<ArrayList<StreamDataModel>> =
        safeApiCall {
            val apiService = serviceFactory.createApiService(url)
            val username = UserPrefs.value?.getString("username", "") ?: ""
            val password = UserPrefs.value?.getString("password", "") ?: ""
            apiService.getVodInfo(username, password, streamDataModel.streamId, "get_vod_info")
        }.let { result ->
            when (result) {
                is ApiResult.Success -> {
                    val arrayList = ArrayList<StreamDataModel>()
                    try {
                        val gson = Gson()

                        // A null body becomes an empty string, which JSONObject rejects with
                        // JSONException; the outer catch then yields an empty Success list.
                        val jsonObject =
                            JSONObject(result.data?.let { gson.toJson(it) } ?: (""))

                        if (jsonObject.has("info")) {
                            val jsonObjInfo = jsonObject.optJSONObject("info")
                            if (jsonObjInfo != null) {
                                // Each listed key is copied only when present, so a missing key
                                // leaves the default. This hand-filled model is kept only if the
                                // Gson mapping below throws.
                                var movieModel =
                                    StreamDataModel().apply {
                                        if (jsonObjInfo.has("genre"))
                                            genre = jsonObjInfo.getString("genre")
                                        if (jsonObjInfo.has("description"))
                                            description = jsonObjInfo.getString("description")
                                        if (jsonObjInfo.has("plot"))
                                            plot = jsonObjInfo.getString("plot")
                                        if (jsonObjInfo.has("youtube_trailer"))
                                            youtubeTrailer = jsonObjInfo.getString("youtube_trailer")
                                        if (jsonObjInfo.has("director"))
                                            director = jsonObjInfo.getString("director")
                                        if (jsonObjInfo.has("plot"))
                                            plot = jsonObjInfo.getString("plot")
                                        if (jsonObjInfo.has("cast"))
                                            cast = jsonObjInfo.getString("cast")
                                        if (jsonObjInfo.has("rating"))
                                            rating = jsonObjInfo.getString("rating")
                                        if (jsonObjInfo.has("releasedate"))
                                            releaseDate = jsonObjInfo.getString("releasedate")
                                        if (jsonObjInfo.has("duration"))
                                            duration = jsonObjInfo.getString("duration")
                                        if (jsonObjInfo.has("movie_image"))
                                            movieImage = jsonObjInfo.getString("movie_image")
                                        if (jsonObjInfo.has("genre"))
                                            genre = jsonObjInfo.getString("genre")
                                        if (jsonObjInfo.has("cover_big"))
                                            coverBig = jsonObjInfo.getString("cover_big")
                                        if (jsonObjInfo.has("actors"))
                                            actors = jsonObjInfo.getString("actors")
                                        if (jsonObjInfo.has("youtube_trailer"))
                                            youtubeTrailer = jsonObjInfo.getString("youtube_trailer")
                                    }
                                // When Gson can map the whole info object, its result replaces the
                                // hand-filled model entirely.
                                try {
                                    movieModel = gson.fromJson(
                                        jsonObjInfo.toString(),
                                        StreamDataModel::class.java
                                    )
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                                // Identity and listing fields come from the passed model,
                                // overwriting anything taken from info, so the new model stays
                                // tied to the same stream entry; streamType is set to "movie".
                                movieModel.streamType = "movie"
                                movieModel.num = streamDataModel.num
                                movieModel.added = streamDataModel.added
                                movieModel.categoryId = streamDataModel.categoryId
                                movieModel.name = streamDataModel.name
                                movieModel.streamIcon = streamDataModel.streamIcon
                                movieModel.containerExtension = streamDataModel.containerExtension
                                movieModel.streamId = streamDataModel.streamId
                                // rating is the exception: the server's value is kept, and the
                                // passed rating is used only when info had none.
                                if (movieModel.rating.isNullOrEmpty()) {
                                    movieModel.rating = streamDataModel.rating
                                }
                                try {
                                    // backdrop_path becomes one comma-separated string in each of
                                    // three shapes: an object's values in the order keys() yields
                                    // them, so {"a":"x.jpg","b":"y.jpg"} gives "x.jpg,y.jpg"; an
                                    // array's items, so ["x.jpg","y.jpg"] gives the same;
                                    // otherwise the plain string value.
                                    if (jsonObjInfo.has("backdrop_path")) {
                                        val jsonObjectBackdrop = jsonObjInfo.optJSONObject("backdrop_path")
                                        if (jsonObjectBackdrop != null) {
                                            var backDropUrls = ""
                                            backDropUrls = jsonObjectBackdrop.keys().asSequence()
                                                .joinToString(",") { key -> jsonObjectBackdrop.get(key).toString() }
                                            movieModel.backdropPath = backDropUrls
                                        } else {
                                            val jsonArrayBackdrop =
                                                jsonObjInfo.optJSONArray("backdrop_path")
                                            if (jsonArrayBackdrop != null) {
                                                var backDropUrls = ""
                                                (0 until jsonArrayBackdrop.length()).forEach {
                                                    // No comma follows the last item, so a one-item
                                                    // array gives just that item.
                                                    if (it == jsonArrayBackdrop.length()
                                                            .minus(1)
                                                    ) backDropUrls += jsonArrayBackdrop.get(it)
                                                    else backDropUrls += jsonArrayBackdrop.get(it)
                                                        .toString() + ","
                                                }
                                                movieModel.backdropPath = backDropUrls
                                            } else if (jsonObjInfo.has("backdrop_path"))
                                                movieModel.backdropPath =
                                                    jsonObjInfo.getString("backdrop_path")
                                        }
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                                // The backdrop step has its own catch, so the model is added even
                                // when that step threw.
                                arrayList.add(movieModel)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    ApiResult.Success(arrayList)
                }

                is ApiResult.Failure -> ApiResult.Failure(result.error)

                is ApiResult.Error -> ApiResult.Error(result.baseUrl)
            }
        }.let {
            if (it is ApiResult.Error && it.baseUrl != url) fetchMovieDetailWithBackdrop(streamDataModel, it.baseUrl) else it
        }

    /**
     * Lists series through getAccountInfo with action "get_series", turns each array element into
     * a StreamDataModel and joins its backdrop_path the same way as fetchMovieDetailWithBackdrop.
     */
    override suspend fun fetchSeriesWithBackdrop(url: String): ApiResult<ArrayList<StreamDataModel>> =
        safeApiCall {
            val apiService = serviceFactory.createApiService(url)
            val username = UserPrefs.value?.getString("username", "") ?: ""
            val password = UserPrefs.value?.getString("password", "") ?: ""
            apiService.getAccountInfo(username, password, "get_series")
        }.let { result ->
            when (result) {
                is ApiResult.Success -> {
                    val gson = Gson()
                    // A null body becomes "", which JSONArray rejects; the catch then leaves the
                    // list empty and Success is still returned.
                    val resultResponse = result.data?.let { gson.toJson(it) } ?: ("")
                    val streamDataList = ArrayList<StreamDataModel>()
                    try {
                        val jsonArray = JSONArray(resultResponse)

                        (0 until jsonArray.length()).forEach {
                            // An element that is not an object makes this cast throw, which ends
                            // the loop in the outer catch; series already added stay, so the
                            // result can be a partial list.
                            val jsonObject: JSONObject = jsonArray[it] as JSONObject
                            var streamDataModel =
                                StreamDataModel().apply {
                                    if (jsonObject.has("genre"))
                                        genre = jsonObject.getString("genre")
                                    if (jsonObject.has("description"))
                                        description = jsonObject.getString("description")
                                    if (jsonObject.has("plot"))
                                        plot = jsonObject.getString("plot")
                                    if (jsonObject.has("youtube_trailer"))
                                        youtubeTrailer = jsonObject.getString("youtube_trailer")
                                    if (jsonObject.has("director"))
                                        director = jsonObject.getString("director")
                                    if (jsonObject.has("plot"))
                                        plot = jsonObject.getString("plot")
                                    if (jsonObject.has("cast"))
                                        cast = jsonObject.getString("cast")
                                    if (jsonObject.has("rating"))
                                        rating = jsonObject.getString("rating")
                                    if (jsonObject.has("releasedate"))
                                        releaseDate = jsonObject.getString("releasedate")
                                    if (jsonObject.has("duration"))
                                        duration = jsonObject.getString("duration")
                                    if (jsonObject.has("movie_image"))
                                        movieImage = jsonObject.getString("movie_image")
                                    if (jsonObject.has("genre"))
                                        genre = jsonObject.getString("genre")
                                    if (jsonObject.has("cover_big"))
                                        coverBig = jsonObject.getString("cover_big")
                                    if (jsonObject.has("actors"))
                                        actors = jsonObject.getString("actors")
                                    if (jsonObject.has("youtube_trailer"))
                                        youtubeTrailer = jsonObject.getString("youtube_trailer")
                                }
                            // As with movie details, the hand-filled model survives only if Gson
                            // cannot map the element; unlike there, no fields from another model
                            // are copied in afterwards.
                            try {
                                streamDataModel =
                                    gson.fromJson(
                                        jsonObject.toString(),
                                        StreamDataModel::class.java
                                    )
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }

                            // Unlike the movie path, this backdrop step has no catch of its own,
                            // so an error here also ends the whole loop.
                            if (jsonObject.has("backdrop_path")) {
                                val jsonObjectBackdrop = jsonObject.optJSONObject("backdrop_path")
                                if (jsonObjectBackdrop != null) {
                                    var backDropUrls = ""
                                    backDropUrls = jsonObjectBackdrop.keys().asSequence()
                                        .joinToString(",") { key -> jsonObjectBackdrop.get(key).toString() }
                                    streamDataModel.backdropPath = backDropUrls
                                } else {
                                    val jsonArrayBackdrop = jsonObject.optJSONArray("backdrop_path")
                                    if (jsonArrayBackdrop != null) {
                                        var backDropUrls = ""
                                        (0 until jsonArrayBackdrop.length()).forEach {
                                            if (it == jsonArrayBackdrop.length().minus(1)) backDropUrls += jsonArrayBackdrop.get(
                                                it
                                            )
                                            else backDropUrls += jsonArrayBackdrop.get(it)
                                                .toString() + ","
                                        }
                                        streamDataModel.backdropPath = backDropUrls
                                    } else if (jsonObject.has("backdrop_path"))
                                        streamDataModel.backdropPath =
                                            jsonObject.getString("backdrop_path")
                                }
                            }
                            streamDataList.add(streamDataModel)
                        }
                    } catch (error: OutOfMemoryError) {
                        error.printStackTrace()
                        error.message ?: ""
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    ApiResult.Success(streamDataList)
                }
                is ApiResult.Failure -> ApiResult.Failure(result.error)
                is ApiResult.Error -> ApiResult.Error(result.baseUrl)
            }
        }.let {
            if (it is ApiResult.Error && it.baseUrl != url) fetchSeriesWithBackdrop(it.baseUrl) else it
        }


    /**
     * Fetches ad data from a fixed host whose base URL is stored Base64-encoded in the code, saves
     * the ad poster to AppPrefs under "ads", and returns the full payload; there is no redirect
     * retry.
     */
    override suspend fun fetchAds(): ApiResult<AppUpdateDataModel> =
        safeApiCall {
            // If decoding throws, an empty string is handed to PlayerSetupHelper.buildBaseUrl
            // instead.
            val baseUrl = try {
                String(Base64.decode("aHR0cHM6Ly96ZXVzdHYuaW4v", 0), StandardCharsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val createdApiService =
                serviceFactory.createApiService(PlayerSetupHelper.buildBaseUrl(baseUrl))

            createdApiService.getAds()
        }.let { result ->
            when (result) {
                is ApiResult.Success -> {
                    // A null poster is stored as "", so the saved value is always replaced on
                    // Success; with no editor available nothing is saved, but Success is still
                    // returned.
                    val adPoster = result.data.adPoster ?: ""
                    AppPrefs.editor?.apply {
                        putString("ads", adPoster)
                        apply()
                    }

                    ApiResult.Success(result.data)
                }

                is ApiResult.Failure -> ApiResult.Failure(result.error)

                is ApiResult.Error -> ApiResult.Error(result.baseUrl)
            }
        }

    /**
     * Lists subtitles for a stream from a second fixed, Base64-encoded host; an Error is returned
     * without a redirect retry.
     */
    override suspend fun fetchSubtitles(streamId: String): ApiResult<ArrayList<SubtitleModel>> =
        safeApiCall {
            val baseUrl = try {
                String(Base64.decode("aHR0cHM6Ly96ZXVzdHYuaW4vU3ViVGl0bGUv", 0), StandardCharsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val createdApiService =
                serviceFactory.createApiService(PlayerSetupHelper.buildBaseUrl(baseUrl))
            createdApiService.getSubtitles(streamId)
        }.let { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Each returned item is stamped with the requested streamId, replacing any
                    // value it had, so every item carries the id it was fetched for.
                    result.data.forEach {
                        it.streamId = streamId
                    }
                    ApiResult.Success(result.data)
                }

                is ApiResult.Failure -> ApiResult.Failure(result.error)

                is ApiResult.Error -> ApiResult.Error(result.baseUrl)
            }
        }

    /**
     * Fetches one subtitle's content by id from a third fixed host; the language argument is
     * always "en", whatever the saved language preference is.
     */
    override suspend fun fetchSubTitle(subtitleId: String): ApiResult<SubTResponse> =
        safeApiCall {
            val baseUrl = try {
                String(
                    Base64.decode("MTY3LjExNC45OC42MC9+c2t5bWVkaWFwbGF5ZXIvc3VidGl0bGVzLXYy", 0),
                    StandardCharsets.UTF_8
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val createdApiService =
                serviceFactory.createApiService(PlayerSetupHelper.buildBaseUrl(baseUrl))

            createdApiService.getSrtSubtitles(subtitleId, "en")
        }.let {
            // The result is rebuilt case by case with the same values, and an Error is returned as
            // is, without a retry.
            when (it) {
                is ApiResult.Success -> {
                    ApiResult.Success(it.data)
                }

                is ApiResult.Failure -> ApiResult.Failure(it.error)

                is ApiResult.Error -> ApiResult.Error(it.baseUrl)
            }
        }
}
