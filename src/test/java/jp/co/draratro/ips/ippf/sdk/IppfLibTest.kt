/*
 * Drives the positioning SDK end to end against a local PositioningServer that serves two floor
 * maps. Tests feed synthetic BLE scan results and rotation and compass sensor events in a 100 ms
 * loop until a condition holds, failing after 20 s. Every listener callback is recorded in Events,
 * so counts and order can be asserted afterwards. The tests cover rejecting and then accepting a
 * token with iBeacons, Eddystone floor detection, keeping positions in buffer files, the FULL and
 * EMPTY buffer states, and how the upload queue hands back an oversized payload. The library is a
 * singleton, so tearDown finalizes it between tests.
 */
package jp.co.draratro.ips.ippf.sdk

import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.hardware.Sensor
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import stubs.server.positioning.PositioningBeacon
import stubs.server.positioning.PositioningMap
import stubs.server.positioning.PositioningNotice
import stubs.server.positioning.PositioningServer
import java.io.File
import kotlin.math.abs
import kotlin.math.sqrt

@RunWith(RobolectricTestRunner::class)
class IppfLibTest {
    private val account = "0123456789abcdef0123456789abcdef"
    private val user = "fedcba9876543210fedcba9876543210"
    /**
     * uuid and namespace prefix the beacon ids in both maps and are also written into the
     * advertisements through hex(), so a map and its advertisements must use the same value.
     */
    private val uuid = "e2c56db5dffb48d2b060d0f5a71096e0"
    private val namespace = "00112233445566778899"

    // 1F: iBeacons (UUID, major 1, minor 1-3), positioning coordinates moved by (10, 20) on the map.
    private val floor1 = PositioningMap(
        "11111111111111111111111111111111", "1F",
        listOf(PositioningBeacon(1, uuid + "00010001", 0.0, 0.0), PositioningBeacon(1, uuid + "00010002", 6.0, 0.0), PositioningBeacon(1, uuid + "00010003", 0.0, 6.0)),
        matrixP2D = doubleArrayOf(1.0, 0.0, 10.0, 0.0, 1.0, 20.0),
        notices = listOf(PositioningNotice(listOf(10.0 to 20.0, 14.0 to 20.0, 14.0 to 24.0, 10.0 to 24.0), "Welcome to 1F")),
    )

    // 2F: Eddystone beacons (namespace, instance 1-3).
    private val floor2 = PositioningMap(
        "22222222222222222222222222222222", "2F",
        listOf(PositioningBeacon(2, namespace + "000000000001", 0.0, 0.0), PositioningBeacon(2, namespace + "000000000002", 9.0, 0.0), PositioningBeacon(2, namespace + "000000000003", 0.0, 9.0)),
    )

    /**
     * JUnit builds a new test instance for each test, so each test gets its own started server,
     * which tearDown closes.
     */
    private val server = PositioningServer(account, listOf(floor1, floor2)).start()
    /**
     * The instance is shared across tests, so any SDK state left over would leak into the next
     * test without the finalize in tearDown.
     */
    private val lib = IppfLib.getInstance()
    private val events = Events()

    /**
     * Records each callback's arguments or counts them; the communication-error and
     * positioning-disabled callbacks are ignored.
     */
    private class Events : IppfLibListener {
        var authenticationErrors = 0
        val maps = mutableListOf<String?>()
        val mapData = mutableListOf<MapData>()
        var positioningEnabled = 0
        val positions = mutableListOf<FloatArray>()
        var calibrations = 0
        val notifications = mutableListOf<String>()
        val errors = mutableListOf<String>()
        val bufferStates = mutableListOf<IppfLib.BufferState>()

        override fun onAuthenticationError() { authenticationErrors++ }
        override fun onCommunicationError() {}
        override fun onMapDetected(mapId: String?) { maps.add(mapId) }
        override fun onMapData(mapData: MapData) { this.mapData.add(mapData) }
        override fun onPositioningEnabled() { positioningEnabled++ }
        override fun onPositioningDisabled() {}
        override fun onBufferState(state: IppfLib.BufferState) { bufferStates.add(state) }
        // Velocity is dropped; near() compares only x, y and azimuth.
        override fun onPositioned(x: Float, y: Float, azimuth: Float, velocity: Float) { positions.add(floatArrayOf(x, y, azimuth)) }
        override fun onCalibrationFinished() { calibrations++ }
        override fun onNotification(message: String) { notifications.add(message) }
        override fun onError(errorInfo: String) { errors.add(errorInfo) }
    }

    @After
    fun tearDown() {
        // finalizeSdk runs only when the buffer size is non-negative; the queue test never
        // initialises the SDK.
        if (lib.getDataSizeInBuffer() >= 0) lib.finalizeSdk()
        server.close()
    }

    @Test
    fun iBeaconsGiveTheirFloorPositionsNotificationAndAckedUploadsOnceTheTokenIsAccepted() {
        // Notification mode is on here; the 1F notice square (10..14, 20..24) contains the
        // expected position (12, 22), which is where "Welcome to 1F" comes from.
        lib.initializeSdk(account, user, events, RuntimeEnvironment.getApplication(), IppfLib.ConfigBuilder().profile(IppfLib.PROFILE_DEFAULT).notificationMode(true).build())
        // A malformed token must raise at least one authentication error before the valid token is
        // set.
        lib.setToken("wrong.wrong.wrong")
        // With no beacons, only sensor events are fed while waiting for the rejection.
        feedUntil(emptyList()) { events.authenticationErrors > 0 }

        lib.setToken(server.issueToken())
        // Equal signals put the user at the beacons' centre (2, 2), which the map moves to (12, 22).
        val beacons = (1..3).map { iBeacon(it, rssi = -65) }
        // All three results must appear together: the local position, the notice, and a
        // server-side measurement for this user and map at the same point.
        feedUntil(beacons) {
            near(events.positions.lastOrNull(), 12f, 22f, 90f) && events.notifications.isNotEmpty() &&
                server.ipdp.measured.any { it.mapId == floor1.id && it.user == user && abs(it.x - 12f) < 0.01f && abs(it.y - 22f) < 0.01f }
        }
        // The loop feeds many rounds, yet the map is detected once and map data, positioning
        // enabled and calibration each arrive exactly once.
        assertEquals(listOf<String?>(floor1.id), events.maps)
        assertEquals("1F", events.mapData.single().name)
        assertEquals(1, events.positioningEnabled)
        assertEquals(1, events.calibrations)
        assertEquals("Welcome to 1F", events.notifications.first())
        assertEquals(emptyList<String>(), events.errors)

        // Every upload was acknowledged, so nothing is left in the buffer for a later batch upload.
        idle(1000)
        lib.finalizeSdk()
        idle(200)
        // Reinitialising reads the persisted buffer, and a size of 0 shows no unacknowledged data
        // was left.
        lib.initializeSdk(account, user, events, RuntimeEnvironment.getApplication())
        assertEquals(0, lib.getDataSizeInBuffer())
    }

    @Test
    fun anUnsentPayloadLargerThanOneHandBackIsHandedBackWholeAndThenTheQueueIsEmpty() {
        val queue = DataUploader.UploadingDataQueue()
        queue.add(-1, ByteArray(100_000))
        // 100,000 bytes is more than the 86,400 asked for, yet the item comes back whole rather
        // than split.
        assertEquals(100_000, queue.dump(86_400)!!.size)
        // Once the only item has been handed back, the queue is empty and dump returns null.
        assertNull(queue.dump(86_400))
    }

    @Test
    fun keptPositionsStayOutOfTheFileABatchUploadDeletesAndAClearedFullBufferKeepsMore() {
        lib.initializeSdk(account, user, events, RuntimeEnvironment.getApplication())
        lib.setToken(server.issueToken())
        // With uploads off, positions accumulate in the buffer instead of being sent.
        lib.disableUpload()
        val beacons = (1..3).map { iBeacon(it, rssi = -65) }
        feedUntil(beacons) { lib.getDataSizeInBuffer() > 0 }
        // Upload on starts the kept file's batch upload; off again before it is sent, then more positions are kept.
        lib.enableUpload()
        lib.disableUpload()
        val kept = lib.getDataSizeInBuffer()
        feedUntil(beacons) { lib.getDataSizeInBuffer() > kept }
        // Files are sorted by name so the first is the one kept before the toggle; its length
        // equals the earlier size, so the newer positions went to another file.
        val files = File(RuntimeEnvironment.getApplication().filesDir, "ippflib/d").listFiles()!!.sortedBy { it.name }
        assertEquals(kept.toLong(), files.first().length())

        // Capping the buffer at its current size makes the next kept position fill it, which
        // should be reported as FULL.
        lib.setBufferSize(lib.getDataSizeInBuffer())
        feedUntil(beacons) { events.bufferStates.lastOrNull() == IppfLib.BufferState.FULL }
        lib.clearBuffer()
        // The check runs without idling, so clearBuffer must report EMPTY before it returns.
        assertEquals(IppfLib.BufferState.EMPTY, events.bufferStates.last())
        // After clearing, the buffer must accept positions again.
        feedUntil(beacons) { lib.getDataSizeInBuffer() > 0 }
    }

    @Test
    fun eddystoneBeaconsGiveTheirFloorAndPositions() {
        lib.initializeSdk(account, user, events, RuntimeEnvironment.getApplication())
        lib.setToken(server.issueToken())
        // Equal signals from (0, 0), (9, 0) and (0, 9) give their centre ((0+9+0)/3, (0+0+9)/3) =
        // (3, 3); 2F has no matrix, so the point is not moved.
        feedUntil((1..3).map { eddystone(it, rssi = -65) }) { near(events.positions.lastOrNull(), 3f, 3f, 90f) }
        assertEquals(listOf<String?>(floor2.id), events.maps)
    }

    /**
     * Positions must match within 0.01 and azimuth within 0.1 degrees.
     */
    private fun near(p: FloatArray?, x: Float, y: Float, azimuth: Float) =
        p != null && abs(p[0] - x) < 0.01f && abs(p[1] - y) < 0.01f && abs(p[2] - azimuth) < 0.1f

    /** Scans the beacons, turns the phone to azimuth 90 and reads the compass, every 100 ms. */
    private fun feedUntil(beacons: List<(Long) -> ScanResult>, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        // Rotation-vector components (0, 0, √0.5, √0.5) describe a 90° turn about the vertical
        // axis, which gives the azimuth 90 that the tests expect.
        val half = sqrt(0.5).toFloat()
        while (!done()) {
            if (System.currentTimeMillis() > deadline) fail("timed out; events: authentication errors ${events.authenticationErrors}, maps ${events.maps}, positions ${events.positions.lastOrNull()?.toList()}, errors ${events.errors}")
            // Each beacon factory is stamped with the current nanoTime, so every round looks like
            // a fresh scan.
            beacons.forEach { lib.inputBeaconData(it(System.nanoTime())) }
            lib.inputSensorData(sensorEvent(Sensor.TYPE_GAME_ROTATION_VECTOR, 0f, 0f, half, half))
            lib.inputSensorData(sensorEvent(Sensor.TYPE_MAGNETIC_FIELD, 0f, 30f, -40f))
            idle(100)
        }
    }

    /**
     * Drains the main looper every 20 ms until the time has passed; do-while makes it run at least
     * once even for 0 ms.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /**
     * Each event is stamped with the current nanoTime so the SDK sees it as fresh.
     */
    private fun sensorEvent(type: Int, vararg values: Float) =
        SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type)).setValues(values).setTimestamp(System.nanoTime()).build()

    /** An iBeacon advertisement: Apple manufacturer data 02 15, UUID, major 1, minor, 1 m power -59. */
    private fun iBeacon(minor: Int, rssi: Int): (Long) -> ScanResult {
        // The minor goes into a single byte, so values above 255 wrap.
        val data = byteArrayOf(2, 1, 6, 26, 0xff.toByte(), 0x4c, 0, 2, 21) + hex(uuid) + byteArrayOf(0, 1, 0, minor.toByte(), -59)
        return { time -> ScanResult(null, ScanRecord.parseFromBytes(data), rssi, time) }
    }

    /** An Eddystone-UID advertisement: service FEAA, frame 00, 1 m power -59, namespace, instance. */
    private fun eddystone(instance: Int, rssi: Int): (Long) -> ScanResult {
        val data = byteArrayOf(3, 3, 0xaa.toByte(), 0xfe.toByte(), 23, 0x16, 0xaa.toByte(), 0xfe.toByte(), 0, -59) +
            hex(namespace) + byteArrayOf(0, 0, 0, 0, 0, instance.toByte(), 0, 0)
        return { time -> ScanResult(null, ScanRecord.parseFromBytes(data), rssi, time) }
    }

    /**
     * Reads hex digit pairs, for example "e2c5" gives bytes 0xe2, 0xc5; an odd final character is
     * dropped.
     */
    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}
