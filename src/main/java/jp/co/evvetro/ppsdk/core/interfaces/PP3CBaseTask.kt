package jp.co.evvetro.ppsdk.core.interfaces

import android.content.Context

/**
 * SDKタスク基底クラス（タスクマネージャーがSDKスレッドで実行する）
 * @property taskId タスクID
 */
abstract class PP3CBaseTask(val taskId: String) {

    /** 先に完了している必要があるタスクのID */
    val mPreTasks: ArrayList<String> = ArrayList()

    /**
     * タスクを実行する
     * @return 0:成功 その他:失敗
     */
    abstract fun doTask(context: Context): Int
}
