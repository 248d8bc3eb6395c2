/*
 * Exercises PPSDKManager's service start and location check-in against a local S3Server and
 * AppAuthServer. The SDK finds these servers through system properties that are set before the
 * manager is created. setUp loads the S3 data folder and builds an activity; each test then starts
 * app auth with a chosen secret. Callbacks are awaited by draining the main looper. tearDown stops
 * both servers and clears the properties, so no endpoint leaks into the next test.
 */
package jp.co.evvetro.ppsdk.core

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import jp.beltenor.app.R
import jp.co.evvetro.ppsdk.core.l2.PP3CSDKController
import jp.co.evvetro.ppsdk.core.l3.logdb.helper.LocationDbHelper
import jp.co.evvetro.ppsdk.core.l3.logdb.helper.LogDbHelper
import jp.co.evvetro.ppsdk.geo.storage.db.GeoDbHelper
import jp.co.evvetro.ppsdk.geo.storage.db.dao.S3FilePathDao
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ppsdkserver.AppAuthServer
import ppsdkserver.S3Server
import java.io.File
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class PPSDKManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a relative path, resolved against the directory the tests run from.
     */
    private val data = File("stubs/server/ppsdk/data")
    private lateinit var s3: S3Server
    private var auth: AppAuthServer? = null
    private lateinit var activity: Activity
    private lateinit var manager: PPSDKManager

    @Before
    fun setUp() {
        s3 = S3Server(ACCESS_KEY, SECRET_KEY)
        s3.load(app.packageName, data)
        // This must be set before sharedManager is called so the SDK uses the local endpoint.
        System.setProperty("ppsdk.s3_endpoint", s3.endpoint)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        manager = PPSDKManager.sharedManager(activity)
    }

    @After
    fun tearDown() {
        // auth stays null if a test never started it.
        auth?.stop()
        s3.stop()
        System.clearProperty("ppsdk.s3_endpoint")
        System.clearProperty("ppsdk.app_auth_url")
    }

    /** App auth hands out [secretKey] with the right access key id, as a long-term key (no session token). */
    private fun startAuth(secretKey: String) {
        val credential = JSONObject().put("access_key_id", ACCESS_KEY).put("secret_access_key", secretKey)
            .put("session_token", "")
        // The server answers with the app auth key from resources, the given credential and the
        // contents of app_auth.json.
        auth = AppAuthServer(app.getString(R.string.ppsdk_app_auth_key), credential, File(data, "app_auth.json"))
        System.setProperty("ppsdk.app_auth_url", auth!!.url)
    }

    /**
     * Hands the call a collector, then polls the main looper every 10 ms for up to 30 s and
     * returns the first result; any later callbacks are ignored.
     */
    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        val results = ArrayList<T>()
        start { results.add(it) }
        val deadline = System.currentTimeMillis() + 30000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no callback", results.isNotEmpty())
        return results[0]
    }

    private fun serviceStart(): Pair<Int, String?> =
        await { done -> manager.serviceStart(activity, HashMap()) { code, message -> done(Pair(code, message)) } }

    @Test
    fun serviceStartFetchesTheRemoteConfigFromS3WithSignedRequests() {
        startAuth(SECRET_KEY)
        assertEquals(Pair(0, "OK"), serviceStart())
        // The S3 stand-in accepts only AWS Signature V4 requests; the interval comes from its remote config.
        val remoteConfig = PP3CSDKController.get(app).mSdkContext.remoteConfigAccessor
        // 10800 is only the fallback for a missing key, so reading 3600 shows the value came from
        // the fetched remote config.
        assertEquals(3600, remoteConfig.getValue("app_auth_api_update_interval", Int::class.javaPrimitiveType, 10800))
        // It keeps the object's time (loaded just now), so a changed object under the same key is fetched again.
        assertTrue(abs(remoteConfig.updateTime - System.currentTimeMillis()) < 120_000)
    }

    @Test
    fun checkInAnswersTheCircleAndPolygonGeosHoldingTheLocationAndNoneOutside() {
        startAuth(SECRET_KEY)
        assertEquals(0, serviceStart().first)
        // Check-in needs the geo service flag, fine location permission and an enabled GPS
        // provider, all set before the first fix.
        manager.geoServiceFlag = true
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // Simulates a GPS fix at the point, awaits the check-in callback, and fails with the
        // callback's message unless the code is 0; it returns the geos containing the point.
        fun checkIn(lat: Double, lon: Double): List<PPCheckInGeo> {
            val location = Location(LocationManager.GPS_PROVIDER)
            location.latitude = lat
            location.longitude = lon
            location.time = System.currentTimeMillis()
            shadowOf(locationManager).simulateLocation(location)
            val (code, message, result) = await<Triple<Int, String?, PPCheckInResult?>> { done ->
                manager.updateLocationAndCheckIn(activity, null) { c, m, r -> done(Triple(c, m, r)) }
            }
            assertEquals(message, 0, code)
            assertEquals(lat, result!!.location.latitude, 1e-9)
            return result.inGeoList
        }

        // The first point is inside circle geo 101, tagged "station".
        val circle = checkIn(35.6815, 139.7675)
        assertEquals(listOf(101), circle.map { it.geoId })
        assertEquals(PPCheckInGeoKind.Circle, circle[0].geoKind)
        assertEquals(listOf("station"), circle[0].geoTags.map { it.geoTagName })
        // The second point is inside polygon geo 202, which has four corners.
        val polygon = checkIn(35.682, 139.740)
        assertEquals(listOf(202), polygon.map { it.geoId })
        assertEquals(PPCheckInGeoKind.Polygon, polygon[0].geoKind)
        assertEquals(4, polygon[0].apexCoordinates!!.size)
        // The third point lies in no geo, so the list is empty.
        assertEquals(emptyList<PPCheckInGeo>(), checkIn(35.66, 139.74))
        // A path that the geo file list does not hold is not found.
        assertNull(S3FilePathDao(GeoDbHelper.create(app).readableDatabase).findByPath("ppsdk3-s3/none.json"))

        // Each of the three check-ins must have stored one fine location row.
        val locations = LocationDbHelper.factory.createLocationDb(app)!!.readableDatabase
            .rawQuery("SELECT COUNT(*) FROM location_data WHERE fine = 1", null)
        assertTrue(locations.moveToFirst())
        assertEquals(3, locations.getInt(0))
        locations.close()
    }

    @Test
    fun aWrongS3KeyPairIsRefusedAndReportedThroughTheCallback() {
        startAuth("not-the-secret")
        // When the S3 requests are signed with the wrong secret, service start reports code 1042
        // rather than 0.
        assertEquals(1042, serviceStart().first)
        // The 403 refusal must also be written to the log database.
        val refused = LogDbHelper.factory.createLogDb(app)!!.readableDatabase
            .rawQuery("SELECT COUNT(*) FROM log_data WHERE log LIKE ?", arrayOf("%Code:403%"))
        assertTrue(refused.moveToFirst())
        assertTrue(refused.getInt(0) > 0)
        refused.close()
    }

    private companion object {
        /**
         * S3Server and startAuth share these keys; only the matching secret lets requests be
         * signed so the server accepts them.
         */
        const val ACCESS_KEY = "standin-access-key"
        const val SECRET_KEY = "standin-secret-key"
    }
}
