/*
 * Mirrors the S3 listing of this app's geo files into the geo_s3file_path table and decides which
 * geos contain a location. updateGeoFiles pages through the listing, upserts each path with its
 * time and mesh, then deletes rows whose paths were not listed; checkIn finds files for nearby
 * meshes, fetches and parses each, and tests every geo. Both methods lock the instance and share
 * one writable database, opened on first use.
 */
package jp.co.evvetro.ppsdk.geo.l2

import android.content.ContentValues
import android.location.Location
import jp.co.evvetro.ppsdk.beacon.util.meshcode.MeshCodeUtil
import jp.co.evvetro.ppsdk.core.PPCheckInGeo
import jp.co.evvetro.ppsdk.core.PPCheckInGeoKind
import jp.co.evvetro.ppsdk.core.PPCheckInGeoLocation
import jp.co.evvetro.ppsdk.core.PPCheckInGeoState
import jp.co.evvetro.ppsdk.core.PPCheckInGeoTag
import jp.co.evvetro.ppsdk.core.interfaces.PP3CSDKContextIF
import jp.co.evvetro.ppsdk.core.l2.s3resourcemanager.ByteToHex
import jp.co.evvetro.ppsdk.geo.geodetect.PairSecondComparator
import jp.co.evvetro.ppsdk.geo.storage.db.GeoDbHelper
import jp.co.evvetro.ppsdk.geo.storage.db.dao.S3FilePathDao
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * ジオ：S3のジオファイル一覧をDBに持ち、位置を含むジオを判定する。
 * ジオファイルは ppsdk3-s3/<SHA-256("android/"+パッケージ名)>/geo/<メッシュコード>/... に置かれたJSON
 * {"geos":[{"geo_id","geo_name","geo_kind":"circle"|"polygon","center":{"lat","lon"},"radius"(m),
 * "apexes":[{"lat","lon"}...],"geo_tags":[{"geo_tag_id","geo_tag_name"}]}]}
 */
internal class GeoManager(private val sdkContext: PP3CSDKContextIF) {
    private val db by lazy { GeoDbHelper.create(sdkContext.applicationContext).writableDatabase }

    /**
     * SHA-256 of "android/" plus the package name, each byte turned to text by ByteToHex, so each
     * app lists only its own folder; computed once on first use.
     */
    private val geoPrefix: String by lazy {
        val hash = MessageDigest.getInstance("SHA-256")
            .digest(("android/" + sdkContext.applicationContext.packageName).toByteArray())
            .joinToString("", transform = ByteToHex)
        "ppsdk3-s3/$hash/geo/"
    }

    /**
     * ジオリソース更新：S3のジオファイル一覧をgeo_s3file_pathに反映する
     * @return false: 一覧を取得できなかった
     */
    @Synchronized
    fun updateGeoFiles(): Boolean {
        val dao = S3FilePathDao(db)
        val seen = HashSet<String>()
        var token: String? = null
        do {
            // A failed page returns false at once: rows written from earlier pages stay, and the
            // deletion below is not reached, so a partial listing removes no rows.
            val list = sdkContext.s3ResourceAccessor.listObjects(geoPrefix, token) ?: return false
            for (data in list.s3Data) {
                seen.add(data.s3Key)
                val values = ContentValues()
                values.put("geo_s3_file_path", data.s3Key)
                values.put("last_update_time", data.fileLastModified)
                // The mesh is the first path segment after the prefix: prefix plus "M1/a.json"
                // gives "M1".
                values.put("geo_mesh", data.s3Key.removePrefix(geoPrefix).substringBefore('/'))
                // Lookup by path makes the upsert: a new path gets a created time and an insert,
                // while a known one keeps its created value and has path, time and mesh updated.
                val id = dao.findByPath(data.s3Key)?.id
                if (id == null) {
                    values.put("created", SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date()))
                    db.insert("geo_s3file_path", null, values)
                } else {
                    db.update("geo_s3file_path", values, "_id = ?", arrayOf(id.toString()))
                }
            }
            token = list.nextContinuationToken
        } while (token != null)
        // IDs are collected first and deleted after the cursor is closed, removing each row whose
        // path was not in this run's listing.
        val removed = ArrayList<Long>()
        db.query("geo_s3file_path", arrayOf("_id", "geo_s3_file_path"), null, null, null, null, null).use { c ->
            while (c.moveToNext()) {
                if (c.getString(1) !in seen) removed.add(c.getLong(0))
            }
        }
        for (id in removed) {
            db.delete("geo_s3file_path", "_id = ?", arrayOf(id.toString()))
        }
        // Copies the current geoResourceUpdateTime setting into geo_update_last_time once the
        // table matches the listing.
        sdkContext.sharePreferenceAccessor.putLong("geo_update_last_time", sdkContext.appSettingAccessor.geoResourceUpdateTime)
        return true
    }

    /**
     * 位置とその周囲のメッシュのジオファイルを読み、位置を含むジオを中心に近い順に返す
     * @return null: ジオファイルを読めなかった
     */
    @Synchronized
    fun checkIn(location: Location): List<PPCheckInGeo>? {
        // The mesh level comes from the app settings and is 2 when none is stored.
        val meshes = MeshCodeUtil.getNeighborCodes(
            sdkContext.appSettingAccessor.geoResourceMesh, location.latitude, location.longitude)
        val files = S3FilePathDao(db).findByMeshes(meshes, S3FilePathDao.Columns.DEFAULT_VALUE)
        val now = Date()
        val found = ArrayList<Pair<PPCheckInGeo, Float>>()
        try {
            for (file in files) {
                // One unreadable file makes the whole result null rather than a partial list, as
                // does a JSONException from any geo.
                val text = sdkContext.s3ResourceAccessor.getObject(file.geoS3FilePath) ?: return null
                val geos = JSONObject(text).getJSONArray("geos")
                for (i in 0 until geos.length()) {
                    inGeo(geos.getJSONObject(i), location, now)?.let { found.add(it) }
                }
            }
        } catch (e: JSONException) {
            return null
        }
        // The second element is the distance in metres; PairSecondComparator orders on it, and the
        // distances are then dropped.
        found.sortWith(PairSecondComparator<Any>())
        return found.map { it.first }
    }

    /**
     * @return 位置を含むジオと中心（ポリゴンは頂点の平均）までの距離(m)、含まなければnull
     */
    private fun inGeo(geo: JSONObject, location: Location, now: Date): Pair<PPCheckInGeo, Float>? {
        val tags = ArrayList<PPCheckInGeoTag>()
        // geo_tags is optional and gives no tags when absent; each tag is marked CheckIn with the
        // same time as its geo.
        val tagArray = geo.optJSONArray("geo_tags") ?: JSONArray()
        for (i in 0 until tagArray.length()) {
            val tag = tagArray.getJSONObject(i)
            tags.add(PPCheckInGeoTag(tag.getInt("geo_tag_id"), tag.getString("geo_tag_name"), PPCheckInGeoState.CheckIn, now))
        }
        val distance = FloatArray(1)
        // Any geo_kind other than "circle" is tested as a polygon and needs apexes.
        if (geo.getString("geo_kind") == "circle") {
            val center = point(geo.getJSONObject("center"))
            val radius = geo.getDouble("radius")
            Location.distanceBetween(location.latitude, location.longitude, center.latitude, center.longitude, distance)
            // A point exactly on the radius still counts as inside.
            if (distance[0] > radius) {
                return null
            }
            return Pair(PPCheckInGeo(geo.getInt("geo_id"), geo.getString("geo_name"), PPCheckInGeoState.CheckIn, now,
                PPCheckInGeoKind.Circle, center, radius, null, tags), distance[0])
        }
        val apexArray = geo.getJSONArray("apexes")
        val apexes = (0 until apexArray.length()).map { point(apexArray.getJSONObject(it)) }
        // 経度をx、緯度をyとした半直線の交差回数で内外を判定する
        var inside = false
        var j = apexes.size - 1
        for (i in apexes.indices) {
            val a = apexes[i]
            val b = apexes[j]
            // An odd count of edges crossing the point's latitude east of it means inside. With
            // (lat,lon) apexes (0,0),(0,2),(2,2),(2,0) and point (1,1), only the edges at lon 0
            // and lon 2 span lat 1, and only lon 2 lies east, so there is one crossing and the
            // point is inside. The span test also keeps equal latitudes out of the division.
            if ((a.latitude > location.latitude) != (b.latitude > location.latitude) &&
                location.longitude < (b.longitude - a.longitude) * (location.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside
            }
            j = i
        }
        if (!inside) {
            return null
        }
        // For the square above the averaged apex point is (1,1), so the distance is 0.
        Location.distanceBetween(location.latitude, location.longitude,
            apexes.map { it.latitude }.average(), apexes.map { it.longitude }.average(), distance)
        return Pair(PPCheckInGeo(geo.getInt("geo_id"), geo.getString("geo_name"), PPCheckInGeoState.CheckIn, now,
            PPCheckInGeoKind.Polygon, null, null, apexes, tags), distance[0])
    }

    /**
     * lat and lon are both required; a missing one throws JSONException, which checkIn turns into
     * null.
     */
    private fun point(json: JSONObject) = PPCheckInGeoLocation(json.getDouble("lat"), json.getDouble("lon"))
}
