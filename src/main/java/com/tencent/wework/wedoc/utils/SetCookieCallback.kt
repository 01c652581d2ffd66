/*
 * Handles the result of an st exchange as a three-argument function. A nonzero code is only
 * logged. Zero clears all cookies through CookieManager, then writes the account vid, the hex st
 * and any doc sid and skey as cookies for the url held in the shared scope. Either way the url is
 * then handed to the scope's ready callback, so loading goes on even after a failed exchange.
 */
package com.tencent.wework.wedoc.utils

import com.tencent.smtt.sdk.CookieManager
import com.tencent.wework.login.api.IAccount
import com.tencent.weworklocal.foundation.model.pb.Common
import com.tencent.weworklocal.foundation.model.pb.WwLoginKeys
import unnamed.ByteStringUtils
import unnamed.Logger
import unnamed.SetCookieScope
import unnamed.WebCookieUtil

/**
 * Result of the st exchange: on success writes the account and doc cookies for the url,
 * then always hands the url to the ready callback.
 */
class SetCookieCallback(private val outer: SetCookieScope) : Function3<Int, WwLoginKeys.LoginKeys?, Common.UserInfo?, Unit> {

    override fun invoke(code: Int, keys: WwLoginKeys.LoginKeys?, info: Common.UserInfo?) {
        val urlRef = outer.urlRef
        if (code != 0) {
            Logger.e(outer.owner.tag, "ww exchangeSt fail:$code")
        } else {
            // Clearing first keeps cookies from an earlier account or doc from sitting beside the
            // new ones; the call is not limited to this url.
            CookieManager.getInstance().removeAllCookie()
            Logger.i(outer.owner.tag, "ww exchangeSt success")
            // Null keys give an empty st, and the wwapp.st cookie is still written with it.
            val st = keys?.let { ByteStringUtils.bytesToHexString(it.st) } ?: ""
            WebCookieUtil.setCookie(urlRef.element, "wwapp.vid=${IAccount.get().currentVid}")
            WebCookieUtil.setCookie(urlRef.element, "wwapp.st=$st")
            WebCookieUtil.setCookie(urlRef.element, "curUin=${IAccount.get().currentVid}")
            WebCookieUtil.setCookie(urlRef.element, "docsuin=${IAccount.get().currentVid}")
            WebCookieUtil.setCookie(urlRef.element, "tdoc_vid=${IAccount.get().currentVid}")
            outer.docInfo?.let { docInfo ->
                if (!docInfo.getDocSid().isNullOrEmpty()) {
                    WebCookieUtil.setCookie(urlRef.element, "docSid=${docInfo.getDocSid()}")
                    WebCookieUtil.setCookie(urlRef.element, "docsid=${docInfo.getDocSid()}")
                    WebCookieUtil.setCookie(urlRef.element, "tdoc_sid=${docInfo.getDocSid()}")
                }
                if (!docInfo.getDocSkey().isNullOrEmpty()) {
                    WebCookieUtil.setCookie(urlRef.element, "tdoc_skey=${docInfo.getDocSkey()}")
                    WebCookieUtil.setCookie(urlRef.element, "docSkey=${docInfo.getDocSkey()}")
                    WebCookieUtil.setCookie(urlRef.element, "docskey=${docInfo.getDocSkey()}")
                }
                // saveDocInfo gets the same st written to the cookie, and runs even when both sid
                // and skey are empty.
                outer.owner.saveDocInfo(docInfo, st)
            }
        }
        // urlRef.element must be set by now, or the !! throws a NullPointerException; nothing is
        // notified when readyCallback is null.
        outer.readyCallback?.onReady(urlRef.element!!)
    }
}
