/*
 * Declares the app-auth call and keeps its URL in one process-wide companion field, which stays
 * empty until an SdkContext sets it.
 */
package jp.co.evvetro.ppsdk.core.interfaces

/**
 * ネットワークアクセサ
 */
interface PP3CNetworkAccessorIF {

    /**
     * アプリ認証APIを実行する
     * @return Pair(HTTPステータスコード文字列, 応答本文)。通信できなかった場合のコードは"0"
     */
    fun requestAppAuth(url: String, packageName: String, appAuthKey: String): Pair<String, Any?>

    companion object {
        /** アプリ認証APIのURL（SDKコンテキスト生成時に設定から読む） */
        var authUrl: String = ""

        fun getAppAuthUrl(): String = authUrl
    }
}
