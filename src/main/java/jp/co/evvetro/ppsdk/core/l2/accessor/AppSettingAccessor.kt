/*
 * Stores each app setting in the shared preferences under "setting_" plus the Kotlin property
 * name, going to preferences on every read and write with no cached copy. Three delegate factories
 * set the storage shape: Longs default to 0, mesh levels are stored as Long and default to 2, and
 * strings default to empty.
 */
package jp.co.evvetro.ppsdk.core.l2.accessor

import jp.co.evvetro.ppsdk.core.interfaces.PP3CAppSettingAccessorIF
import jp.co.evvetro.ppsdk.core.interfaces.PP3CSharePreferenceAccessorIF
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * アプリ設定（アプリ認証APIの応答をSDK設定値に保存する）
 * @property appAuthKey アプリ認証キー
 */
internal class AppSettingAccessor(private val prefs: PP3CSharePreferenceAccessorIF, override val appAuthKey: String) :
    PP3CAppSettingAccessorIF {
    override var remoteconfigUpdateTime by long()
    override var geoResourceUpdateTime by long()
    override var beaconResourceUpdateTime by long()
    override var wifiUpdateTime by long()
    override var noticeResourceUpdateTime by long()
    override var geoResourceMesh by mesh()
    override var beaconResourceMesh by mesh()
    override var firebaseApplicationID by string()
    override var firebaseProjectID by string()
    override var firebaseSdkApiKey by string()
    override var firebaseSenderID by string()

    /**
     * The key comes from property.name, so renaming a property such as remoteconfigUpdateTime
     * moves it to a new key and the value stored under the old name is no longer read.
     */
    private fun long() = object : ReadWriteProperty<Any?, Long> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) = prefs.getLong("setting_" + property.name, 0L)
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) = prefs.putLong("setting_" + property.name, value)
    }

    /** メッシュレベル（未取得時は2） */
    private fun mesh() = object : ReadWriteProperty<Any?, Int> {
        // Written with putLong and read with getLong, so writing 3 reads back 3; with nothing
        // stored the level is 2.
        override fun getValue(thisRef: Any?, property: KProperty<*>) = prefs.getLong("setting_" + property.name, 2L).toInt()
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) = prefs.putLong("setting_" + property.name, value.toLong())
    }

    private fun string() = object : ReadWriteProperty<Any?, String> {
        // An unset key reads as empty string rather than null, matching the non-null String type
        // of the interface.
        override fun getValue(thisRef: Any?, property: KProperty<*>) = prefs.getString("setting_" + property.name) ?: ""
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) = prefs.putString("setting_" + property.name, value)
    }
}
