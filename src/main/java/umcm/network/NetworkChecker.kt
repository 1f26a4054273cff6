/*
 * Reports whether the device has an active network and whether that network is Wi-Fi. Both answers
 * come from a snapshot taken when the checker is constructed.
 */
package umcm.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

class NetworkChecker(val context: Context,
                     private val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
                     private val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo) {

    fun isConnected(): Boolean {
        return activeNetwork?.isConnectedOrConnecting == true
    }

    fun isWifi(): Boolean {
        return activeNetwork?.type == ConnectivityManager.TYPE_WIFI
    }
}
