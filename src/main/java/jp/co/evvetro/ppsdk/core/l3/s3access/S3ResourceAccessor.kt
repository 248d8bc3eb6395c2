/*
 * Reads S3 over path-style URLs, signing every request with S3SigV4Request and the credentials
 * from the token accessor. listObjects turns a "bucket/prefix" string into one ListObjectsV2 page
 * and parses its XML; getObject fetches one "bucket/key" and inflates gzip bodies. Both go through
 * request, which logs and returns null on missing credentials, on any status but 200, or on an
 * IOException.
 */
package jp.co.evvetro.ppsdk.core.l3.s3access

import android.util.Xml
import jp.co.evvetro.ppsdk.core.interfaces.PP3CListObjectsV2Output
import jp.co.evvetro.ppsdk.core.interfaces.PP3CS3ResourceAccessorIF
import jp.co.evvetro.ppsdk.core.interfaces.PP3CS3TokenAccessorIF
import jp.co.evvetro.ppsdk.core.l3.logdb.DebugLogGenerator
import org.xmlpull.v1.XmlPullParser
import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.TreeMap
import java.util.zip.GZIPInputStream

/**
 * S3（パス形式のエンドポイント）から一時認証情報で署名した要求でリソースを読む
 * @param endpoint S3エンドポイント（例 http://127.0.0.1:8611）
 * @param region S3リージョン
 */
internal class S3ResourceAccessor(
    private val endpoint: String,
    private val region: String,
    private val s3TokenAccessor: PP3CS3TokenAccessorIF,
    private val debugLogGenerator: DebugLogGenerator
) : PP3CS3ResourceAccessorIF {
    private val util = AwsSigV4Request.SigningUtil()

    override fun listObjects(prefix: String, continuationToken: String?): PP3CListObjectsV2Output? {
        // The part before the first slash is the bucket and the rest is the listing prefix, so
        // "b/x/geo/" gives bucket b and prefix x/geo/; a string with no slash lists the whole
        // bucket with an empty prefix.
        val bucket = prefix.substringBefore('/')
        // TreeMap keeps the parameters in key order, because the signer copies the URL query into
        // the canonical request as is, and that query must be sorted and encoded.
        val params = TreeMap<String, String>()
        params["list-type"] = "2"
        params["prefix"] = prefix.substringAfter('/', "")
        if (continuationToken != null) {
            params["continuation-token"] = continuationToken
        }
        val query = params.entries.joinToString("&") { util.encodeUrl(it.key, false) + "=" + util.encodeUrl(it.value, false) }
        val body = request(URL("$endpoint/$bucket?$query")) ?: return null
        val s3Data = ArrayList<PP3CListObjectsV2Output.S3Data>()
        var nextToken: String? = null
        var key = ""
        var lastModified = ""
        var text = ""
        val parser = Xml.newPullParser()
        parser.setInput(ByteArrayInputStream(body), "UTF-8")
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                // Each start tag clears the text, so at an end tag it holds that element's own
                // content; the closing Contents pairs the latest Key and LastModified into one
                // entry, with the bucket put back in front of the key.
                XmlPullParser.START_TAG -> text = ""
                XmlPullParser.TEXT -> text = parser.text
                XmlPullParser.END_TAG -> when (parser.name) {
                    "Key" -> key = text
                    // S3ResourceManager reads yyyy-MM-dd'T'HH:mm:ss.SSS'Z'; the listing may leave out the milliseconds.
                    "LastModified" -> lastModified = if (text.contains('.')) text else text.removeSuffix("Z") + ".000Z"
                    "NextContinuationToken" -> nextToken = text
                    "Contents" -> s3Data.add(PP3CListObjectsV2Output.S3Data("$bucket/$key", lastModified))
                }
            }
        }
        return PP3CListObjectsV2Output(s3Data, nextToken)
    }

    override fun getObject(key: String): String? {
        val body = request(URL(endpoint + "/" + util.encodeUrl(key, true))) ?: return null
        // gzipの場合は展開する
        val isGzip = body.size > 2 && body[0] == 0x1f.toByte() && body[1] == 0x8b.toByte()
        // Only bodies starting with the two gzip header bytes are inflated; anything else is
        // decoded as UTF-8 unchanged.
        val data = if (isGzip) GZIPInputStream(ByteArrayInputStream(body)).use { it.readBytes() } else body
        return String(data, Charsets.UTF_8)
    }

    /**
     * @return 応答本文（200以外、認証情報なし、通信失敗の場合はnullとしログに残す）
     */
    private fun request(url: URL): ByteArray? {
        val accessKeyId = s3TokenAccessor.accessKeyId
        val secretAccessKey = s3TokenAccessor.secretAccessKey
        // The key ID and the secret are both required; the session token may be absent.
        if (accessKeyId == null || secretAccessKey == null) {
            debugLogGenerator.generateDebugLog("debug", "S3アクセス 認証情報なし: ${url.path}", null)
            return null
        }
        val headers = S3SigV4Request(url, region).sign(accessKeyId, secretAccessKey, s3TokenAccessor.sessionToken)
        var conn: HttpURLConnection? = null
        return try {
            conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = 15000
            conn.readTimeout = 15000
            for ((name, value) in headers) {
                // host is signed but not set here, because HttpURLConnection sets the Host header
                // from the URL itself.
                if (name != "host") {
                    conn.setRequestProperty(name, value)
                }
            }
            val code = conn.responseCode
            // Any code other than 200, including other 2xx codes, counts as failure; the error
            // body, if any, goes into the log.
            if (code != 200) {
                val error = conn.errorStream?.use { String(it.readBytes(), Charsets.UTF_8) }
                debugLogGenerator.generateDebugLog("debug", "S3アクセス 失敗(Code:$code, Path:${url.path}, Data:$error)", null)
                null
            } else {
                conn.inputStream.use { it.readBytes() }
            }
        } catch (e: IOException) {
            debugLogGenerator.generateDebugLog("debug", "S3アクセス 通信失敗(Path:${url.path}): $e", null)
            null
        } finally {
            conn?.disconnect()
        }
    }
}
