// Stand-in for the native core's GrandProfileService (outside code): the account-wide sign-in
// state (the "grand" login that holds the corp profiles), over the in-memory core.
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.ILogoutCallback;

import wwcore.Core;

public class GrandProfileService {

    GrandProfileService() {
    }

    /** Whether an account is signed in on this device. */
    public boolean isLogined() {
        return Core.get().currentProfile().isLogined();
    }

    /** Signs the account out; the callback runs on the main looper. */
    public void Logout(ILogoutCallback callback) {
        Core.get().signOut();
        if (callback != null) {
            Core.get().postToMain(callback::onLogout);
        }
    }
}
