/*
 * Reports true only when the system's active network exists and is connected; having no active
 * network reads as false.
 */
package com.dalronix.customer.data.sources.internet

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a connected network.
 */
class InternetSource(context: Context) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Suppress("DEPRECATION")
    fun getInternetStatus(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true
}
