/*
 * Stand-in for the Firebase Dynamic Links service (it can't be had here): a small HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver) that keeps short links (on the host the string
 * mks2_beltenor_deeplink_host names) and the deep links they stand for, and resolves them for the
 * Dynamic Links stand-in (stubs/firebase-dynamic-links): GET /links?link=<short link> answers the
 * deep link, or 404 for a link it does not keep. Port 18090, where the stand-in asks by default.
 */
package server.links

import com.sun.net.httpserver.HttpServer
import stubs.server.app.AppServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class LinkServer(port: Int = DEFAULT_PORT) : AutoCloseable {

    /** Short link to deep link. */
    val links = ConcurrentHashMap<String, String>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        server.createContext("/links") { exchange ->
            try {
                val deepLink = AppServer.parseQuery(exchange.requestURI.rawQuery.orEmpty())["link"]?.let { links[it] }
                val body = (deepLink ?: "no link").toByteArray(Charsets.UTF_8)
                exchange.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
                exchange.sendResponseHeaders(if (deepLink != null) 200 else 404, body.size.toLong())
                exchange.responseBody.write(body)
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): LinkServer = apply { server.start() }

    override fun close() = server.stop(0)

    companion object {
        const val DEFAULT_PORT = 18090
    }
}
