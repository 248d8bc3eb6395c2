/*
 * Stand-in for the PPSDK app-auth API: answers a POST {"package_name", "app_auth_key"} carrying the
 * app's key with the S3 credential it was given and the update times, app_config and firebase
 * settings of data/app_auth.json (the answer S3ResourceManager reads); any other key gets 401.
 * Listens on 127.0.0.1.
 */
package ppsdkserver

import com.sun.net.httpserver.HttpServer
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress

class AppAuthServer(appAuthKey: String, credential: JSONObject, settingsFile: File, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val url: String
        get() = "http://127.0.0.1:${server.address.port}/ppsdk/app_auth"

    init {
        server.createContext("/ppsdk/app_auth") { exchange ->
            val request = try {
                JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            } catch (e: JSONException) {
                JSONObject()
            }
            val (code, answer) = when {
                exchange.requestMethod != "POST" -> 405 to JSONObject().put("error", "method not allowed")
                request.optString("package_name").isEmpty() || request.optString("app_auth_key") != appAuthKey ->
                    401 to JSONObject().put("error", "invalid app auth key")
                else -> 200 to JSONObject(settingsFile.readText()).put("credential", credential)
            }
            val body = answer.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
