package jp.co.evvetro.ppsdk.core.interfaces

/**
 * S3リソースアクセサ。キーは"バケット名/オブジェクトキー"の形で扱う。
 */
interface PP3CS3ResourceAccessorIF {

    /** @return 一覧（失敗時はnull） */
    fun listObjects(prefix: String, continuationToken: String?): PP3CListObjectsV2Output?

    /** @return オブジェクトの内容（gzipは展開済み、失敗時はnull） */
    fun getObject(key: String): String?
}
