package com.dalronix.customer.data.sources.cache

import android.content.Context
import android.content.SharedPreferences
import com.dalronix.customer.loyalty.util.PrefKey

/**
 * The sign-in name and password: the loyalty login id and password that the account screen and
 * the registration-complete page keep, so that an expired session can sign in again silently.
 */
class CacheSource(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PrefKey.pref_name.getName(), Context.MODE_PRIVATE)

    fun getUserName(): String = preferences.getString(PrefKey.login_id.getName(), "").orEmpty()

    fun getUserPassword(): String = preferences.getString(PrefKey.password.getName(), "").orEmpty()
}
