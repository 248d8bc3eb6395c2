/*
 * Manages the location log SQLite database, stored at schema version 3 under the app's files
 * directory, and opens two older location databases kept at other paths. The factory builds the
 * current helper only after making sure its parent directory exists. It builds the two older
 * helpers only when their database file is already on disk, so callers get null rather than a new
 * empty file. Those two nested helpers have empty onCreate and onUpgrade, so the schema already on
 * disk is left as it is. One factory instance sits in the companion object, and its @Synchronized
 * methods lock on that instance, so concurrent calls run one at a time.
 */
package jp.co.evvetro.ppsdk.core.l3.logdb.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.File

/**
 * ロケーションログ用オープンヘルパー
 * @property context Context
 */
internal class LocationDbHelper(context: Context) :
    DbHelperBase(context, "/ppsdk3/db/location.ppdb", null, 3) {

    /**
     * ファクトリインナークラス
     */
    internal class LocationDbFactory {

        /**
         * 位置情報ログDB作成
         * @param context Context
         */
        @Synchronized
        fun createLocationDb(context: Context): LocationDbHelper? {
            // サブフォルダ作成
            val isSuccessMkDirs = DbHelperBase.util.ensureParentDirectory(context, "/ppsdk3/db/location.ppdb")
            // Building the helper does not open the database; SQLiteOpenHelper creates the file
            // and calls onCreate or onUpgrade on the first getWritableDatabase or
            // getReadableDatabase.
            return if (isSuccessMkDirs) {
                LocationDbHelper(context)
            } else {
                null
            }
        }
        /**
         * ファイル存在確認
         * @param context Context
         * @param path ファイルパス
         * @return true:ファイル存在
         */
        private fun fileExists(context: Context, path: String): Boolean {
            // The path is appended to the files directory with no separator, so it must start with
            // "/".
            val file = File(context.filesDir.toString() + path)
            // A directory with that name does not count, so the result is false.
            return file.exists() && file.isFile
        }
        /**
         * 位置情報ログDB作成(SDK2)
         * @param context Context
         */
        @Synchronized
        fun createLegacyLocationDb(context: Context): LegacyLocationDbHelper? {
            // Nothing is created here, not even the directory, because this database is only
            // opened if it already exists.
            return if (fileExists(context, "/ppsdk2/db/location.ppdb")) {
                LegacyLocationDbHelper(context)
            } else {
                null
            }
        }
        /**
         * 位置情報ログDB作成(ロガー)
         * @param context Context
         */
        @Synchronized
        fun createLoggerLocationDb(context: Context): LoggerLocationDbHelper? {
            return if (fileExists(context, "/db/profilepassportlogger/pplogger_location.ppdb")) {
                LoggerLocationDbHelper(context)
            } else {
                null
            }
        }
    }

    /**
     * onCreate.<br/>
     * <table border="1">
     *     <tr><th>version</th><th>description</th></tr>
     *     <tr><td>1</td><td>初期バージョン</td></tr>
     *     <tr><td>2</td><td>source/coarse/fineカラム追加</td></tr>
     *     <tr><td>3</td><td>course_ac/alt_ac/spd_ac/mockカラム追加</td></tr>
     * </table>
     * @param db DB
     */
    override fun onCreate(db: SQLiteDatabase) {
        // A fresh install goes straight to version 3 and onUpgrade is not called, so this column
        // list must hold every column that onUpgrade adds.
        val create_table1 = "CREATE TABLE location_data ( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "created TEXT NOT NULL, lat REAL NOT NULL, lon REAL NOT NULL, " +
                "hor_ac REAL NOT NULL, course REAL NOT NULL, course_ac REAL, " +
                "alt REAL NOT NULL, alt_ac REAL, " +
                "spd REAL NOT NULL, spd_ac REAL, " +
                "location_time TEXT NOT NULL, coarse INTEGER, fine INTEGER, mock INTEGER NOT NULL DEFAULT '0', " +
                "wifi_bssid TEXT, wifi_level INTEGER, wifi_ssid TEXT, wifi_time TEXT, " +
                "wifi_frequency INTEGER, wifi_supplicant_state TEXT, " +
                "source TEXT NOT NULL " +
                "); "
        db.execSQL(create_table1)
        val create_index1 =
            "create index createdindex on location_data ( created ); "
        // The index name is the same one used in the log database, which is fine because each file
        // has its own namespace.
        db.execSQL(create_index1)
    }

    /**
     * onDowngrade
     * @param db DB
     * @param oldVersion 旧版
     * @param newVersion 現版
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Every stored location row is lost on downgrade; dropping the table also drops its index
        // before onCreate rebuilds both.
        db.execSQL("DROP TABLE IF EXISTS location_data")
        onCreate(db)
    }

    /**
     * onUpgrade
     * @param db DB
     * @param oldVersion 旧版
     * @param newVersion 現版
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The steps are chained: going from 1 to 3 runs this block and then the next, while going
        // from 2 to 3 runs only the next.
        if (1 == oldVersion && 2 <= newVersion)
        {
            val source =
                "ALTER TABLE location_data " + "ADD COLUMN source TEXT NOT NULL DEFAULT 'location';"
            db.execSQL(source)
            val coarse =
                "ALTER TABLE location_data " + "ADD COLUMN coarse INTEGER DEFAULT '1';"
            db.execSQL(coarse)
            val fine = "ALTER TABLE location_data " + "ADD COLUMN fine INTEGER DEFAULT '1';"
            db.execSQL(fine)
        }
        // The check is 2 >= oldVersion, not equality, so a database at version 1 also gets the
        // version 3 columns after the block above.
        if (2 >= oldVersion && 3 <= newVersion)
        {
            val course = "ALTER TABLE location_data " + "ADD COLUMN course_ac REAL;"
            db.execSQL(course)
            val altAc = "ALTER TABLE location_data " + "ADD COLUMN alt_ac REAL;"
            db.execSQL(altAc)
            val spd = "ALTER TABLE location_data " + "ADD COLUMN spd_ac REAL;"
            db.execSQL(spd)
            // Existing rows get mock = 0, which fits the NOT NULL rule on this column.
            val addMockFlag = "ALTER TABLE location_data " + "ADD COLUMN mock INTEGER NOT NULL DEFAULT '0';"
            db.execSQL(addMockFlag)
        }
    }

    /**
     * SDK2用DBオープンヘルパー
     * @property context Context
     */
    internal class LegacyLocationDbHelper(context: Context) :
        DbHelperBase(context, "/ppsdk2/db/location.ppdb", null, 3) {

        /**
         * onCreate
         * @param db DB
         */
        override fun onCreate(db: SQLiteDatabase?) {}

        /**
         * onUpgrade
         * @param db DB
         * @param oldVersion Int
         * @param newVersion Int
         */
        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {}
    }

    /**
     * ロガー用DBオープンヘルパー
     * @property context Context
     */
    internal class LoggerLocationDbHelper(context: Context) :
        DbHelperBase(context, "/db/profilepassportlogger/pplogger_location.ppdb", null, 3) {

        /**
         * onCreate
         * @param db DB
         */
        override fun onCreate(db: SQLiteDatabase?) {}

        /**
         * onUpgrade
         * @param db DB
         * @param oldVersion Int
         * @param newVersion Int
         */
        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {}
    }

    companion object {

        // コンパニオンオブジェクトは他クラスからアクセス可
        val factory : LocationDbFactory = LocationDbFactory()
    }

}
