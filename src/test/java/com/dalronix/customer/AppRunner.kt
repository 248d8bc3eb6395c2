package com.dalronix.customer

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.dalronix.customer.common.di.DependencyProvider
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.enums.StoreSourceType
import com.dalronix.customer.loyalty.PostKeepingShadowWebView
import com.dalronix.customer.loyalty.SiteBrowser
import com.dalronix.customer.loyalty.keepLogin
import com.dalronix.customer.loyalty.launcherIntent
import com.dalronix.customer.presentation.entities.ErrorNavParams
import com.dalronix.customer.presentation.entities.ErrorNavType
import com.dalronix.customer.presentation.main.ActivityNavigation
import com.dalronix.customer.presentation.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import jp.beltenor.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import ppsdkserver.AppAuthServer
import ppsdkserver.S3Server
import server.links.LinkServer
import server.loyalty.LoyaltySiteServer
import stubs.server.app.AppServer
import stubs.server.positioning.PositioningBeacon
import stubs.server.positioning.PositioningImage
import stubs.server.positioning.PositioningMap
import stubs.server.positioning.PositioningServer
import java.io.File
import java.time.Duration

/**
 * The README's start command: runs the app in Robolectric as Android starts it (the launcher
 * activity from the manifest), with every server stand-in running, as a member who logged in
 * before (login id and password saved as AccountActivity saves them, permissions granted), so the
 * launcher's auto-login signs in; the WebView's part is played by SiteBrowser. Each screen it shows
 * is saved as a PNG under target/screens and its texts are printed, with the indoor positioning's
 * log; activities the app starts are followed. It plays the active store's first floor's beacons to the
 * app's BLE scans at the RSSI values it prints. With -Dnavigation=<name> it then opens MainActivity
 * on that ActivityNavigation.
 * Not part of the test suite (surefire excludes it); run it with -Dtest=AppRunner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp", shadows = [PostKeepingShadowWebView::class])
class AppRunner {

    private val outDir = File("target/screens").apply { mkdirs() }
    private var shot = 0
    private lateinit var site: LoyaltySiteServer
    private lateinit var appServer: AppServer
    /** The beacons the phone hears: iBeacon id (UUID, major, minor in hex) to RSSI in dBm. */
    private var beacons: List<Pair<String, Int>> = emptyList()

    @Test
    fun run() {
        val stops = startStandIns()
        try {
            logIn()
            var intent: Intent? = launcherIntent()
            var hops = 0
            while (intent != null && hops++ < 5) {
                val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className)
                    .asSubclass(Activity::class.java), intent).setup().get()
                settle()
                browse(activity)
                show(activity)
                intent = nextAppIntent()
                System.getProperty("navigation")?.takeIf { hops == 1 }?.let {
                    intent = MainActivity.getNavigationIntent(RuntimeEnvironment.getApplication(), navigation(it))
                }
            }
        } finally {
            stops.forEach { it() }
        }
    }

    /**
     * A stand-in member who logged in before: id and password kept as AccountActivity keeps them, the
     * first store with beacons chosen, the app's permissions granted.
     */
    private fun logIn() {
        val app = RuntimeEnvironment.getApplication()
        val (id, password) = appServer.users.entries.first().toPair()
        keepLogin(app, id, password)
        val store = appServer.stores.first { it.isBeaconEnable }
        DependencyProvider.provideUseCaseProvider().provideSessionUseCase()
            .updateActiveStore(ActiveStoreEntity(store.storeCode, store.kanjiName), StoreSourceType.ManualSource(store.storeCode))
        beacons = (1..3).map { beaconId(store.floors.first(), it) to BEACON_RSSI[it - 1] }
        beacons.forEach { (id, rssi) -> println("== beacon $id: RSSI $rssi dBm") }
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions)
    }

    /**
     * Plays the WebView engine's part against the site stand-in for what the app asked it to load (the
     * auto-login's POST, else the page); a login is over once the app registered the device.
     */
    private fun browse(activity: Activity) {
        val web = activity.findViewById<WebView>(R.id.beltenor_browser) ?: return
        val browser = SiteBrowser(web)
        val post = browser.posts.removeLastOrNull()
        if (post != null) browser.load(post.first, post.second) else shadowOf(web).lastLoadedUrl?.let { browser.load(it) }
        val deadline = System.currentTimeMillis() + 20_000
        while (post != null && appServer.devices.isEmpty() && System.currentTimeMillis() < deadline) settle()
        settle()
    }

    /** The server stand-ins on the addresses the app's resources name; gives back how to stop each. */
    private fun startStandIns(): List<() -> Unit> {
        val app = RuntimeEnvironment.getApplication()
        site = LoyaltySiteServer().start()
        val links = LinkServer().start() // the dynamic links' service, where the Dynamic Links stand-in asks
        appServer = AppServer.startFor(app.getString(R.string.app_server_base_url))
        // Indoor positioning: a map for each of the app server's floors, three iBeacons (UUID = map id) on it,
        // with the floor's picture as the app server serves it, spanning map units -1 to 7 (one around the beacons).
        val maps = appServer.stores.flatMap { store ->
            store.floors.map { floor ->
                val size = AppServer.MAP_SIZE.toDouble()
                PositioningMap(floor.mapId, "${store.kanjiName} ${floor.floorName}",
                    (1..3).map { PositioningBeacon(1, beaconId(floor, it), if (it == 2) 6.0 else 0.0, if (it == 3) 6.0 else 0.0) },
                    image = PositioningImage("${appServer.baseUrl}files/${floor.mapId}", AppServer.MAP_SIZE, AppServer.MAP_SIZE,
                        doubleArrayOf(size / 8, 0.0, size / 8, 0.0, size / 8, size / 8)))
            }
        }
        val positioning = PositioningServer(app.getString(R.string.ippf_account), maps).start()
            .apply { acceptsToken = { appServer.userOf(it) != null } }
        val navicx = DependencyProvider.provideUseCaseProvider().provideNavicxUseCase()
        val logs = CoroutineScope(Dispatchers.IO).apply { launch { navicx.receiveLogs().collect { println("== positioning: $it") } } }
        // The PPSDK servers as PpsdkStandIns.kt runs them (res/values/ppsdk.xml: app auth :8610, S3 :8611).
        val s3 = S3Server(PPSDK_KEY_ID, PPSDK_SECRET, 8611).apply { load(app.packageName, File("stubs/server/ppsdk/data")) }
        val credential = JSONObject().put("access_key_id", PPSDK_KEY_ID).put("secret_access_key", PPSDK_SECRET).put("session_token", "")
        val auth = AppAuthServer(app.getString(R.string.ppsdk_app_auth_key), credential, File("stubs/server/ppsdk/data/app_auth.json"), 8610)
        return listOf({ runBlocking { navicx.stop() }; logs.cancel() }, positioning::close, site::close, links::close, appServer::stop, s3::stop, auth::stop)
    }

    /** The next activity the app started within itself; others (permissions, outside links) are printed. */
    private fun nextAppIntent(): Intent? {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return null
            if (next.component?.packageName == app.packageName) return next
            println("== outside the app: $next")
        }
    }

    /** -Dnavigation=StoreSelection|StoreMap|MyAppliances|Scan|OutOfService|Maintenance|SystemDown */
    private fun navigation(name: String): ActivityNavigation = when (name) {
        "StoreSelection" -> ActivityNavigation.StoreSelection()
        "StoreMap" -> ActivityNavigation.StoreMap()
        "MyAppliances" -> ActivityNavigation.MyAppliances()
        "Scan" -> ActivityNavigation.Scan
        "OutOfService" -> ActivityNavigation.OutOfService
        else -> ActivityNavigation.Error(ErrorNavParams(ErrorNavType.valueOf(name)))
    }

    private fun beaconId(floor: AppServer.Floor, n: Int) = floor.mapId + "%04x%04x".format(floor.floorCode, n)

    /** Each beacon advertises once to the app's BLE scans (iBeacon, 1 m power -59 dBm). */
    private fun hearBeacons() {
        val app = RuntimeEnvironment.getApplication()
        val scanner = shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.bluetoothLeScanner)
        beacons.forEach { (id, rssi) ->
            val data = byteArrayOf(2, 1, 6, 26, 0xff.toByte(), 0x4c, 0, 2, 21) + ByteArray(20) { id.substring(it * 2, it * 2 + 2).toInt(16).toByte() } + byteArrayOf(-59)
            val result = ScanResult(null, ScanRecord.parseFromBytes(data), rssi, System.nanoTime())
            scanner.scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
        }
    }

    /** Lets the stand-ins answer and the main looper run what they post, while the beacons advertise. */
    private fun settle() {
        repeat(10) {
            hearBeacons()
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        val name = "%02d-%s.png".format(++shot, activity.javaClass.simpleName)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // A first draw starts the fade-ins (Glide's cross-fade); the saved one shows them done.
        root.draw(Canvas(bitmap))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root.draw(Canvas(bitmap))
        File(outDir, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.name} (target/screens/$name)")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is WebView -> println("  [web] ${view.url}")
            is TextView -> (view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.let { "($it)" })
                ?.let { println("  $it") }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private companion object {
        const val PPSDK_KEY_ID = "standin-access-key"
        const val PPSDK_SECRET = "standin-secret-key"
        val BEACON_RSSI = listOf(-65, -68, -71)
    }
}
