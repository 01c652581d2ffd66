/*
 * Drives WorkTaskProcessor's queue with in-memory executors looked up by task name. Tasks run in
 * order within one queue id, and a failing task moves behind the rest together with its target's
 * other tasks. Failed tasks stay stored until their retries are used up, and an added task runs
 * and then notifies the queue's finish listeners. Each executor appends its name to ran, which is
 * synchronized because non-sequential tasks may run in parallel, and returns false for its first
 * failures runs.
 */
package unnamed

import android.app.Application
import com.tencent.qqmail.worktask.addWorkTaskAndStart
import com.tencent.qqmail.worktask.runTaskQueue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Collections

/** The work-task queue: order, the tail for a failing target, retries, parallel tasks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkTaskProcessorTest {
    private val processor = WorkTaskProcessor(RuntimeEnvironment.getApplication())
    private val ran = Collections.synchronizedList(ArrayList<String>())

    /** Registers an executor that records its runs and fails its first [failures] runs. */
    private fun executor(name: String, failures: Int) {
        var left = failures
        // left-- compares before decrementing: with failures 1 the first run sees 1 and fails, the
        // second sees 0 and succeeds; with Int.MAX_VALUE every run here fails.
        processor.executors[name] = { ran.add(name); left-- <= 0 }
    }

    @Test
    fun failingTargetMovesToTheTailAndIsRetried() {
        executor("upload-a", 1)
        executor("upload-b", 0)
        executor("upload-a2", 0)
        processor.workTaskDao.insertTasks(WorkTask(1, "upload-a", "a"), WorkTask(1, "upload-a2", "a"), WorkTask(1, "upload-b", "b"))
        runBlocking { processor.runTaskQueue(this, 1) }
        // a fails: both of a's tasks go behind b, then a is tried again, then its second task.
        assertEquals(listOf("upload-a", "upload-b", "upload-a", "upload-a2"), ran)
        // Every task eventually succeeded, so none remain stored for queue 1.
        assertEquals(0, processor.workTaskDao.queryTasks(1).size)
    }

    @Test
    fun runStopsWhenEveryTaskFailedAndKeepsThemUntilTheRetriesAreUsed() {
        executor("send", Int.MAX_VALUE)
        executor("sync", Int.MAX_VALUE)
        // sync is non-sequential and may run alongside send, so only the set of names is checked,
        // not their order.
        processor.workTaskDao.insertTasks(WorkTask(2, "send", "x", maxRetryCount = 1), WorkTask(2, "sync", "y", isSequential = false, maxRetryCount = 1))
        runBlocking { processor.runTaskQueue(this, 2) }
        assertEquals(setOf("send", "sync"), ran.toSet())
        // After one pass where every task failed, the run stops instead of looping; both tasks are
        // still stored, each with retryCount 1.
        assertEquals(listOf(1, 1), processor.workTaskDao.queryTasks(2).map { it.retryCount })
        runBlocking { processor.runTaskQueue(this, 2) }
        // The second pass fails again and reaches maxRetryCount 1, so both tasks are removed.
        assertEquals(0, processor.workTaskDao.queryTasks(2).size)
    }

    @Test
    fun addedTaskRunsAndFinishListenerIsTold() {
        executor("clean", 0)
        val finished = java.util.concurrent.CountDownLatch(1)
        // Finish listeners are keyed by queue id, so this one hears only about queue 3.
        processor.finishListeners[3] = mutableListOf(WorkTaskProcessor.FinishListener { finished.countDown() })
        runBlocking { processor.addWorkTaskAndStart(WorkTask(3, "clean", "z")) }
        // addWorkTaskAndStart may finish after it returns, so the test waits up to five seconds;
        // await's result is not checked, and a timeout shows up as the assertions below failing.
        finished.await(5, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(listOf("clean"), ran)
        assertEquals(0, processor.workTaskDao.queryTasks(3).size)
    }
}
