/*
 * Bundles the application Context with the accessors, so code holding one PP3CSDKContextIF reaches
 * state, preferences, network, user data, settings, remote config, S3 credentials and S3
 * resources.
 */
package jp.co.evvetro.ppsdk.core.interfaces

import android.content.Context

/**
 * SDKコンテキスト：各アクセサを束ねる
 */
interface PP3CSDKContextIF {
    val applicationContext: Context
    val ppsdkStateAccessor: PP3CPPSdkStateAccessorIF
    val sharePreferenceAccessor: PP3CSharePreferenceAccessorIF
    val networkAccessor: PP3CNetworkAccessorIF
    val userDataAccessor: PP3CUserDataAccessorIF
    val appSettingAccessor: PP3CAppSettingAccessorIF
    val remoteConfigAccessor: PP3CRemoteConfigAccessorIF
    val s3TokenAccessor: PP3CS3TokenAccessorIF
    val s3ResourceAccessor: PP3CS3ResourceAccessorIF
}
