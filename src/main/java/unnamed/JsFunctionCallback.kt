/*
 * Receives a JS function's status updates and its final success or failure.
 */
package unnamed

interface JsFunctionCallback {
    fun onStatus(code: Int, msg: String)
    fun onSuccess(result: BaseJsApi)
    fun onFail(message: String)
}
