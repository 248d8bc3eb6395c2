package jp.co.evvetro.ppsdk.beacon.l3.db.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * データベースヘルパー
 * @param dbName データベース名（アプリのファイルディレクトリのパスに連結される）
 * @param factory カーソルファクトリー（使用せず、常に null を渡す）
 * @param version データーベースバージョン
 */
internal abstract class DatabaseHelper(context: Context, dbName: String, factory: SQLiteDatabase.CursorFactory?, version: Int)
    : SQLiteOpenHelper(context, context.filesDir.toString() + dbName, null, version) {

    /**
     * The file path is filesDir joined to dbName with no separator, so dbName must carry its own
     * leading slash.
     */
    companion object {
    }
}
