/*
 * Stores the task, then starts a coroutine in the given scope that waits for the job recorded for
 * the task's type, if any, before running that type's queue. The caller resumes as soon as the
 * task is stored, not when it runs.
 */
package com.tencent.qqmail.worktask

import android.util.Log
import com.tencent.qqmail.utilities.log.QMLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import unnamed.WorkTask
import unnamed.WorkTaskProcessor

/**
 * @description 查看是否已有同分类任务正在执行
 * <br> 如果没有，立刻按类型执行任务
 * <br> 如果有，则等待其执行完毕后再按类型执行任务
 * */
suspend fun WorkTaskProcessor.addWorkTaskAndNotify(scope: CoroutineScope, workTask: WorkTask) {

    withContext(Dispatchers.IO) {
        workTask.id = workTaskDao.insertTasks(workTask)[0] // 获得自增id
    }

    // 使用 join 等待同类型的任务执行完毕后，再按类型执行任务
    scope.async(Dispatchers.Default) {
        // With no job recorded for this type, the join is skipped and the queue starts at once.
        jobs[workTask.type]?.join()
        QMLog.log(Log.INFO, tag, "addWorkTask type:${workTask.type} join()")
        startExecuteTasksByType(workTask.type)
    }
}
