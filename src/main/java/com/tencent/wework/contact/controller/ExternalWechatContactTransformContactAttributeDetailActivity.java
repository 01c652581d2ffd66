/*
 * Detail screen variant that maps detail mode 100 to 1 and passes any other mode through
 * unchanged; for example, 100 becomes 1 and 2 stays 2.
 */
package com.tencent.wework.contact.controller;

public abstract class ExternalWechatContactTransformContactAttributeDetailActivity extends ExternalWechatContactDetailActivity {
    @Override
    protected int getDetailMode() {
        return normalizeMode(super.getDetailMode());
    }

    public static int normalizeMode(int contactDetailMode) {
        if (contactDetailMode == 100) {
            return 1;
        }
        return contactDetailMode;
    }
}
