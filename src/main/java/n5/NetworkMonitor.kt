package n5

import android.content.Context
import android.net.ConnectivityManager

/**
 * The app-wide network monitor the singleton component provides (provider 8). It holds the
 * system connectivity service of the application context.
 */
class NetworkMonitor(context: Context) {
    val connectivityManager: ConnectivityManager? =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
}
