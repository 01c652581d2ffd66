package com.tencent.mm.plugin.appbrand.phonenumber

import android.app.ProgressDialog

import com.tencent.mm.plugin.appbrand.util.ThreadUtil
import com.tencent.mm.protocal.protobuf.CheckVerifyCodeResp
import com.tencent.mm.sdk.platformtools.Log
import com.tencent.mm.sdk.platformtools.MMHandlerThread

import kotlin.jvm.internal.Lambda

import unnamed.SingleArgFunction
import unnamed.UnitResult

/**
 * Receives the result of a verify code check; success and failure are handled on the main
 * thread, and a final step always runs on the UI thread.
 */
internal class `PhoneNumberAddLogic$verifyCode$1`(
  @JvmField val logic: PhoneNumberAddLogic,
  @JvmField val isCheck: Boolean,
  @JvmField val mobile: String?,
  @JvmField val progressDialog: ProgressDialog?
) : Lambda<Any?>(1), SingleArgFunction
{
  override fun invoke(o: Any?): Any?
  {
    // A null argument passes this nullable cast and reaches the failure path; a non-null value of
    // another type throws ClassCastException.
    invoke(o as CheckVerifyCodeResp?)
    return UnitResult.INSTANCE
  }

  fun invoke(resp: CheckVerifyCodeResp?)
  {
    Log.i(PhoneNumberAddLogic.TAG, "verifyCode success:" + (resp != null))
    // A null response is the failure case.
    if (resp != null)
    {
      Log.i(PhoneNumberAddLogic.TAG, "checkVerifyCode:%d", resp.status)
      MMHandlerThread.postToMainThread(`PhoneNumberAddLogic$verifyCode$1$1`(this, resp))
    }
    else
    {
      MMHandlerThread.postToMainThread(`PhoneNumberAddLogic$verifyCode$1$2`(this))
    }
    // Queued on both the null and non-null paths, so this final step is never skipped.
    ThreadUtil.runOnUiThread(`PhoneNumberAddLogic$verifyCode$1$3`(this))
  }
}
