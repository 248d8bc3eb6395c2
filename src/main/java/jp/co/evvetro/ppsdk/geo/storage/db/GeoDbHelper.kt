/*
 * Sets up the SQLite database at "/ppsdk3/db/geo.ppdb" through the DatabaseHelper base, at schema
 * version 1. It holds one table of S3 file paths, each tagged with a geo mesh and an update flag.
 * Callers go through create, which makes sure the file's parent directory exists before the
 * private constructor builds the helper.
 */
package jp.co.evvetro.ppsdk.geo.storage.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import jp.co.evvetro.ppsdk.beacon.l3.db.helper.DatabaseHelper
import jp.co.evvetro.ppsdk.core.l3.logdb.helper.DbHelperBase

/**
 * ジオDBオープンヘルパー（ジオファイルのS3パス）
 */
internal class GeoDbHelper private constructor(context: Context) :
    DatabaseHelper(context, "/ppsdk3/db/geo.ppdb", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // geo_s3_file_path is UNIQUE, so a plain insert of a path already stored violates the
        // constraint instead of adding a second row. update_flag starts at 0 when it isn't given.
        db.execSQL("CREATE TABLE geo_s3file_path ( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, created TEXT NOT NULL, " +
                "geo_s3_file_path TEXT NOT NULL UNIQUE, last_update_time TEXT, " +
                "geo_mesh TEXT NOT NULL, update_flag INTEGER NOT NULL DEFAULT 0 ); ")
        // Lookups by geo_mesh use this index instead of scanning the whole table.
        db.execSQL("create index geomeshindex on geo_s3file_path ( geo_mesh ); ")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        fun create(context: Context): GeoDbHelper {
            // This has to run before construction so the database file's directory exists when the
            // helper first opens it.
            DbHelperBase.util.ensureParentDirectory(context, "/ppsdk3/db/geo.ppdb")
            return GeoDbHelper(context)
        }
    }
}
