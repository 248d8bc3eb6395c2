/*
 * Declares S3 resource updating: updateState takes the SDK HandlerThread, callbacks for remote
 * config, geo, notice and beacon are added and removed by ID, and doUpdateS3Resource returns a
 * String.
 */
package jp.co.evvetro.ppsdk.core.interfaces

import android.os.HandlerThread

/**
 * S3リソースマネージャー
 */
interface PP3CS3ResourceManagerIF {
    fun updateState(sdkThread: HandlerThread)
    fun addRemoteConfigCallback(callBackId: String, remoteConfigCallback: () -> Boolean)
    fun delRemoteConfigCallback(callBackId: String)
    fun addGeoCallback(callBackId: String, geoCallback: () -> Boolean)
    fun delGeoCallback(callBackId: String)
    fun addNoticeCallback(callBackId: String, noticeConfigCallback: () -> Boolean)
    fun delNoticeCallback(callBackId: String)
    fun addBeaconCallback(callBackId: String, beaconConfigCallback: () -> Boolean)
    fun delBeaconCallback(callBackId: String)
    fun doUpdateS3Resource(): String
}
