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

    /** The signed-in user; null before sign-in. */
    com.tencent.weworklocal.foundation.model.User getLoginUser();

    /** Whether the org tree keeps the corp's own order of users instead of sorting them A-Z. */
    boolean isFrameworkSortNoAZ();

    /** Whether the signed-in user is a partner of the corp (who sees no partner-only users). */
    boolean isCurrentLoginUserTencentPartner();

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

        @Override
        public com.tencent.weworklocal.foundation.model.User getLoginUser() {
            return AccountUtil.getLoginUser();
        }

        /** The core lists the org in the corp's own order (the users' order in the data file). */
        @Override
        public boolean isFrameworkSortNoAZ() {
            return true;
        }

        /** The core's accounts are all the corp's own staff. */
        @Override
        public boolean isCurrentLoginUserTencentPartner() {
            return false;
        }
    }
}
