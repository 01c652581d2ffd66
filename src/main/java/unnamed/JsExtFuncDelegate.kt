/*
 * Runs one registered extension function for a JS call. It checks the bundle, parses its data into
 * a mutable map, adds the host's agentId, and invokes the function in the form that callbackType
 * selects. Results come back later through the JsExtCallback made for the same callbackId.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tencent.wework.common.web.JsWebActivity
import com.tencent.wework.common.web.JsWebFragment
import com.tencent.wwl.jsfunext.api.IJsExtFuncApi

/**
 * js调用IJsExtFuncApi逻辑的具体实现
 *
 * @param context 宿主context
 * @param jsWebFragment 网页Fragment
 * @param jsApiHandler 网页JsApi处理单元
 * @param jsFuncApi 附件拓展功能
 */
class JsExtFuncDelegate constructor(
    private val context: FragmentActivity,
    private val jsWebFragment: JsWebFragment,
    jsApiHandler: JsApi2,
    private val jsFuncApi: IJsExtFuncApi
) : JsExtFuncBase(
    jsApiHandler,
    jsFuncApi
) {
    private val TAG = "JsExtFuncDelegate"

    public override fun handle(
        handler: JsApi2?,
        callbackId: String?,
        paramsData: Bundle?
    ) {
        val funcName = jsFuncApi.funcName()
        // A null bundle fails at once with "<funcName> empty param" and the function is never run.
        if (paramsData == null) {
            notifyFail(callbackId, "$funcName empty param")
            return
        }
        try {
            val jsonObjectParse = parseParamsData(paramsData)
            val mutableMap = jsonObjectParse.toMutableMap()
            // Only a JsWebActivity host adds agentId, and it overwrites any agentId the page sent.
            if (context is JsWebActivity) {
                mutableMap["agentId"] = (context as JsWebActivity).getAgentId()
            }
            Logger2.i(
                TAG,
                "$funcName run before, parseParamsData: ${mutableMap.size}"
            )
            val callbackType = jsFuncApi.callbackType()
            // Type 0 calls run, type 1 calls runInController with a holder for the web fragment;
            // any other value invokes neither.
            if (0 == callbackType) {
                jsFuncApi.run(
                    context,
                    mutableMap,
                    createCallback(callbackId)
                )
            } else if (1 == callbackType) {
                jsFuncApi.runInController(
                    context, mutableMap,
                    createFragmentHolder(callbackId, context, jsWebFragment),
                    createCallback(callbackId)
                )
            }
            Logger2.i(
                TAG,
                "$funcName run after"
            )
        } catch (exception: Exception) {
            // Covers parse errors and exceptions thrown synchronously by run; the text goes under
            // the key errorMessage, not the message key used by notifyFail.
            notifyFailWithData(
                    callbackId,
                    mapOf(
                        "errorMessage" to "$funcName run exception: ${exception.message}"
                    )
            )
        }
    }


}
