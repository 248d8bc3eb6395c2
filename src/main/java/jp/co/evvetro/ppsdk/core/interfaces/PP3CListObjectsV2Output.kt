package jp.co.evvetro.ppsdk.core.interfaces

/**
 * S3 ListObjectsV2の結果
 * @property s3Data オブジェクト一覧
 * @property nextContinuationToken 続きがある場合のトークン
 */
class PP3CListObjectsV2Output(val s3Data: ArrayList<S3Data>, val nextContinuationToken: String?) {

    /**
     * @property s3Key "バケット名/オブジェクトキー"
     * @property fileLastModified 最終更新日時（yyyy-MM-dd'T'HH:mm:ss.SSS'Z'）
     */
    class S3Data(val s3Key: String, val fileLastModified: String)
}
