/*
 * Opens the log database at schema version 1, with one log_data table holding a type, the log
 * text, an immediate value and a created time. The two indexes are on immediate and created. The
 * factory makes the parent directory before it builds the helper. onUpgrade is empty at version 1,
 * while a stored version higher than 1 goes to onDowngrade, which rebuilds the table empty.
 */
package jp.co.evvetro.ppsdk.core.l3.logdb.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase

/**
 * ログ用オープンヘルパー
 * @property context Context
 */
internal class LogDbHelper(context: Context) :
    DbHelperBase(context, "/ppsdk3/db/log.ppdb", null, 1) {

    /**
     * ファクトリインナークラス
     */
    internal class LogDbFactory {

        /**
         * ログDB作成
         * @param context Context
         */
        @Synchronized
        fun createLogDb(context: Context): LogDbHelper? {
            // サブフォルダ作成
            val isSuccessMkDirs = DbHelperBase.util.ensureParentDirectory(context, "/ppsdk3/db/log.ppdb")
            // Returns null when the directory cannot be made; the database file is created only
            // when it is first opened.
            return if (isSuccessMkDirs) {
                LogDbHelper(context)
            } else {
                null
            }
        }
    }

    /**
     * onCreate
     * @param db DB
     */
    override fun onCreate(db: SQLiteDatabase) {
        //ログデータテーブル
        val create_table2 =
            "CREATE TABLE log_data ( " + "_id INTEGER PRIMARY KEY AUTOINCREMENT, log_type TEXT NOT NULL, log TEXT NOT NULL, immediate TEXT NOT NULL, created TEXT NOT NULL " +
                    "); "
        db.execSQL(create_table2)
        val create_index2 =
            "create index immediateindex on log_data ( immediate ); "
        db.execSQL(create_index2)
        val create_index3 =
            "create index createdindex on log_data ( created ); "
        db.execSQL(create_index3)
    }

    /**
     * onDowngrade
     * @param db DB
     * @param oldVersion 旧版
     * @param newVersion 現版
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // All stored logs are dropped, together with both indexes, and then the table is created
        // again.
        db.execSQL("DROP TABLE IF EXISTS log_data")
        onCreate(db)
    }

    /**
     * onUpgrade
     * @param db DB
     * @param oldVersion 旧版
     * @param newVersion 現版
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * This is the shared factory instance; createLogDb locks on it.
     */
    companion object {

        // コンパニオンオブジェクトは他クラスからアクセス可
        val factory : LogDbFactory = LogDbFactory()
    }
}
