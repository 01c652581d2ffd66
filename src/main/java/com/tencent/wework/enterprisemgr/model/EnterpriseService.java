package com.tencent.wework.enterprisemgr.model;

import android.app.Activity;

import unnamed.AccountUtil;
import unnamed.ActivityNavigator;
import unnamed.AppContext;

/**
 * The account's enterprises (corps). This client serves one corp, so its enterprise view is the
 * main screen.
 */
public class EnterpriseService {
    private static final EnterpriseService sInstance = new EnterpriseService();

    private EnterpriseService() {
    }

    public static EnterpriseService getInstance() {
        return sInstance;
    }

    /**
     * Ends the current corp profile's session. Called outside a screen's own logout, so nothing is
     * opened here; the caller decides where to go next.
     */
    public void logoutCurrentProfile() {
        AccountUtil.logout(AppContext.context);
    }

    /** Opens the enterprise view (the main screen); newTask starts it in a new task. */
    public static void jumpToEnterpriseView(Activity activity, boolean newTask) {
        activity.startActivity(ActivityNavigator.buildHomeIntent(true, newTask));
        activity.finish();
    }
}
