/*
 * Runs NavicxRepositoryImpl end to end under Robolectric. A positioning server serves two floor
 * maps, and the app server lists a store whose floors point at those map ids. The test pushes BLE
 * scan results and sensor events into Robolectric's shadows until the repository's flows report
 * the expected position, floor and direction. The four flows are collected into lists while the
 * test object is being built, so anything emitted after start is recorded. Each test starts the
 * repository itself, and tearDown stops it before cancelling the collectors and closing both
 * servers.
 */
package com.dalronix.customer.data.repository

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import com.dalronix.customer.data.DataTestGraph
import com.dalronix.customer.data.sources.api.CartApiImpl
import com.dalronix.customer.data.sources.api.HelpApiImpl
import com.dalronix.customer.data.sources.api.OrderApiImpl
import com.dalronix.customer.data.sources.api.StoreApiImpl
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.data.sources.notification.NotificationSource
import com.dalronix.customer.domain.AppResult
import jp.beltenor.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import stubs.server.app.AppServer
import stubs.server.positioning.PositioningBeacon
import stubs.server.positioning.PositioningMap
import stubs.server.positioning.PositioningServer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Positioning as the app runs it after the loyalty login: the signed-in user's session and the
 * store API on the app server stand-in, the SDK on the positioning stand-ins, advertisements from
 * Robolectric's BLE scanner and events from its sensor manager.
 */
@RunWith(RobolectricTestRunner::class)
class NavicxRepositoryImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val uuid = "e2c56db5dffb48d2b060d0f5a71096e0"
    private val namespace = "00112233445566778899"

    // 1F: iBeacons, positioning coordinates moved by (10, 20) on the map; 2F: Eddystone beacons.
    private val floor1 = PositioningMap(
        "11111111111111111111111111111111", "1F",
        (1..3).map { PositioningBeacon(1, uuid + "0001000$it", if (it == 2) 6.0 else 0.0, if (it == 3) 6.0 else 0.0) },
        matrixP2D = doubleArrayOf(1.0, 0.0, 10.0, 0.0, 1.0, 20.0),
    )
    /**
     * With no matrix, the test expects positions in plain map coordinates. Beacon 1 sits at (0,
     * 0), beacon 2 at (9, 0) and beacon 3 at (0, 9), so equal signals give the centroid (3, 3)
     * that eddystoneBeaconsGiveTheirFloorAndPosition waits for.
     */
    private val floor2 = PositioningMap(
        "22222222222222222222222222222222", "2F",
        (1..3).map { PositioningBeacon(2, namespace + "00000000000$it", if (it == 2) 9.0 else 0.0, if (it == 3) 9.0 else 0.0) },
    )

    /**
     * Started during construction, so each test gets its own positioning server holding both maps;
     * tearDown closes it.
     */
    private val positioning = PositioningServer(context.getString(R.string.ippf_account), listOf(floor1, floor2)).start()
    private val graph = DataTestGraph().apply {
        // Store S100 maps floor1's id to floor id 3 and floor2's id to floor id 4. The floors flow
        // reports these floor ids, which is why the iBeacon test expects 3 and the Eddystone test
        // expects 4.
        server.stores.add(AppServer.Store("S100", "Beacon Store", "beacon", "Tokyo", 35.0, 139.0, 100f, true,
            listOf(AppServer.Floor(3, "1F", floor1.id, true), AppServer.Floor(4, "2F", floor2.id, false))))
        // Puts a signed-in user name in the session, as after login, before the repository below
        // is built.
        sessionSource.saveUserName(DataTestGraph.USER)
    }

    /** The sign-in token as the positioning service sees it; the app server keeps its own. */
    private var token = positioning.issueToken()
    /**
     * Delegates everything to the graph's auth source except getAccessToken, which returns the
     * current token field. A test can therefore change the token between a stop and the next start
     * without rebuilding the repository.
     */
    private val auth = object : AuthSource by graph.authSource {
        override suspend fun getAccessToken() = AppResult.Success(token)
    }
    /**
     * Wired from the same graph pieces as in StoreApiImplTest; the repository receives this API as
     * its store source.
     */
    private val storeApi = StoreApiImpl(
        graph.authSource, graph.apiService, HelpApiImpl(graph.authSource, graph.apiService, NotificationSource(context)),
        OrderApiImpl(graph.authSource, graph.apiService, NotificationSource(context), context, graph.sessionSource), CartApiImpl(graph.authSource, graph.apiService), graph.sessionSource
    )
    private val repository = NavicxRepositoryImpl(context, graph.sessionSource, auth, NotificationSource(context), storeApi)

    /**
     * Unconfined runs each launched collect on the calling thread until it first suspends. The
     * collectors below are therefore already collecting by the time construction finishes.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val positions = collect(repository.receivePositionData())
    private val directions = collect(repository.receiveDirectionData())
    private val floors = collect(repository.receiveBeaconFloor())
    /**
     * Each test inspects the log entries; the refused-token test waits for an entry equal to
     * "authentication error".
     */
    private val logs = collect(repository.receiveLog())

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * Adds the two sensor types that feedUntil sends events for, so getDefaultSensor finds them.
     * sensorEvent asserts non-null with !!.
     */
    init {
        listOf(Sensor.TYPE_GAME_ROTATION_VECTOR, Sensor.TYPE_MAGNETIC_FIELD).forEach {
            shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(it))
        }
    }

    @After
    fun tearDown() {
        // Stops the repository first, then cancels the collectors, then closes the servers it was
        // talking to.
        runBlocking { repository.stop() }
        scope.cancel()
        positioning.close()
        graph.close()
    }

    @Test
    fun aRefusedTokenIsLoggedAndIBeaconsGiveTheFloorPositionAndDirectionOnceRestartedWithAGoodOne() {
        // A token the positioning server refuses. The failure only shows up in the log flow, so
        // the first feedUntil sends no beacons and just waits for the log entry.
        token = "wrong.wrong.wrong"
        runBlocking { repository.start() }
        feedUntil(emptyList()) { "authentication error" in logs }
        // Stopping before the next start means the second start reads the new token through auth.
        runBlocking { repository.stop() }

        token = positioning.issueToken()
        runBlocking { repository.start() }
        // Equal signals put the user at the beacons' centre (2, 2), which the map moves to (12, 22).
        feedUntil((1..3).map { iBeacon(it) }) { positions.lastOrNull()?.let { abs(it.x - 12f) < 0.01f && abs(it.y - 22f) < 0.01f } == true && floors.isNotEmpty() }
        // Exactly one floor event, with the app server's floor id for floor1's map. This also
        // shows that the run with the refused token emitted no floor at all.
        assertEquals(listOf(3), floors)
        assertEquals(90f, directions.last().direction, 0.1f)
        // Once it has located the user, the repository keeps the located map id in the session.
        assertEquals(floor1.id, graph.sessionSource.getBeaconMapId())
    }

    @Test
    fun eddystoneBeaconsGiveTheirFloorAndPosition() {
        runBlocking { repository.start() }
        feedUntil((1..3).map { eddystone(it) }) { positions.lastOrNull()?.let { abs(it.x - 3f) < 0.01f && abs(it.y - 3f) < 0.01f } == true && floors.isNotEmpty() }
        // Floor id 4 is the app server's floor for floor2's map, the one the Eddystone beacons
        // belong to.
        assertEquals(listOf(4), floors)
    }

    /**
     * A CopyOnWriteArrayList lets collectors add from whatever thread a flow emits on while the
     * test thread reads the list in its done checks.
     */
    private fun <T> collect(flow: Flow<T>) = CopyOnWriteArrayList<T>().also { list -> scope.launch { flow.collect { list.add(it) } } }

    /** Advertises the beacons, turns the phone to azimuth 90 and reads the compass, every 100 ms. */
    private fun feedUntil(beacons: List<(Long) -> ScanResult>, done: () -> Boolean) {
        val scanner = shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.bluetoothLeScanner)
        // Gives up after 20 s of rounds, failing with the logs, floors and last position so a
        // stalled run shows how far it got.
        val deadline = System.currentTimeMillis() + 20000
        // A rotation by θ about z has z = sin(θ/2) and w = cos(θ/2). For θ = 90° both equal
        // sqrt(0.5) ≈ 0.7071, which is the pair sent as the last two values below.
        val half = sqrt(0.5).toFloat()
        while (!done()) {
            if (System.currentTimeMillis() > deadline) fail("timed out; logs $logs, floors $floors, positions ${positions.lastOrNull()}")
            // Every registered scan callback receives every beacon each round. Each result is
            // stamped with the current nanoTime so it looks freshly seen.
            beacons.forEach { beacon -> scanner.scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, beacon(System.nanoTime())) } }
            shadowOf(sensorManager).sendSensorEventToListeners(sensorEvent(Sensor.TYPE_GAME_ROTATION_VECTOR, 0f, 0f, half, half))
            // A field of magnitude 50 (sqrt(30² + 40²)) with no x part, sent alongside the
            // rotation each round.
            shadowOf(sensorManager).sendSensorEventToListeners(sensorEvent(Sensor.TYPE_MAGNETIC_FIELD, 0f, 30f, -40f))
            // For about 100 ms, idles the main looper every 20 ms so that work posted to it runs
            // before done() is checked again.
            val end = System.currentTimeMillis() + 100
            do {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            } while (System.currentTimeMillis() < end)
        }
    }

    /**
     * Each event is stamped with the current nanoTime, so events from later rounds carry later
     * timestamps.
     */
    private fun sensorEvent(type: Int, vararg values: Float) =
        SensorEventBuilder.newBuilder().setSensor(sensorManager.getDefaultSensor(type)!!).setValues(values).setTimestamp(System.nanoTime()).build()

    /** An iBeacon advertisement: Apple manufacturer data 02 15, UUID, major 1, minor, 1 m power -59. */
    private fun iBeacon(minor: Int): (Long) -> ScanResult {
        val data = byteArrayOf(2, 1, 6, 26, 0xff.toByte(), 0x4c, 0, 2, 21) + hex(uuid) + byteArrayOf(0, 1, 0, minor.toByte(), -59)
        // Every beacon reports the same RSSI of -65, which is why the position lands on the
        // centroid of the beacons.
        return { time -> ScanResult(null, ScanRecord.parseFromBytes(data), -65, time) }
    }

    /** An Eddystone-UID advertisement: service FEAA, frame 00, 1 m power -59, namespace, instance. */
    private fun eddystone(instance: Int): (Long) -> ScanResult {
        val data = byteArrayOf(3, 3, 0xaa.toByte(), 0xfe.toByte(), 23, 0x16, 0xaa.toByte(), 0xfe.toByte(), 0, -59) +
            hex(namespace) + byteArrayOf(0, 0, 0, 0, 0, instance.toByte(), 0, 0)
        return { time -> ScanResult(null, ScanRecord.parseFromBytes(data), -65, time) }
    }

    /**
     * Turns each pair of hex digits into one byte, e.g. "0a1f" becomes [10, 31]. The string length
     * must be even.
     */
    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}
