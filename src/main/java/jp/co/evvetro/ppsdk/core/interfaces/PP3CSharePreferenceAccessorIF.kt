/*
 * Typed key-value reads and writes for SDK settings; getString returns null when unset, while
 * getLong and getBoolean fall back to the caller's default.
 */
package jp.co.evvetro.ppsdk.core.interfaces

/**
 * SDK設定値（SharedPreferences）アクセサ
 */
interface PP3CSharePreferenceAccessorIF {
    fun getLong(key: String, defaultValue: Long): Long
    fun putLong(key: String, value: Long)
    fun getString(key: String): String?
    fun putString(key: String, value: String?)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)
}
