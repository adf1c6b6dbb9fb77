/*
 * Contract of the remote calls: EPG and catch-up lookups, fetches of categories, streams, episodes
 * and details from a panel URL, plus ads, subtitles and TMDB info. Each suspending call yields an
 * ApiResult of its model, so callers get the parsed model or the failure through one type.
 */
package app.repository

import app.network.ApiResult
import app.callback.MenuClickListener
import com.velbevel.devplayer.models.AppUpdateDataModel
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.SingleEPGModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.models.SubTResponse
import com.velbevel.devplayer.models.SubtitleModel
import com.velbevel.devplayer.tmdb.models.TMDBCastPersonResponse
import com.velbevel.devplayer.tmdb.models.TMDBInfoModel

/** The panel, config-host, subtitle and TMDB calls (ApiRepositoryImp). */
interface ApiRepository {
    /**
     * Returns the catch-up guide entries for one stream as a list.
     */
    suspend fun catchUp(streamId: String, url: String): ApiResult<ArrayList<EpgListing>>
    suspend fun getSingleEpg(url: String, streamId: String?, isShortEpg: Boolean): ApiResult<SingleEPGModel>
    /**
     * Not suspending and returns nothing, so any result has to come back through the listener.
     */
    fun loadUrl(importTypeListener: MenuClickListener)
    suspend fun getTmdbCastPerson(personId: Int?): ApiResult<TMDBCastPersonResponse>
    suspend fun getTmdbSeriesInfo(tmdbId: String): ApiResult<TMDBInfoModel>
    suspend fun fetchCategories(url: String, action: String): ApiResult<ArrayList<CategoryModel>>
    suspend fun fetchStreamData(url: String, action: String): ApiResult<ArrayList<StreamDataModel>>
    /**
     * Takes one series model and yields a single StreamDataModel, unlike the fetches that yield
     * lists.
     */
    suspend fun fetchEpisodes(url: String, backdropUrl: String?, streamDataModel: StreamDataModel): ApiResult<StreamDataModel>
    /**
     * Takes both the stream model and the URL and yields a list of StreamDataModel.
     */
    suspend fun fetchMovieDetailWithBackdrop(streamDataModel: StreamDataModel, url: String): ApiResult<ArrayList<StreamDataModel>>
    suspend fun fetchSeriesWithBackdrop(url: String): ApiResult<ArrayList<StreamDataModel>>
    suspend fun fetchAds(): ApiResult<AppUpdateDataModel>
    suspend fun fetchSubtitles(streamId: String): ApiResult<ArrayList<SubtitleModel>>
    suspend fun fetchSubTitle(subtitleId: String): ApiResult<SubTResponse>
}
