/*
 * Inserts one row into location_data through the factory-made helper and reads lat and mock back.
 * It then checks that the database file was created at filesDir/ppsdk3/db/location.ppdb.
 */
package jp.co.evvetro.ppsdk.core.l3.logdb.helper

import android.content.ContentValues
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LocationDbHelperTest {

    @Test
    fun locationIsStoredInTheSdkDatabaseUnderFilesDir() {
        val context = RuntimeEnvironment.getApplication()
        val helper = LocationDbHelper.factory.createLocationDb(context)!!
        val row = ContentValues().apply {
            put("created", "2026-12-17 10:00:00"); put("lat", 35.68); put("lon", 139.76)
            put("hor_ac", 5.0); put("course", 0.0); put("alt", 10.0); put("spd", 0.0)
            put("location_time", "2026-12-17 10:00:00"); put("source", "location")
        }
        // insertOrThrow throws on a failed insert instead of returning -1, so a schema mismatch
        // fails the test here.
        helper.writableDatabase.insertOrThrow("location_data", null, row)
        helper.readableDatabase.rawQuery("SELECT lat, mock FROM location_data", null).use {
            assertTrue(it.moveToFirst())
            assertEquals(35.68, it.getDouble(0), 1e-9)
            // The row never sets mock, so this 0 is whatever an omitted mock column yields: a
            // default, or NULL read as 0 by getInt.
            assertEquals(0, it.getInt(1))
        }
        assertTrue(File(context.filesDir, "ppsdk3/db/location.ppdb").isFile)
    }
}
