/*
 * Keeps one controller in a companion field and builds its SdkContext, S3 resource manager and geo
 * manager together, so both managers share one SdkContext. get returns the cached controller while
 * the caller's application Context is the same object; any other Context builds a new controller,
 * with its own SdkContext and thread, and replaces the cache.
 */
package jp.co.evvetro.ppsdk.core.l2

import android.content.Context
import jp.co.evvetro.ppsdk.core.interfaces.PP3CS3ResourceManagerIF
import jp.co.evvetro.ppsdk.core.l2.s3resourcemanager.S3ResourceManager
import jp.co.evvetro.ppsdk.geo.l2.GeoManager

/**
 * L2コントローラ：アプリケーションごとに一つのSDKコンテキストと管理クラスを持つ
 */
internal class PP3CSDKController private constructor(context: Context) {
    val mSdkContext = SdkContext(context.applicationContext)
    val s3ResourceManager: PP3CS3ResourceManagerIF = S3ResourceManager(mSdkContext)
    val geoManager = GeoManager(mSdkContext)

    companion object {
        private var instance: PP3CSDKController? = null

        @Synchronized
        fun get(context: Context): PP3CSDKController {
            val current = instance
            if (current != null && current.mSdkContext.applicationContext === context.applicationContext) {
                return current
            }
            return PP3CSDKController(context).also { instance = it }
        }
    }
}
