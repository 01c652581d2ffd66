// Stand-in for the native SaaS core's sign-in state (outside code): the SaaS core is never signed
// in here, so every SaaS service answers that no SaaS login exists.
package com.tencent.wework.foundation.logic;

import android.util.Log;

final class SaasState {

    static final int ERR_NO_SAAS_LOGIN = -1;
    static final String NO_SAAS_LOGIN = "未登录互通账号";

    private SaasState() {
    }

    /** A call that would change SaaS state: with no SaaS login there is none to change. */
    static void ignore(String call) {
        Log.d("wwcore.saas", call + ": no SaaS login, nothing to do");
    }
}
