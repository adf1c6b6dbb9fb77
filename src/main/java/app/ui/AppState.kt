package app.ui

import java.io.File

/**
 * The app's own global flags.
 * dashboardTab: the dashboard tab shown (0 home, 1 movies, 2 series, 3 live, 4 more, 5 playlists,
 * 6 catch-up, 7 VPN). themeChanged: the theme changed, so the dashboard recreates itself.
 * moviesChanged, seriesChanged, liveChanged: movie, series, live data changed by the player, so the
 * home and category lists reload. localMediaType: MainActivity's media (0 video, 1 audio).
 * nextEpisodeSuppressed: the next-episode dialog is suppressed.
 */
object AppState {
    @JvmField var dashboardTab: Int = 0
    @JvmField var themeChanged: Boolean = false
    @JvmField var moviesChanged: Boolean = false
    @JvmField var seriesChanged: Boolean = false
    @JvmField var liveChanged: Boolean = false
    @JvmField var localMediaType: Int = 0
    @JvmField var nextEpisodeSuppressed: Boolean = false

    /** Deletes a directory (a cache folder) with everything in it; null is ignored. */
    @JvmStatic
    fun deleteDir(dir: File?): Boolean {
        if (dir == null) return false
        return dir.deleteRecursively()
    }
}
