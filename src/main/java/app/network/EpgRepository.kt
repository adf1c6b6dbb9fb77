/*
 * Resolves playback URLs through HTTP redirects and fetches short EPG data, both asynchronously
 * with results delivered to listener callbacks. It also has static helpers that turn series JSON
 * into models. The callbacks of resolveRedirect and fetchShortEpg (RedirectCallback and
 * EpgResponseCallback) call back into the same repository on a 301 or 302, so a redirect chain is
 * followed by recursion through enqueue. Credentials are read from UserPrefs on each call. The
 * companion parsers swallow exceptions and return whatever fields were filled before the failure.
 */
package app.network

import app.callback.EpgCallback
import app.callback.MenuClickListener
import app.dialog.ToastMaker
import app.storage.AppPrefs
import app.storage.UserPrefs
import app.ui.AppUtils
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.SingleEPGModel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Retrofit

class EpgRepository(
    toastMaker: ToastMaker
) {
    /**
     * Delivers a URL to callback.onItemClick either directly, when the preference is off or setup
     * throws, or later from RedirectCallback once the request completes.
     */
    fun resolveRedirect(callback: MenuClickListener, url: String) {

        try {
            // Missing preferences count as enabled: a null prefs object or an absent key both
            // yield true.
            if (AppPrefs.prefs?.getBoolean("isRedirectionCastEnable", true) ?: true) {
                val client = OkHttpClient()
                val request = Request.Builder()
                    .apply { url(url) }
                    .build()

                client.newCall(request).enqueue(RedirectCallback(callback, url, this))
            }else{
                callback.onItemClick(url)
            }
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to still
            // fall back to the unresolved URL.
            e.printStackTrace()
            callback.onItemClick(url)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onItemClick(url)
        }
    }

    /**
     * limit picks getEpgLimitCall with limit 0 over getShortEpg. Passing limit to
     * EpgResponseCallback keeps the same choice when a redirect makes that callback call this
     * method again with the new server.
     */
    fun fetchShortEpg(server: String?, streamId: String?, limit: Boolean, callBack: EpgCallback) {
        try {
            // Each call builds its own Retrofit from server, so a redirected host gets a fresh
            // client.
            val retrofit: Retrofit = RetrofitFactory.createRetrofit(server)
            val apiService = retrofit.create(ApiService::class.java)

            val call: Call<SingleEPGModel>? = if (limit) {
                apiService.getEpgLimitCall(
                    UserPrefs.prefs?.getString("username", "") ?: "",
                    UserPrefs.prefs?.getString("password", "") ?: "",
                    streamId,
                    0,
                    "get_short_epg"
                )
            } else {
                apiService.getShortEpg(
                    UserPrefs.prefs?.getString("username", "") ?: "",
                    UserPrefs.prefs?.getString("password", "") ?: "",
                    streamId,
                    "get_short_epg"
                )
            }

            // If the Call is null, no request starts and callBack is never invoked.
            call?.enqueue(EpgResponseCallback(callBack, this, streamId, limit))
        } catch (e: Exception) {
            e.printStackTrace()
            callBack.onError()
        }
    }


    companion object{
        /**
         * Returns the value's toString for any JSON type, so numbers become text and a JSON null
         * becomes the string "null"; a missing key or a thrown exception gives an empty string.
         */
        fun getJsonString(jsonObject: JSONObject, key: String): String {
            var value = ""
            try {
                if (jsonObject.has(key)) {
                    value = jsonObject[key].toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return value
        }
        /**
         * Fills an EpisodeSeasonModel field by field; a failure partway leaves earlier fields set
         * and later ones at their defaults. Example: {"id":5,"season":"2"} gives id 5, a
         * seasonNumber from AppUtils.parseSeason("2"), and empty text fields.
         */
        fun parseEpisodeSeason(
            jObjTmp: JSONObject,
            backdropPath: String?,
            seriesID: String?
        ): EpisodeSeasonModel {
            var tmpModel = EpisodeSeasonModel()
            try {
                tmpModel.backdropPath = backdropPath
                tmpModel.seriesId = seriesID
                if (jObjTmp.has("id")) {
                    // getInt throws on a non-numeric id, which jumps to the outer catch and skips
                    // every field below.
                    tmpModel.id = jObjTmp.getInt("id")
                }
                tmpModel.title = getJsonString(jObjTmp, "title")
                tmpModel.containerExtension = getJsonString(jObjTmp, "container_extension")
                tmpModel.episodeNumber = getJsonString(jObjTmp, "episode_num")
                // Season is parsed in its own try, so a bad value only leaves seasonNumber at 0
                // instead of aborting the rest.
                var seasonNumber = 0
                try {
                    if (jObjTmp.has("season")) {
                        seasonNumber = AppUtils.parseSeason(jObjTmp["season"].toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                tmpModel.seasonNumber = seasonNumber
                tmpModel.added = getJsonString(jObjTmp, "added")
                // The info fields are read only when info is a JSON object; any other type leaves
                // them unset.
                if (jObjTmp.has("info")) {
                    val jInfoObj = jObjTmp.optJSONObject("info")
                    if (jInfoObj != null) {
                        tmpModel.movieimage = getJsonString(jInfoObj, "movie_image")
                        tmpModel.plot = getJsonString(jInfoObj, "plot")
                        tmpModel.rating = getJsonString(jInfoObj, "rating")
                        tmpModel.name = getJsonString(jInfoObj, "name")
                        tmpModel.duration = getJsonString(jInfoObj, "duration")
                        tmpModel.releasedate = getJsonString(jInfoObj, "releasedate")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return tmpModel
        }

        /**
         * Turns backdrop_path into one comma-separated string whatever its JSON type. Example:
         * ["a.jpg","b.jpg"] gives "a.jpg,b.jpg"; an object joins its values in key-iteration
         * order; a plain string is returned as is; a missing key gives an empty string.
         */
        fun parseBackdropPath(jo: JSONObject): String {
            var backDropPath = ""
            try {
                if (jo.has("backdrop_path")) {
                    val jsonObject = jo.optJSONObject("backdrop_path")
                    if (jsonObject != null) {
                        val stringBuilder = StringBuilder()
                        jsonObject.keys().asSequence().forEach { key ->
                            if (stringBuilder.isNotEmpty()) stringBuilder.append(",")
                            stringBuilder.append(jsonObject.get(key))
                        }
                        backDropPath = stringBuilder.toString()
                    } else {
                        val backDropArray = jo.optJSONArray("backdrop_path")
                        if (backDropArray != null) {
                            val stringBuilder = StringBuilder()
                            for (m in 0 until backDropArray.length()) {
                                // The comma follows every element except the last, so no trailing
                                // separator appears.
                                if (m == backDropArray.length() - 1) {
                                    stringBuilder.append(backDropArray.get(m))
                                } else {
                                    stringBuilder.append(backDropArray.get(m))
                                    stringBuilder.append(",")
                                }
                            }
                            backDropPath = stringBuilder.toString()
                        } else {
                            backDropPath = getJsonString(jo, "backdrop_path")
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return backDropPath
        }
    }
}
