/*
 * Stand-in for the servers' TLS endpoint: listens on 127.0.0.1:443 (the port of IppfLib's https
 * and wss URLs), ends TLS with the given context and passes each connection on to the local port
 * that route() picks from the request head (API or IPDP server), byte for byte both ways; a null
 * route is refused with HTTP 401.
 */
package stubs.server.positioning

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread

class TlsFront(ssl: SSLContext, private val route: (head: String) -> Int?) : Closeable {
    private val server: ServerSocket = ssl.serverSocketFactory.createServerSocket().apply {
        reuseAddress = true
        bind(InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)), 443))
    }

    init {
        thread(isDaemon = true, name = "positioning-tls-front") {
            while (!server.isClosed) {
                val client = runCatching { server.accept() }.getOrNull() ?: continue
                thread(isDaemon = true) { pass(client) }
            }
        }
    }

    private fun pass(client: Socket) = client.use {
        val head = readHead(client.getInputStream()) ?: return
        val port = route(String(head)) ?: return client.getOutputStream().write(UNAUTHORIZED.toByteArray())
        Socket("127.0.0.1", port).use { back ->
            back.getOutputStream().write(head)
            thread(isDaemon = true) {
                copy(client.getInputStream(), back.getOutputStream())
                runCatching { back.close() }
            }
            copy(back.getInputStream(), client.getOutputStream())
        }
    }

    /** The bytes up to and including the blank line that ends the request head. */
    private fun readHead(input: InputStream): ByteArray? {
        val head = ByteArrayOutputStream()
        while (head.size() < 65536) {
            val b = runCatching { input.read() }.getOrDefault(-1)
            if (b < 0) return null
            head.write(b)
            if (head.size() >= 4 && head.toByteArray().takeLast(4) == listOf<Byte>(13, 10, 13, 10)) return head.toByteArray()
        }
        return null
    }

    private fun copy(input: InputStream, output: OutputStream) {
        runCatching {
            val buffer = ByteArray(16384)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                output.write(buffer, 0, n)
                output.flush()
            }
        }
    }

    override fun close() = server.close()

    private companion object {
        const val UNAUTHORIZED = "HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
    }
}
