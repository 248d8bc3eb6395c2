/*
 * Holds tasks with a repeat flag and, on each runTasks pass, runs those whose registered
 * prerequisites have succeeded. Both methods lock the instance, so doTask runs under the lock and
 * a task added meanwhile waits for the next pass.
 */
package jp.co.evvetro.ppsdk.core.l2

import android.content.Context
import jp.co.evvetro.ppsdk.core.interfaces.PP3CBaseTask

/**
 * SDKタスクを前提タスクの順に実行する
 */
internal class TaskManager {
    private val tasks = ArrayList<Pair<PP3CBaseTask, Boolean>>()
    /**
     * Nothing in this class removes an ID, so a repeating task that succeeded once keeps
     * satisfying its dependents.
     */
    private val finishedTaskIds = HashSet<String>()

    /**
     * @param repeat true: 成功後も登録したままにし、runTasksのたびに実行する
     */
    @Synchronized
    fun addTask(task: PP3CBaseTask, repeat: Boolean) {
        tasks.add(Pair(task, repeat))
    }

    /**
     * 登録済みの前提タスクがすべて成功したタスクを実行する（未登録の前提タスクは待たない）
     */
    @Synchronized
    fun runTasks(context: Context) {
        val registered = tasks.map { it.first.taskId }
        // Iterating a copy lets one-shot tasks be removed mid-loop; IDs finished earlier in the
        // same pass count, so if B needs A and A is listed first both run in one pass, but if B is
        // listed first it waits a pass.
        for (entry in ArrayList(tasks)) {
            val task = entry.first
            if (task.mPreTasks.any { it in registered && it !in finishedTaskIds }) {
                continue
            }
            if (task.doTask(context) == 0) {
                finishedTaskIds.add(task.taskId)
                if (!entry.second) {
                    tasks.remove(entry)
                }
            }
        }
    }
}
