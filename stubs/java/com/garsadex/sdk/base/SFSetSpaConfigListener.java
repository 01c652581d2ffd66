// Stand-in for the embedded security SDK's SPA config listener (outside code, com.garsadex.sdk.base).
package com.garsadex.sdk.base;

public interface SFSetSpaConfigListener {
    void onSetSpaConfig(String result, SFBaseMessage message);
}
