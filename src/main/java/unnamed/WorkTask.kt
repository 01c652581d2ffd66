package unnamed

/**
 * One stored piece of work: run by the executor registered for its [name], in the queue of its
 * [type]. Sequential tasks run one after another (a failing [targetId] goes to the tail), the others
 * at once; a failing task is tried again up to [maxRetryCount] times.
 */
class WorkTask(
    val type: Int,
    val name: String,
    val targetId: String,
    val isSequential: Boolean = true,
    val maxRetryCount: Int = 3
) {
    var id: Long = 0
    var retryCount: Int = 0

    override fun toString() = "WorkTask(id=$id, type=$type, name=$name, targetId=$targetId, retry=$retryCount/$maxRetryCount)"
}
