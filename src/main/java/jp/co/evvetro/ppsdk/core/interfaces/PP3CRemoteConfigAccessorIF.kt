package jp.co.evvetro.ppsdk.core.interfaces

/**
 * リモートコンフィグアクセサ
 */
interface PP3CRemoteConfigAccessorIF {
    /** 適用中のリモートコンフィグのS3キー */
    val s3key: String?
    /** 適用中のリモートコンフィグの最終更新時刻 */
    val updateTime: Long

    /**
     * 値を取得する
     * @return 値（未設定の場合はdefaultValue、型が合わない場合はnull）
     */
    fun <T> getValue(key: String, type: Class<T>?, defaultValue: T): T?

    fun updateRemoteConfig(s3key: String, updateTime: Long, data: String)
}
