/*
 * Posts a JSON body with os, package_name and app_auth_key to the given URL and returns the HTTP
 * status code as text, paired with the response body.
 */
package jp.co.evvetro.ppsdk.core.l3.network

import jp.co.evvetro.ppsdk.core.interfaces.PP3CNetworkAccessorIF
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * アプリ認証APIを呼ぶ
 */
internal class NetworkAccessor : PP3CNetworkAccessorIF {

    override fun requestAppAuth(url: String, packageName: String, appAuthKey: String): Pair<String, Any?> {
        val body = JSONObject()
            .put("os", "android")
            .put("package_name", packageName)
            .put("app_auth_key", appAuthKey)
            .toString().toByteArray()
        var conn: HttpURLConnection? = null
        return try {
            conn = URL(url).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.connectTimeout = 15000
            conn.readTimeout = 15000
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            conn.outputStream.use { it.write(body) }
            val code = conn.responseCode
            // Codes below 400 read the normal stream and others the error stream, which can be
            // null and then gives a null body; a 401 returns "401" with the error text.
            val stream = if (code < 400) conn.inputStream else conn.errorStream
            Pair(code.toString(), stream?.use { String(it.readBytes(), Charsets.UTF_8) })
        } catch (e: IOException) {
            // Any IOException, including a connect or read timeout after 15 s, yields code "0"
            // with the exception text as the body.
            Pair("0", e.toString())
        } finally {
            conn?.disconnect()
        }
    }
}
