package jp.co.evvetro.ppsdk.core.interfaces

/**
 * ユーザデータアクセサ
 */
interface PP3CUserDataAccessorIF {
    /** 広告ID（リモートコンフィグの端末別ファイルのキーに使う） */
    val adid: String?
    var pushMemberId: String?
    var logLinkId: String?
}
