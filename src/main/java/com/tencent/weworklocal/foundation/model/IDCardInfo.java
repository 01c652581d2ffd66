package com.tencent.weworklocal.foundation.model;

/**
 * The real-name ID card info of the current user: the name and ID card number it was checked with.
 */
public class IDCardInfo {

    private final String mName;
    private final String mIdCardNum;

    public IDCardInfo(String name, String idCardNum) {
        mName = name == null ? "" : name;
        mIdCardNum = idCardNum == null ? "" : idCardNum;
    }

    public String getName() {
        return mName;
    }

    public String getIdCardNum() {
        return mIdCardNum;
    }
}
