/*
 * Moves a type's tasks sharing targetId to the database tail on the IO dispatcher, returning
 * moveWorkTask2DBTail's result.
 */
package com.tencent.qqmail.worktask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.WorkTaskProcessor

/**
 * 将某一类型下 targetId 相同的任务移动至数据库队列尾部
 * */
suspend fun WorkTaskProcessor.moveTasksToTailInIo(type: Int, targetId: String) = withContext(Dispatchers.IO) {
    moveWorkTask2DBTail(type, targetId)
}
