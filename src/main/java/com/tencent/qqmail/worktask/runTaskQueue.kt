/*
 * Runs the stored tasks of one type in a single pass. Non-sequential tasks are launched
 * concurrently in the given scope, while sequential ones run one at a time from the type's shared
 * in-memory queue. A task is deleted once it succeeds or once retryCount exceeds maxRetryCount. A
 * failing sequential task moves to the tail, in both the database and memory, together with tasks
 * that share its targetId. The pass stops when the queue drains or every remaining task has
 * failed; it then awaits the concurrent jobs, clears the type's shared state and notifies the
 * finish listeners.
 */
package com.tencent.qqmail.worktask

import android.util.Log
import com.tencent.qqmail.utilities.log.QMLog
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import unnamed.WorkTask
import unnamed.WorkTaskProcessor

/**
 * <h1>根据type分类运行任务<h1/>
 * 具体来说，每种分类都有独立的顺序执行队列，以及独立的并发执行任务队列
 *
 * <li>连续出错的顺序任务会放到队尾
 */
 suspend fun WorkTaskProcessor.runTaskQueue(
    scope: CoroutineScope,
    type: Int
) {
    val taskList = withContext(Dispatchers.IO) { workTaskDao.queryTasks(type) }

    QMLog.log(Log.INFO, tag, "startExecuteTasksByType taskList size: ${taskList.size}")

    // Finish listeners fire even when there is nothing to run.
    if (taskList.isEmpty()) {
        QMLog.log(Log.INFO, tag, "startExecuteTasksByType finish")
        finishListeners[type]?.forEach {
            it.onFinish()
        }
        return
    }

    // The queue is created lazily and reused by later passes, which is why it is cleared at the
    // end.
    if (!sequenceQueues.containsKey(type)) {
        sequenceQueues[type] = ConcurrentLinkedQueue()
    }
    val queue = sequenceQueues[type]

    val jobList = ArrayList<Deferred<Unit>>()

    // queue 作为顺序队列，将会一个任务一个任务地执行
    // 把任务分为顺序执行和并发执行部分，
    for (workTask in taskList) {
        if (workTask.isSequential) {
            queue!!.add(workTask)
        } else {
            QMLog.log(Log.INFO, tag, "startExecuteTasksByType execute immediately: $workTask")
            jobList.add(scope.async(Dispatchers.Default) {

                markRunning(workTask.type, workTask.name)

                // 执行失败且未超过最大重试次数时更新任务，否则删除任务
                if (executeCurrentTask() || ++workTask.retryCount > workTask.maxRetryCount) {

                    QMLog.log(Log.INFO, tag, "startExecuteTasksByType execute success: $workTask")

                    withContext(Dispatchers.IO) {
                        workTaskDao.deleteTasks(workTask)
                    }
                } else {

                    QMLog.log(Log.INFO, tag, "startExecuteTasksByType execute failed: $workTask")

                    withContext(Dispatchers.IO) {
                        workTaskDao.updateTasks(workTask)
                    }
                }
            })
        }
    }

    QMLog.log(Log.INFO, tag, "startExecuteTasksByType queue size: ${queue?.size}")

    while (!queue.isNullOrEmpty()) {

        var hasTaskUnDone = false

        // first() only peeks, so the head stays queued until it either succeeds or is reordered
        // below.
        val workTask = queue.first()

        QMLog.log(Log.INFO, tag, "startExecuteTasksByType execute sequence: $workTask")

        markRunning(workTask.type, workTask.name)

        // 执行失败且未超过最大重试次数时移到队尾，否则删除任务
        if (executeCurrentTask() || ++workTask.retryCount > workTask.maxRetryCount) {
            QMLog.log(Log.INFO, tag, "startExecuteTasksByType execute sequence: succeed")

            withContext(Dispatchers.IO) {
                workTaskDao.deleteTasks(workTask)
            }
            queue.remove(workTask)
            // A success drops the task from the failed set, so it no longer counts toward stopping
            // the loop.
            taskFailedCountMap[type]?.remove(workTask.id)

        } else {
            QMLog.log(Log.INFO, tag, "startExecuteTasksByType execute sequence: failed")

            // 先移动到 db 里队尾，再调整内存队列
            moveWorkTask2DBTail(workTask.type, workTask.targetId)

            // Every queued task sharing the failed targetId is taken out in order and appended
            // back, so the whole group moves behind the rest and each member is marked as failed;
            // for example, [A1, B, A2] with A1 failing becomes [B, A1, A2].
            val tempCollection = ArrayList<WorkTask>()

            val iterator = queue.iterator()
            while (iterator.hasNext()) {
                val it = iterator.next()
                if (it.targetId == workTask.targetId) {
                    iterator.remove()
                    tempCollection.add(it)

                    if (taskFailedCountMap[type] == null) {
                        taskFailedCountMap[type] = Collections.newSetFromMap(ConcurrentHashMap())
                    }
                    taskFailedCountMap[type]?.add(it.id)
                }
            }

            queue.addAll(tempCollection)

            withContext(Dispatchers.IO) {
                // Only the head's incremented retryCount is saved; the tasks that moved with it
                // keep their stored counts.
                workTaskDao.updateTasks(workTask)
            }

            QMLog.log(Log.INFO, tag, "startExecuteTasksByType taskFailedCountMap[type] size: ${taskFailedCountMap[type]?.size}, queue size: ${queue.size}")

            // The loop continues only while some queued task has not been marked failed. Once
            // every remaining task has failed at least once in this pass, it stops instead of
            // cycling.
            if (taskFailedCountMap[type] != null) {
                for (temp in queue) {
                    if (!taskFailedCountMap[type]!!.contains(temp.id)) {
                        QMLog.log(Log.INFO, tag, "startExecuteTasksByType hasTaskUnDone ${temp.targetId}")
                        hasTaskUnDone = true
                    }
                }
            }

            if (!hasTaskUnDone) {
                // 队列中的任务都已失败过，不再继续
                break
            }
        }
    }

    // The concurrent jobs ran alongside the sequential loop; here the pass only waits for them to
    // end.
    if (jobList.isNotEmpty()) {
        QMLog.log(Log.INFO, tag, "wait for jobList finish")
        for (item in jobList) {
            item.await()
        }
    }

    // clear 一下
    taskFailedCountMap[type]?.clear()
    // Tasks left in the queue after an early stop remain in the database for a later pass.
    // Removing the jobs entry lets the next addWorkTaskAndNotify start without joining.
    sequenceQueues[type]?.clear()
    jobs.remove(type)

    QMLog.log(Log.INFO, tag, "startExecuteTasksByType finish")
    // Listeners are called only after the sequential loop and every concurrent job have finished.
    finishListeners[type]?.forEach {
        it.onFinish()
    }
}
