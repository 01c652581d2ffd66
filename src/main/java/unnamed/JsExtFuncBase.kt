/*
 * Shared base for extension JS functions, registered under the function's own funcName. It turns
 * the page's data string into a map and builds the callback and fragment holder handed to the
 * function. Results reach the page through the companion dispatchers, which call notifySuccess or
 * notifyFailWithData on the same instance that created the callback.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.tencent.wework.common.web.JsWebFragment
import com.tencent.wwl.jsfunext.api.IJsExtFuncApi

/**
 * 实现一些公共处理逻辑：
 * 公共处理逻辑主要是核心流程外的结果传递、校验处理
 *
 * @param jsApiHandler js与原生的沟通管道
 * @param jsFuncApi 扩展功能API实现实例
 */
abstract class JsExtFuncBase(
    jsApiHandler: JsApi2,
    jsFuncApi: IJsExtFuncApi
) : BaseJsApi(
    jsApiHandler, jsFuncApi.funcName()
) {

    /**
     * 存储异常的key
     */
    private val messageKey = "message"

    /**
     * 处理notifyFail方法，存储异常信息
     * @param callbackId js异步调用的id，用于native回调
     * @param errorMessage 存储异常信息
     */
    override fun notifyFail(
        callbackId: String?,
        errorMessage: String?
    ) {
        // A plain failure text is wrapped as {"message": errorMessage}, so every failure reaches
        // the page as data; a null text is kept as a null value.
        notifyFailWithData(
            callbackId,
            mapOf(messageKey to errorMessage)
        )
    }

    /**
     * 创建Js扩展功能接口的数据回传接口
     * @param callbackId js异步调用的id
     * @return Js扩展功能接口，接口实现类JsExtCallback
     */
    fun createCallback(callbackId: String?): JsExtCallbackInterface {
        return JsExtCallback(this, callbackId)
    }

    /**
     * 创建Js页面容器Fragment
     * @param callbackId js异步调用id
     * @param context view容器上下文
     * @param jsWebFragment 容器上下文所在的寄主
     * @return JsWebFragment容器接口
     */
    fun createFragmentHolder(
        callbackId: String?,
        context: FragmentActivity,
        jsWebFragment: JsWebFragment
    ): JsWebFragmentHolder {
        return JsWebFragmentRef(jsWebFragment)
    }

    /**
     * 把js的data字符串转换为Map对象，对应应用开发者在js调用传的参数data
     * @param paramsData api调用传递的参数
     */
    fun parseParamsData(paramsData: Bundle): Map<String, Any> {
        // A missing data entry is treated like an empty string and yields an empty, read-only map.
        val data = paramsData.getString("data") ?: ""
        Logger2.i(
            "I3rdJsInterface",
            "parseParamsData data: $data"
        )
        // Gson reads a JSON object into a map whose numbers come back as Double, so {"n":1} gives
        // n = 1.0; malformed JSON throws to the caller.
        if (data.isNotEmpty()) {
            // 把字符串格式的数据转换城MutableMap<String,Any>
            return gson.fromJson(
                data,
                MutableMap::class.java
            ) as MutableMap<String, Any>
        }
        return emptyMap()
    }

    private val gson: Gson by lazy { Gson() }
    companion object {
        fun dispatchResult(
            jsExtFuncBase: JsExtFuncBase,
            callbackId: String?,
            mutableMap: Map<String, Any?>?
        ) {
            jsExtFuncBase.notifySuccess(callbackId, mutableMap)
        }

        fun dispatchCallback(
            jsExtFuncBase: JsExtFuncBase,
            callbackId: String?,
            mutableMap: Map<String, Any?>?
        ) {
            jsExtFuncBase.notifyFailWithData(callbackId, mutableMap)
        }
    }
}
