// Stand-in for the embedded security SDK's auth types (outside code, com.garsadex.sdk.base).
package com.garsadex.sdk.base;

public enum SFAuthType {
    AUTH_TYPE_RAND(2);

    private final int mValue;

    SFAuthType(int value) {
        mValue = value;
    }

    public int intValue() {
        return mValue;
    }
}
