/*
 * Doc web view that, on init, removes the searchBoxJavaBridge_ interface and installs its own page
 * client and a DocChromeClient. The client logs page start and finish times against the shared
 * DocTiming.startTime mark. It routes requests to DocResourceInterceptor when local diff is on,
 * and otherwise lets the web view load them normally.
 */
package com.tencent.wework.wedoc.views

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.wework.common.views.WwWebView
import unnamed.CertificateUtil
import unnamed.DocResourceInterceptor
import unnamed.DocTiming
import unnamed.FeatureFlags
import unnamed.Logger

class TcntDocWebView : DocPreviewWebView {

    companion object {}

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun init() {
        if (Build.VERSION.SDK_INT >= 11) {
            removeJavascriptInterface("searchBoxJavaBridge_")
        }
        setWebViewClient(TcntWebViewClient())
        setWebChromeClient(DocChromeClient())
    }

    inner class TcntWebViewClient : DocWebViewClient() {

        private var startTime = 0L

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            startTime = System.currentTimeMillis()
            // Elapsed milliseconds count from the shared DocTiming.startTime, so the start and
            // finish logs show time since that mark, not since this page began.
            Logger.d("TcntDocWebView","tcntdoc page start   ",
                System.currentTimeMillis() - DocTiming.startTime)
        }

        override fun onReceivedError(
            webView: WebView, webResourceRequest: WebResourceRequest, webResourceError: WebResourceError) {
        }

        override fun onReceivedHttpError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceResponse: WebResourceResponse?) {
        }

        /**
         * Returning null lets the web view load the request itself. Interception needs three
         * things: localDiffEnabled, a url without ignorlocaldiff=true, and debug settings that do
         * not ask to skip local diff. For example, a url carrying ignorlocaldiff=true always loads
         * normally. Any exception here is logged and also yields null.
         */
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            try {
                val url = request.url.toString()
                Logger.d("TcntDocWebView","tcntdoc request url ",url)
                if (FeatureFlags.localDiffEnabled && !url.contains("ignorlocaldiff=true")) {
                    if (!FeatureFlags.debugSettings.shouldSkipLocalDiff()){
                        // The cast expects a WwWebView; any other view makes it throw a
                        // ClassCastException, which is caught below, so the request goes through
                        // unintercepted.
                        return DocResourceInterceptor.getInstance().intercept((view as WwWebView), request)
                    }
                }
            }catch (e: Exception){
                Logger.e("TcntDocWebView","shouldInterceptRequest error:",e)
            }
            return null
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            Logger.d("TcntDocWebView","tcntdoc page finish   ",
                System.currentTimeMillis() - DocTiming.startTime)
        }

        override fun onReceivedSslError(p0: WebView, p1: SslErrorHandler, p2: SslError) {
            try {
                if (CertificateUtil.isUserCertificate(p2.certificate)){
                    Logger.d("TcntDocWebView","onReceivedSslError use user Certificate, url: ",p0.url)
                    p1.proceed()
                    return
                }
            }catch (e :Exception){
                Logger.e("TcntDocWebView", "error onReceivedSslError use user Certificate", e);
            }
            super.onReceivedSslError(p0, p1, p2)
        }

    }
}
