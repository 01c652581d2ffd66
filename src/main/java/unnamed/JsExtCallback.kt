/*
 * Binds a JsExtFuncBase to one callbackId and forwards an extension function's answers to it:
 * onStringResult and onResult both report success, while onError reports failure.
 */
package unnamed

/**
 * Js扩展功能接口的数据回传接口，内部实际调用外层类JsExtFuncBase的功能
 *
 * @param jsExtFuncBase js拓展功能逻辑的父类实例
 * @param callbackId js异步调用的id
 */
class JsExtCallback(
    private val jsExtFuncBase: JsExtFuncBase,
    private val callbackId: String?
) : JsExtCallbackInterface {

    public override fun onStringResult(
        param: Map<String, String>?
    ) {
        JsExtFuncBase.dispatchResult(
            jsExtFuncBase,
            callbackId,
            param
        )
    }

    public override fun onResult(
        param: Map<String, Any>?
    ) {
        JsExtFuncBase.dispatchResult(
            jsExtFuncBase,
            callbackId,
            param
        )
    }

    public override fun onError(
        param: Map<String, Any>?
    ) {
        // Error maps go to notifyFailWithData, so the page gets a failure that still carries the
        // map as its data.
        JsExtFuncBase.dispatchCallback(
            jsExtFuncBase,
            callbackId,
            param
        )
    }
}
