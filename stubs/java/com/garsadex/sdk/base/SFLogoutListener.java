// Stand-in for the embedded security SDK's logout listener (outside code, com.garsadex.sdk.base).
package com.garsadex.sdk.base;

public interface SFLogoutListener {
    void onLogout(SFLogoutType type, SFBaseMessage message);
}
