/*
 * Copies user settings from a backup JSON object into app preferences, then restores four external
 * player choices through PlayerSettings. Every key is checked with has() first, so a setting
 * missing from the backup leaves the current preference untouched. Each present value gets its own
 * editor fetch and apply, so a null editor silently skips that key. All steps share one try block.
 * The first value of the wrong type therefore stops every later key and the player settings, while
 * keys already applied stay written.
 */
package app.repository.jobs

import app.dialog.PlayerSettings
import app.storage.AppPrefs
import org.json.JSONObject

internal class RestoreSettingsJob(
    private val repository: BackUpRepository,
    private val settings: JSONObject?,
) {
    suspend operator fun invoke() {
        // A null settings object makes the whole job do nothing.
        if (settings != null) {
            try {
                if (settings.has("themes")) {
                    // getInt throws when the value cannot be read as an int, which jumps to the
                    // catch and skips all later keys.
                    val appTheme = settings.getInt("themes")
                    // AppPrefs.editor is read again for every key rather than once, so each apply
                    // commits just one value.
                    val prefsEditor = AppPrefs.editor
                    if (prefsEditor != null) {
                        prefsEditor.putInt("themes", appTheme)
                        prefsEditor.apply()
                    }
                }
                if (settings.has("language")) {
                    val language = settings.getString("language") ?: "en"
                    val prefsEditor = AppPrefs.editor
                    if (prefsEditor != null) {
                        prefsEditor.putString("language", language)
                        prefsEditor.apply()
                    }
                }
                if (settings.has("time_format")) {
                    val time = settings.getString("time_format") ?: "hh:mm a"
                    val prefsEditor = AppPrefs.editor
                    if (prefsEditor != null) {
                        prefsEditor.putString("time_format", time)
                        prefsEditor.apply()
                    }
                }
                if (settings.has("stream_format")) {
                    val liveFormat = settings.getString("stream_format") ?: ""
                    val prefsEditor = AppPrefs.editor
                    if (prefsEditor != null) {
                        // The backup key "stream_format" is stored under a different preference
                        // key, "live_format". Renaming either side breaks the restore of this
                        // setting.
                        prefsEditor.putString("live_format", liveFormat)
                        prefsEditor.apply()
                    }
                }
                if (settings.has("epg_time_shift")) {
                    // The EPG shift is kept as a string and not parsed into a number, so whatever
                    // text the backup holds is written as is.
                    val epgShift = settings.getString("epg_time_shift") ?: ""
                    val prefsEditor = AppPrefs.editor
                    if (prefsEditor != null) {
                        prefsEditor.putString("epg_time_shift", epgShift)
                        prefsEditor.apply()
                    }
                }
                if (settings.has("subTitleEnable")) {
                    // From here on the flags are read with getBoolean. Each must be a JSON boolean
                    // or a "true"/"false" string; anything else ends the restore of the remaining
                    // keys.
                    val subtitle = settings.getBoolean("subTitleEnable")
                    val prefsEditor = AppPrefs.editor
                    if (prefsEditor != null) {
                        prefsEditor.putBoolean("subTitleEnable", subtitle)
                        prefsEditor.apply()
                    }
                }
                if (settings.has("hideParentalLockedCat")) {
                    val parentalLock =
                        settings.getBoolean("hideParentalLockedCat")
                    val prefsEditor = AppPrefs.editor
                    if (prefsEditor != null) {
                        prefsEditor.putBoolean(
                            "hideParentalLockedCat",
                            parentalLock
                        )
                        prefsEditor.apply()
                    }
                }
                if (settings.has("autoBootEnable")) {
                    val autoBoot = settings.getBoolean("autoBootEnable")
                    val prefsEditor = AppPrefs.editor
                    if (prefsEditor != null) {
                        prefsEditor.putBoolean(
                            "autoBootEnable",
                            autoBoot
                        )
                        prefsEditor.apply()
                    }
                }
                if (settings.has("auto_play_next_series")) {
                    val autoPlayNxtSeries =
                        settings.getBoolean("auto_play_next_series")
                    val prefsEditor = AppPrefs.editor
                    if (prefsEditor != null) {
                        prefsEditor.putBoolean(
                            "auto_play_next_series",
                            autoPlayNxtSeries
                        )
                        prefsEditor.apply()
                    }
                }
                if (settings.has("auto_play_next_movies")) {
                    val autoPlayNxtMovies =
                        settings.getBoolean("auto_play_next_movies")
                    val prefsEditor = AppPrefs.editor
                    if (prefsEditor != null) {
                        prefsEditor.putBoolean(
                            "auto_play_next_movies",
                            autoPlayNxtMovies
                        )
                        prefsEditor.apply()
                    }
                }

                if (settings.has("hideAllJalmeBex")) {
                    // The local name is reused across the three hide flags below, but each block
                    // writes only the key it reads.
                    val hidePlaylist =
                        settings.getBoolean("hideAllJalmeBex")
                    val prefsEditor = AppPrefs.editor
                    if (prefsEditor != null) {
                        prefsEditor.putBoolean(
                            "hideAllJalmeBex",
                            hidePlaylist
                        )
                        prefsEditor.apply()
                    }
                }
                if (settings.has("hideAllMovieCat")) {
                    val hidePlaylist =
                        settings.getBoolean("hideAllMovieCat")
                    val prefsEditor = AppPrefs.editor
                    if (prefsEditor != null) {
                        prefsEditor.putBoolean(
                            "hideAllMovieCat",
                            hidePlaylist
                        )
                        prefsEditor.apply()
                    }
                }
                if (settings.has("hideAllSeriesCat")) {
                    val hidePlaylist =
                        settings.getBoolean("hideAllSeriesCat")
                    val prefsEditor = AppPrefs.editor
                    if (prefsEditor != null) {
                        prefsEditor.putBoolean(
                            "hideAllSeriesCat",
                            hidePlaylist
                        )
                        prefsEditor.apply()
                    }
                }

                if (settings.has("hideLiveTv")) {
                    val hideLiveTv = settings.getBoolean("hideLiveTv")
                    val prefsEditor = AppPrefs.editor
                    if (prefsEditor != null) {
                        prefsEditor.putBoolean("hideLiveTv", hideLiveTv)
                        prefsEditor.apply()
                    }
                }

                // Each call gets the whole settings object plus a package-name key, a player-name
                // key and a category label. The four calls cover catch-up, movie, series and live,
                // in that order.
                PlayerSettings.savePlayerSettings(
                    settings,
                    "catchup_player_package_name",
                    "catchup_player_name",
                    "tv_archive"
                )
                PlayerSettings.savePlayerSettings(
                    settings,
                    "Movie_player_package_name",
                    "movie_player_name",
                    "movie"
                )

                PlayerSettings.savePlayerSettings(
                    settings,
                    "series_player_package_name",
                    "series_player_name",
                    "series"
                )

                PlayerSettings.savePlayerSettings(
                    settings,
                    "live_player_package_name",
                    "live_player_name",
                    "live"
                )
            } catch (e: Exception) {
                // Failures are only printed, not logged through ErrorLogger as in the other
                // restore jobs, and nothing is reported to the caller.
                e.printStackTrace()
            }
        }
    }
}
