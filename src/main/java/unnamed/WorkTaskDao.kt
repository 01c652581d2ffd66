/*
 * Keeps work tasks in one SQLite table and gives them back per type in the order of a seq counter
 * shared by all types. insertTasks and moveTasksToTail both take the next value from nextSeq, so a
 * row's place in its queue is set by when it was stored or last moved. queryTasks reads a type's
 * rows in that order, and the update and delete methods find rows by the id each queried task
 * carries.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The stored work tasks, per type in queue order (column seq). */
class WorkTaskDao(context: Context) : SQLiteOpenHelper(context, "work_task.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE work_task (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, name TEXT, " +
                "target_id TEXT, sequential INTEGER, retry_count INTEGER, max_retry_count INTEGER, seq INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * One past the highest seq of any type, or 1 on an empty table: with seqs 1, 2 and 5 stored it
     * gives 6, and gaps left by deleted rows are not refilled.
     */
    private fun nextSeq(db: SQLiteDatabase): Long =
        db.rawQuery("SELECT IFNULL(MAX(seq), 0) + 1 FROM work_task", null).use { it.moveToFirst(); it.getLong(0) }

    /** Stores the tasks at the tail of their queues; their new ids in order. */
    @Synchronized
    fun insertTasks(vararg tasks: WorkTask): List<Long> = tasks.map { task ->
        val db = writableDatabase
        // Each task of one call takes its own next seq, so the tasks queue in argument order; the
        // list holds the row ids insert returns, and the tasks' own id fields are not set here.
        db.insert("work_task", null, ContentValues().apply {
            put("type", task.type)
            put("name", task.name)
            put("target_id", task.targetId)
            put("sequential", if (task.isSequential) 1 else 0)
            put("retry_count", task.retryCount)
            put("max_retry_count", task.maxRetryCount)
            put("seq", nextSeq(db))
        })
    }

    @Synchronized
    fun queryTasks(type: Int): List<WorkTask> =
        readableDatabase.rawQuery("SELECT id, name, target_id, sequential, max_retry_count, retry_count FROM work_task " +
                "WHERE type = ? ORDER BY seq", arrayOf(type.toString())).use { c ->
            val tasks = ArrayList<WorkTask>()
            while (c.moveToNext()) {
                // The column indexes follow the select list, not the table's column order.
                tasks.add(WorkTask(type, c.getString(1), c.getString(2), c.getInt(3) == 1, c.getInt(4)).apply {
                    id = c.getLong(0)
                    retryCount = c.getInt(5)
                })
            }
            tasks
        }

    @Synchronized
    fun updateTasks(vararg tasks: WorkTask) {
        for (task in tasks) {
            // Only the retry count is written; every other column keeps its stored value.
            writableDatabase.update("work_task", ContentValues().apply { put("retry_count", task.retryCount) },
                "id = ?", arrayOf(task.id.toString()))
        }
    }

    @Synchronized
    fun deleteTasks(vararg tasks: WorkTask) {
        for (task in tasks) {
            writableDatabase.delete("work_task", "id = ?", arrayOf(task.id.toString()))
        }
    }

    @Synchronized
    fun deleteTasksByTargetId(type: Int, targetId: String): Int =
        writableDatabase.delete("work_task", "type = ? AND target_id = ?", arrayOf(type.toString(), targetId))

    /** Moves the type's tasks of the target to the tail of the queue, in their order; how many moved. */
    @Synchronized
    fun moveTasksToTail(type: Int, targetId: String): Int {
        val db = writableDatabase
        // The ids are read in seq order before any update, so each later one gets a higher seq and
        // the moved tasks keep their order: with x at 2 and 4 and y at 3, x moves to 5 and 6, and
        // y comes first.
        val ids = db.rawQuery("SELECT id FROM work_task WHERE type = ? AND target_id = ? ORDER BY seq",
            arrayOf(type.toString(), targetId)).use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
        for (id in ids) {
            db.update("work_task", ContentValues().apply { put("seq", nextSeq(db)) }, "id = ?", arrayOf(id.toString()))
        }
        return ids.size
    }
}
