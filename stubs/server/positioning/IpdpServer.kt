/*
 * Stand-in for the IPDP upload server (server side of the binary protocol IpdpClient speaks over
 * Java-WebSocket): /v0/accounts/<account>/users/<user>, reached through the TlsFront once the
 * PositioningServer knows the bearer token; ClientHello gets a ServerHello with the server time, Map selects the map, and each
 * message whose tag asks for one (MeasuredData2D, SensorData, Farewell) gets an ACK with its
 * sequence number. Measured data is kept in `measured` for the caller to read.
 */
package stubs.server.positioning

import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import org.java_websocket.WebSocket
import org.java_websocket.drafts.Draft
import org.java_websocket.exceptions.InvalidDataException
import org.java_websocket.framing.CloseFrame
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.handshake.ServerHandshakeBuilder
import org.java_websocket.server.WebSocketServer

class IpdpServer(private val owner: PositioningServer) : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {

    class Measured(val user: String, val mapId: String, val timeMillis: Long, val x: Float, val y: Float, val azimuth: Float, val domain: Float, val flag: Int)

    private class Session(val user: String) {
        var seq = 0
        var hello = false
        var mapId: String? = null
    }

    val measured = CopyOnWriteArrayList<Measured>()
    private val started = CountDownLatch(1)

    fun startAndWait() {
        isReuseAddr = true
        start()
        started.await()
    }

    override fun onStart() = started.countDown()

    override fun onWebsocketHandshakeReceivedAsServer(conn: WebSocket, draft: Draft, request: ClientHandshake): ServerHandshakeBuilder {
        val path = Regex("/v0[cs]?/accounts/([0-9a-f]{32})/users/([0-9a-f]{32})").matchEntire(request.resourceDescriptor)
        // Java-WebSocket answers a refused handshake with HTTP 404.
        if (path == null || path.groupValues[1] != owner.account) {
            throw InvalidDataException(CloseFrame.POLICY_VALIDATION, "refused")
        }
        conn.setAttachment(Session(path.groupValues[2]))
        return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request)
    }

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {}

    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}

    override fun onError(conn: WebSocket?, ex: Exception) {}

    override fun onMessage(conn: WebSocket, message: String) = conn.close(CloseFrame.REFUSE, "binary only")

    override fun onMessage(conn: WebSocket, message: ByteBuffer) {
        val session = conn.getAttachment<Session>()
        val seq = session.seq++
        val tag = message.get(0).toInt() and 0xff
        val length = message.remaining()
        val ok = when (tag) {
            TAG_HELLO -> (length == 18).also { if (it) { session.hello = true; conn.send(serverHello()) } }
            TAG_MAP -> (session.hello && length == 17).also { if (it) session.mapId = hex(message, 1, 16) }
            TAG_MEASURED_DATA_2D -> (session.mapId != null && length == 24).also { if (it) measured.add(decode(session, message)) }
            TAG_SENSOR_DATA -> session.mapId != null
            TAG_FAREWELL -> true
            else -> false
        }
        if (!ok) {
            conn.send(ByteBuffer.allocate(3).put(TAG_ERROR.toByte()).putShort(ERROR_SEQUENCE).array())
            return conn.close(CloseFrame.POLICY_VALIDATION, "sequence")
        }
        if (tag and TAG_MASK_REQACK != 0) conn.send(ByteBuffer.allocate(5).put(TAG_ACK.toByte()).putInt(seq).array())
        if (tag == TAG_FAREWELL) conn.close()
    }

    private fun serverHello(): ByteArray {
        val now = System.currentTimeMillis()
        return ByteBuffer.allocate(8).put(TAG_HELLO.toByte()).put(PROTOCOL_VERSION)
            .putInt((now / 1000).toInt()).putShort((now % 1000).toShort()).array()
    }

    private fun decode(session: Session, m: ByteBuffer) = Measured(
        session.user, session.mapId!!, m.getInt(1) * 1000L + m.getShort(5), m.getFloat(7), m.getFloat(11), m.getFloat(15), m.getFloat(19), m.get(23).toInt(),
    )

    private fun hex(m: ByteBuffer, offset: Int, length: Int) = (offset until offset + length).joinToString("") { "%02x".format(m.get(it)) }

    private companion object {
        const val TAG_ACK = 0x00
        const val TAG_HELLO = 0x01
        const val TAG_MAP = 0x03
        const val TAG_ERROR = 0x04
        const val TAG_FAREWELL = 0x81
        const val TAG_MEASURED_DATA_2D = 0x82
        const val TAG_SENSOR_DATA = 0xc2
        const val TAG_MASK_REQACK = 0x80
        const val ERROR_SEQUENCE: Short = 3
        const val PROTOCOL_VERSION: Byte = 8
    }
}
