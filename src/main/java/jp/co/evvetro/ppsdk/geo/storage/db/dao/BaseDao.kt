/*
 * Base for DAOs bound to one table of a given database. Subclasses build an unconditioned SELECT
 * of every column and run raw SQL through rawQuery.
 */
package jp.co.evvetro.ppsdk.geo.storage.db.dao

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * DAO基底クラス
 * @property db DB
 * @property tableName テーブル名
 */
internal abstract class BaseDao(protected val db: SQLiteDatabase, protected val tableName: String) {

    /** テーブル全列のSELECT文（条件なし） */
    protected fun selectSql(): String = "SELECT * FROM $tableName"

    /**
     * No selection arguments are passed, so any values must already be written into sql. The
     * caller must close the returned Cursor.
     */
    protected fun rawQuery(sql: String): Cursor = db.rawQuery(sql, null)
}
