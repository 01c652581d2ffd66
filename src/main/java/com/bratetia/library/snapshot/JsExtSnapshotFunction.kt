/*
 * Captures the host Activity's window, either whole or just the first web view found in it, and
 * returns the image as a base64 data URI. run answers the check and version flags at once.
 * Otherwise it picks the view and copies its pixels, with PixelCopy on API 26 and up or
 * ImageUtils.view2Bitmap below that. It then hands the bitmap to callbackSuccess, which encodes it
 * with the requested type and quality and builds the reply.
 */
package com.bratetia.library.snapshot

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.bratetia.library.snapshot.SnapshotConstants.CALLBACK_FAIL
import com.bratetia.library.snapshot.SnapshotConstants.CALLBACK_SUCCESS
import com.bratetia.library.snapshot.SnapshotConstants.PREFIX
import com.tencent.wwl.jsfunext.api.ExtFuncCallback
import com.tencent.wwl.jsfunext.api.IJsExtFuncApi
import org.json.JSONObject

/**
 * 小程序截图功能的实现类
 */
class JsExtSnapshotFunction : IJsExtFuncApi {

    override fun funcName(): String {
        // Resolves to "ext_bratetia_snapshot".
        return PREFIX + "snapshot"
    }

    /**
     * 执行快照功能
     *
     * @param context 上下文
     * @param paramsData 传入参数
     * @param completionCallback 回调
     */
    override fun run(context: Context?, paramsData: MutableMap<String, Any>?,
                     completionCallback: ExtFuncCallback?) {

        // When paramsData is null the whole block is skipped and no reply is sent.
        paramsData?.let { data ->
            if (data["check"] as Boolean? == true) {
                val result = mapOf("result" to true)
                completionCallback?.c(mapOf("code" to CALLBACK_SUCCESS, "message" to "当前版本支持截图功能", "data" to result))
                return
            }

            // Checked only after check, so a request with both flags true gets the support reply.
            if (data["version"] as Boolean? == true) {
                val result = mapOf("version" to SnapshotConstants.SDK_VERSION)
                completionCallback?.c(mapOf("code" to CALLBACK_SUCCESS, "message" to "成功", "data" to result))
                return
            }

            try {
                // Only an Activity gives access to a window; any other context falls through
                // without a reply.
                if (context is Activity) {
                    val view = if (data["fullScreen"] as Boolean? ?: false) {
                        // 指定全屏
                        context.window.decorView
                    } else {
                        // 获取想要截图的WebView
                        val targetViewName = data["targetView"] as String? ?: ""
                        // If no web view matches, the whole decor view is captured instead.
                        findWebView(context.window.decorView, targetViewName) ?: context.window.decorView
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Sized to the measured view; a zero width or height makes createBitmap
                        // throw, which the catch below turns into a fail reply.
                        val bitmap = Bitmap.createBitmap(
                            view.measuredWidth,
                            view.measuredHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        val locationOfViewInWindow = Rect()
                        // The visible rect in window coordinates selects the region of the window
                        // that PixelCopy copies into the bitmap.
                        view.getGlobalVisibleRect(locationOfViewInWindow)
                        // The copy is asynchronous: run returns before the result arrives, and the
                        // listener runs through a handler on the main looper.
                        PixelCopy.request(
                            context.window,
                            locationOfViewInWindow,
                            bitmap,
                            { copyResult ->
                                if (copyResult == PixelCopy.SUCCESS) {
                                    callbackSuccess(bitmap, view, data, completionCallback)
                                } else {
                                    completionCallback?.a(
                                        mapOf(
                                            "code" to CALLBACK_FAIL,
                                            "message" to "截图失败",
                                            "extDGErr" to copyResult
                                        )
                                    )
                                }
                            },
                            Handler(Looper.getMainLooper())
                        )
                    } else {
                        val bitmap = ImageUtils.view2Bitmap(view)
                        callbackSuccess(bitmap, view, data, completionCallback)
                    }
                }

            } catch (e: Exception) {
                completionCallback?.a(
                    mapOf(
                        "code" to CALLBACK_FAIL,
                        "message" to "截图失败",
                        "extDGErr" to e
                    )
                )
            }
        }
    }

    private fun callbackSuccess(bitmap: Bitmap?, view: View, data: Map<String, Any>,
                                completionCallback: ExtFuncCallback?) {
        // Quality arrives as a Double and is truncated, so 75.9 becomes 75; if it is absent,
        // DEFAULT_QUALITY 80 is used.
        val quality = ((data["quality"] as Double?)?.toInt() ?: DEFAULT_QUALITY)
        val type = (data["type"] as String?) ?: DEFAULT_COMPRESS_FORMAT
        // Unknown types fall back to JPEG, so "gif" encodes as JPEG with a jpeg prefix while the
        // reply's type still says "gif".
        val compressFormat = when(type) {
            "png" -> Bitmap.CompressFormat.PNG
            "jpg" -> Bitmap.CompressFormat.JPEG
            "webp" -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }
        val base64: String? = ImageUtils.bitmap2Base64(bitmap, compressFormat, quality)

        val prefix = when(compressFormat) {
            Bitmap.CompressFormat.PNG -> "data:image/png;base64,"
            Bitmap.CompressFormat.JPEG -> "data:image/jpeg;base64,"
            else -> "data:image/webp;base64,"
        }
        // Width and height are the view's measured size, the same as the bitmap's on API 26 and
        // up.
        val resultInfo = mapOf(
            "type" to type,
            "width" to view.measuredWidth,
            "height" to view.measuredHeight,
            "base64Length" to base64?.length,
            "base64String" to (prefix + base64)
        )

        // data is wrapped in a JSONObject, unlike the plain maps in the check and version replies.
        val result = mapOf(
            "code" to CALLBACK_SUCCESS,
            "message" to "截图成功",
            "data" to JSONObject(resultInfo)
        )
        completionCallback?.c(result)
    }

    /**
     * Depth-first pre-order search that returns the first matching view, so the outermost,
     * earliest child wins.
     */
    private fun findWebView(view: View, targetViewName: String): View? {
        val webViewNames = mutableListOf(
            "com.tencent.tbs.core.webkit.WebView",
            "com.tencent.smtt.sdk.WebView",
            "com.tencent.tbs.core.webkit.tencent.TencentWebViewProxy\$InnerWebView",
            "com.tencent.tbs.core.webkit.tencent.TencentWebViewProxy"
        )

        // A non-empty targetViewName matches as a substring of the class name and is tested first,
        // so "InnerWebView" picks the TencentWebViewProxy$InnerWebView class.
        if (targetViewName.isNotEmpty() && view.javaClass.name.contains(targetViewName)) {
            return view
        }

        // Otherwise any android.webkit.WebView matches, as does any class whose name exactly
        // equals one in the list.
        if (view is WebView || webViewNames.contains(view.javaClass.name)) {
            return view
        }

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                val result = findWebView(child, targetViewName)
                if (result != null) {
                    return result
                }
            }
        }

        return null
    }

    companion object {
        const val DEFAULT_QUALITY = 80
        const val DEFAULT_COMPRESS_FORMAT = "jpg"
    }
}
