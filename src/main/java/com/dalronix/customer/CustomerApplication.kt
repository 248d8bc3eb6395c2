package com.dalronix.customer

import android.app.Application

/**
 * Start code: keeps the application, whose context the dependency graph (DependencyProvider) is
 * built with.
 */
class CustomerApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: CustomerApplication
            private set
    }
}
