/*
 * Maps the settings interface onto the private SharedPreferences file "ppsdk3". Each put makes its
 * own edit and calls apply(), which updates the in-memory values at once and writes to disk in the
 * background; getString gives null for a missing key, and putString with null removes the key.
 */
package jp.co.evvetro.ppsdk.core.l2.accessor

import android.content.Context
import jp.co.evvetro.ppsdk.core.interfaces.PP3CSharePreferenceAccessorIF

/**
 * SDK設定値をSharedPreferences("ppsdk3")に保存する
 */
internal class SharePreferenceAccessor(context: Context) : PP3CSharePreferenceAccessorIF {
    private val prefs = context.getSharedPreferences("ppsdk3", Context.MODE_PRIVATE)

    override fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    override fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    override fun getString(key: String): String? = prefs.getString(key, null)

    override fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
