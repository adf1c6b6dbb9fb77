package com.google.android.gms.internal.cast

import java.io.File

/**
 * The app's own global flags (not a Cast class; the name is the one the app's files import).
 * W: the dashboard tab shown (0 home, 1 movies, 2 series, 3 live, 4 more, 5 playlists, 6 catch-up, 7 VPN).
 * X: the theme changed, so the dashboard recreates itself. T, U, V: movie, series, live data changed
 * by the player, so the home and category lists reload. R: MainActivity's launch mode. Y: the
 * next-episode dialog is suppressed.
 */
object x_2 {
    @JvmField var W: Int = 0
    @JvmField var X: Boolean = false
    @JvmField var T: Boolean = false
    @JvmField var U: Boolean = false
    @JvmField var V: Boolean = false
    @JvmField var R: Int = 0
    @JvmField var Y: Boolean = false

    /** Deletes a directory (a cache folder) with everything in it; null is ignored. */
    @JvmStatic
    fun e(dir: File?): Boolean {
        if (dir == null) return false
        return dir.deleteRecursively()
    }
}
