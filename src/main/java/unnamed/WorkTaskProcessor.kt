package unnamed

import android.content.Context
import android.util.Log
import com.tencent.qqmail.worktask.runTaskQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Runs stored work tasks by type (com.tencent.qqmail.worktask): each type has its queue of
 * sequential tasks and runs its parallel ones together. A task's work is the executor registered
 * under its name; it answers whether the work succeeded.
 */
class WorkTaskProcessor(context: Context) {
    val tag = "WorkTaskProcessor"
    val workTaskDao = WorkTaskDao(context)
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** The run of each type's queue. */
    val jobs = ConcurrentHashMap<Int, Job>()
    val sequenceQueues = ConcurrentHashMap<Int, ConcurrentLinkedQueue<WorkTask>>()
    /** The ids of the sequential tasks that failed in the type's current run. */
    val taskFailedCountMap = ConcurrentHashMap<Int, MutableSet<Long>>()
    /** Told each time a type's run ends. */
    val finishListeners = ConcurrentHashMap<Int, MutableList<FinishListener>>()
    val executors = ConcurrentHashMap<String, () -> Boolean>()

    /** The task name this thread runs now. */
    private val running = ThreadLocal<String>()

    fun interface FinishListener {
        fun onFinish()
    }

    fun markRunning(type: Int, name: String) {
        running.set(name)
    }

    /** Runs the marked task's executor: true when it succeeded (no executor, or one that throws, fails). */
    fun executeCurrentTask(): Boolean {
        val executor = executors[running.get()] ?: return false
        return try {
            executor()
        } catch (e: Exception) {
            Logger2.log(Log.WARN, tag, "executeCurrentTask ${running.get()}: $e")
            false
        }
    }

    /** Starts a run of the type's stored tasks. */
    fun startExecuteTasksByType(type: Int) {
        jobs[type] = scope.launch { runTaskQueue(this, type) }
    }

    fun moveWorkTask2DBTail(type: Int, targetId: String) = workTaskDao.moveTasksToTail(type, targetId)
}
