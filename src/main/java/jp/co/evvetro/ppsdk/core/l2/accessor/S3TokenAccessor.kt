/*
 * Stores the three S3 credential parts under separate preference keys and reads them back on each
 * access, null when unset. updateS3Token reads and stores access_key_id, secret_access_key and
 * session_token in that order, so a missing field throws JSONException after the earlier ones are
 * already stored.
 */
package jp.co.evvetro.ppsdk.core.l2.accessor

import jp.co.evvetro.ppsdk.core.interfaces.PP3CS3TokenAccessorIF
import jp.co.evvetro.ppsdk.core.interfaces.PP3CSharePreferenceAccessorIF
import org.json.JSONObject

/**
 * S3一時認証情報（SDK設定値に保存）
 */
internal class S3TokenAccessor(private val prefs: PP3CSharePreferenceAccessorIF) : PP3CS3TokenAccessorIF {
    override val accessKeyId: String?
        get() = prefs.getString("s3_access_key_id")
    override val secretAccessKey: String?
        get() = prefs.getString("s3_secret_access_key")
    override val sessionToken: String?
        get() = prefs.getString("s3_session_token")

    override fun updateS3Token(credential: JSONObject) {
        prefs.putString("s3_access_key_id", credential.getString("access_key_id"))
        prefs.putString("s3_secret_access_key", credential.getString("secret_access_key"))
        prefs.putString("s3_session_token", credential.getString("session_token"))
    }
}
