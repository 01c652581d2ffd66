/*
 * Stores the task with its generated id, then runs its type's queue directly, without waiting for
 * any recorded job.
 */
package com.tencent.qqmail.worktask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.WorkTask
import unnamed.WorkTaskProcessor

/**
 * 写入磁盘任务，然后按类型开始执行任务
 * */
suspend fun WorkTaskProcessor.addWorkTaskAndStart(workTask: WorkTask) {
    withContext(Dispatchers.IO) {
        workTask.id = workTaskDao.insertTasks(workTask)[0] // 获得自增id
    }
    startExecuteTasksByType(workTask.type)
}
