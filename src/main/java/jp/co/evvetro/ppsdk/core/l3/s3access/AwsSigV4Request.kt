package jp.co.evvetro.ppsdk.core.l3.s3access

import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * AWS認証基底クラス
 * @property amzDateFormat SimpleDateFormat
 * @property dateStampFormat SimpleDateFormat
 * @property endpointUrl URL
 * @property httpMethod String
 * @property serviceName String
 * @property regionName String
 */
abstract class AwsSigV4Request(mEndpointUrl: URL, mHttpMethod: String, mServiceName: String, mRegionName: String) {
    val amzDateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    val dateStampFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    var endpointUrl = mEndpointUrl
    var httpMethod = mHttpMethod
    var serviceName = mServiceName
    var regionName = mRegionName

    /**
     * AWS認証ユーティリティ
     */
    internal class SigningUtil {

        /**
         * エンコード
         * @param url 対象文字列
         * @param keepPathSlash 保持するか
         * @return 置換後文字列
         */
        fun encodeUrl(url: String?, keepPathSlash: Boolean): String? {
            var encoded: String = try {
                URLEncoder.encode(url, "UTF-8")
            } catch (e: Exception) {
                return url
            }
            if (keepPathSlash) {
                encoded = encoded.replace("%2F", "/")
            }
            return encoded
        }

        /**
         * バイナリデータを16進数表記文字列へ変換
         * @param data データ
         * @return 16進数文字列
         */
        fun toHex(data: ByteArray): String {
            val sb = StringBuilder(data.size * 2)
            for (i in data.indices) {
                var hex = Integer.toHexString(data[i].toInt())
                if (hex.length == 1) {
                    // Append leading zero.
                    sb.append("0")
                } else if (hex.length == 8) {
                    // Remove ff prefix from negative numbers.
                    hex = hex.substring(6)
                }
                sb.append(hex)
            }
            return sb.toString().lowercase(Locale.getDefault())
        }

        /**
         * シーケンス文字列へ署名
         * @param stringData シーケンス文字列
         * @param key AWS secret key
         * @param algorithm 暗号化アルゴリズム
         * @return signed bits
         */
        fun hmacSign(stringData: String, key: ByteArray, algorithm: String): ByteArray {
            return try {
                val data = stringData.toByteArray(Charset.forName("UTF-8"))
                val mac = Mac.getInstance(algorithm)
                mac.init(SecretKeySpec(key, algorithm))
                mac.doFinal(data)
            } catch (e: Exception) {
                throw RuntimeException("Unable to calculate a request signature: "
                        + e.message, e)
            }
        }
    }

    private companion object{
        val util : SigningUtil = SigningUtil()
    }
}
