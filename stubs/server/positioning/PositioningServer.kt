/*
 * Stand-in for the indoor positioning servers that IppfLib reaches under its fixed profile names
 * (https://api.../v0 and wss://ipd.../v0): the positioning API (beacon2maplist, maps/<id>/latest,
 * the positioning-map file, notification rule lists and rule files) on the JDK's HttpServer, the
 * IPDP upload server (IpdpServer) and, on 127.0.0.1:443, the TLS front (TlsFront) that both share.
 * It serves the maps (floors) it is given and accepts the bearer tokens it issued, and those
 * [acceptsToken] vouches for (the sign-in service's). The names reach
 * 127.0.0.1 through the JVM hosts file stubs/server/positioning/hosts (-Djdk.net.hosts.file), and
 * the certificate is the "positioning" key of the test trust store (-Djavax.net.ssl.trustStore)
 * that the build makes with keytool.
 */
package stubs.server.positioning

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Collections
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** type 1 iBeacon (id: UUID, major, minor in hex) or 2 Eddystone (id: namespace, instance). */
class PositioningBeacon(val type: Int, val id: String, val x: Double, val y: Double, val z: Double = 0.0)

/** A notification: its message shows while the position is inside the polygon (map coordinates). */
class PositioningNotice(val vertices: List<Pair<Double, Double>>, val message: String)

/** The floor's picture: its address, size in pixels, file type and matrixD2I from map coordinates to its pixels. */
class PositioningImage(val url: String, val width: Int, val height: Int, val matrixD2I: DoubleArray, val type: String = "png")

/** matrixP2D: affine transform [a, b, c, d, e, f] from positioning to map coordinates. */
class PositioningMap(
    val id: String,
    val name: String,
    val beacons: List<PositioningBeacon>,
    val matrixP2D: DoubleArray = doubleArrayOf(1.0, 0.0, 0.0, 0.0, 1.0, 0.0),
    val notices: List<PositioningNotice> = emptyList(),
    val image: PositioningImage? = null,
)

class PositioningServer(val account: String, val maps: List<PositioningMap>) : Closeable {
    private val tokens: MutableSet<String> = Collections.synchronizedSet(HashSet())
    private val lastModified = Instant.now().epochSecond * 1000
    private val api = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val ipdp = IpdpServer(this)
    private lateinit var front: TlsFront

    fun issueToken(): String {
        val random = SecureRandom()
        val part = { ByteArray(24).also(random::nextBytes).let(Base64.getUrlEncoder().withoutPadding()::encodeToString) }
        return "${part()}.${part()}.${part()}".also { tokens.add(it) }
    }

    /** Tokens of the sign-in service this one trusts; none unless a test names it. */
    @Volatile var acceptsToken: (String) -> Boolean = { false }

    fun authorized(header: String?): Boolean =
        header != null && header.startsWith("Bearer ") && header.removePrefix("Bearer ").let { it in tokens || acceptsToken(it) }

    fun start(): PositioningServer {
        api.createContext("/") { exchange -> try { serve(exchange) } finally { exchange.close() } }
        api.start()
        ipdp.startAndWait()
        // WebSocket upgrades go to the IPDP server once their token is known; a refusal is HTTP 401.
        front = TlsFront(sslContext()) { head ->
            val header = { name: String -> head.lines().firstOrNull { it.startsWith("$name:", true) }?.substringAfter(':')?.trim() }
            when {
                !"websocket".equals(header("Upgrade"), true) -> api.address.port
                authorized(header("Authorization")) -> ipdp.port
                else -> null
            }
        }
        return this
    }

    override fun close() {
        front.close()
        ipdp.stop(1000)
        api.stop(0)
    }

    private fun sslContext(): SSLContext {
        val password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray()
        val all = KeyStore.getInstance("PKCS12")
        File(System.getProperty("javax.net.ssl.trustStore")).inputStream().use { all.load(it, password) }
        val own = KeyStore.getInstance("PKCS12").apply { load(null, password) }
        own.setEntry("positioning", all.getEntry("positioning", KeyStore.PasswordProtection(password)), KeyStore.PasswordProtection(password))
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(own, password) }
        return SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val base = "https://${exchange.requestHeaders.getFirst("Host")}/v0"
        val accountPath = Regex("/v0/accounts/([0-9a-f]{32})/(beacon2maplist|maps/([0-9a-f]{32})/(latest|notificationrules))").matchEntire(path)
        val filePath = Regex("/v0/files/(pmap|rules)/([0-9a-f]{32})\\.json").matchEntire(path)
        if (accountPath != null) {
            if (!authorized(exchange.requestHeaders.getFirst("Authorization"))) return reply(exchange, 401, "")
            if (accountPath.groupValues[1] != account) return reply(exchange, 403, "")
            if (accountPath.groupValues[2] == "beacon2maplist") {
                val since = exchange.requestHeaders.getFirst("If-Modified-Since")
                if (since != null && ZonedDateTime.parse(since, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli() >= lastModified) {
                    return reply(exchange, 304, "")
                }
                return reply(exchange, 200, maps.joinToString("") { m -> m.beacons.joinToString("") { "%02x\t%s\t%s\n".format(it.type, it.id, m.id) } })
            }
            val map = maps.find { it.id == accountPath.groupValues[3] } ?: return reply(exchange, 404, "")
            return reply(exchange, 200, if (accountPath.groupValues[4] == "latest") mapData(map, base) else ruleList(map, base))
        }
        val map = maps.find { it.id == filePath?.groupValues?.get(2) } ?: return reply(exchange, 404, "")
        reply(exchange, 200, if (filePath!!.groupValues[1] == "pmap") positioningMap(map) else rules(map))
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(lastModified).atZone(ZoneOffset.UTC)))
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun json(s: String) = "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""

    private fun mapData(map: PositioningMap, base: String): String {
        val image = map.image?.let {
            ""","image":{"width":${it.width},"height":${it.height},"type":${json(it.type)},"url":${json(it.url)},""" +
                """"matrix_i2d":${inverse(it.matrixD2I).joinToString(",", "[", "]")},"matrix_d2i":${it.matrixD2I.joinToString(",", "[", "]")}}"""
        }.orEmpty()
        return """{"map":{"name":${json(map.name)},"info":"","matrix_p2d":${map.matrixP2D.joinToString(",", "[", "]")},""" +
            """"matrix_d2p":${inverse(map.matrixP2D).joinToString(",", "[", "]")}}$image,"positioningmap":{"url":"$base/files/pmap/${map.id}.json"}}"""
    }

    /** The inverse of the affine transform [a, b, c, d, e, f]. */
    private fun inverse(m: DoubleArray): List<Double> {
        val (a, b, c) = m.take(3)
        val (d, e, f) = m.drop(3)
        val det = a * e - b * d
        return listOf(e / det, -b / det, (b * f - c * e) / det, -d / det, a / det, (c * d - a * f) / det)
    }

    private fun positioningMap(map: PositioningMap) =
        map.beacons.joinToString(",", """{"beacons":[""", "]}") { """{"id":"${it.id}","x":${it.x},"y":${it.y},"z":${it.z}}""" }

    private fun ruleList(map: PositioningMap, base: String) =
        if (map.notices.isEmpty()) """{"notificationrules":[]}"""
        else """{"notificationrules":[{"notificationrule":"rules-${map.id}","condition":"","version":"1","url":"$base/files/rules/${map.id}.json"}]}"""

    /** Area names follow the rule files' form "A" and three digits; A000 is outside every area. */
    private fun rules(map: PositioningMap): String {
        val areas = map.notices.mapIndexed { i, n ->
            """{"name":"A%03d","vertices":${n.vertices.joinToString(",", "[", "]") { "[${it.first},${it.second}]" }}}""".format(i + 1)
        }
        val rules = map.notices.mapIndexed { i, n -> """{"name":"rule%d","history":"A%03d","message":%s}""".format(i + 1, i + 1, json(n.message)) }
        return """{"areas":${areas.joinToString(",", "[", "]")},"rules":${rules.joinToString(",", "[", "]")}}"""
    }
}
