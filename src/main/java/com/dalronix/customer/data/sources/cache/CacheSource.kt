package com.dalronix.customer.data.sources.cache

import android.content.Context
import android.content.SharedPreferences

/**
 * The saved sign-in name and password, kept in the app's private preferences so that an expired
 * session can sign in again silently.
 */
class CacheSource(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getUserName(): String = preferences.getString(KEY_USER_NAME, "").orEmpty()

    fun getUserPassword(): String = preferences.getString(KEY_USER_PASSWORD, "").orEmpty()

    fun saveUserCredentials(userName: String, password: String) {
        preferences.edit().putString(KEY_USER_NAME, userName).putString(KEY_USER_PASSWORD, password).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "customer_cache"
        private const val KEY_USER_NAME = "user_name"
        private const val KEY_USER_PASSWORD = "user_password"
    }
}
