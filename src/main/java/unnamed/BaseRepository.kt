/*
 * Abstract data source with a first request and a paged load-more; results and errors come back
 * only through the two callbacks.
 */
package unnamed

abstract class BaseRepository<REQUEST, DATA> {

    abstract fun requestData(request: REQUEST, callback: (DATA) -> Unit, errorCallback: (Int, Any?) -> Unit)

    abstract fun loadMoreData(request: REQUEST?, context: Any?, callback: (DATA) -> Unit, errorCallback: (Int, Any?) -> Unit)

    fun get(): BaseRepository<REQUEST, DATA> {
        return this
    }
}
