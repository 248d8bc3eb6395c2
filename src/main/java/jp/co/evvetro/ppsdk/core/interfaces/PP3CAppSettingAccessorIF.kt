/*
 * Declares the app settings kept from the app-auth response: update times as Longs, mesh levels as
 * Ints and Firebase IDs as Strings, with appAuthKey read-only.
 */
package jp.co.evvetro.ppsdk.core.interfaces

/**
 * アプリ設定アクセサ（アプリ認証APIの応答で更新される）
 */
interface PP3CAppSettingAccessorIF {
    val appAuthKey: String
    var remoteconfigUpdateTime: Long
    var geoResourceUpdateTime: Long
    var beaconResourceUpdateTime: Long
    var wifiUpdateTime: Long
    var noticeResourceUpdateTime: Long
    var geoResourceMesh: Int
    var beaconResourceMesh: Int
    var firebaseApplicationID: String
    var firebaseProjectID: String
    var firebaseSdkApiKey: String
    var firebaseSenderID: String
}
