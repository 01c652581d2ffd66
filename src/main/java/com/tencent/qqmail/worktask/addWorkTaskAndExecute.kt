/*
 * Stores the task to get its generated id, then runs it directly in the caller without checking
 * the type's queue or job, suspending until it finishes.
 */
package com.tencent.qqmail.worktask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.WorkTask
import unnamed.WorkTaskProcessor

/**
 * 立即执行磁盘任务
 * 需要等待任务结束
 * 会跳过同一类型的等待队列直接运行
 * */
suspend fun WorkTaskProcessor.addWorkTaskAndExecute(workTask: WorkTask) {

    withContext(Dispatchers.IO) {
        workTask.id = workTaskDao.insertTasks(workTask)[0] // 获得自增id
    }

    withContext(Dispatchers.Default) {

        markRunning(workTask.type, workTask.name)

        // 执行成功后删除任务
        if (executeCurrentTask()) {
            withContext(Dispatchers.IO) {
                // Only a successful run removes the stored row; a failed task stays in the
                // database for its type.
                workTaskDao.deleteTasks(workTask)
            }
        }
    }
}
