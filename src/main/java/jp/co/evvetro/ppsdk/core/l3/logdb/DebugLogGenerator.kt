/*
 * Inserts one row per call into log_data, opening a helper from LogDbHelper.factory and closing it
 * through use after the insert; calls on one instance run one at a time.
 */
package jp.co.evvetro.ppsdk.core.l3.logdb

import android.content.ContentValues
import android.content.Context
import jp.co.evvetro.ppsdk.core.l3.logdb.helper.LogDbHelper
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * SDKのログをログDB(log_data)に書き込む
 */
internal class DebugLogGenerator(private val context: Context) {

    /**
     * @param logType ログ種別
     * @param message ログ本文
     * @param data 付加情報（なければnull）
     */
    @Synchronized
    fun generateDebugLog(logType: String, message: String, data: JSONObject?) {
        // When the factory gives null the entry is dropped without error.
        val helper = LogDbHelper.factory.createLogDb(context) ?: return
        val values = ContentValues()
        values.put("log_type", logType)
        // With data present, its JSON text follows the message after one space.
        values.put("log", if (data == null) message else "$message $data")
        values.put("immediate", "0")
        values.put("created", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()))
        helper.use { it.writableDatabase.insert("log_data", null, values) }
    }
}
