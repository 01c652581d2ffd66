package com.tencent.wework.launch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.wework.login.controller.AppLockChecker;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.MainBottomTabView;
import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.msg.controller.ConversationListFragment;
import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.logic.OpenApiService;
import com.tencent.weworklocal.foundation.model.pb.WwLoginKeys;

import unnamed.AccountUtil;
import unnamed.AppDataRefreshRunnable;
import unnamed.AppDetailListCallback;
import unnamed.SyncAppDetailRunnable;
import unnamed.WorkbenchCheckCallback;
import unnamed.WorkbenchLoadRunnable;
import unnamed.ConversationListObserver;
import unnamed.DismissLoadingRunnable;
import unnamed.HandleIntentRunnable;
import unnamed.ListStateHelper;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.LoginLauncher;
import unnamed.MainContactObserver;
import unnamed.MainInitRunnable;
import unnamed.MainPostInitRunnable;
import unnamed.MainViewInitCallback;
import unnamed.NetworkChangeReceiver2;
import unnamed.DepartmentSyncObserver2;
import unnamed.SyncConfirmListener;
import unnamed.SyncProgressRunnable;
import unnamed.TabH5Config;
import unnamed.TabSwitchRunnable;
import unnamed.UserInfoUpdateListener2;

/**
 * The launcher and the logged-in main screen. It shows the splash once per process, then runs the
 * main initialisation (MainInitRunnable): with nobody logged in it hands over to the login path
 * and closes itself; logged in, it builds the bottom tabs (messages, contacts, workbench, me) on
 * main_content_view (MainViewInitCallback) and, while the core's conversation sync runs, shows the
 * loading dialog whose progress climbs (SyncProgressRunnable). A failed sync offers a retry.
 * <p>
 * The helpers in package unnamed reach the screen's state through the static accessors below.
 */
public class WwMainActivity extends SuperActivity {
    private static final String TAG = "WwMainActivity";

    /** How long the launch splash stays before the main initialisation runs, in ms. */
    public static final long SPLASH_DURATION = 1500L;
    /** The step of the sync progress in the loading dialog, in ms. */
    public static final long SYNC_PROGRESS_INTERVAL = 300L;

    /** The tabs; the bar shows those available, in this order. */
    public static final int TAB_MESSAGE = 0;
    public static final int TAB_CONTACT = 1;
    public static final int TAB_WORKBENCH = 2;
    public static final int TAB_ME = 3;
    public static final int TAB_COUNT = 4;

    /** Intent extra: the tab to show (TAB_*), on start and on a new intent. */
    public static final String EXTRA_TAB_INDEX = "extra_main_tab_index";

    /** Event: the conversation sync state changed (ConversationListObserver). */
    public static final int MSG_CONVERSATION_SYNC_STATE = 101;

    private static final int[] TAB_TITLES = {
            R.string.main_tab_message, R.string.main_tab_contact, R.string.main_tab_workbench, R.string.main_tab_me};
    private static final int[] TAB_ICONS = {
            R.drawable.main_tab_message, R.drawable.main_tab_contact, R.drawable.main_tab_workbench, R.drawable.main_tab_me};

    /** Whether the signed-in user has any conversation (set by the conversation list observer). */
    private static boolean sHasConversations;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final EventHandler mEventHandler = new EventHandler(this);
    private MainInitRunnable mMainInitRunnable;
    private SyncProgressRunnable mSyncProgressRunnable;
    private View mSplashView;
    private View mMainContentView;
    private LinearLayout mTabBar;
    private boolean mSplashShowing;
    private boolean mMainViewInited;

    private final MainBottomTabView[] mTabViews = new MainBottomTabView[TAB_COUNT];
    private final Fragment[] mFragments = new Fragment[TAB_COUNT];
    private int mCurrentTabIndex = -1;

    private LoadingDialog mLoadingDialog;
    private AlertDialog mSyncFailedDialog;
    private int mSyncProgress;

    private WwLoginKeys.TabAppDataInfo mTabAppDataInfo;
    /** The workbench app's state: 0 unknown, 1 available, 2 unavailable. */
    private int mWorkbenchAppState;
    /** The local workbench (the plain workbench tab) stands in for a missing workbench app. */
    private boolean mLocalWorkbench;

    private ConversationListObserver mConversationListObserver;
    private DepartmentSyncObserver2 mDepartmentSyncObserver;
    private MainContactObserver mContactObserver;
    private NetworkChangeReceiver2 mNetworkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ww_main);
        mSplashView = findViewById(R.id.main_splash_view);
        mMainContentView = findViewById(R.id.main_content_view);
        mTabBar = findViewById(R.id.main_bottom_tab_bar);

        // The splash shows on the first launcher start of the process only; later starts go on
        // at once, after onCreate has returned.
        long delay = 0L;
        if (WwApplication.showAppSplash()) {
            showSplash();
            delay = SPLASH_DURATION;
        }
        mMainInitRunnable = new MainInitRunnable(this);
        mHandler.postDelayed(mMainInitRunnable, delay);
        Logger2.i(TAG, "onCreate splash: " + mSplashShowing + ", delay: " + delay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back on the main screen: the workbench's apps are read anew.
        if (mMainViewInited) {
            mHandler.post(new AppDataRefreshRunnable(this));
            // And, once the "me" tab is there, the signed-in user's info: it shows it once read (onUserInfoUpdated).
            if (mFragments[TAB_ME] != null && mFragments[TAB_ME].isAdded()) {
                ListStateHelper.obtain(AccountUtil.getLoginUser(), new UserInfoUpdateListener2(this),
                        UserSceneType.sUserSceneType_SameCorp, true);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (mMainViewInited) {
            mHandler.post(new HandleIntentRunnable(this));
        }
    }

    @Override
    protected void onDestroy() {
        // A launcher closed during the splash does not run the main initialisation any more, nor
        // the sync progress and the posted tab work.
        mHandler.removeCallbacksAndMessages(null);
        mEventHandler.removeCallbacksAndMessages(null);
        if (mConversationListObserver != null) {
            ConversationService.getService().RemoveObserver(mConversationListObserver);
            mConversationListObserver = null;
        }
        if (mDepartmentSyncObserver != null) {
            DepartmentService.getDepartmentService().RemoveObserver(mDepartmentSyncObserver);
            mDepartmentSyncObserver = null;
        }
        if (mContactObserver != null) {
            ContactService.getService().removeContactServiceObserver(mContactObserver);
            mContactObserver = null;
        }
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
        if (mSyncFailedDialog != null && mSyncFailedDialog.isShowing()) {
            mSyncFailedDialog.dismiss();
        }
        super.onDestroy();
    }

    /** Run by MainInitRunnable once the splash time is over. */
    public static void runMainInit(WwMainActivity activity) {
        activity.mainInit();
    }

    private void mainInit() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        boolean logined = AccountUtil.isGrandLogin() && AccountUtil.isCurrentProfileLogin();
        Logger2.i(TAG, "runMainInit logined: " + logined);
        if (!logined) {
            // Nobody is logged in: the login path takes over and the launcher closes itself.
            LoginLauncher.startLogin(this, false);
            finish();
            return;
        }
        // App lock: with a gesture or fingerprint lock set, its verify screen opens over the
        // main screen and must be passed first.
        AppLockChecker.startVerifyIfLocked(this);
        hideSplash();
        // The conversation list observer hears added conversations and the sync state.
        mConversationListObserver = new ConversationListObserver(this);
        ConversationService service = ConversationService.getService();
        service.AddObserver(mConversationListObserver);
        // The org sync shows the loading dialog too and, once done, the contacts tab anew.
        mDepartmentSyncObserver = new DepartmentSyncObserver2(this);
        DepartmentService.getDepartmentService().AddObserver(mDepartmentSyncObserver);
        // The contacts tab's badge follows the core's contact unread count.
        mContactObserver = new MainContactObserver(this);
        ContactService.getService().addContactServiceObserver(mContactObserver);
        // The tabs come up at once; while the core's sync has not finished, the loading dialog
        // covers them and its progress climbs.
        new MainViewInitCallback(this).onResult(Boolean.TRUE);
        if (service.GetSyncState() != ConversationService.SYNC_STATE_DONE) {
            if (service.GetSyncState() == ConversationService.SYNC_STATE_NONE) {
                service.Sync();
            }
            showSyncLoading(this);
        }
        mMainViewInited = true;
        mHandler.post(new MainPostInitRunnable(this));
        mHandler.post(new HandleIntentRunnable(this));
        mHandler.post(new WorkbenchLoadRunnable(this));
    }

    private void showSplash() {
        mSplashView.setVisibility(View.VISIBLE);
        mSplashShowing = true;
        WwApplication.setAppSplashShowed();
    }

    private void hideSplash() {
        mSplashView.setVisibility(View.GONE);
        mSplashShowing = false;
    }

    // ---- main view and tabs ----

    public static View getMainContentView(WwMainActivity activity) {
        return activity.mMainContentView;
    }

    /**
     * (Re)builds the bottom tabs: messages, contacts, the workbench when a workbench app or the
     * local workbench is there, and me. Unread counts are kept; the current tab stays selected.
     */
    public static void initBottomTab(WwMainActivity activity) {
        activity.buildBottomTabs();
    }

    private void buildBottomTabs() {
        int[] unread = new int[TAB_COUNT];
        for (int i = 0; i < TAB_COUNT; i++) {
            unread[i] = mTabViews[i] == null ? 0 : mTabViews[i].getUnreadNumber();
            mTabViews[i] = null;
        }
        mTabBar.removeAllViews();
        for (int i = 0; i < TAB_COUNT; i++) {
            if (i == TAB_WORKBENCH && !isWorkbenchAvailable()) {
                continue;
            }
            final int index = i;
            MainBottomTabView tab = new MainBottomTabView(this);
            tab.setTabIndex(index);
            tab.setTitle(getString(TAB_TITLES[index]));
            tab.setImage(TAB_ICONS[index]);
            tab.setUnreadNumber(unread[index]);
            tab.setOnClickListener(v -> switchToTab(WwMainActivity.this, index));
            mTabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            mTabViews[index] = tab;
        }
        int current = mCurrentTabIndex >= 0 && mTabViews[mCurrentTabIndex] != null ? mCurrentTabIndex : TAB_MESSAGE;
        mCurrentTabIndex = -1;
        switchToTab(this, current);
    }

    private boolean isWorkbenchAvailable() {
        return mWorkbenchAppState == 1 || mLocalWorkbench;
    }

    /**
     * Shows tab {@code index}: its fragment is made on first use, the others are hidden. An index
     * without a tab in the bar is ignored.
     */
    public static void switchToTab(WwMainActivity activity, int index) {
        activity.showTab(index);
    }

    private void showTab(int index) {
        if (index < 0 || index >= TAB_COUNT || mTabViews[index] == null) {
            Logger2.w(TAG, "switchToTab: no tab " + index);
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_COUNT; i++) {
            if (mFragments[i] == null) {
                mFragments[i] = fm.findFragmentByTag("main_tab_" + i);
            }
            if (i != index && mFragments[i] != null && mFragments[i].isAdded()) {
                ft.hide(mFragments[i]);
            }
        }
        if (mFragments[index] == null) {
            mFragments[index] = createTabFragment(index);
        }
        if (mFragments[index].isAdded()) {
            ft.show(mFragments[index]);
        } else {
            ft.add(R.id.main_fragment_container, mFragments[index], "main_tab_" + index);
        }
        ft.commitNowAllowingStateLoss();
        mCurrentTabIndex = index;
        for (int i = 0; i < TAB_COUNT; i++) {
            if (mTabViews[i] != null) {
                mTabViews[i].setTabChecked(i == index);
            }
        }
        // The messages list under the loading dialog stays hidden until the sync ends.
        if (index == TAB_MESSAGE && mFragments[index] instanceof SuperFragment && mLoadingDialog != null) {
            ((SuperFragment) mFragments[index]).showFragmentContent(false);
        }
        Logger2.i(TAG, "switchToTab " + index);
    }

    private Fragment createTabFragment(int index) {
        switch (index) {
            case TAB_MESSAGE:
                return new ConversationListFragment();
            case TAB_CONTACT:
                return new ContactListFragment();
            case TAB_WORKBENCH:
                return new WorkbenchTabFragment();
            default:
                return new MeTabFragment();
        }
    }

    /** The current tab's view; null before the tabs are built. */
    public static MainBottomTabView getCurrentTab(WwMainActivity activity) {
        return activity.mCurrentTabIndex < 0 ? null : activity.mTabViews[activity.mCurrentTabIndex];
    }

    /** The fragment of the current tab. */
    public static Fragment getTopFragment(WwMainActivity activity) {
        return activity.mCurrentTabIndex < 0 ? null : activity.mFragments[activity.mCurrentTabIndex];
    }

    /** The tab fragments by tab index; null where a tab has not been shown yet. */
    public static Fragment[] getFragments(WwMainActivity activity) {
        return activity.mFragments;
    }

    /** Shows the unread count of the messages tab (capped by its badge). */
    public void setMessageUnreadCount(int count) {
        if (mTabViews[TAB_MESSAGE] != null) {
            mTabViews[TAB_MESSAGE].setUnreadNumber(count);
        }
    }

    // ---- the H5 tab and the workbench app ----

    public static WwLoginKeys.TabAppDataInfo getTabAppDataInfo(WwMainActivity activity) {
        return activity.mTabAppDataInfo;
    }

    public static void setTabAppDataInfo(WwMainActivity activity, WwLoginKeys.TabAppDataInfo info) {
        activity.mTabAppDataInfo = info;
    }

    /** The corp's H5 tab shows only with its app data and while the H5 tab is switched on. */
    public static boolean isTabH5Available(WwMainActivity activity, WwLoginKeys.TabAppDataInfo info) {
        return info != null && TabH5Config.isTabH5Available();
    }

    public static boolean isWorkbenchAppAvailable(WwMainActivity activity) {
        return activity.mWorkbenchAppState == 1;
    }

    /** Without a workbench app, the local workbench takes the workbench tab. */
    public static void checkLocalWorkbench(WwMainActivity activity) {
        if (!activity.mLocalWorkbench) {
            activity.mLocalWorkbench = true;
            Logger2.i(TAG, "checkLocalWorkbench: local workbench on");
        }
    }

    /**
     * Loads the corp's apps from the device into the core's cache (then the local workbench is
     * checked for), fetches them from the server and reads them anew for the workbench.
     */
    public static void loadWorkbench(WwMainActivity activity) {
        OpenApiService.getService().GetAllCorpAppDetailList(
                new AppDetailListCallback(activity, new WorkbenchCheckCallback(activity)));
        activity.mHandler.post(new SyncAppDetailRunnable(activity));
        activity.mHandler.post(new AppDataRefreshRunnable(activity));
    }

    // ---- intent and deferred init ----

    /** Acts on the launch intent: EXTRA_TAB_INDEX shows that tab. */
    public static void handleIntent(WwMainActivity activity, Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_TAB_INDEX)) {
            return;
        }
        int index = intent.getIntExtra(EXTRA_TAB_INDEX, TAB_MESSAGE);
        intent.removeExtra(EXTRA_TAB_INDEX);
        Logger2.i(TAG, "handleIntent tab: " + index);
        activity.mHandler.post(new TabSwitchRunnable(activity, index));
    }

    /** After the tabs are up: the messages and contacts badges get the current unread counts. */
    public static void initDelayedViews(WwMainActivity activity) {
        refreshConversationList(activity);
        updateContactUnreadCount(activity);
    }

    /** Shows the core's contact unread count on the contacts tab. */
    public static void updateContactUnreadCount(WwMainActivity activity) {
        if (activity.mTabViews[TAB_CONTACT] != null) {
            activity.mTabViews[TAB_CONTACT].setUnreadNumber(ContactService.getService().GetContactUnreadCount());
        }
    }

    /** After the tabs are up: the network watch (a reconnect resets the local proxy). */
    public static void initDelayedServices(WwMainActivity activity) {
        if (activity.mNetworkReceiver == null && !activity.isDestroyed()) {
            activity.mNetworkReceiver = new NetworkChangeReceiver2(activity);
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            // A system broadcast: the receiver needs no export.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(activity.mNetworkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(activity.mNetworkReceiver, filter);
            }
        }
    }

    // ---- the sync and its loading dialog ----

    public static LoadingDialog getLoadingDialog(WwMainActivity activity) {
        return activity.mLoadingDialog;
    }

    public static void setLoadingDialog(WwMainActivity activity, LoadingDialog dialog) {
        activity.mLoadingDialog = dialog;
    }

    /**
     * Shows the loading dialog over the tabs, its progress starting from 0 and climbing while the
     * sync runs. Already showing: nothing changes.
     */
    public static void showSyncLoading(WwMainActivity activity) {
        activity.startSyncLoading();
    }

    private void startSyncLoading() {
        if (isFinishing() || isDestroyed() || mLoadingDialog != null) {
            return;
        }
        mSyncProgress = 0;
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setMessage(getString(R.string.main_sync_loading));
        mLoadingDialog.setProgress(0);
        mLoadingDialog.show();
        // The messages list stays hidden under the dialog until it goes (DismissLoadingRunnable).
        if (mFragments[TAB_MESSAGE] instanceof SuperFragment) {
            ((SuperFragment) mFragments[TAB_MESSAGE]).showFragmentContent(false);
        }
        scheduleProgressUpdate(this);
    }

    public static int getSyncProgress(WwMainActivity activity) {
        return activity.mSyncProgress;
    }

    public static void setSyncProgress(WwMainActivity activity, int progress) {
        activity.mSyncProgress = progress;
    }

    /** The next progress step runs after SYNC_PROGRESS_INTERVAL. */
    public static void scheduleProgressUpdate(WwMainActivity activity) {
        if (activity.mSyncProgressRunnable == null) {
            activity.mSyncProgressRunnable = new SyncProgressRunnable(activity);
        }
        activity.mHandler.removeCallbacks(activity.mSyncProgressRunnable);
        activity.mHandler.postDelayed(activity.mSyncProgressRunnable, SYNC_PROGRESS_INTERVAL);
    }

    public static void updateSyncProgress(WwMainActivity activity, int progress) {
        if (activity.mLoadingDialog != null) {
            activity.mLoadingDialog.setProgress(progress);
        }
    }

    /**
     * Ends the loading: the progress stops; a finished sync shows 100% before the dialog goes.
     * The tabs' content shows again either way (a failed sync then offers its retry dialog).
     */
    public static void setSyncFinished(WwMainActivity activity, boolean finished) {
        if (activity.mSyncProgressRunnable != null) {
            activity.mHandler.removeCallbacks(activity.mSyncProgressRunnable);
        }
        if (finished) {
            activity.mSyncProgress = 100;
            updateSyncProgress(activity, 100);
        }
        activity.mHandler.post(new DismissLoadingRunnable(activity));
    }

    /**
     * The sync failed: a dialog offers to retry (fetch the conversations again when
     * {@code fetchConversations}, else the departments) under a new loading dialog.
     */
    public static void showSyncFailedDialog(WwMainActivity activity, boolean fetchConversations) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.mSyncFailedDialog != null && activity.mSyncFailedDialog.isShowing()) {
            return;
        }
        activity.mSyncFailedDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.main_sync_failed_title)
                .setMessage(R.string.main_sync_failed_message)
                .setCancelable(false)
                .setPositiveButton(R.string.main_sync_retry, new SyncConfirmListener(activity, fetchConversations))
                .setNegativeButton(R.string.main_sync_cancel, null)
                .create();
        activity.mSyncFailedDialog.show();
    }

    /** The org sync ended: a synced org shows anew on the contacts tab. */
    public static void setDepartmentSynced(WwMainActivity activity, boolean synced) {
        if (synced) {
            activity.refreshContactList();
        }
    }

    /** Reloads the messages and contacts tabs (MainActivityRefreshTask). */
    public void refresh() {
        refreshConversationList(this);
        refreshContactList();
    }

    private void refreshContactList() {
        if (mFragments[TAB_CONTACT] instanceof SuperFragment && mFragments[TAB_CONTACT].isAdded()) {
            ((SuperFragment) mFragments[TAB_CONTACT]).refreshView();
        }
    }

    /** UserInfoUpdateListener2: the signed-in user's info was read anew; the "me" tab shows it. */
    public static void onUserInfoUpdated(WwMainActivity activity, ListStateHelper helper) {
        Fragment me = activity.mFragments[TAB_ME];
        if (me instanceof SuperFragment && me.isAdded()) {
            ((SuperFragment) me).refreshView();
        }
    }

    /** A contact checked in the contacts tab's list: the main screen has no pick mode, so it is only logged. */
    public void onContactSelected(ContactItem item, boolean checked) {
        Logger2.i(TAG, "onContactSelected " + item.getItemId() + ", checked: " + checked);
    }

    // ---- conversations ----

    public static void setHasConversations(boolean has) {
        sHasConversations = has;
    }

    /** Reloads the messages tab from the core (its badge follows the list's unread count). */
    public static void refreshConversationList(WwMainActivity activity) {
        Fragment fragment = activity.mFragments[TAB_MESSAGE];
        if (fragment instanceof ConversationListFragment && fragment.isAdded()) {
            ((ConversationListFragment) fragment).refreshView();
        }
    }

    public static EventHandler getEventHandler(WwMainActivity activity) {
        return activity.mEventHandler;
    }

    /** The screen's event queue: helpers post events; they run on the main thread. */
    public static class EventHandler extends Handler {
        private final WwMainActivity mActivity;

        EventHandler(WwMainActivity activity) {
            super(Looper.getMainLooper());
            mActivity = activity;
        }

        public boolean sendMessage(int what, int arg1, int arg2, Object obj, Bundle data) {
            Message msg = obtainMessage(what, arg1, arg2, obj);
            if (data != null) {
                msg.setData(data);
            }
            return sendMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.isDestroyed()) {
                return;
            }
            if (msg.what == MSG_CONVERSATION_SYNC_STATE) {
                // The messages tab shows its syncing tip from the new state.
                Fragment fragment = mActivity.mFragments[TAB_MESSAGE];
                if (fragment instanceof ConversationListFragment && fragment.isAdded()) {
                    ((ConversationListFragment) fragment).updateSyncTips();
                }
            }
        }
    }
}
