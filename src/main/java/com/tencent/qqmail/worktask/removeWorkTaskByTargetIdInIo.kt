/*
 * Deletes stored tasks of one type matching targetId on the IO dispatcher; sequenceQueues and jobs
 * stay untouched.
 */
package com.tencent.qqmail.worktask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.WorkTaskProcessor

/** 删除某一个类型下满足条件的任务*/
suspend fun WorkTaskProcessor.removeWorkTaskByTargetIdInIo(type: Int, targetId: String) {
    withContext(Dispatchers.IO) {
        workTaskDao.deleteTasksByTargetId(type, targetId)
    }
}
