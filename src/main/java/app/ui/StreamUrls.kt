/*
 * Builds Xtream-style playback URLs by joining the stored base URL, username and password from
 * UserPrefs with a media path, an id and a format or extension from AppPrefs, and starts playback
 * for live, movie and series items. Each play method reads a stored player name: "Default Player"
 * and "Native Player" open the in-app Exo/IJK activities, and any other name opens
 * PlayExternalPlayerActivity with a ready-built URL. Before launching, the in-app branches may
 * write static fields on BasePlayerActivity, so the player reads both those fields and the Intent
 * extras. The two Cast entry points try a connected Cast session first and fall back to
 * playStream, which routes on the model's streamType.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.view.View
import com.velbevel.devplayer.activities.ExternalPlayerActivity
import com.velbevel.devplayer.activities.PlayExternalPlayerActivity
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import app.storage.AppPrefs
import app.storage.UserPrefs
import app.logging.AppLog

/**
 * Builds stream URLs for every media type (live / movie / series / catch-up), and exposes
 * the shared play actions (Cast-aware and external-player aware).
 */
object StreamUrls {

    /** The XMLTV guide URL for the current provider (M3U-provided or Xtream "xmltv.php"). */
    @JvmStatic
    fun getEpgUrl(): String =
        if (AppUtils.isM3uLogin()) {
            // For M3U logins the guide URL is whatever was stored under "epg_url", so this returns
            // an empty string when none was saved; the Xtream branch appends "xmltv.php" straight
            // onto the base URL, so that base must already end in "/".
            AppPrefs.prefs?.getString("epg_url", "") ?: ""
        } else {
            (UserPrefs.prefs?.getString("url", "") ?: "") +
                "xmltv.php?username=" + (UserPrefs.prefs?.getString("username", "") ?: "") +
                "&password=" + (UserPrefs.prefs?.getString("password", "") ?: "")
        }

    /** Encodes spaces as %20. */
    @JvmStatic
    fun encodeSpaces(url: String): String {
        // The URL carries the account credentials, so it is not written to the log.
        AppLog.log("url", "urls formate")
        // Only the literal space character is replaced; tabs, other whitespace and reserved
        // characters such as "&" in a password pass through unchanged, so "a b c" becomes
        // "a%20b%20c".
        return Regex(" ").replace(url, "%20")
    }

    /** Live stream URL with the configured live format. */
    @JvmStatic
    fun getLiveStreamUrl(streamId: String?): String {
        // A missing key gives ".ts", but a stored empty string stays empty and selects the short
        // URL form below.
        val formate = AppPrefs.prefs?.getString("live_format", ".ts") ?: ".ts"
        val url = UserPrefs.prefs?.getString("url", "") ?: ""
        val username = UserPrefs.prefs?.getString("username", "") ?: ""
        val password = UserPrefs.prefs?.getString("password", "") ?: ""

        // With base U, user u, password p and id 42, an empty format gives "Uu/p/42" and ".ts"
        // gives "Ulive/u/p/42.ts"; a null streamId is embedded as the text "null".
        val buffer = if (formate.isEmpty()) {
            // No format configured: no "live/" segment and no extension.
            "$url$username/$password/$streamId"
        } else {
            url + "live/" + username + "/" + password + "/" + streamId + formate
        }
        // Encoding runs on the whole URL, so spaces in the base, the credentials or the id are all
        // converted.
        val encodedUrl = encodeSpaces(buffer)
        AppLog.log("URL", "url built")
        return encodedUrl
    }

    /** Series episode URL. */
    @JvmStatic
    fun getSeriesUrl(model: EpisodeSeasonModel?): String {
        // Starts empty so that a null episode yields "" instead of a URL; callers such as the
        // external series branch pass that empty string on.
        var buffer = ""
        if (model != null) {
            val url = UserPrefs.prefs?.getString("url", "") ?: ""
            val username = UserPrefs.prefs?.getString("username", "") ?: ""
            val password = UserPrefs.prefs?.getString("password", "") ?: ""
            // An episode with no container extension is requested as ".mp4", for example
            // "Useries/u/p/7.mp4".
            val containerExtension = model.containerExtension ?: "mp4"
            buffer = url + "series/" + username + "/" + password + "/" + model.id + "." + containerExtension
            buffer = encodeSpaces(buffer)
        }
        return buffer
    }

    /** Catch-up / timeshift URL for an EPG listing of a live channel. */
    @JvmStatic
    fun getTimeshiftUrl(catchupModel: EpgListing, streamId: String): String {
        val startTime = catchupModel.start
        val endTime = catchupModel.end

        // Both ends of the listing are needed to compute the duration, so a missing start or end
        // returns "" and no timeshift URL is built.
        if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
            return ""
        }

        // Times must match "yyyy-MM-dd HH:mm:ss"; the US locale keeps digit parsing independent of
        // the device language.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        var diff: Long = 0
        try {
            val date: Date = dateFormat.parse(endTime)
            val startDate: Date = dateFormat.parse(startTime)
            val milliSeconds = date.time - startDate.time
            // Integer division truncates to whole minutes: a start of 20:00:00 and an end of
            // 21:30:45 give 5445000 ms, which becomes 90 minutes. If either parse fails, diff
            // stays 0, and an end earlier than the start gives a negative value.
            diff = milliSeconds / 1000 / 60
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val duration = diff.toString()
        val inputDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // The timeshift path wants the start as date, colon, then hour and minute joined by a
        // dash, so a 20:00:00 start becomes the date followed by ":20-00"; seconds are dropped.
        val startfmt = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US)
        var outputStart = ""
        try {
            // If the start cannot be parsed, outputStart stays empty and the URL gets an empty
            // segment between the duration and the stream id.
            outputStart = startfmt.format(inputDate.parse(startTime))
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        var liveFormat = AppPrefs.prefs?.getString("live_format", ".ts") ?: ".ts"
        // Unlike getLiveStreamUrl, an empty stored format falls back to ".ts" here, so a timeshift
        // URL always carries an extension.
        if (liveFormat.isEmpty()) liveFormat = ".ts"

        val url = UserPrefs.prefs?.getString("url", "") ?: ""
        val username = UserPrefs.prefs?.getString("username", "") ?: ""
        val password = UserPrefs.prefs?.getString("password", "") ?: ""
        // Result shape: base + "timeshift/u/p/" + minutes + "/" + formatted start + "/" + streamId
        // + format, for example "Utimeshift/u/p/90/…:20-00/42.ts".
        val timeShiftUrl = url + "timeshift/" + username + "/" + password + "/" +
            duration + "/" + outputStart + "/" + streamId + liveFormat

        return encodeSpaces(timeShiftUrl)
    }

    /** Generic stream URL for a [StreamDataModel] (m3u vs xtream). */
    @JvmStatic
    fun getStreamUrl(model: StreamDataModel?): String {
        // A null model yields an empty string rather than throwing.
        var buffer = ""
        if (model != null) {
            val loginType = AppPrefs.prefs?.getString("login_type", "xtream code api") ?: "xtream code api"
            // For the "xtream code m3u" login type the model's streamId is used directly as the
            // URL and returned without space encoding.
            if (loginType == "xtream code m3u") {
                buffer = model.streamId ?: ""
            } else {
                // Only "live" and "radio" take the live path; every other streamType, including
                // "series" or null, is built as a movie URL.
                when (model.streamType) {
                    "live", "radio" -> buffer = getLiveStreamUrl(model.streamId)
                    else -> {
                        val streamId = model.streamId
                        val containerExtension = model.containerExtension
                        val url = UserPrefs.prefs?.getString("url", "") ?: ""
                        val username = UserPrefs.prefs?.getString("username", "") ?: ""
                        val password = UserPrefs.prefs?.getString("password", "") ?: ""
                        // Missing container extensions default to "mp4", giving for example
                        // "Umovie/u/p/42.mp4".
                        buffer = url + "movie/" + username + "/" + password + "/" + streamId +
                            "." + (containerExtension ?: "mp4")
                        buffer = encodeSpaces(buffer)
                        AppLog.log("URL", "url built")
                    }
                }
            }
        }
        return buffer
    }

    /** Plays a [StreamDataModel] with the player configured for its mode. */
    @JvmStatic
    fun playStream(context: Context, model: StreamDataModel, categoryName: String?, modeType: String) {
        // Only "live" and "radio" reach the live player; "movie" and every other type go to
        // playMovieStream.
        when (model.streamType) {
            "live", "radio" -> playLiveStream(context, model, categoryName, modeType)
            "movie" -> playMovieStream(context, model, categoryName, modeType)
            else -> playMovieStream(context, model, categoryName, modeType)
        }
    }

    /**
     * Starts the configured live player; any exception while building or starting the Intent is
     * printed and swallowed, so the caller gets no signal that playback did not start.
     */
    @JvmStatic
    fun playLiveStream(context: Context, model: StreamDataModel, categoryName: String?, modeType: String) {
        try {
            // Any stored name other than the two built-in labels is treated as an external app
            // whose package comes from "live_player_package_name".
            val livePlayerName = AppPrefs.getPref("live_player_name", "Native Player")
            when (livePlayerName) {
                "Default Player" -> {
                    // The static selectedPlayer is written before the activity starts, so the
                    // player can read the chosen mode alongside the "player_type" extra.
                    BasePlayerActivity.selectedPlayer = "Default Player"
                    val intent = Intent(context, StreamLiveExoIJKPlayerActivity::class.java)
                    intent.putExtra("type", modeType)
                    intent.putExtra("player_type", "Default Player")
                    intent.putExtra("category_id", categoryName)
                    // The whole StreamDataModel travels as an extra, so the live activity builds
                    // its own URL from it rather than receiving one here.
                    intent.putExtra("model", model)
                    // startActivity runs only when the stored "endPart" (default "mediaplayer") is
                    // a case-sensitive suffix of "com.example.mediaplayer"; otherwise the Intent
                    // is built and dropped.
                    val endPart = UserPrefs.prefs?.getString("endPart", "mediaplayer")
                    if ("com.example.mediaplayer".endsWith(endPart ?: "mediaplayer", false)) {
                        context.startActivity(intent)
                    }
                }
                "Native Player" -> {
                    BasePlayerActivity.selectedPlayer = "Native Player"
                    val intent = Intent(context, StreamLiveExoIJKPlayerActivity::class.java)
                    intent.putExtra("type", modeType)
                    intent.putExtra("player_type", "Exo Player")
                    intent.putExtra("category_id", categoryName)
                    intent.putExtra("model", model)
                    val endPart = UserPrefs.prefs?.getString("endPart", "mediaplayer")
                    if ("com.example.mediaplayer".endsWith(endPart ?: "mediaplayer", false)) {
                        context.startActivity(intent)
                    }
                }
                else -> {
                    // External players receive a final URL string instead of the model, since they
                    // cannot read the app's models or static state.
                    val intent = Intent(context, PlayExternalPlayerActivity::class.java)
                    intent.putExtra("package_name",
                        AppPrefs.getPref("live_player_package_name", "Native Player"))
                    intent.putExtra("app_name",
                        AppPrefs.getPref("live_player_name", "Native Player"))
                    // Same m3u rule as getStreamUrl: the streamId already is the playable URL.
                    if (AppPrefs.getPref("login_type", "xtream code api") == "xtream code m3u") {
                        intent.putExtra("url", model.streamId)
                    } else {
                        intent.putExtra("url", getStreamUrl(model))
                    }
                    val endPart = UserPrefs.prefs?.getString("endPart", "mediaplayer")
                    if ("com.example.mediaplayer".endsWith(endPart ?: "mediaplayer", false)) {
                        context.startActivity(intent)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same structure as playLiveStream but opens StreamExoIJKPlayerActivity and reads the
     * "movie_player_*" preferences; exceptions are likewise printed and swallowed.
     */
    @JvmStatic
    fun playMovieStream(context: Context, model: StreamDataModel, categoryName: String?, modeType: String) {
        try {
            val moviePlayerName = AppPrefs.getPref("movie_player_name", "Native Player")
            when (moviePlayerName) {
                "Default Player" -> {
                    BasePlayerActivity.selectedPlayer = "Default Player"
                    val intent = Intent(context, StreamExoIJKPlayerActivity::class.java)
                    intent.putExtra("type", modeType)
                    intent.putExtra("category_id", categoryName)
                    intent.putExtra("model", model)
                    intent.putExtra("player_type", "Default Player")
                    val endPart = UserPrefs.prefs?.getString("endPart", "mediaplayer")
                    if ("com.example.mediaplayer".endsWith(endPart ?: "mediaplayer", false)) {
                        context.startActivity(intent)
                    }
                }
                "Native Player" -> {
                    val intent = Intent(context, StreamExoIJKPlayerActivity::class.java)
                    intent.putExtra("type", modeType)
                    // This branch stores "Exo Player" in selectedPlayer and also records modeType
                    // in the static streamType, which the other branches leave untouched.
                    BasePlayerActivity.selectedPlayer = "Exo Player"
                    BasePlayerActivity.streamType = modeType
                    intent.putExtra("player_type", "Exo Player")
                    intent.putExtra("category_id", categoryName)
                    intent.putExtra("model", model)
                    val endPart = UserPrefs.prefs?.getString("endPart", "mediaplayer")
                    if ("com.example.mediaplayer".endsWith(endPart ?: "mediaplayer", false)) {
                        context.startActivity(intent)
                    }
                }
                else -> {
                    val intent = Intent(context, PlayExternalPlayerActivity::class.java)
                    intent.putExtra("package_name",
                        AppPrefs.getPref("Movie_player_package_name", "Native Player"))
                    intent.putExtra("app_name",
                        AppPrefs.getPref("movie_player_name", "Native Player"))
                    if (AppPrefs.getPref("login_type", "xtream code api") == "xtream code m3u") {
                        intent.putExtra("url", model.streamId)
                    } else {
                        intent.putExtra("url", getStreamUrl(model))
                    }
                    val endPart = UserPrefs.prefs?.getString("endPart", "mediaplayer")
                    if ("com.example.mediaplayer".endsWith(endPart ?: "mediaplayer", false)) {
                        context.startActivity(intent)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Plays a series episode, respecting the configured series player. */
    @JvmStatic
    fun playSeriesEpisode(
        context: Context,
        episode: EpisodeSeasonModel?,
        episodeList: ArrayList<EpisodeSeasonModel>?,
        streamData: StreamDataModel?
    ) {
        // No try/catch and no "endPart" check here, so a failing startActivity propagates to the
        // caller.
        val seriesPlayerName = AppPrefs.getPref("series_player_name", "Native Player")
        when (seriesPlayerName) {
            "Default Player" -> {
                BasePlayerActivity.selectedPlayer = "Default Player"
                // The shared static list and fields are cleared before being refilled so that no
                // episode from an earlier series remains when the player reads them.
                BasePlayerActivity.episodeList.clear()
                BasePlayerActivity.episode = null
                BasePlayerActivity.streamData = null
                // A null episode list becomes an empty list, which keeps addAll from receiving
                // null.
                BasePlayerActivity.episodeList.addAll(episodeList ?: arrayListOf())
                BasePlayerActivity.episode = episode
                BasePlayerActivity.streamData = streamData

                val intent = Intent(context, StreamExoIJKPlayerActivity::class.java)
                intent.putExtra("model", streamData)
                intent.putExtra("episode_model", episode)
                intent.putExtra("type", "series")
                intent.putExtra("player_type", "Default Player")
                intent.putExtra("episode_list", episodeList)
                context.startActivity(intent)
            }
            "Native Player" -> {
                BasePlayerActivity.selectedPlayer = "Native Player"

                // The "Native Player" branch passes the episode data only through Intent extras
                // and leaves the static episode fields as they were.
                val intent = Intent(context, StreamExoIJKPlayerActivity::class.java)
                intent.putExtra("episode_model", episode)
                intent.putExtra("model", streamData)
                intent.putExtra("player_type", "Exo Player")
                intent.putExtra("type", "series")
                intent.putExtra("episode_list", episodeList)
                context.startActivity(intent)
            }
            else -> {
                val intent = Intent(context, PlayExternalPlayerActivity::class.java)
                intent.putExtra("package_name",
                    AppPrefs.getPref("series_player_package_name", "Native Player"))
                intent.putExtra("app_name",
                    AppPrefs.getPref("series_player_name", "Native Player"))
                // The external player gets a URL built from the episode alone; for a null episode
                // getSeriesUrl returns an empty string.
                intent.putExtra("url", getSeriesUrl(episode))
                context.startActivity(intent)
            }
        }
    }

    /** Plays via Cast when a session is available, otherwise falls back to local playback. */
    @JvmStatic
    fun castOrPlayWithView(context: Context, view: View, model: StreamDataModel, categoryName: String?, modeType: String) {
        // The Cast path needs both Cast availability and the "isActive" flag, which counts as true
        // when the key or the preferences object is missing.
        if (AppUtils.isCastAvailable() &&
            (AppPrefs.prefs?.getBoolean("isActive", true) ?: true)
        ) {
            if (!AppUtils.isAppRestricted(context)) {
                try {
                    // Any exception from the Cast lookup or from CastLauncher is caught below and
                    // turned into local playback.
                    val castContext = CastContext.getSharedInstance()
                    val castSession: CastSession? = castContext?.sessionManager?.currentCastSession
                    // A session that exists but is not connected is treated the same as no
                    // session.
                    if (castSession != null && castSession.isConnected) {
                        CastLauncher.launch(context, castSession, model)
                    } else {
                        playStream(context, model, categoryName, modeType)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    playStream(context, model, categoryName, modeType)
                }
            } else {
                playStream(context, model, categoryName, modeType)
            }
        }
    }

    /** Plays via Cast when a session is available, otherwise falls back to local playback. */
    @JvmStatic
    fun castOrPlay(context: Context, model: StreamDataModel, categoryName: String?, modeType: String) {
        // Follows the same decision path as castOrPlayWithView, for callers that have no View to
        // pass.
        if (AppUtils.isCastAvailable() &&
            (AppPrefs.prefs?.getBoolean("isActive", true) ?: true)
        ) {
            if (!AppUtils.isAppRestricted(context)) {
                try {
                    val castContext = CastContext.getSharedInstance()
                    val castSession: CastSession? = castContext?.sessionManager?.currentCastSession
                    if (castSession != null && castSession.isConnected) {
                        CastLauncher.launch(context, castSession, model)
                    } else {
                        playStream(context, model, categoryName, modeType)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    playStream(context, model, categoryName, modeType)
                }
            } else {
                playStream(context, model, categoryName, modeType)
            }
        }
    }

    /**
     * Opens ExternalPlayerActivity rather than PlayExternalPlayerActivity; the URL is passed as
     * given, with no space encoding, so callers must supply a finished URL.
     */
    @JvmStatic
    fun launchExternalPlayer(context: Context, url: String, playerType: String?) {
        val intent = Intent(context, ExternalPlayerActivity::class.java)
        intent.putExtra("player_type", playerType)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }
}
