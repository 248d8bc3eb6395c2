/*
 * Builds AWS Signature V4 headers for a GET with no body: a canonical request from method, path,
 * query and sorted headers, a string to sign over its SHA-256, and an HMAC-SHA256 signature with a
 * key derived for the day, region and service.
 */
package jp.co.evvetro.ppsdk.core.l3.s3access

import java.net.URL
import java.security.MessageDigest
import java.util.Date
import java.util.TreeMap

/**
 * S3のGET要求にAWS Signature V4で署名する
 * @param endpointUrl 符号化済みのパスとクエリ（キー順）を持つURL
 */
internal class S3SigV4Request(endpointUrl: URL, regionName: String) :
    AwsSigV4Request(endpointUrl, "GET", "s3", regionName) {
    private val util = SigningUtil()

    /**
     * @return 送るヘッダー（Authorizationとhostを含む。hostは接続が付ける）
     */
    fun sign(accessKeyId: String, secretAccessKey: String, sessionToken: String?, now: Date = Date()): Map<String, String> {
        val amzDate = amzDateFormat.format(now)
        val dateStamp = dateStampFormat.format(now)
        // GET sends no body, so the payload hash is the SHA-256 of the empty string.
        val payloadHash = util.toHex(sha256(""))
        // java.net.URL reports port -1 when none is given, so host carries a port only when the
        // URL names one.
        val host = if (endpointUrl.port == -1) endpointUrl.host else endpointUrl.host + ":" + endpointUrl.port
        val headers = TreeMap<String, String>()
        headers["host"] = host
        headers["x-amz-content-sha256"] = payloadHash
        headers["x-amz-date"] = amzDate
        // 一時認証情報の場合のみセッショントークンを付ける（長期キーは空）
        if (!sessionToken.isNullOrEmpty()) {
            headers["x-amz-security-token"] = sessionToken
        }
        // Every header name so far is lowercase, so TreeMap order is the sorted order the
        // canonical form needs; Authorization is added after this list is built and so is not
        // signed.
        val signedHeaders = headers.keys.joinToString(";")
        val canonicalRequest = httpMethod + "\n" +
                endpointUrl.path + "\n" +
                (endpointUrl.query ?: "") + "\n" +
                headers.entries.joinToString("") { it.key + ":" + it.value + "\n" } + "\n" +
                signedHeaders + "\n" +
                payloadHash
        val scope = "$dateStamp/$regionName/$serviceName/aws4_request"
        val stringToSign = "AWS4-HMAC-SHA256\n$amzDate\n$scope\n" + util.toHex(sha256(canonicalRequest))
        // Each HMAC step keys on the previous result: "AWS4" plus the secret signs the date stamp,
        // that result signs the region, then the service, then aws4_request.
        var key = ("AWS4$secretAccessKey").toByteArray()
        for (part in listOf(dateStamp, regionName, serviceName, "aws4_request")) {
            key = util.hmacSign(part, key, "HmacSHA256")
        }
        val signature = util.toHex(util.hmacSign(stringToSign, key, "HmacSHA256"))
        headers["Authorization"] =
            "AWS4-HMAC-SHA256 Credential=$accessKeyId/$scope, SignedHeaders=$signedHeaders, Signature=$signature"
        return headers
    }

    private fun sha256(text: String): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
}
