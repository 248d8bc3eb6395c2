/*
 * Runs the store map with positioning on a single floor defined here. The floor has three beacons
 * at known points, a transform from positioning to map coordinates, and a 1000 by 1000 px picture.
 * The positioning server accepts only tokens that the app server knows a user for. The test adds a
 * store pointing at that floor, selects it, opens the map and starts navicx. It then keeps feeding
 * scan results and sensor events until the MarkerView draws a circle within half a pixel of the
 * expected point, or 20 seconds pass. circlesDrawnBy records circle centres by drawing the view
 * onto a Canvas subclass. tearDown stops navicx before closing the positioning server and the app.
 */
package com.dalronix.customer.presentation.storemap

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorManager
import android.content.Context
import com.dalronix.customer.common.customviews.MarkerView
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.enums.StoreSourceType
import com.dalronix.customer.presentation.InStoreTestApp
import com.dalronix.customer.presentation.main.ActivityNavigation
import com.dalronix.customer.presentation.screen
import jp.beltenor.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import stubs.server.app.AppServer
import stubs.server.positioning.PositioningBeacon
import stubs.server.positioning.PositioningImage
import stubs.server.positioning.PositioningMap
import stubs.server.positioning.PositioningServer
import kotlin.math.sqrt

/**
 * The store map with positioning running as the app runs it: the app's own positioning
 * repository on the positioning stand-ins, which trust the app server's sign-in, fed by
 * Robolectric's BLE scanner and sensors.
 */
@RunWith(RobolectricTestRunner::class)
class StoreMapFragmentTest {
    private val app = InStoreTestApp()
    /**
     * Each beacon id is this hex string followed by "0001000" and the beacon number, so beacon 2's
     * id ends in "00010002".
     */
    private val uuid = "e2c56db5dffb48d2b060d0f5a71096e0"

    // Positioning coordinates moved by (10, 20) on the map; the app server's 1000 px picture at 25 px a map unit.
    private val mapId = "33333333333333333333333333333333"
    /**
     * The beacons stand at (0, 0), (6, 0) and (0, 6), so their centroid is ((0 + 6 + 0) / 3, (0 +
     * 0 + 6) / 3) = (2, 2).
     */
    private val floor = PositioningMap(
        mapId, "1F",
        (1..3).map { PositioningBeacon(1, uuid + "0001000$it", if (it == 2) 6.0 else 0.0, if (it == 3) 6.0 else 0.0) },
        matrixP2D = doubleArrayOf(1.0, 0.0, 10.0, 0.0, 1.0, 20.0),
        image = PositioningImage("${app.server.baseUrl}files/$mapId", 1000, 1000, doubleArrayOf(25.0, 0.0, 0.0, 0.0, 25.0, 0.0)),
    )
    /**
     * Started when the test instance is built, with the account name from resources; acceptsToken
     * defers to the app server's users.
     */
    private val positioning = PositioningServer(app.context.getString(R.string.ippf_account), listOf(floor)).start()
        .apply { acceptsToken = { app.server.userOf(it) != null } }
    private val navicx = app.useCases.provideNavicxUseCase()
    private val sensorManager = app.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    @After
    fun tearDown() {
        // Positioning is stopped first, while the server it talks to is still open.
        runBlocking { navicx.stop() }
        positioning.close()
        app.close()
    }

    @Test
    fun theMarkerIsDrawnWhereTheBeaconsPlaceTheUser() {
        // The store's floor refers to floor.id, which links the app server's store to the
        // positioning floor.
        app.server.stores.add(AppServer.Store("S300", "Map Store", "map", "Tokyo", 35.0, 139.0, 100f, true,
            listOf(AppServer.Floor(5, "1F", floor.id, true))))
        app.useCases.provideSessionUseCase().updateActiveStore(
            ActiveStoreEntity("S300", "Map Store"), StoreSourceType.ManualSource("S300"))
        // Both sensor types are registered before the map starts, so sensorEvent's
        // getDefaultSensor finds them instead of failing on !!.
        listOf(Sensor.TYPE_GAME_ROTATION_VECTOR, Sensor.TYPE_MAGNETIC_FIELD).forEach {
            shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(it))
        }
        val activity = app.start(ActivityNavigation.StoreMap())
        val map = activity.screen()!!.requireView().requireViewById<MarkerView>(R.id.storeMap)
        runBlocking { navicx.start() }

        // Equal signals put the user at the beacons' centre (2, 2), which the map moves to (12, 22):
        // pixel (300, 550) of the picture, shown fitted to the square view.
        val scale = map.width / 1000f
        val expected = floatArrayOf(300f * scale, 550f * scale)
        var drawn: List<Pair<Float, Float>> = emptyList()
        // A wall-clock deadline of 20 seconds from now bounds the feed loop.
        val deadline = System.currentTimeMillis() + 20_000
        // The loop runs while no drawn centre lies within a Euclidean distance of 0.5 px of the
        // expected point.
        while (expected.let { e -> drawn.none { sqrt((it.first - e[0]) * (it.first - e[0]) + (it.second - e[1]) * (it.second - e[1])) < 0.5f } }) {
            // Fails with the expected point and every centre drawn so far once the deadline has
            // passed.
            assertTrue("no marker at (${expected[0]}, ${expected[1]}); drew $drawn", System.currentTimeMillis() < deadline)
            feed()
            drawn = circlesDrawnBy(map)
        }
    }

    /** Advertises the three beacons, turns the phone and reads the compass, then lets the app run. */
    private fun feed() {
        // The shadow scanner exposes the callbacks the app registered, so results can be delivered
        // straight to them.
        val scanner = shadowOf((app.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.bluetoothLeScanner)
        (1..3).forEach { minor ->
            val data = byteArrayOf(2, 1, 6, 26, 0xff.toByte(), 0x4c, 0, 2, 21) + hex(uuid) + byteArrayOf(0, 1, 0, minor.toByte(), -59)
            // Only the minor byte differs between the three packets, and each result carries the
            // same RSSI of -65, which makes the three signals equal.
            scanner.scanCallbacks.forEach {
                it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(null, ScanRecord.parseFromBytes(data), -65, System.nanoTime()))
            }
        }
        // half squared plus half squared is 1, so the four rotation values form a unit quaternion.
        val half = sqrt(0.5).toFloat()
        shadowOf(sensorManager).sendSensorEventToListeners(sensorEvent(Sensor.TYPE_GAME_ROTATION_VECTOR, 0f, 0f, half, half))
        shadowOf(sensorManager).sendSensorEventToListeners(sensorEvent(Sensor.TYPE_MAGNETIC_FIELD, 0f, 30f, -40f))
        // Lets the app process the scan results and sensor events before the view is drawn again.
        app.settle()
    }

    /** The centres of the circles the view draws. */
    private fun circlesDrawnBy(view: MarkerView): List<Pair<Float, Float>> {
        val centres = mutableListOf<Pair<Float, Float>>()
        // Only drawCircle is overridden: it records centres, and every other drawing call goes to
        // the 1080 by 1920 backing bitmap.
        view.draw(object : Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
                centres.add(cx to cy)
            }
        })
        return centres
    }

    /**
     * Each event is stamped with the current time and aimed at the default sensor of the given
     * type.
     */
    private fun sensorEvent(type: Int, vararg values: Float) =
        SensorEventBuilder.newBuilder().setSensor(sensorManager.getDefaultSensor(type)!!).setValues(values).setTimestamp(System.nanoTime()).build()

    /**
     * Each pair of hex characters becomes one byte, for example "ff" parses to 255 and is stored
     * as the byte -1.
     */
    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}
