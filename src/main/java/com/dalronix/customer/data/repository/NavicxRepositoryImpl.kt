/*
 * Runs the positioning SDK for one session at a time and publishes its results as flows. start()
 * gets the token, initializes the SDK with the listener, sets started, and then registers the
 * sensors and a BLE scan whose callbacks feed the SDK only while started is true. The listener
 * sends positions and azimuth to replaying flows, looks up a detected map's floor through
 * StoreApi, passes notifications to NotificationSource and logs the rest. stop() undoes start and
 * finalizes the SDK.
 */
package com.dalronix.customer.data.repository

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.dalronix.customer.data.sources.api.StoreApi
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.data.sources.notification.NotificationSource
import com.dalronix.customer.data.sources.session.SessionSource
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.NavicxDirectionData
import com.dalronix.customer.domain.entities.NavicxPositionData
import com.dalronix.customer.domain.entities.NotificationEntity
import jp.beltenor.app.R
import jp.co.draratro.ips.ippf.sdk.IppfLib
import jp.co.draratro.ips.ippf.sdk.IppfLibListener
import jp.co.draratro.ips.ippf.sdk.MapData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.security.MessageDigest

/**
 * Indoor positioning through IppfLib: the account and profile come from res/values/positioning.xml,
 * the user from the signed-in user name (as 32 hex digits, its MD5) and the token from the sign-in
 * access token. BLE advertisements and motion sensors are fed to the SDK while it runs; a detected
 * map becomes the floor of the store that owns it.
 */
class NavicxRepositoryImpl(
    private val context: Context,
    private val sessionSource: SessionSource,
    private val authSource: AuthSource,
    private val notificationSource: NotificationSource,
    private val storeApi: StoreApi,
) : NavicxRepository {

    private val ippfLib = IppfLib.getInstance()
    /**
     * SupervisorJob keeps one failed store lookup or notification coroutine from cancelling the
     * others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * replay = 1 hands a new collector the latest position at once. The 16 extra slots buffer
     * values for slow collectors; once they are full, tryEmit returns false and the value is
     * dropped.
     */
    private val positionFlow = MutableSharedFlow<NavicxPositionData>(replay = 1, extraBufferCapacity = 16)
    private val directionFlow = MutableSharedFlow<NavicxDirectionData>(replay = 1, extraBufferCapacity = 16)
    private val logFlow = MutableSharedFlow<String>(extraBufferCapacity = 64)
    private val floorFlow = MutableSharedFlow<Int>(replay = 1, extraBufferCapacity = 4)
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Read by the sensor and scan callbacks, and checked first by start and stop, so calling
     * either one twice has no effect.
     */
    private var started = false
    /**
     * Set by onMapData and cleared by stop; onPositioned uses it to convert coordinates.
     */
    private var mapData: MapData? = null

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            if (started) ippfLib.inputBeaconData(result)
        }

        override fun onScanFailed(errorCode: Int) {
            log("BLE scan failed: $errorCode")
        }
    }

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (started) ippfLib.inputSensorData(event)
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    private val listener = object : IppfLibListener {
        override fun onAuthenticationError() = log("authentication error")
        override fun onCommunicationError() = log("communication error")

        override fun onMapDetected(mapId: String?) {
            log("map detected: $mapId")
            if (mapId == null) return
            sessionSource.updateBeaconMapId(mapId)
            scope.launch {
                // On Success, the store's floor whose mapId matches supplies the floor code; a
                // store without such a floor emits nothing.
                when (val store = storeApi.getStoreByMapId(mapId)) {
                    is AppResult.Success -> store.data.floorEntityList.firstOrNull { it.mapId == mapId }
                        ?.let { floorFlow.emit(it.floorCode) }
                    is AppResult.Failure -> log("no store for map $mapId: ${store.error.code}")
                }
            }
        }

        override fun onMapData(mapData: MapData) {
            this@NavicxRepositoryImpl.mapData = mapData
            log("map data: ${mapData.name}")
        }

        override fun onPositioningEnabled() = log("positioning enabled")
        override fun onPositioningDisabled() = log("positioning disabled")
        override fun onBufferState(state: IppfLib.BufferState) = log("buffer $state")

        override fun onPositioned(x: Float, y: Float, azimuth: Float, velocity: Float) {
            // Map coordinates become image pixels when the map data has an image.
            val m = mapData?.takeIf { it.imageWidth > 0 }?.matrixD2I
            // A row-major affine transform: with m = [2, 0, 10, 0, 2, 20] the point (3, 4) becomes
            // (16, 28). Without map data or an image width, the SDK coordinates pass through
            // unchanged.
            val px = if (m == null) x else m[0] * x + m[1] * y + m[2]
            val py = if (m == null) y else m[3] * x + m[4] * y + m[5]
            // The accuracy is a fixed resource integer, the same for every fix.
            positionFlow.tryEmit(NavicxPositionData(px, py, context.resources.getInteger(R.integer.ippf_position_accuracy).toFloat()))
            directionFlow.tryEmit(NavicxDirectionData(azimuth))
        }

        override fun onCalibrationFinished() = log("calibration finished")

        override fun onNotification(message: String) {
            scope.launch {
                // The message's hashCode goes along with it, so equal texts always give equal
                // values.
                notificationSource.sendNotification(NotificationEntity.NavicxNotificationEntity(message, message.hashCode()))
            }
        }

        override fun onError(errorInfo: String) = log("error: $errorInfo")
    }

    override suspend fun start() {
        if (started) return
        // The token is fetched before anything is initialized. On Failure, start logs and returns
        // with started still false, so a later call can try again.
        val token = when (val result = authSource.getAccessToken()) {
            is AppResult.Success -> result.data
            is AppResult.Failure -> return log("no token: ${result.error.code}")
        }
        val config = IppfLib.ConfigBuilder()
            .profile(context.getString(R.string.ippf_profile))
            .notificationMode(true)
            .build()
        ippfLib.initializeSdk(context.getString(R.string.ippf_account), md5Hex(sessionSource.getUserName()), listener, context, config)
        // Set before the token and the registrations below, so the first sensor and scan callbacks
        // are forwarded.
        started = true
        // A refused token is only logged; start still registers the sensors and scanning.
        try {
            ippfLib.setToken(token)
        } catch (e: IllegalArgumentException) {
            log("authentication error: token refused")
        }
        // mapNotNull skips sensor types the device lacks.
        SENSOR_TYPES.mapNotNull { sensorManager.getDefaultSensor(it) }.forEach {
            sensorManager.registerListener(sensorListener, it, SensorManager.SENSOR_DELAY_GAME)
        }
        // The null filter list scans every advertisement. When the adapter or scanner is null, as
        // with Bluetooth off, only a log line is written.
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter?.bluetoothLeScanner
            ?.startScan(null, settings, scanCallback) ?: log("bluetooth off")
    }

    override suspend fun stop() {
        if (!started) return
        // Cleared first, so callbacks that are still arriving stop feeding the SDK before it is
        // finalized.
        started = false
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter?.bluetoothLeScanner
            ?.stopScan(scanCallback)
        sensorManager.unregisterListener(sensorListener)
        ippfLib.finalizeSdk()
        // Cleared so the next session's positions are not converted with this map. The replayed
        // position, direction and floor values stay in the flows after stop.
        mapData = null
    }

    override fun receivePositionData(): Flow<NavicxPositionData> = positionFlow

    override fun receiveDirectionData(): Flow<NavicxDirectionData> = directionFlow

    override fun receiveLog(): Flow<String> = logFlow

    override fun receiveBeaconFloor(): Flow<Int> = floorFlow

    private fun log(message: String) {
        logFlow.tryEmit(message)
    }

    /**
     * MD5 of the UTF-8 bytes, with each byte written as two lowercase hex digits (-1 becomes ff),
     * so the result is always 32 characters.
     */
    private fun md5Hex(value: String): String =
        MessageDigest.getInstance("MD5").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        /** The motion sensors the SDK positions with. */
        private val SENSOR_TYPES = listOf(
            Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_GAME_ROTATION_VECTOR
        )
    }
}
