package com.tencent.wework.login.api;

import unnamed.AccountUtil;

/**
 * The account service of the login module, as other modules reach it (IAccount.get() or the MK
 * registry). The one implementation reads the core's current profile through AccountUtil.
 */
public interface IAccount {

    static IAccount get() {
        return Default.INSTANCE;
    }

    /** Puts the signed-in account into the app's globals. */
    void initAppAccount();

    /** The signed-in user's vid; 0 before sign-in. */
    long getCurrentVid();

    final class Default implements IAccount {
        static final Default INSTANCE = new Default();

        private Default() {
        }

        @Override
        public void initAppAccount() {
            AccountUtil.initAppAccount();
        }

        @Override
        public long getCurrentVid() {
            return AccountUtil.getCurrentVid();
        }
    }
}
