package jp.co.evvetro.ppsdk.core.l3.logdb.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.File

/**
 * ロガーDBヘルパー基底クラス
 * @property context Context
 * @property dbName DB名
 * @property factory CursorFactory
 * @property version DBバージョン
 */
abstract class DbHelperBase(context: Context, dbName: String, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, context.filesDir.toString() + dbName, null, version) {

    /**
     * DB関連共通ユーティリティ
     */
    class DbFileUtil {

        /**
         * 事前にディレクトリがなければ作成する
         * @param context Context
         * @param path ファイルパス
         * @return true:作成成功(元からの存在含む)
         */
        fun ensureParentDirectory(context: Context, path: String): Boolean {
            val folder = File(context.filesDir.toString() + path).parentFile!!
            return if (!folder.exists()) {
                folder.mkdirs()
            } else {
                true
            }
        }
    }

    companion object {

        val util = DbFileUtil()
    }
}
