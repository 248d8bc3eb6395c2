package com.dalronix.customer

import android.app.Application
import com.dalronix.customer.common.di.DependencyProvider

/**
 * Start code: gives the dependency graph the application context.
 */
class CustomerApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        DependencyProvider.init(this)
    }
}
