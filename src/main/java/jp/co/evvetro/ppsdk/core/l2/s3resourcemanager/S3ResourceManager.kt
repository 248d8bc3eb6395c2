/*
 * Refreshes app authentication and S3-hosted resources, both on a schedule and on demand. The
 * constructor registers one UpdateS3ResourceTask with the SDK task manager. Its doTask spaces runs
 * using the stored app_auth_last_time. updateState sets the shared active flag from the SDK state
 * and posts an immediate refresh when the SDK becomes active, and doUpdateS3Resource runs one
 * refresh directly. All three paths end in updateS3Resources, which checks connectivity,
 * re-authenticates when needed, stores credentials and per-resource timestamps, downloads remote
 * config when its server time changed, then fires the registered callbacks. The active flag, the
 * callback maps and the lock live in the companion, so every instance shares them.
 */
package jp.co.evvetro.ppsdk.core.l2.s3resourcemanager

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.HandlerThread

import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import jp.co.evvetro.ppsdk.core.interfaces.PP3CAppSettingAccessorIF
import jp.co.evvetro.ppsdk.core.interfaces.PP3CBaseTask
import jp.co.evvetro.ppsdk.core.interfaces.PP3CListObjectsV2Output
import jp.co.evvetro.ppsdk.core.interfaces.PP3CNetworkAccessorIF
import jp.co.evvetro.ppsdk.core.interfaces.PP3CPPSdkState
import jp.co.evvetro.ppsdk.core.interfaces.PP3CRemoteConfigAccessorIF
import jp.co.evvetro.ppsdk.core.interfaces.PP3CS3ResourceAccessorIF
import jp.co.evvetro.ppsdk.core.interfaces.PP3CS3ResourceManagerIF
import jp.co.evvetro.ppsdk.core.interfaces.PP3CS3TokenAccessorIF
import jp.co.evvetro.ppsdk.core.interfaces.PP3CSDKContextIF
import jp.co.evvetro.ppsdk.core.interfaces.PP3CSharePreferenceAccessorIF
import jp.co.evvetro.ppsdk.core.interfaces.PP3CUserDataAccessorIF
import jp.co.evvetro.ppsdk.core.l2.PP3CSDKController
import jp.co.evvetro.ppsdk.core.l2.SdkContext

import org.json.JSONException
import org.json.JSONObject

/**
 * S3リソースを管理する。
 */
internal class S3ResourceManager(val sdkContext: PP3CSDKContextIF): PP3CS3ResourceManagerIF {

    /**
     * S3リソース更新タスク
     */
    internal class UpdateS3ResourceTask(taskId: String,
                                        val sharePreferenceAccessor: PP3CSharePreferenceAccessorIF,
                                        val networkAccessor: PP3CNetworkAccessorIF,
                                        val userDataAccessor: PP3CUserDataAccessorIF,
                                        val appSettingAccessor: PP3CAppSettingAccessorIF,
                                        val remoteConfigAccessor: PP3CRemoteConfigAccessorIF,
                                        val s3TokenAccessor: PP3CS3TokenAccessorIF,
                                        val s3ResourceAccessor: PP3CS3ResourceAccessorIF
        ): PP3CBaseTask(taskId) {

        /**
         * Returns 0 only when updateS3Resources reports "0"; every skip or failure becomes 1. Runs
         * are spaced by the remote config interval, in seconds, counted from app_auth_last_time.
         * Example: with the default of 10800 s the interval is 10,800,000 ms, so a run 3,600,000
         * ms after the last success leaves 7,200,000 ms remaining and is skipped.
         */
        override fun doTask(context: Context): Int {
            // SDK設定実行不可の場合何もせず処理完了
            if (!active) {
                // Inactive is reported as 1, the same code as a skipped or failed run.
                return 1
            }
            // アプリ認証API実行判定のため現在時刻を取得
            val currentTime = Date().time
            // アプリ認証APIの最終取得時刻を取得　初回(0)はそのまま実行
            val immutableUpdateTime = sharePreferenceAccessor.getLong("app_auth_last_time", 0L)
            // Stays true when no success time is stored (0) or when the clock reads at or before
            // the stored time, so those cases always go on to authenticate.
            var updateS3Resource = true
            if (immutableUpdateTime != 0L && currentTime > immutableUpdateTime) {
                // リモコンからアプリ認証更新間隔を取得
                val appAuthIntervalSecond: Int? = remoteConfigAccessor.getValue("app_auth_api_update_interval", Int::class.javaPrimitiveType, 10800)
                // A null interval from remote config forces an update rather than waiting.
                if (appAuthIntervalSecond == null) {
                    updateS3Resource = true
                } else {
                    // 次回実行タイミング判定
                    val appAuthInterval = appAuthIntervalSecond * 1000L
                    // Zero or negative means the full interval has passed since the stored success
                    // time.
                    val remainingTime = immutableUpdateTime + appAuthInterval - currentTime
                    // 前回実行より更新インターバル時間経過時に実行
                    updateS3Resource = remainingTime <= 0
                }
            }
            // 更新インターバル未経過の場合は実行しない
            if (!updateS3Resource) {
                return 1
            }
            // アプリ認証APIを実行しS3リソースを更新する。
            // 戻りコード判定のため"0"と比較、文字列比較=="0"
            val updateRet = updateS3Resources(
                context, sharePreferenceAccessor, networkAccessor,
                userDataAccessor, appSettingAccessor, remoteConfigAccessor,
                s3TokenAccessor, s3ResourceAccessor, currentTime
            )
            // Codes 1002, 1003 and 1042 all collapse to 1 here; only the exact string "0" counts
            // as success.
            return if ("0" == updateRet) {
                // 処理成功とする
                0
            } else {
                1
            }
        }
    }

    /**
     * The single task instance built in init; updateState also uses its sharePreferenceAccessor to
     * clear the stored auth time.
     */
    private val updateTask: UpdateS3ResourceTask

    init {
        // The cast throws ClassCastException for any other PP3CSDKContextIF implementation,
        // because the task needs SdkContext's accessors and taskManager.
        val sdkContextImpl = sdkContext as SdkContext

        updateTask = UpdateS3ResourceTask(
            "PP3CS3ResourceManager_UpdateS3ResourceTask",
            sdkContextImpl.sharePreferenceAccessor,
            sdkContextImpl.networkAccessor,
            sdkContextImpl.userDataAccessor,
            sdkContextImpl.appSettingAccessor,
            sdkContextImpl.remoteConfigAccessor,
            sdkContextImpl.s3TokenAccessor,
            sdkContextImpl.s3ResourceAccessor)

        // Lists the ADID task id in mPreTasks before the task is handed to the task manager; the
        // ADID read later from userDataAccessor forms part of the remote config key lookup.
        updateTask.mPreTasks.add("PP3AAdidManager_GetAdidTask")

        sdkContextImpl.taskManager.addTask(updateTask, true)
    }

    /**
     * SDK状態に応じたS3リソースの処理を行う。
     * @param sdkThread SDK処理スレッド
     */
    override fun updateState(sdkThread: HandlerThread) {
        // The flag is captured before the switch so that only an inactive-to-active transition
        // triggers the immediate refresh below. STOP clears app_auth_last_time, so both doTask and
        // updateS3Resources treat the next run as needing authentication; every other state marks
        // the manager active.
        val wasActive: Boolean = active
        when (sdkContext.ppsdkStateAccessor.PPSdkState) {
            PP3CPPSdkState.STOP -> {
                // アプリ認証APIの前回実行時間を初期化し直ぐに更新可能状態にする
                updateTask.sharePreferenceAccessor.putLong("app_auth_last_time", 0L)
                active = false
            }
            else -> {
                active = true
            }
        }

        if (!wasActive && active) {
            // The refresh runs on the SDK thread's looper, not on the caller's thread. It calls
            // updateS3Resources directly, so it skips doTask's interval check. Its result code is
            // discarded, and any exception is caught and not rethrown.
            Handler(sdkThread.looper).post {
                try {
                    updateS3Resources(
                        sdkContext.applicationContext,
                        sdkContext.sharePreferenceAccessor,
                        sdkContext.networkAccessor,
                        sdkContext.userDataAccessor,
                        sdkContext.appSettingAccessor,
                        sdkContext.remoteConfigAccessor,
                        sdkContext.s3TokenAccessor,
                        sdkContext.s3ResourceAccessor,
                        Date().time)
                } catch (e: Exception) {
                    "[PP3CS3ResourceManager][updateState][SDKスレッド処理] error: ${e.message}"
                }
            }
        }
    }

    /**
     * Holds state shared by every S3ResourceManager and its task: the active flag read by doTask
     * and updateState, four callback maps keyed by id, and the lock.
     */
    companion object {
        // SDKが停止状態でないかどうか
        private var active: Boolean = false
        /**
         * Keyed by callback id; registering an existing id replaces its callback. These are plain
         * HashMaps, and the add and del methods do not take lock.
         */
        private val remoteConfigCallbacks = HashMap<String, () -> Boolean>()
        private val geoCallbacks = HashMap<String, () -> Boolean>()
        private val noticeCallbacks = HashMap<String, () -> Boolean>()
        private val beaconCallbacks = HashMap<String, () -> Boolean>()
        /**
         * Guards only the authentication and remote config section of updateS3Resources; all
         * callbacks are invoked after it is released.
         */
        private val lock = Any()

        /**
         * アプリ認証API実行及びS3リソース更新する
         * @param context アプリケーションコンテキスト
         * @return String 結果コード 0:成功 その他:失敗
         */
        private fun updateS3Resources(context: Context,
                                      sharePreferenceAccessor: PP3CSharePreferenceAccessorIF,
                                      networkAccessor: PP3CNetworkAccessorIF,
                                      userDataAccessor: PP3CUserDataAccessorIF,
                                      appSettingAccessor: PP3CAppSettingAccessorIF,
                                      remoteConfigAccessor: PP3CRemoteConfigAccessorIF,
                                      s3TokenAccessor: PP3CS3TokenAccessorIF,
                                      s3ResourceAccessor: PP3CS3ResourceAccessorIF,
                                      currentTime: Long): String {
            //現在のネットワーク状態を取得し、ネットワーク未接続の場合は認証しない。
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // When there is no active network, or it is not connected, the method returns "1002"
            // before any preference or token is touched.
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork == null || !activeNetwork.isConnected) {
                // ネットワーク未接続の場合処理キャンセル
                return "1002"
            }
            // The synchronized block yields whether remote config content was replaced. Concurrent
            // callers (the task, the posted refresh and doUpdateS3Resource) run the auth and
            // listing steps one at a time.
            val remoteConfigUpdated = synchronized(lock) {
                val packageName = context.packageName

                // アプリ認証の有効期間を確認
                val authExpiryMilliSecond = 300000L
                val immutableLastAuthTime = sharePreferenceAccessor.getLong("app_auth_last_time", 0L)
                // Authentication is required when nothing is stored or when the stored time lies
                // in the future. Otherwise it is redone once more than 300000 ms have passed.
                // Example: a last success of 1,000,000 and a current time of 1,300,001 give an
                // expiry of 1,300,000, which is earlier, so the API is called again.
                var authRequired = (immutableLastAuthTime == 0L
                        || immutableLastAuthTime > currentTime)
                var authExpired = true
                if(!authRequired) {
                    // アプリ認証APIの最終成功日時より有効期限が経過しているか判定
                    val auth_expiry_time = immutableLastAuthTime + authExpiryMilliSecond
                    authExpired = (auth_expiry_time < currentTime)
                }
                if (authRequired || authExpired) {
                    // アプリ認証APIを実行し、ユーザセッション情報の取得を行う
                    val result = networkAccessor.requestAppAuth(
                        PP3CNetworkAccessorIF.getAppAuthUrl(),
                        context.packageName,
                        appSettingAccessor.appAuthKey
                    )
                    // Any status other than "200" is logged and tolerated only while a session
                    // token already exists. Without one, the method returns "1003" and skips every
                    // resource and callback step.
                    if(result.first != "200"){
                        // ログ処理
                        result.first.toString()
                        result.second.toString()
                        // L2コントローラクラスのインスタンスを取得
                        PP3CSDKController.get(context).mSdkContext.debugLogGenerator.generateDebugLog(
                            "debug",
                            "アプリ認証API(S3リソース更新処理) 認証失敗(Code:" + result.first + ", Data:" + result.second + ")",
                            null )
                        // アプリ認証APIの実行に失敗した場合、セッショントークンが取得済か確認
                        if(s3TokenAccessor.sessionToken == null){
                            // アプリ認証API失敗かつセッションがない場合は処理失敗
                            return "1003"
                        }
                        // セッションがある場合は処理継続
                    } else {
                        // レスポンスをJSONオブジェクトにパースする
                        val json: String? = result.second as String?
                        if (json != null) {
                            // A null response body skips parsing and falls through to the resource
                            // steps without a failure code. Keys read with getJSONObject throw
                            // JSONException when missing, which jumps to the catch below; anything
                            // already stored before the throw stays stored.
                            var authResultDatas: JSONObject? = null
                            // JSONオブジェクト解析で失敗してもメソッド終了とはしない。セッショントークンを
                            // 取得済みであれば処理継続であるためここでのメソッド終了判定は行わない。
                            try {
                                authResultDatas = JSONObject(json)
                                // JSONから各データを取得
                                // S3認証情報を取得可否確認を行う
                                if (authResultDatas != null) {
                                    // Credentials are saved before app_auth_last_time, so a
                                    // missing "credential" object leaves the stored time unchanged
                                    // and the next call authenticates again. A missing later
                                    // section such as "app_config" throws only after the time is
                                    // already written.
                                    val credentialObject = authResultDatas.getJSONObject("credential")
                                    s3TokenAccessor.updateS3Token(credentialObject)
                                }
                                // アプリ認証APIの最終成功日時を更新
                                sharePreferenceAccessor.putLong("app_auth_last_time", currentTime)
                                // S3リソース情報取得処理
                                val resource: JSONObject =
                                    authResultDatas.getJSONObject("app_resource_update_time")
                                // Each resource time falls back to 0 when its key is missing or is
                                // not a number, and is written to appSettingAccessor at once. The
                                // comparisons further down read those stored values, not these
                                // locals.
                                var remoteConfigUpdateTime: Long
                                var geoResourceUpdateTime: Long
                                var beaconResourceUpdateTime: Long
                                var wifiResourceUpdateTime: Long
                                var noticeResourceUpdateTime: Long
                                var geoResourceMesh: Int
                                var beaconResourceMesh: Int
                                //S3リソース情報取得可否確認を行う
                                try {
                                    remoteConfigUpdateTime =
                                        resource.getLong("remoteconfig")
                                } catch (e: JSONException) {
                                    remoteConfigUpdateTime = 0L
                                }
                                appSettingAccessor.remoteconfigUpdateTime = remoteConfigUpdateTime
                                try {
                                    geoResourceUpdateTime =
                                        resource.getLong("geo")
                                } catch (e: JSONException) {
                                    geoResourceUpdateTime = 0L
                                }
                                appSettingAccessor.geoResourceUpdateTime = geoResourceUpdateTime
                                try {
                                    beaconResourceUpdateTime =
                                        resource.getLong("beacon")
                                } catch (e: JSONException) {
                                    beaconResourceUpdateTime = 0L
                                }
                                appSettingAccessor.beaconResourceUpdateTime = beaconResourceUpdateTime
                                try {
                                    wifiResourceUpdateTime =
                                        resource.getLong("wifi")
                                } catch (e: JSONException) {
                                    wifiResourceUpdateTime = 0L
                                }
                                appSettingAccessor.wifiUpdateTime = wifiResourceUpdateTime
                                try {
                                    noticeResourceUpdateTime =
                                        resource.getLong("notice")
                                } catch (e: JSONException) {
                                    noticeResourceUpdateTime = 0L
                                }
                                appSettingAccessor.noticeResourceUpdateTime =
                                    noticeResourceUpdateTime
                                // アプリ設定情報を取得
                                val config: JSONObject =
                                    authResultDatas.getJSONObject("app_config")
                                //app_configはgeo取得情報を取得可否を確認する
                                try {
                                    // Both mesh values default to 2 when the key is absent or is
                                    // not an int.
                                    geoResourceMesh =
                                        config.getInt("geo_resource_mesh")
                                } catch (e: JSONException) {
                                    geoResourceMesh = 2
                                }
                                appSettingAccessor.geoResourceMesh = geoResourceMesh
                                //app_configはbeacon取得情報を取得可否を確認する
                                try {
                                    beaconResourceMesh =
                                        config.getInt("beacon_resource_mesh")
                                } catch (e: JSONException) {
                                    beaconResourceMesh = 2
                                }
                                appSettingAccessor.beaconResourceMesh = beaconResourceMesh
                                // FirebaseConfigurationを取得
                                val firebase: JSONObject =
                                    authResultDatas.getJSONObject("firebase")
                                //応答データから、Firebaseの情報を取得して保持する
                                appSettingAccessor.firebaseApplicationID = firebase.optString("application_id")
                                // optString yields an empty string for a missing key instead of
                                // throwing, so absent Firebase fields are stored as empty. After
                                // these fields, app_auth_last_time is stamped again with the wall
                                // clock, replacing currentTime with the slightly later time at
                                // which parsing finished.
                                appSettingAccessor.firebaseProjectID = firebase.optString("project_id")
                                appSettingAccessor.firebaseSdkApiKey = firebase.optString("sdk_api_key")
                                appSettingAccessor.firebaseSenderID = firebase.optString("sender_id")
                                // 現在日時をアプリ認証APIを実行した最終日時として保存
                                sharePreferenceAccessor.putLong(
                                    "app_auth_last_time",
                                    Date().time
                                )
                            } catch (e: JSONException) {
                                "[PP3CS3ResourceManager][updateS3Resource][S3リソース更新] 認証APIレスポンス不正:" + e.toString()
                                // A malformed or incomplete response ends the method with "1003"
                                // only when no session token exists. Otherwise it continues with
                                // the resource times already held in appSettingAccessor.
                                if(s3TokenAccessor.sessionToken == null){
                                    // アプリ認証API失敗かつセッションがない場合は処理失敗
                                    return "1003"
                                }
                                // セッションがある場合は処理継続
                            }
                        }
                    }
                }

                // Stays false unless a downloaded object replaces remote config below.
                var remoteConfigUpdated = false
                // 各S3リソースの更新処理を行う
                // Remoteconfigの更新を行う
                val lastRemoteConfigUpdateTime =
                    sharePreferenceAccessor.getLong("remoteconfig_update_last_time", 0)
                // The listing runs only when the server's remote config time differs from the one
                // saved after the last listing. When authentication was skipped,
                // appSettingAccessor still holds the previous run's value.
                if (appSettingAccessor.remoteconfigUpdateTime != lastRemoteConfigUpdateTime) {
                    // 前回保存したリモートコンフィグ情報時刻データとアプリ認証API応答のリモートコンフィグ情報に差分があるため
                    // リモートコンフィグ情報格納先の取得のためリストオブジェクト要求
                    // リモートコンフィグのリストオブジェクトキーの取得
                    val msg = StringBuilder()
                    msg.append("android/")
                    msg.append(packageName)
                    // Builds the listing prefix "ppsdk3-s3/<hash>/remoteconfig/". The hash is the
                    // SHA-256 of "android/" plus the package name, rendered by ByteToHex as 64
                    // lowercase hex characters.
                    val messageDigest = MessageDigest.getInstance("SHA-256")
                    val res: ByteArray =
                        messageDigest.digest(msg.toString().toByteArray())
                    val str =
                        res.joinToString("", transform = ByteToHex)
                    val s3KeyConstantResult = StringBuilder()
                    s3KeyConstantResult.append("ppsdk3-s3")
                    s3KeyConstantResult.append("/")
                    s3KeyConstantResult.append(str)
                    s3KeyConstantResult.append("/")
                    s3KeyConstantResult.append("remoteconfig")
                    s3KeyConstantResult.append("/")
                    // 結果を生成し戻す　例:'ppsdk3-s3/<ハッシュ値>/remoteconfig/'
                    val remoteconfigListObjectKey: String = s3KeyConstantResult.toString()
                    // リモートコンフィグリストオブジェクトを取得
                    val listResult: PP3CListObjectsV2Output? = s3ResourceAccessor.listObjects(remoteconfigListObjectKey, null)
                    // A null listing skips both the download and the timestamp save, so the next
                    // run lists again. Once a listing returns, remoteconfig_update_last_time is
                    // saved whether or not anything was downloaded.
                    if (listResult != null) {
                        val adid = userDataAccessor.adid
                        var remoteconfigIncludeAdidTime = ""
                        var remoteconfigNotIncludeAdidTime = ""
                        var remoteconfigIncludeAdidFileName = false
                        // An entry under adid/<adid>/remoteconfig.json.gz wins at once and ends
                        // the loop. Otherwise the last entry containing the shared
                        // remoteconfig.json.gz key supplies the fallback time. Matching uses
                        // contains, so longer keys that include these paths also match.
                        for (dataEntity in listResult.s3Data) {
                            val adidConfigKey =
                                remoteconfigListObjectKey + "adid/" + adid + "/" + "remoteconfig.json.gz"
                            if (dataEntity.s3Key.contains(adidConfigKey)) {
                                remoteconfigIncludeAdidTime = dataEntity.fileLastModified
                                remoteconfigIncludeAdidFileName = true
                                break
                            }
                            //リモートコンフィグファイルのフルパスを作成
                            val commonConfigKey = (remoteconfigListObjectKey
                                    + "remoteconfig.json.gz")
                            if (dataEntity.s3Key.contains(commonConfigKey)) {
                                remoteconfigNotIncludeAdidTime =
                                    dataEntity.fileLastModified
                            }
                        }
                        // If neither file is listed, nothing is downloaded, yet the server time is
                        // still saved afterwards.
                        if (remoteconfigIncludeAdidTime.isNotEmpty() || remoteconfigNotIncludeAdidTime.isNotEmpty()) {

                            // 最終更新日時をデフォルトとしてあらかじめ取得しておく
                            var lastModifiedText = remoteconfigNotIncludeAdidTime
                            // When both are listed, the ADID file's key and time take precedence
                            // over the shared file.
                            val lastUpdateDate: Date?
                            val remoteConfigKey: String
                            //ADIDディレクトリ含むファイルと含まないファイルがあった時にADIDを優先する処理
                            if (remoteconfigIncludeAdidFileName) {
                                remoteConfigKey =
                                    (remoteconfigListObjectKey
                                            + "adid/" + adid + "/"
                                            + "remoteconfig.json.gz")
                                lastModifiedText = remoteconfigIncludeAdidTime
                            } else {
                                remoteConfigKey =
                                    remoteconfigListObjectKey + "remoteconfig.json.gz"
                            }
                            var resourceLastModified: Long
                            try {
                                // fileLastModified is parsed as UTC with millisecond precision.
                                // Text in any other shape gives 0, and that 0 is then compared
                                // with, and stored as, the remote config update time.
                                val format = SimpleDateFormat(
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                    Locale.US
                                )
                                format.timeZone = TimeZone.getTimeZone("UTC")
                                lastUpdateDate = format.parse(lastModifiedText)
                                resourceLastModified = lastUpdateDate?.time ?: 0L
                            } catch (e: ParseException) {
                                resourceLastModified = 0L
                            }
                            val additionalConfigFileName =
                                remoteConfigAccessor.s3key
                            val additionalConfigLastModifiedDate =
                                remoteConfigAccessor.updateTime
                            // Downloads only when the object key or its modification time differs
                            // from what remoteConfigAccessor last recorded. An unchanged file is
                            // not fetched again even when the server's update time moved.
                            if (additionalConfigFileName != remoteConfigKey
                                || additionalConfigLastModifiedDate != resourceLastModified
                            ) {
                                // S3アクセスなのでリモートコンフィグ更新情報を保存
                                // リモートコンフィグ情報のセットアップを実施
                                val objectData: String? =
                                    s3ResourceAccessor.getObject(remoteConfigKey)
                                // A null or empty body leaves remote config untouched and
                                // remoteConfigUpdated false.
                                if (objectData != null && objectData.isNotEmpty()) {
                                    // 取得ファイル情報でリモートコンフィグを更新
                                    remoteConfigAccessor.updateRemoteConfig(
                                        remoteConfigKey,
                                        resourceLastModified,
                                        objectData
                                    )
                                    // リモートコンフィグ更新フラグを立てる
                                    remoteConfigUpdated = true
                                }
                            }
                        }
                        // 時刻更新を入れる
                        sharePreferenceAccessor.putLong(
                            "remoteconfig_update_last_time",
                            appSettingAccessor.remoteconfigUpdateTime
                        )
                    }
                }
                // As the last expression, this becomes the value of synchronized(lock).
                remoteConfigUpdated
            }

            // リモートコンフィグが更新された場合はコールバックを呼び出す
            if (remoteConfigUpdated) {
                // Callbacks run outside lock in HashMap order, which is unspecified. Their Boolean
                // results are ignored here, as they are for notice and beacon.
                for (entry in remoteConfigCallbacks.entries) {
                    entry.value.invoke()
                }
            }

            // Noticeの更新を行う
            val lastNoticeUpdateTime = sharePreferenceAccessor.getLong("notice_update_last_time", 0)
            // Notice, GEO and Beacon each compare the server time with their ..._update_last_time
            // preference. This method reads those keys but never writes them, so the callbacks
            // fire on every call while the values differ. They also fire after a failed
            // authentication that kept a session token, using the times already held.
            if (appSettingAccessor.noticeResourceUpdateTime != lastNoticeUpdateTime) {
                // 各Noticeリソースの更新を行う
                for (entry in noticeCallbacks.entries) {
                    entry.value.invoke()
                }
            }

            // GEOの更新を行う
            var failedUpdateGeo = false
            val lastGeoUpdateTime = sharePreferenceAccessor.getLong("geo_update_last_time", 0)
            if (appSettingAccessor.geoResourceUpdateTime != lastGeoUpdateTime) {
                // 各GEOリソースGEOの更新を行う
                for (entry in geoCallbacks.entries) {
                    // Every GEO callback still runs after one returns false. Any false makes the
                    // method return "1042", even when the other steps succeeded.
                    if(entry.value.invoke() == false){
                        failedUpdateGeo = true
                    }
                }
            }

            // Beaconの更新を行う
            val lastbeaconUpdateTime = sharePreferenceAccessor.getLong("beacon_update_last_time", 0)
            if (appSettingAccessor.beaconResourceUpdateTime != lastbeaconUpdateTime) {
                // 各Beaconリソースの更新を行う
                for (entry in beaconCallbacks.entries) {
                    entry.value.invoke()
                }
            }

            // geoのアップデートが失敗した時
            return if(failedUpdateGeo == true) {
                "1042"
            } else {
                "0"
            }
        }
    }

    /**
     * リモートコンフィグの更新時に呼び出すコールバックを登録
     * @param callBackId コールバックを識別するためのキー文字列
     * @param remoteConfigCallback コールバック：指定したイベントが発生した時に呼び出す処理
     */
    override fun addRemoteConfigCallback(callBackId: String, remoteConfigCallback: () -> Boolean){
        // Replaces any callback already registered under the same id; the map is shared by all
        // manager instances.
        remoteConfigCallbacks[callBackId] = remoteConfigCallback
    }

    /**
     * リモートコンフィグの更新時に呼び出したコールバックを削除
     * @param callBackId コールバックを識別するためのキー文字列
     */
    override fun delRemoteConfigCallback(callBackId: String){
        // Removing an unknown id does nothing.
        remoteConfigCallbacks.remove(callBackId)
    }

    /**
     * GEOリソースの更新時に呼び出すコールバックを登録
     * @param callBackId コールバックを識別するためのキー文字列
     * @param geoCallback コールバック：指定したイベントが発生した時に呼び出す処理
     */
    override fun addGeoCallback(callBackId: String, geoCallback: () -> Boolean){
        // Only GEO callback results affect the return code: any false yields "1042".
        geoCallbacks[callBackId] = geoCallback
    }

    /**
     * GEOリソースの更新時に呼び出したコールバックを削除
     * @param callBackId コールバックを識別するためのキー文字列
     */
    override fun delGeoCallback(callBackId: String){
        // Removing an unknown id does nothing.
        geoCallbacks.remove(callBackId)
    }

    /**
     * Noticeリソースの更新時に呼び出すコールバックを登録
     * @param callBackId コールバックを識別するためのキー文字列
     * @param noticeConfigCallback コールバック：指定したイベントが発生した時に呼び出す処理
     */
    override fun addNoticeCallback(
        callBackId: String,
        noticeConfigCallback: () -> Boolean
    ) {
        // Invoked when the notice time differs from notice_update_last_time; its return value is
        // ignored.
        noticeCallbacks[callBackId] = noticeConfigCallback
    }

    /**
     * ビーコンリソースの更新時に呼び出すコールバックを登録
     * @param callBackId コールバックを識別するためのキー文字列
     * @param beaconConfigCallback コールバック：指定したイベントが発生した時に呼び出す処理
     */
    override fun addBeaconCallback(callBackId: String, beaconConfigCallback: () -> Boolean){
        // Invoked when the beacon time differs from beacon_update_last_time; its return value is
        // ignored.
        beaconCallbacks[callBackId] = beaconConfigCallback
    }
    /**
     * Noticeリソースの更新時に呼び出したコールバックを削除
     * @param callBackId コールバックを識別するためのキー文字列
     */
    override fun delNoticeCallback(callBackId: String){
        // Removing an unknown id does nothing.
        noticeCallbacks.remove(callBackId)
    }
    /**
     * ビーコンリソースの更新時に呼び出したコールバックを削除
     * @param callBackId コールバックを識別するためのキー文字列
     */
    override fun delBeaconCallback(callBackId: String){
        // Removing an unknown id does nothing.
        beaconCallbacks.remove(callBackId)
    }

    /**
     * S3リソースの更新を実行する
     * @return resultCode S3リソースの更新結果
     * 0:成功
     * 1002:ネットワークなし
     * 1003:S3リソース更新失敗
     * 1042:GEOリソース更新失敗
     */
    override fun doUpdateS3Resource(): String{
        // Runs on the calling thread with the current time and bypasses both the active flag and
        // doTask's interval. Authentication inside is still limited by the 300000 ms expiry.
        return updateS3Resources(
            sdkContext.applicationContext,
            sdkContext.sharePreferenceAccessor,
            sdkContext.networkAccessor,
            sdkContext.userDataAccessor,
            sdkContext.appSettingAccessor,
            sdkContext.remoteConfigAccessor,
            sdkContext.s3TokenAccessor,
            sdkContext.s3ResourceAccessor,
            Date().time)
    }
}
