/*
 * Builds the accessors for one application Context, all sharing one SharePreferenceAccessor, and
 * starts the SDK HandlerThread on construction. Server settings come from setting(): a JVM system
 * property of the given name wins, otherwise the Android string resource is used. Kotlin runs
 * property initializers and the init block in declaration order, so the S3 accessor receives the
 * token accessor and log generator built above it, and the auth URL is published last.
 */
package jp.co.evvetro.ppsdk.core.l2

import android.content.Context
import android.os.HandlerThread
import jp.beltenor.app.R
import jp.co.evvetro.ppsdk.core.interfaces.PP3CNetworkAccessorIF
import jp.co.evvetro.ppsdk.core.interfaces.PP3CSDKContextIF
import jp.co.evvetro.ppsdk.core.l2.accessor.AppSettingAccessor
import jp.co.evvetro.ppsdk.core.l2.accessor.PPSdkStateAccessor
import jp.co.evvetro.ppsdk.core.l2.accessor.RemoteConfigAccessor
import jp.co.evvetro.ppsdk.core.l2.accessor.S3TokenAccessor
import jp.co.evvetro.ppsdk.core.l2.accessor.SharePreferenceAccessor
import jp.co.evvetro.ppsdk.core.l2.accessor.UserDataAccessor
import jp.co.evvetro.ppsdk.core.l3.logdb.DebugLogGenerator
import jp.co.evvetro.ppsdk.core.l3.network.NetworkAccessor
import jp.co.evvetro.ppsdk.core.l3.s3access.S3ResourceAccessor

/**
 * SDKコンテキスト。サーバーのURLは設定（システムプロパティ、なければリソース文字列）から読む。
 */
internal class SdkContext(override val applicationContext: Context) : PP3CSDKContextIF {
    val debugLogGenerator = DebugLogGenerator(applicationContext)
    val taskManager = TaskManager()
    /** SDK処理スレッド */
    val sdkThread = HandlerThread("PPSDK").apply { start() }

    override val ppsdkStateAccessor = PPSdkStateAccessor()
    override val sharePreferenceAccessor = SharePreferenceAccessor(applicationContext)
    override val networkAccessor = NetworkAccessor()
    /**
     * Each accessor gets the same SharePreferenceAccessor, so all their keys live in one
     * preferences store.
     */
    override val userDataAccessor = UserDataAccessor(sharePreferenceAccessor)
    override val appSettingAccessor =
        AppSettingAccessor(sharePreferenceAccessor, applicationContext.getString(R.string.ppsdk_app_auth_key))
    override val remoteConfigAccessor = RemoteConfigAccessor(sharePreferenceAccessor)
    override val s3TokenAccessor = S3TokenAccessor(sharePreferenceAccessor)
    override val s3ResourceAccessor = S3ResourceAccessor(
        setting("ppsdk.s3_endpoint", R.string.ppsdk_s3_endpoint),
        setting("ppsdk.s3_region", R.string.ppsdk_s3_region),
        s3TokenAccessor, debugLogGenerator)

    init {
        // Writes the shared companion field, so each new SdkContext replaces the URL that
        // getAppAuthUrl returns for the whole process.
        PP3CNetworkAccessorIF.authUrl = setting("ppsdk.app_auth_url", R.string.ppsdk_app_auth_url)
    }

    private fun setting(property: String, resId: Int): String =
        System.getProperty(property) ?: applicationContext.getString(resId)
}
