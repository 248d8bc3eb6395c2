/*
 * Stand-in PPSDK servers for a run of the app: the app-auth API on 127.0.0.1:8610 and the S3
 * stand-in on 127.0.0.1:8611 (the addresses of res/values/ppsdk.xml), holding the data of
 * stubs/server/ppsdk/data for the package given as the first argument (default jp.beltenor.app).
 */
package ppsdkserver

import org.json.JSONObject
import java.io.File

fun main(args: Array<String>) {
    val data = File("stubs/server/ppsdk/data")
    val s3 = S3Server("standin-access-key", "standin-secret-key", 8611)
    s3.load(args.getOrElse(0) { "jp.beltenor.app" }, data)
    val credential = JSONObject().put("access_key_id", "standin-access-key")
        .put("secret_access_key", "standin-secret-key").put("session_token", "")
    AppAuthServer("app-auth-key-0001", credential, File(data, "app_auth.json"), 8610)
    println("PPSDK stand-ins: app auth on 127.0.0.1:8610, S3 on ${s3.endpoint}")
}
