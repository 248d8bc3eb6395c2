/*
 * Reads rows of the geo_s3file_path table and turns each into a PP3GGeoS3FilePathDBEntity. Each
 * finder builds its SQL by appending WHERE, ORDER BY and LIMIT clauses to selectSql(), escapes
 * string values with DatabaseUtils.sqlEscapeString, runs the query with rawQuery, copies the same
 * six columns into entities, and closes the cursor in a finally block. The three list finders
 * return an empty list when nothing matches, while findByPath returns null.
 */
package jp.co.evvetro.ppsdk.geo.storage.db.dao

import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.provider.BaseColumns
import jp.co.evvetro.ppsdk.geo.interfaces.PP3GGeoS3FilePathDBEntity

/**
 * Passes the database and the table name geo_s3file_path to BaseDao.
 */
internal class S3FilePathDao(db: SQLiteDatabase) : BaseDao(db, "geo_s3file_path") {

    interface Columns : BaseColumns {
        companion object {
            const val DEFAULT_VALUE = 0
        }
    }

    /**
     * 作成日時の昇順で取得する。
     * @param maxFetchCount 最大取得件数
     * @return ArrayList<PP3GGeoS3FilePathDBEntity>? 検索結果(なければ空のリスト)
     */
    fun findOldest(maxFetchCount: Int): ArrayList<PP3GGeoS3FilePathDBEntity>? {
        // maxFetchCount goes into LIMIT as a plain integer and rows come back in ascending created
        // order, so with 10 rows and maxFetchCount 3 the three earliest are returned.
        val sql = StringBuilder(selectSql())
            .append(" ORDER BY created ASC ")
            .append(" LIMIT ").append(maxFetchCount).append(";")

        val s3list = ArrayList<PP3GGeoS3FilePathDBEntity>()
        // Declared outside try so the finally block can close it even when rawQuery or a column
        // read throws.
        var c: Cursor? = null
        try {
            c = rawQuery(sql.toString())
            var cur:Cursor = c
            if (cur.moveToFirst()) {
                val count = cur.count
                if (count == 0) {
                    return null
                }
                // pos counts rows read, so with count 3 the do-while runs three times, moving the
                // cursor one row on each pass.
                var pos = 0
                if (count > 0) {
                    do {
                        pos += 1
                        val s3 = PP3GGeoS3FilePathDBEntity()
                        s3.setId(cur.getLong(cur.getColumnIndex(BaseColumns._ID)))
                        s3.setCreated(cur.getString(cur.getColumnIndex("created")))
                        s3.setGeoS3FilePath(cur.getString(cur.getColumnIndex("geo_s3_file_path")))
                        s3.setLastUpdateTime(cur.getString(cur.getColumnIndex("last_update_time")))
                        s3.setGeoMesh(cur.getString(cur.getColumnIndex("geo_mesh")))
                        // An update_flag of 1 maps to true, and 0 or any other value maps to
                        // false.
                        s3.setUpdateFlag(cur.getInt(cur.getColumnIndex("update_flag")) == 1)
                        s3list.add(s3)
                        cur.moveToNext()
                    } while (pos < count)
                }
            }
        } finally {
            c?.close()
        }
        // When moveToFirst finds no row, the list stays empty and is returned as is, not null.
        return s3list
    }

    /**
     * 該当データを取得する
     * @param afterPath 検索するファイルパス
     * @param maxFetchCount 最大取得件数
     * @return ArrayList<PP3GGeoS3FilePathDBEntity>? 検索結果(なければ空のリスト)
     */
    fun findAfterPath(afterPath: String?, maxFetchCount: Int): ArrayList<PP3GGeoS3FilePathDBEntity>? {
        // A null afterPath becomes an empty string before escaping, and sqlEscapeString wraps the
        // value in single quotes and doubles any embedded quote so it can be inlined in the SQL.
        val sql = StringBuilder(selectSql())
            .append(" WHERE ")
            .append("geo_s3_file_path" 	+ " > ")
            .append(DatabaseUtils.sqlEscapeString(afterPath ?: ""));
        // ファイルパスの昇順に取得する。
        sql.append(" ORDER BY ")
            .append("geo_s3_file_path" 	+ " ASC ")
            .append(" LIMIT ").append(maxFetchCount).append(";")

        // The strict > together with ascending path order lets callers page: passing the last path
        // of one batch, say b from a and b, fetches the next batch starting after b with no row
        // repeated.
        val s3list = ArrayList<PP3GGeoS3FilePathDBEntity>()
        var c:Cursor? = null
        try {
            c = rawQuery(sql.toString())
            var cur:Cursor = c
            if (cur.moveToFirst()) {
                val count = cur.count
                if (count == 0) {
                    return null
                }
                var pos = 0
                if (count > 0) {
                    do {
                        pos += 1
                        val s3 = PP3GGeoS3FilePathDBEntity()
                        s3.setId(cur.getLong(cur.getColumnIndex(BaseColumns._ID)))
                        s3.setCreated(cur.getString(cur.getColumnIndex("created")))
                        s3.setGeoS3FilePath(cur.getString(cur.getColumnIndex("geo_s3_file_path")))
                        s3.setLastUpdateTime(cur.getString(cur.getColumnIndex("last_update_time")))
                        s3.setGeoMesh(cur.getString(cur.getColumnIndex("geo_mesh")))
                        s3.setUpdateFlag(cur.getInt(cur.getColumnIndex("update_flag")) == 1)
                        s3list.add(s3)
                        cur.moveToNext()
                    } while (pos < count)
                }
            }
        } finally {
            c?.close()
        }
        return s3list
    }

    /**
     * 該当データを取得する(メッシュコード検索)
     * @param meshList 検索するメッシュコードリスト
     * @param updateFlag 更新フラグ
     * @return ArrayList<PP3GGeoS3FilePathDBEntity> 検索結果(なければ空のリスト)
     */
    fun findByMeshes(meshList: ArrayList<String>, updateFlag: Int): ArrayList<PP3GGeoS3FilePathDBEntity> {
        // Both the flag and the mesh codes are inlined into the SQL, and updateFlag is appended as
        // a number, so 1 yields update_flag = 1.
        val sql = StringBuilder(selectSql())
        val meshQuery = StringBuilder()
        sql.append(" WHERE ")
            .append("update_flag" 	+ " = ").append(updateFlag)
        sql.append(" AND ")
            .append("geo_mesh" 	+ " IN(");
        for (meshCode in meshList) {
            // The separator is added only once meshQuery already holds a code, so a list of A and
            // B becomes 'A', 'B' with no leading comma.
            if (meshQuery.isNotEmpty()) {
                meshQuery.append(", ")
            }
            meshQuery.append(DatabaseUtils.sqlEscapeString(meshCode));
        }
        sql.append(meshQuery).append(");")

        val s3list = ArrayList<PP3GGeoS3FilePathDBEntity>()
        var c:Cursor? = null
        try {
            c = rawQuery(sql.toString())
            var cur:Cursor = c
            if (cur.moveToFirst()) {
                // Unlike the other finders, this loop stops when moveToNext returns false, so
                // every matching row is read without counting.
                do {
                    val s3 = PP3GGeoS3FilePathDBEntity()
                    s3.setId(cur.getLong(cur.getColumnIndex(BaseColumns._ID)))
                    s3.setCreated(cur.getString(cur.getColumnIndex("created")))
                    s3.setGeoS3FilePath(cur.getString(cur.getColumnIndex("geo_s3_file_path")))
                    s3.setLastUpdateTime(cur.getString(cur.getColumnIndex("last_update_time")))
                    s3.setGeoMesh(cur.getString(cur.getColumnIndex("geo_mesh")))
                    s3.setUpdateFlag(cur.getInt(cur.getColumnIndex("update_flag")) == 1)
                    s3list.add(s3)

                } while (cur.moveToNext())
            }
        } finally {
            c?.close()
        }
        // Always non-null, and empty when no row matches the flag and meshes.
        return s3list
    }

    /**
     * ファイルパスが一致するデータを取得する
     * @param geoS3FilePath 検索するファイルパス
     */
    fun findByPath(geoS3FilePath: String): PP3GGeoS3FilePathDBEntity? {
        val sql = StringBuilder(selectSql())
            .append(" WHERE ")
            .append("geo_s3_file_path" 	+ " = ").append(DatabaseUtils.sqlEscapeString(geoS3FilePath)).append(";")

        // One entity is created up front and filled in by the loop instead of one per row.
        val s3 = PP3GGeoS3FilePathDBEntity()
        var c:Cursor? = null
        try {
            c = rawQuery(sql.toString())
            var cur:Cursor = c
            if (cur.moveToFirst()) {
                val count = cur.count
                if (count == 0) {
                    return null
                }
                var pos = 0
                if (count > 0) {
                    do {
                        pos += 1
                        s3.setId(cur.getLong(cur.getColumnIndex(BaseColumns._ID)))
                        s3.setCreated(cur.getString(cur.getColumnIndex("created")))
                        s3.setGeoS3FilePath(cur.getString(cur.getColumnIndex("geo_s3_file_path")))
                        s3.setLastUpdateTime(cur.getString(cur.getColumnIndex("last_update_time")))
                        s3.setGeoMesh(cur.getString(cur.getColumnIndex("geo_mesh")))
                        // When several rows share the path, each pass overwrites the same entity,
                        // so the last row read wins.
                        s3.setUpdateFlag(cur.getInt(cur.getColumnIndex("update_flag")) == 1)
                        cur.moveToNext()
                    } while (pos < count)
                }
            } else {
                // No matching row yields null here rather than an empty entity.
                return null
            }
        } finally {
            c?.close()
        }
        return s3
    }
}
