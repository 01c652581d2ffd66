// Stand-in for the embedded security SDK's SFAuthStatus (outside code, com.garsadex.sdk.base).
package com.garsadex.sdk.base;

public enum SFAuthStatus {
    AuthStatusNone, AuthStatusAuthOk
}
