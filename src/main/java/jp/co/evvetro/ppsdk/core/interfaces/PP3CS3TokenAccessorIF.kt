/*
 * Read-only S3 credential fields, plus one method that replaces them from a JSON object.
 */
package jp.co.evvetro.ppsdk.core.interfaces

import org.json.JSONObject

/**
 * S3一時認証情報アクセサ
 */
interface PP3CS3TokenAccessorIF {
    val accessKeyId: String?
    val secretAccessKey: String?
    val sessionToken: String?

    /** アプリ認証APIの"credential"で更新する */
    fun updateS3Token(credential: JSONObject)
}
