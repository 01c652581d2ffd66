/*
 * Deletes one stored task on the IO dispatcher, leaving sequenceQueues and jobs untouched.
 */
package com.tencent.qqmail.worktask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.WorkTask
import unnamed.WorkTaskProcessor

suspend fun WorkTaskProcessor.removeWorkTaskInIo(workTask: WorkTask) {
    withContext(Dispatchers.IO) {
        workTaskDao.deleteTasks(workTask)
    }
}
