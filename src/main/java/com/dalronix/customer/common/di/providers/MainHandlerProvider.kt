/*
 * Holds one Handler on the main looper, shared through DependencyProvider.
 */
package com.dalronix.customer.common.di.providers

import android.os.Handler
import android.os.Looper

class MainHandlerProvider {
    private val mainHandler = Handler(Looper.getMainLooper())
    fun provideMainHandler(): Handler = mainHandler
}
