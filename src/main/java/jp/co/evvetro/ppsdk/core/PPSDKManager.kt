/*
 * Single SDK entry object, cached per application context. serviceStart requests the permissions
 * the config names, then on the SDK thread sets the START state and runs the S3 resource update,
 * posting a numeric code to the main thread. updateLocationAndCheckIn checks the geo flag and
 * permissions and picks a location. Then, on the SDK thread, it runs pending tasks, stores the
 * location and asks the geo manager for matching geos. Flags and IDs pass straight through to the
 * controller's storage.
 */
package jp.co.evvetro.ppsdk.core

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import jp.beltenor.app.R
import jp.co.evvetro.ppsdk.core.consts.PP3CUserInformationDisclosureType
import jp.co.evvetro.ppsdk.core.interfaces.PP3CPPSdkState
import jp.co.evvetro.ppsdk.core.l2.PP3CSDKController
import jp.co.evvetro.ppsdk.core.l3.logdb.helper.LocationDbHelper
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * PPSDKの窓口：サービス開始（アプリ認証とS3リソース更新）、各サービスフラグ、利用者情報の開示、
 * 位置情報の更新とジオのチェックイン、プッシュ会員IDとログ連携IDの設定
 */
class PPSDKManager private constructor(private val context: Context) {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Fetched on every access; posting methods copy it to a local so all their steps share one
     * controller.
     */
    private val controller: PP3CSDKController
        get() = PP3CSDKController.get(context)
    /**
     * Set from the config by requestPermissions and consumed by the first permission result that
     * grants fine location.
     */
    private var requestBackgroundLocation = false

    /**
     * Stored in the controller's preferences under these keys with false as the default, so each
     * flag is off until set; geoServiceFlag gates check-in.
     */
    var noticeServiceFlag: Boolean
        get() = controller.mSdkContext.sharePreferenceAccessor.getBoolean("notice_service_flag", false)
        set(value) = controller.mSdkContext.sharePreferenceAccessor.putBoolean("notice_service_flag", value)
    var geoServiceFlag: Boolean
        get() = controller.mSdkContext.sharePreferenceAccessor.getBoolean("geo_service_flag", false)
        set(value) = controller.mSdkContext.sharePreferenceAccessor.putBoolean("geo_service_flag", value)
    var beaconServiceFlag: Boolean
        get() = controller.mSdkContext.sharePreferenceAccessor.getBoolean("beacon_service_flag", false)
        set(value) = controller.mSdkContext.sharePreferenceAccessor.putBoolean("beacon_service_flag", value)

    /** プッシュ会員ID */
    var pushMemberId: String?
        get() = controller.mSdkContext.userDataAccessor.pushMemberId
        set(value) {
            controller.mSdkContext.userDataAccessor.pushMemberId = value
        }

    /** ログ連携ID */
    var logLinkId: String?
        get() = controller.mSdkContext.userDataAccessor.logLinkId
        set(value) {
            controller.mSdkContext.userDataAccessor.logLinkId = value
        }

    /**
     * サービスを開始する：configで求められた権限を要求し、SDKスレッドでアプリ認証とS3リソース更新を行う
     * @param config "isRequestLocationPermit" などの値が"true"の権限を要求する
     * @param callback (結果コード 0:成功 1002:ネットワークなし 1003:アプリ認証失敗 1042:ジオリソース更新失敗, メッセージ)
     */
    fun serviceStart(activity: Activity, config: HashMap<String, String>, callback: (Int, String?) -> Unit) {
        // Requesting is asynchronous: the SDK work below is posted without waiting for the user's
        // answer.
        requestPermissions(activity, config)
        val controller = controller
        val sdkContext = controller.mSdkContext
        controller.s3ResourceManager.addGeoCallback("PPSDKManager_geo") { controller.geoManager.updateGeoFiles() }
        // Both blocks go to the same looper, so the state update runs before the resource update.
        val sdkHandler = Handler(sdkContext.sdkThread.looper)
        sdkHandler.post {
            sdkContext.ppsdkStateAccessor.PPSdkState = PP3CPPSdkState.START
            controller.s3ResourceManager.updateState(sdkContext.sdkThread)
        }
        sdkHandler.post {
            // An exception becomes code 1003, the same code as an authentication failure.
            val code = try {
                controller.s3ResourceManager.doUpdateS3Resource()
            } catch (e: Exception) {
                sdkContext.debugLogGenerator.generateDebugLog("debug", "サービス開始 失敗: $e", null)
                "1003"
            }
            // Any code other than 0, 1002 and 1042, including 1003, is reported as an app
            // authentication failure.
            val message = when (code) {
                "0" -> "OK"
                "1002" -> "ネットワーク未接続"
                "1042" -> "ジオリソース更新失敗"
                else -> "アプリ認証失敗"
            }
            mainHandler.post { callback(code.toInt(), message) }
        }
    }

    /**
     * 利用者情報の開示（位置情報の利用について）を表示し、閉じられたらcompletionを呼ぶ
     */
    fun showUserInformationDisclosure(activity: Activity, type: PP3CUserInformationDisclosureType,
                                      option: HashMap<String, String>, completion: () -> Unit) {
        val webView = WebView(activity)
        webView.loadDataWithBaseURL(null, activity.getString(R.string.ppsdk_disclosure_html), "text/html", "utf-8", null)
        // The agree button has no listener and just closes the dialog; completion runs on any
        // dismissal, including back or a tap outside.
        AlertDialog.Builder(activity)
            .setTitle(R.string.ppsdk_disclosure_title)
            .setView(webView)
            .setPositiveButton(R.string.ppsdk_disclosure_agree, null)
            .setOnDismissListener { completion() }
            .show()
    }

    /**
     * 権限要求の結果：前景の位置情報が許可され、背景の位置情報も求められていればそれを要求する
     */
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return
        }
        val granted = JSONObject()
        // A permission with no matching grant result counts as not granted.
        permissions.forEachIndexed { i, name -> granted.put(name, grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) }
        controller.mSdkContext.debugLogGenerator.generateDebugLog("permission", "権限要求結果", granted)
        // Background location is asked for in a second round only if this result granted fine
        // location and it is not yet held; that permission exists from API 29.
        if (requestBackgroundLocation && Build.VERSION.SDK_INT >= 29 &&
            granted.optBoolean(Manifest.permission.ACCESS_FINE_LOCATION) &&
            activity.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Cleared before the second request, which uses the same code 3100, so its result
            // cannot trigger another round.
            requestBackgroundLocation = false
            activity.requestPermissions(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * 位置情報を更新してチェックインする：位置（nullなら端末の最新位置）を位置情報DBに保存し、
     * 位置を含むジオを返す
     * @param callback (結果コード 0:成功 その他:失敗, メッセージ, 結果)
     */
    fun updateLocationAndCheckIn(activity: Activity, location: Location?, callback: (Int, String?, PPCheckInResult?) -> Unit) {
        // Every outcome goes through here, so the callback always runs on the main thread.
        val answer = { code: Int, message: String?, result: PPCheckInResult? ->
            mainHandler.post { callback(code, message, result) }
        }
        // 1040 when the geo service is off, which is its default.
        if (!geoServiceFlag) {
            answer(1040, "ジオサービス停止中", null)
            return
        }
        val fine = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarse = activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // A location supplied by the caller skips the permission check; otherwise fine or coarse
        // must be held, or the result is 1020.
        if (location == null && !fine && !coarse) {
            answer(1020, "位置情報の権限がありません", null)
            return
        }
        // With no location given, the newest last known fix is used; if there is none, the result
        // is 1021.
        val current = location ?: deviceLocation()
        if (current == null) {
            answer(1021, "位置情報を取得できません", null)
            return
        }
        val controller = controller
        val sdkContext = controller.mSdkContext
        Handler(sdkContext.sdkThread.looper).post {
            sdkContext.taskManager.runTasks(context)
            // The fine and coarse flags describe the app's permissions and are recorded even when
            // the caller supplied the location.
            storeLocation(current, fine, coarse)
            val geos = controller.geoManager.checkIn(current)
            val log = JSONObject().put("lat", current.latitude).put("lon", current.longitude)
            // A null result is reported as a geo file failure, 1041; an empty list is still code 0
            // with an empty inGeoList.
            if (geos == null) {
                sdkContext.debugLogGenerator.generateDebugLog("checkin", "チェックイン ジオファイル取得失敗", log)
                answer(1041, "ジオファイル取得失敗", null)
            } else {
                log.put("geo_ids", JSONArray(geos.map { it.geoId }))
                sdkContext.debugLogGenerator.generateDebugLog("checkin", "チェックイン", log)
                answer(0, "OK", PPCheckInResult(current, geos))
            }
        }
    }

    /** 有効なプロバイダーの最終位置のうち最新のもの */
    private fun deviceLocation(): Location? {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return try {
            // Only enabled providers count: a gps fix at time 1000 and a network fix at 2000 yield
            // the network one. A SecurityException gives null.
            locationManager.getProviders(true).mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
    }

    private fun storeLocation(location: Location, fine: Boolean, coarse: Boolean) {
        // With no helper the location is not stored, but check-in still goes on.
        val helper = LocationDbHelper.factory.createLocationDb(context) ?: return
        // Locale.US keeps the digits ASCII; times use the device's default time zone.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
        val values = ContentValues()
        values.put("created", format.format(Date()))
        values.put("lat", location.latitude)
        values.put("lon", location.longitude)
        values.put("hor_ac", location.accuracy)
        values.put("course", location.bearing)
        // Accuracy columns are written only when the fix carries that accuracy, so a row may lack
        // them.
        if (location.hasBearingAccuracy()) values.put("course_ac", location.bearingAccuracyDegrees)
        values.put("alt", location.altitude)
        if (location.hasVerticalAccuracy()) values.put("alt_ac", location.verticalAccuracyMeters)
        values.put("spd", location.speed)
        if (location.hasSpeedAccuracy()) values.put("spd_ac", location.speedAccuracyMetersPerSecond)
        values.put("location_time", format.format(Date(location.time)))
        values.put("coarse", if (coarse) 1 else 0)
        values.put("fine", if (fine) 1 else 0)
        @Suppress("DEPRECATION")
        values.put("mock", if (location.isFromMockProvider) 1 else 0)
        values.put("source", "location")
        helper.use { it.writableDatabase.insert("location_data", null, values) }
    }

    private fun requestPermissions(activity: Activity, config: HashMap<String, String>) {
        val wanted = ArrayList<String>()
        // Only the exact string "true" enables a request; a missing key or any other value skips
        // it.
        if (config["isRequestLocationPermit"] == "true") {
            wanted.add(Manifest.permission.ACCESS_FINE_LOCATION)
            wanted.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        // Background location is not requested here; it waits for the result of this first round.
        requestBackgroundLocation = config["isRequestBackgroundLocationPermit"] == "true"
        if (config["isRequestBluetoothPermit"] == "true" && Build.VERSION.SDK_INT >= 31) {
            wanted.add(Manifest.permission.BLUETOOTH_SCAN)
            wanted.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
        if (config["isRequestPushPermit"] == "true" && Build.VERSION.SDK_INT >= 33) {
            wanted.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        // Only missing permissions are requested; when none is missing, no dialog opens and
        // onRequestPermissionsResult is not reached from this call.
        val missing = wanted.filter { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) {
            activity.requestPermissions(missing.toTypedArray(), PERMISSION_REQUEST_CODE)
        }
    }

    companion object {
        private const val PERMISSION_REQUEST_CODE = 3100
        private var instance: PPSDKManager? = null

        @JvmStatic
        @Synchronized
        fun sharedManager(context: Context): PPSDKManager {
            val current = instance
            // Reused only for the same application context; otherwise a new object replaces the
            // cache, with its background flag false.
            if (current != null && current.context === context.applicationContext) {
                return current
            }
            return PPSDKManager(context.applicationContext).also { instance = it }
        }
    }
}
