// Stand-in for the embedded security SDK's SFLogoutType (outside code, com.garsadex.sdk.base).
package com.garsadex.sdk.base;

public enum SFLogoutType {
    USER_LOGOUT
}
