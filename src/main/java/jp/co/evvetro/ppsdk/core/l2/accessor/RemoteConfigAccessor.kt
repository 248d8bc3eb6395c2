/*
 * Keeps the applied remote config as three preference entries: the raw JSON, its S3 key and its
 * update time. getValue parses the stored JSON on every call and converts by the requested Class,
 * falling back to the default when nothing is stored or the key is absent.
 */
package jp.co.evvetro.ppsdk.core.l2.accessor

import jp.co.evvetro.ppsdk.core.interfaces.PP3CRemoteConfigAccessorIF
import jp.co.evvetro.ppsdk.core.interfaces.PP3CSharePreferenceAccessorIF
import org.json.JSONException
import org.json.JSONObject

/**
 * リモートコンフィグ（S3から取得したJSONをSDK設定値に保存する）
 */
internal class RemoteConfigAccessor(private val prefs: PP3CSharePreferenceAccessorIF) : PP3CRemoteConfigAccessorIF {
    override val s3key: String?
        get() = prefs.getString("remoteconfig_s3key")
    override val updateTime: Long
        get() = prefs.getLong("remoteconfig_time", 0L)

    override fun <T> getValue(key: String, type: Class<T>?, defaultValue: T): T? {
        val json = prefs.getString("remoteconfig_data") ?: return defaultValue
        return try {
            val config = JSONObject(json)
            if (!config.has(key)) {
                defaultValue
            } else {
                @Suppress("UNCHECKED_CAST")
                when (type) {
                    Int::class.javaPrimitiveType, Int::class.javaObjectType -> config.getInt(key) as T
                    Long::class.javaPrimitiveType, Long::class.javaObjectType -> config.getLong(key) as T
                    Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> config.getBoolean(key) as T
                    Double::class.javaPrimitiveType, Double::class.javaObjectType -> config.getDouble(key) as T
                    else -> type?.cast(config.get(key))
                }
            }
        } catch (e: JSONException) {
            null
        } catch (e: ClassCastException) {
            null
        }
    }

    override fun updateRemoteConfig(s3key: String, updateTime: Long, data: String) {
        prefs.putString("remoteconfig_data", data)
        prefs.putString("remoteconfig_s3key", s3key)
        prefs.putLong("remoteconfig_time", updateTime)
    }
}
