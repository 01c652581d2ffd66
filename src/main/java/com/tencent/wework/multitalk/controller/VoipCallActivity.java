/*
 * Runs the call screen for a meeting by keeping one VoipFragment at a time in the content layer
 * and swapping it as events arrive from the shared meeting controller that VoipManager supplies.
 * onCreate sets window flags, starts the engine if needed, subscribes to three event-bus topics
 * and posts InitRunnable 500 ms later; initView then registers a fresh VoipUi listener and commits
 * the page the page factory chooses. onVoipEvent turns call events into page switches, exit
 * handling, device checks and tips, and then hands each event to the resolved page. Closing goes
 * through finish(), which waits 2 or 5 seconds, through finishNoDelay, or through hide, which
 * moves the call into a floating window; isFinishing stops a second close.
 */
package com.tencent.wework.multitalk.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.base.ActivityBackStack;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.floatwindow.FloatWindowUtils;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.multitalk.controller.meeting.MeetingShareDocFragment;
import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.tencent.wework.multitalk.viewmodel.VoipLayoutViewModel;
import com.zwfw.YueZhengYi.R;

import unnamed.BackStackWatcher;
import unnamed.BitFlagUtil;
import unnamed.ContactPickerResult;
import unnamed.DefaultVoipPageFactory;
import unnamed.DensityUtil;
import unnamed.DeviceCheckCallback;
import unnamed.DialogUtil2;
import unnamed.EngineHelper;
import unnamed.ExitConfirmListener;
import unnamed.ExitRunnable;
import unnamed.ExternalVoipPageFactory;
import unnamed.FinishRunnable;
import unnamed.FloatingMeetingController;
import unnamed.GovUnitHelper;
import unnamed.InitRunnable;
import unnamed.InternalVoipPageFactory;
import unnamed.IntentExtraStore;
import unnamed.JsApiListener;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.MeetingController;
import unnamed.MessageRuleHelper;
import unnamed.OrientationController;
import unnamed.OrientationRunnable;
import unnamed.OverlayEventListener;
import unnamed.OverlayMessage;
import unnamed.PageOptions;
import unnamed.RecallConfirmListener;
import unnamed.RoomEventListener;
import unnamed.ScreenMaskHelper;
import unnamed.TalkingVolumeMonitor;
import unnamed.ThreadUtil2;
import unnamed.TopLayerTouchListener;
import unnamed.TouchLockHelper;
import unnamed.AccountUtil;
import unnamed.ViewUtil;
import unnamed.VoipFragment;
import unnamed.VoipLandscapeFragment;
import unnamed.VoipManager;
import unnamed.VoipOverlayManager;
import unnamed.VoipPageFactory;
import unnamed.VoipUi;
import unnamed.AppContext;
import unnamed.CallHandler;

public class VoipCallActivity extends SuperActivity implements IOnVoipEventLisnter, JsApiListener, TouchLockHelper.Listener, OrientationController, OverlayMessage.Provider, PageOptions, BackStackWatcher.Listener {
    /**
     * Static tip texts keyed by id; every constructor call writes keys 1 and 2 again from string
     * resources, replacing the earlier values.
     */
    private static SparseArray<String> audioTipTexts;

    /**
     * Static, so all instances share it: onResume sets it true and onPause sets it false.
     * onVoipEvent uses it to gate network refresh, and handleExitRoom uses it to choose between
     * the in-place exit steps and ActivityBackStack.finishActivity.
     */
    public static boolean isResumed = false;

    /**
     * Shared factory that the static getPageFactory returns for any context that is not a
     * VoipCallActivity.
     */
    private static final VoipPageFactory defaultPageFactory;

    /**
     * Owns the toast queue fed by showToast and handleTopicEvent; getQueue returns this manager's
     * queue.
     */
    private final VoipOverlayManager overlayManager = new VoipOverlayManager();

    /**
     * Null until the first getPageFactory call, which creates it once through createPageFactory
     * and then reuses it.
     */
    private VoipPageFactory pageFactory;

    /**
     * Built in initView, or in onResume if it is still null there; updateTouchLock is the only
     * place that enables or disables it.
     */
    private TouchLockHelper topLayerHelper;
    /**
     * Created on the first setKeepScreenOff call; its visibility tells setKeepScreenOff whether
     * screen-off mode is already applied.
     */
    private ImageView screenMaskView;
    @Nullable
    private ScreenOrientationSensor orientationSensor;
    private View.OnTouchListener topLayerTouchListener;

    /**
     * Text of the latest showTip call; getTipText returns it only until tipExpireTime.
     */
    CharSequence lastTipText;

    static {
        // The native library is loaded in the static initializer, before any layout is inflated.
        // Any Throwable is swallowed so the class still loads when loading fails.
        try {
            System.loadLibrary("xcast");
            Logger2.w("VoipCallActivity", "pre-init loadLibrary 'xcast' for xml layout inflate");
        } catch (Throwable ignored) {
        }
        defaultPageFactory = new DefaultVoipPageFactory();
        audioTipTexts = new SparseArray<>();
    }

    private MeetingController meetingController;
    /**
     * Set on STATE_ENTER_ROOM; onVoipEvent needs it before the first member change can fire
     * onRoomReady.
     */
    private boolean hasEnteredRoom;
    /**
     * Cleared after the first onRoomReady call, so the room-ready notice fires at most once per
     * instance.
     */
    private boolean isFirst;
    /**
     * Set by showRecallConfirm; while true, finishSelf keeps the screen open and onNewIntent
     * rebuilds the page.
     */
    private boolean isRecallShowing;
    /**
     * Like isRecallShowing, makes onNewIntent dismiss any dialog and rebuild the page; onNewIntent
     * clears both.
     */
    private boolean needsReset;

    private boolean isTransitioning;
    private Dialog recallDialog;
    /**
     * Guard shared by finish, finishNoDelay and onDestroy: once it is true, finish() returns at
     * once.
     */
    private boolean isFinishing;

    public VoipCallActivity() {
        // Routes overlayManager queue events to a RoomEventListener bound to this activity.
        overlayManager.getQueue().setListener(new RoomEventListener(this));
        hasEnteredRoom = false;
        isFirst = true;
        isRecallShowing = false;
        needsReset = false;
        isTransitioning = false;
        recallDialog = null;
        isFinishing = false;
        // Attaches an OverlayEventListener to the activity's own overlayQueue, a separate queue
        // from the one getQueue returns.
        overlayQueue.setListener(new OverlayEventListener(this));
        audioTipTexts.put(1, AppContext.getString(R.string.voip_meeting_pvct_open_audio));
        audioTipTexts.put(2, AppContext.getString(R.string.voip_meeting_pvct_close_audio));
    }

    @NonNull
    public static VoipPageFactory getPageFactory(Context context) {
        // Lets fragments reach the factory of their host activity; every other context, including
        // null, gets the shared default.
        if (context != null && context instanceof VoipCallActivity) {
            return ((VoipCallActivity) context).getPageFactory();
        }
        return defaultPageFactory;
    }

    @NonNull
    public VoipPageFactory getPageFactory() {
        if (pageFactory == null) {
            pageFactory = createPageFactory();
        }
        return pageFactory;
    }

    @NonNull
    public static VoipPageFactory createPageFactory() {
        // The factory type depends only on isWeWorkVersion: ExternalVoipPageFactory when it is
        // true, InternalVoipPageFactory otherwise.
        VoipManager.getController().getStatusFlags();
        if (VoipManager.isWeWorkVersion()) {
            return new ExternalVoipPageFactory();
        } else {
            return new InternalVoipPageFactory();
        }
    }

    private VoipUi voipUi;

    private VoipFragment currentFragment;


    /**
     * Works in three stages. It first records room entry; a member change that comes before
     * STATE_ENTER_ROOM leaves isFirst set. It then runs one branch of the if-else chain. Finally
     * it forwards the event to the page resolved after that branch.
     */
    @Override
    public void onVoipEvent(final VoipEvent event) {
        // Example: STATE_ENTER_ROOM sets hasEnteredRoom. The next STATE_MEMBER_CHANGE calls
        // onRoomReady and clears isFirst, so later member changes skip this block.
        if (VoipEvent.STATE_MEMBER_CHANGE == event) {
            if (hasEnteredRoom && isFirst) {
                overlayManager.onRoomReady();
                isFirst = false;
            }
        }

        if (VoipEvent.STATE_ENTER_ROOM == event) {
            hasEnteredRoom = true;
        }

        if (VoipEvent.ACTION_SWITCH_AUDIO_TIPS == event) {
            try {
                // The toast lasts 3000 ms through the overlay queue; any failure is only logged.
                showToast(getString(R.string.voip_remote_switch_voice), 3 * 1000);
            } catch (Throwable e) {
                Logger2.w("VoipCallActivity", "toast action switch audio tips error");
            }
        } else if (VoipEvent.ACTION_NETWORK_POOR_TIPS == event){
            try{
                // The tip lasts 2000 ms; errors are swallowed.
                showTip(getString(R.string.pvmerge_voip_talk_my_net_level_low_tips_for_docshare),2000);
            }catch (Throwable tw){

            }
        }else if (VoipEvent.STATE_ANSWER_CALL_CONNECTINT == event || VoipEvent.STATE_TALK_READY == event ||
                VoipEvent.STATE_PHONE_CALL_CHANGE == event || VoipEvent.STATE_REMOTE_PHONE_CALL_CHANGE == event) {
            Logger2.w("VoipCallActivity", "onVoipEvent changeToCallFragment event: ", event);
            // Each of these four events re-resolves the default page class. changeToCallFragment
            // returns early when the resolved instance is already current, so repeated events
            // commit nothing.
            changeToCallFragment(getCallFragment());
        } else if (VoipEvent.STATE_EXIT_ROOM == event) {
            handleExitRoom();
        } else if (VoipEvent.STATE_DEVICE_ERR == event) {
            handleDeviceError();
        } else if (VoipEvent.STATE_MEMBER_CHANGE == event || VoipEvent.ACTION_LOCAL_VIDEO_SWITCH == event || VoipEvent.ACTION_SPEAKER_SWITCH == event) {
            // Member changes, local video switches and speaker switches recompute the touch lock;
            // only a member change also re-resolves the page.
            updateTouchLock();
            if (VoipEvent.STATE_MEMBER_CHANGE == event) {
                changeToCallFragment(getCallFragment());
            }
        } else if (VoipEvent.STATE_NETWORK_CHANGE == event) {
            if (isResumed) {
                refreshNetwork();
            }
        } else if (VoipEvent.STATE_SCENE_CHANGE_SET.contains(event)) {
            // The page is swapped before updateTouchLock so that the lock check sees the new
            // currentFragment.
            changeToCallFragment(getCallFragment());
            updateTouchLock();
        }

        // This local shadows the field. getCallFragment returns the field itself when its class
        // still matches the factory default; otherwise it returns a new, uncommitted instance.
        VoipFragment currentFragment = getCallFragment();
        if (currentFragment != null) {
            currentFragment.onVoipEvent(event);
        }
    }

    /**
     * Marks the recall dialog as showing, which keeps finishSelf from closing the screen, and
     * stores the dialog so onNewIntent can dismiss it.
     */
    private void showRecallConfirm() {
        Logger2.w("VoipCallActivity", "onShowRecallConfirm");
        isRecallShowing = true;
        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.VOIP_RECALL_POP, 1);
        recallDialog = DialogUtil2.showConfirmDialog(this, null,
                AppContext.getString(R.string.voip_timeout_warn_recall),
                AppContext.getString(R.string.voip_timeout_warn_recall_ok),
                AppContext.getString(R.string.voip_timeout_warn_recall_cancel),
                new RecallConfirmListener(this));
    }

    /**
     * The lock is enabled only when the current page is VoipOnCallFragment or VoipOutCallFragment
     * and the controller is not in a room. Every other case, including a null page, disables the
     * lock and calls setKeepScreenOff(false) to drop the screen-off mask.
     */
    private void updateTouchLock() {
        if (topLayerHelper != null) {
            if (currentFragment == null || !(currentFragment instanceof VoipOnCallFragment || currentFragment instanceof VoipOutCallFragment)) {
                topLayerHelper.setEnable(false);
                setKeepScreenOff(false);
            } else {
                if (isInRoom()) {
                    topLayerHelper.setEnable(false);
                    setKeepScreenOff(false);
                } else {
                    topLayerHelper.setEnable(true);
                }
            }
        }
    }

    @Override
    public void onRequestBackStackClear() {
        // A clear request that arrives after destruction is ignored.
        if (mOnDestroy) {
            return;
        }
        finish();
    }

    public boolean isInRoom() {
        return VoipManager.getController().isInRoom();
    }

    /**
     * Closes without the delay of finish(), then shows and pauses the floating meeting window.
     * Back presses and the back key both end here.
     */
    public void hide() {
        finishNoDelay();

        FloatingMeetingController.getInstance().showFloatWindow();
        FloatingMeetingController.getInstance().pause();
    }

    /**
     * Sets isFinishing first, so a later finish() call returns without releasing the engine a
     * second time.
     */
    public void finishNoDelay() {
        Logger2.i("VoipCallActivity", "finishNoDelay()...");
        isFinishing = true;

        super.finish();
    }

    /**
     * Runs its body only once. It releases the engine, then posts FinishRunnable after 5000 ms if
     * needsDelayedFinish(false) is true, otherwise after 2000 ms.
     */
    @Override
    public void finish() {
        Logger2.i("VoipCallActivity", "finish()...", isFinishing);
        if (isFinishing) {
            return;
        }
        isFinishing = true;

        EngineHelper.release();

        boolean needsDelay = needsDelayedFinish(false);
        ThreadUtil2.runOnMainThread(new FinishRunnable(this), needsDelay ? 5000 : 2000);
    }

    /**
     * Decides from status bit flags, tested in order, whether the close should wait longer. It
     * returns false at once when the room is not active.
     */
    public boolean needsDelayedFinish(boolean checkWeWork) {
        if (!VoipManager.getController().isRoomActive()) {
            return false;
        }

        int s1 = VoipManager.getController().getStatusFlags();
        // The mask depends on the argument: 8 when checkWeWork is true, otherwise 134217736, which
        // is 134217728 + 8.
        if (BitFlagUtil.hasFlag(s1, checkWeWork ? 8 : 134217736)) {
            return false;
        }
        int s2 = VoipManager.getController().getSecondaryFlags();
        // The later checks run only when s1 has 16777216 and s2 does not have 34. Any other case
        // falls through to false.
        if (BitFlagUtil.hasFlag(s1, 16777216)
                && !BitFlagUtil.hasFlag(s2, 34)) {
            if (BitFlagUtil.hasFlag(s1, 16384)) {
                return false;
            }

            if (BitFlagUtil.hasFlag(s2, 256)) {
                return false;
            } else if (BitFlagUtil.hasFlag(s2, 512)) {
                return true;
            } else {
                // When s2 has neither 256 nor 512, the result is true if checkWeWork is true. With
                // checkWeWork false, it is true only when s1 lacks 134217728.
                return checkWeWork || !BitFlagUtil.hasFlag(s1, 134217728);
            }
        }
        return false;
    }

    public static Intent obtainIntent(Activity activity) {
        // With a null activity, the application context is used; FLAG_ACTIVITY_NEW_TASK below lets
        // a non-activity context start the activity. The target class comes from the controller
        // rather than being fixed.
        Context context = activity != null ? activity : AppContext.context;
        Intent intent = new Intent(context, VoipManager.getController().getCallActivityClass());

        intent.putExtra("popupAnimation", true);
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT;
        intent.addFlags(flags);
        return intent;
    }

    /**
     * The contact arrays go into the IntentExtraStore singleton, not into the intent, under the
     * keys that onActivityResult later reads. Null or empty arrays are skipped.
     */
    public static Intent buildResultIntent(Activity activity, ContactItem[] applyResult, ContactItem[] denyResult) {
        Intent intent = obtainIntent(activity);
        if (applyResult != null && applyResult.length != 0) {
            IntentExtraStore.getInstance().put("extra_key_remove_apply_result", applyResult);
        }
        if (denyResult != null && denyResult.length != 0) {
            IntentExtraStore.getInstance().put("extra_key_remove_deny_result", denyResult);
        }
        return intent;
    }

    @Override
    public void initView() {
        // Created here again, even if onResume already built one.
        topLayerHelper = new TouchLockHelper(this);

        View topLayerView = findViewById(R.id.top_layer);
        if (topLayerView != null) {
            topLayerView.setOnTouchListener(new TopLayerTouchListener(this));
        }

        setupFragment(getCallFragment());
    }

    /**
     * Before showing a page, checks status flag 16 (1 << 4, the same bit finishSelf tests); when
     * that bit is set, the activity closes instead.
     */
    private void setupFragment(VoipFragment fragment) {
        // A rebuilt page (onNewIntent) replaces the listener of the page before it.
        VoipManager.getController().removeListener(voipUi);
        voipUi = new VoipUi(this, VoipManager.getController());
        VoipManager.getController().addListener(voipUi);

        int s = VoipManager.getController().getStatusFlags();
        if (BitFlagUtil.hasFlag(s, 16)) {
            finishNoDelay();
        } else {
            changeToCallFragment(fragment);
        }
    }

    /**
     * finishSelf runs on every start, so a screen reopened for an ended room closes itself.
     */
    @Override
    public void onStart() {
        super.onStart();
        finishSelf();
    }

    /**
     * Closes only when the controller is a FloatingMeetingController whose roomId is 0 or whose
     * status has bit 1 << 4 set. Other controller types, or a showing recall dialog, leave the
     * screen open. Any exception is logged.
     */
    private void finishSelf() {
        try {
            if (isRecallShowing) {
                return;
            }

            if (!(VoipManager.getController() instanceof FloatingMeetingController)) {
                return;
            }

            FloatingMeetingController controller = (FloatingMeetingController) VoipManager.getController();
            if (controller != null) {
                if (0 == controller.roomId || BitFlagUtil.hasFlag(controller.getStatusFlags(), 1 << 4)) {
                    finishNoDelay();
                    return;
                }
            }
        } catch (Exception e) {
            Logger2.w("VoipCallActivity", "finishSelf err: ", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set right after super.onCreate; page setup waits for InitRunnable,
        // posted 500 ms later.
        super.onCreate(savedInstanceState);
        initWindowParams();

        if (!EngineHelper.isReady()) {
            EngineHelper.init();
        }

        registerEventListener();

        scheduleInit();
    }

    private void scheduleInit() {
        ThreadUtil2.runOnMainThread(new InitRunnable(this), 500);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content view is set here and null is returned. refreshLayoutModel is posted 2000 ms
        // later, once the controller state has had time to settle.
        setContentView(R.layout.voip_call_activity_layout);
        if (AppContext.featureConfig.isWatermarkEnabled()) {
            updateWaterMask();
        }
        ThreadUtil2.runOnMainThread(() -> refreshLayoutModel(), 2000);
        return null;
    }

    @Override
    public boolean shouldShowWaterMask() {
        return AppContext.featureConfig.isWatermarkEnabled();
    }

    /**
     * Updates the layout view model only while a call is active or waiting.
     */
    private void refreshLayoutModel() {
        if (getMeetingController() == null) {
            return;
        }

        if (getMeetingController().isInCall() || getMeetingController().isCallWaiting()) {
            VoipLayoutViewModel.updateLayout(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only a showing recall dialog or needsReset causes a rebuild. forceRecreate true gives a
        // fresh page instance even when the current page has the same class, and both flags are
        // cleared afterwards.
        if (isRecallShowing || needsReset) {
            try {
                if (recallDialog != null) {
                    recallDialog.dismiss();
                    recallDialog = null;
                }
            } catch (Exception e) {
                Logger2.w("VoipCallActivity", "onNewIntent recallDialog.dismiss() err:", e);
            }
            setupFragment(resolveFragment(true));
            isRecallShowing = false;
            needsReset = false;
        }
    }

    /**
     * Always adds one fixed set of window flags. A second set is added only when isScreenLocked is
     * true; that check runs once, at creation.
     */
    private void initWindowParams() {
        Logger2.i("VoipCallActivity", "initWindowParams");
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.flags |= 0x20080;
        if (isScreenLocked()) {
            layoutParams.flags |= 0x680400;
        }
        window.setAttributes(layoutParams);
    }

    // True while the keyguard is shown, or while the screen is not interactive.
    @SuppressLint("NewApi")
    private boolean isScreenLocked() {
        android.app.KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null && km.inKeyguardRestrictedInputMode()) {
            return true;
        }

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return false;
        }

        boolean screenOn;
        // Below API 20 isScreenOn is used; from API 20 isInteractive replaces it.
        if (Build.VERSION.SDK_INT < 20) {
            screenOn = pm.isScreenOn();
        } else {
            screenOn = pm.isInteractive();
        }

        return !screenOn;
    }

    @Override
    public void onResume() {
        // isResumed is set before super.onResume so code reached from super sees the resumed
        // state.
        isResumed = true;
        super.onResume();
        // The helper may not exist yet if initView has not run.
        if (topLayerHelper == null) {
            topLayerHelper = new TouchLockHelper(this);
        }
        topLayerHelper.onStart("VoipCallActivity");
        updateTouchLock();
        // The device check runs only when the controller reports at least one member.
        if (hasMembers()) {
            handleDeviceError();
        }
        refreshNetwork();

        checkShareDocError();

        if (getVoipUi() != null && getVoipUi().orientationPanel != null) {
            getVoipUi().orientationPanel.onResumeUi();
        }

        if (AppContext.featureConfig.isWatermarkEnabled()
                && getVoipUi() != null && getVoipUi().bottomPanel != null) {
            getVoipUi().bottomPanel.onResumePanel();
            getVoipUi().controlPanel.refreshControls();
        }

        // Tells the float-window utility that the call screen is in front, after all panels have
        // been refreshed.
        FloatWindowUtils.getInstance().onCallActivityResumed();

        try {
            AppContext.onActivityResumed(this);
        } catch (Throwable e) {
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The sensor is created here, before any orientation work; postOrientationCheck and
        // refreshOrientation depend on it.
        orientationSensor = ScreenOrientationSensor.create(this);
    }

    @Override
    public void onDestroy() {
        // Setting isFinishing here makes any later finish() a no-op.
        isFinishing = true;
        // Errors from super.onDestroy are swallowed so the listener, controller and event-bus
        // cleanup below still runs.
        try {
            super.onDestroy();
        } catch (Throwable e) {
        }
        getMeetingController().removeListener(voipUi);
        voipUi = null;
        getMeetingController().pause();
        unregisterEventListener();

        GovUnitHelper.clearAllFlags();
    }

    @Override
    public void onBackPressed() {
        hide();
    }

    @Override
    public void onHomeKeyPressed() {
        Logger2.w("VoipCallActivity", "onHomeKeyPressed");
        VoipManager.getController().pause();
        FloatWindowUtils.getInstance().onCallActivityHomePressed();
    }

    /**
     * The back key is consumed and sent to hide. Other keys go to the controller first and reach
     * the framework only if the controller does not handle them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        if (VoipManager.getController().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (VoipManager.getController().onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Logs and returns null before setup or after onDestroy; callers must check the result.
     */
    public VoipUi getVoipUi() {
        if (voipUi == null) {
            Logger2.e("VoipCallActivity", "getVoipUI null, not init or already destroy?");
        }
        return voipUi;
    }

    public VoipFragment getCallFragment() {
        return resolveFragment(false);
    }

    /**
     * Always resolves the factory's default class, not the class of the current page.
     */
    public VoipFragment resolveFragment(boolean forceRecreate) {
        return createFragment(getFragmentClass(), forceRecreate);
    }

    /**
     * Falls back to the factory default while no page is committed.
     */
    public Class<? extends VoipFragment> getCurrentFragmentClass() {
        if (currentFragment == null) {
            return getFragmentClass();
        } else {
            return currentFragment.getClass();
        }
    }

    public Class<? extends VoipFragment> getFragmentClass() {
        return getPageFactory().getDefaultFragmentClass();
    }

    /**
     * Reuses currentFragment when its class matches and reuse is allowed; otherwise it creates an
     * instance by reflection, which needs a public no-argument constructor. A reflection failure
     * returns currentFragment, which may be null. Example: current VoipOnCallFragment, default
     * VoipOutCallFragment, so a new VoipOutCallFragment is returned.
     */
    VoipFragment createFragment(Class<? extends VoipFragment> clazz, boolean forceRecreate) {
        try {
            if (!forceRecreate && currentFragment != null && clazz.isInstance(currentFragment)) {
                return currentFragment;
            }
            return clazz.newInstance();
        } catch (Exception e) {
            return currentFragment;
        }
    }

    @Override
    public void onPause() {
        isResumed = false;
        super.onPause();
        if (topLayerHelper != null) {
            topLayerHelper.onStop("VoipCallActivity");
        }
        // Records the orientation so the floating controller knows it after the screen is gone.
        FloatingMeetingController.lastLandscape = isLandscape();
    }

    /**
     * Removes the old page and adds the new one to content_layer in a single transaction.
     * Animations are off when the first page appears or the last one is removed. currentFragment
     * changes only after a commit that does not throw, so a failed commit leaves the field
     * matching what is on screen.
     */
    private boolean commitFragment(VoipFragment target, boolean allowingStateLoss) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null && target != null) {
            ft.setCustomAnimations(0, 0);
        } else if (currentFragment != null && target == null) {
            ft.setCustomAnimations(0, 0);
        }

        if (currentFragment != null) {
            ft.remove(currentFragment.getFragment());
        }
        if (target != null) {
            ft.add(R.id.content_layer, target.getFragment());
        }
        try {
            if (allowingStateLoss) {
                ft.commitAllowingStateLoss();
            } else {
                ft.commit();
            }
        } catch (Exception e) {
            return false;
        }
        currentFragment = target;
        return true;
    }

    private boolean hasMembers() {
        return VoipManager.getController().getMemberCount() > 0;
    }

    /**
     * Returns early while a device error is already shown. Otherwise it starts the controller's
     * check, marks it pending and hands DeviceCheckCallback the result.
     */
    private void handleDeviceError() {
        if (VoipManager.getController().isDeviceErrorShown()) {
            return;
        }

        VoipManager.getController().startDeviceCheck();
        VoipManager.getController().setDeviceCheckPending(true);
        VoipManager.getController().getDeviceChecker().check(this, false, new DeviceCheckCallback(this));
    }

    @Override
    public void setKeepScreenOff(boolean keep) {
        // A request to turn the screen off can be vetoed; a request to turn it back on always
        // passes through.
        boolean needsKeepOn = shouldKeepScreenOff(keep);

        if (screenMaskView == null) {
            Logger2.i("VoipCallActivity", "keepScreenOff: init mScreenOffMaskView");
            screenMaskView = ScreenMaskHelper.createMaskView(this);
        }

        boolean shown = (screenMaskView.getVisibility() == View.VISIBLE);

        // The early returns fire when the mask visibility already matches the wanted state, so
        // repeated calls do not toggle fullscreen or density again. Example: needsKeepOn true and
        // mask visible means nothing changes.
        if (needsKeepOn && shown) {
            return;
        }

        if (!needsKeepOn && !shown) {
            return;
        }

        // Fullscreen turns off while the mask is shown and back on when it goes away; the
        // screen-off mode and the mask follow needsKeepOn.
        ViewUtil.setFullScreen(this, !needsKeepOn);
        DensityUtil.setScreenOffMode(this, needsKeepOn);
        ScreenMaskHelper.updateMask(needsKeepOn, screenMaskView, this, R.id.top_layer);
    }

    /**
     * Returns false whenever keep is false. When keep is true, any veto returns false: local lock,
     * a blocked scene, the 1 << 25 flag without the 1 << 26 | 1 << 3 flags, being in a room, or
     * muted participants. If nothing vetoes, it returns true.
     */
    private boolean shouldKeepScreenOff(boolean keep) {
        if (keep) {
            if (getMeetingController().isLocalLocked()) {
                return false;
            }

            if (getPageFactory().isSceneBlocked(VoipPageFactory.getSceneOf(currentFragment))) {
                return false;
            }

            int s = getMeetingController().getStatusFlags();
            if (BitFlagUtil.hasFlag(s, 1 << 25) && !BitFlagUtil.hasFlagSet(s, 1 << 26 | 1 << 3)) {
                return false;
            }

            if (getMeetingController().isInRoom()) {
                return false;
            }

            // The getMeetingController calls above have already filled meetingController, so
            // reading the field directly is non-null here.
            if (meetingController.isInCall()) {
                if (meetingController.isAllMuted()) {
                    return false;
                }
            } else {
                long[] remoteUserIds = getMeetingController().getRemoteUserIds();
                for (long id : remoteUserIds) {
                    if (getMeetingController().isRemoteUserMuted(id)) {
                        return false;
                    }
                }
            }
        }
        return keep;
    }

    @Override
    public void forwardIntentExtra(Intent intent) {
        super.forwardIntentExtra(intent);
        if (intent != null) {
            // Every intent forwarded from this screen carries disallow_floating_view.
            intent.putExtra("disallow_floating_view", true);
        }
    }

    private void checkShareDocError() {
        // The pending event 1006 is cleared on first sight, so the failure dialog appears at most
        // once per pending event.
        if (VoipManager.getController().hasPendingEvent(1006, false)) {
            VoipManager.getController().clearPendingEvent(1006, false);
            if (VoipManager.getController().isShareDocFailed()) {
                DialogUtil2.showConfirmDialog(this, null,
                        AppContext.getString(R.string.voip_share_doc_err_other_fmt, new Object[]{VoipManager.getController().getShareDocErrorName()}),
                        AppContext.getString(com.tencent.qmui.R.string.common_ok),
                        null,
                        null);
            }
        }
    }

    /**
     * Uptime in milliseconds after which getTipText returns null; 0 means no tip.
     */
    long tipExpireTime = 0;

    Handler mHandler = new CallHandler(this);

    /**
     * Example: at uptime 10000 with a delay of 2000, the expiry becomes 12000 and getTipText
     * returns the text until then. Message 1000 is posted for the same moment. A second call
     * replaces the text and the expiry, but the earlier message is still delivered.
     */
    public void showTip(CharSequence text, long delayMillis) {
        lastTipText = text;
        tipExpireTime = SystemClock.uptimeMillis() + delayMillis;
        if (voipUi != null && voipUi.subtitleView != null) {
            voipUi.subtitleView.updateView();
        }
        mHandler.sendEmptyMessageDelayed(1000, delayMillis);
    }

    /** The tip shown now; null once its time is over. */
    public CharSequence getTipText() {
        return SystemClock.uptimeMillis() < tipExpireTime ? lastTipText : null;
    }

    /**
     * The toast goes into overlayManager's queue, which shows it; errors are swallowed.
     */
    public void showToast(CharSequence text, int duration) {
        try {
            OverlayMessage message = new OverlayMessage();
            message.text = text;
            message.duration = duration;
            overlayManager.enqueue(message);
        } catch (Throwable e) {
        }
    }

    public void onExtraEvent(int type, String data, View.OnTouchListener touchListener) {

    }

    public void onStateUpdate() {
    }

    /**
     * These PageOptions defaults apply to the activity; updateOrientation uses isOrientationUser
     * only while no page is committed.
     */
    @Override
    public boolean isNavigationHidden() {
        return false;
    }

    @Override
    public boolean isStatusBarHidden() {
        return false;
    }

    @Override
    public boolean isOrientationUser() {
        return false;
    }

    private final OverlayMessage.Queue overlayQueue = new OverlayMessage.Queue();

    /**
     * Returns the overlayManager queue, not the overlayQueue field.
     */
    @Override
    public OverlayMessage.Queue getQueue() {
        return overlayManager.getQueue();
    }

    private void registerEventListener() {
        // These are the same three topics that unregisterEventListener removes in onDestroy;
        // onTPFEvent receives them.
        AppContext.getEventBus().subscribe(this, new String[]{"topic_meeting_event", "TOPIC_LOCAL_TALKING_VOLUME", "meeting_ui_event"});
    }

    private void unregisterEventListener() {
        AppContext.getEventBus().unsubscribe(new String[]{"topic_meeting_event", "TOPIC_LOCAL_TALKING_VOLUME", "meeting_ui_event"}, this);
    }

    @Override
    public void onTPFEvent(final String tpfId, final int code, final int arg1, final int arg2, final Object data) {
        super.onTPFEvent(tpfId, code, arg1, arg2, data);
        if ("TOPIC_LOCAL_TALKING_VOLUME".equals(tpfId)) {
            try {
                if (data != null) {
                    // data carries the speaker's vid; samples for other users are dropped, and a
                    // non-Long data is ignored and the sample is still recorded.
                    if (AccountUtil.getCurrentVid() != ((Long) data).longValue()) {
                        return;
                    }
                }
            } catch (Throwable e) {
            }
            TalkingVolumeMonitor monitor = getMeetingController().getVolumeMonitor();
            TalkingVolumeMonitor.Sample sample = new TalkingVolumeMonitor.Sample(SystemClock.uptimeMillis());
            sample.vid = AccountUtil.getCurrentVid();
            sample.uin = TalkingVolumeMonitor.localUin;
            // The volume arrives in hundredths, for example arg1 75 becomes 0.75f, and is stamped
            // with the current uptime and the local user's ids.
            sample.volume = arg1 / 100.0f;
            monitor.addSample(sample);
        } else if ("topic_meeting_event".equals(tpfId)) {
            // Meeting topic events pass unchanged to the overlay manager.
            overlayManager.handleTopicEvent(tpfId, code, arg1, arg2, data);
        } else if ("meeting_ui_event".equals(tpfId)) {
            // Only code 1000 is handled, and data must then be the message text.
            if (code == 1000) {
                String content = (String) data;
                DialogUtil2.showMessageDialog(this, null, content, AppContext.getString(com.tencent.qmui.R.string.common_ok), null);
            }
        }
    }

    /**
     * Caches the controller from the first call, so later calls return that same instance.
     */
    public MeetingController getMeetingController() {
        if (meetingController == null) {
            meetingController = VoipManager.getController();
        }
        return meetingController;
    }

    /**
     * When an exit confirmation is needed, it shows the page and then runs ExitRunnable, possibly
     * behind a dialog. When resumed: status bit 1073741824 means an immediate close, a timeout
     * recall shows the recall dialog, and otherwise it shows the page and closes with a delay.
     * When not resumed, the back stack closes it.
     */
    private void handleExitRoom() {
        if (getMeetingController().needsExitConfirm()) {
            changeToCallFragment(getCallFragment());
            runAfterExitConfirm(new ExitRunnable(this));
        } else {
            if (isResumed) {
                if (BitFlagUtil.hasFlag(getMeetingController().getStatusFlags(), 1073741824)) {
                    finishNoDelay();
                } else {
                    if (getMeetingController().isTimeoutRecall()) {
                        showRecallConfirm();
                    } else {
                        changeToCallFragment(getCallFragment());
                        finish();
                    }
                }
            } else {
                ActivityBackStack.finishActivity(this);
            }
        }
    }

    /**
     * Only the WeWork version with exit code -401 asks first; ExitConfirmListener receives the
     * runnable. Every other case runs it at once.
     */
    private void runAfterExitConfirm(Runnable r) {
        if (VoipManager.isWeWorkVersion()) {
            if (getMeetingController().getExitCode() == -401) {
                DialogUtil2.showConfirmDialog(this, null, AppContext.getString(R.string.meeting_end_exitroom),
                        AppContext.getString(com.tencent.qmui.R.string.common_ok),
                        null,
                        new ExitConfirmListener(this, r));
            } else {
                r.run();
            }
        } else {
            r.run();
        }
    }

    @Override
    public boolean isClickable() {
        // The scene counts as clickable if the factory marks the default page class either
        // clickable or blocked.
        VoipPageFactory pageFactory = getPageFactory();
        Class<? extends VoipFragment> fragmentClass = getFragmentClass();
        return pageFactory.isSceneClickable(fragmentClass) || pageFactory.isSceneBlocked(fragmentClass);
    }

    @Override
    public void updateOrientation() {
        // The current page decides when one is committed; the activity's own setting applies only
        // when none is.
        boolean isOrientationUser;
        if (currentFragment == null) {
            isOrientationUser = isOrientationUser();
        } else {
            isOrientationUser = currentFragment.isOrientationUser();
        }
        Logger2.d("VoipCallActivity", "updateOrientation mCurrentFragment=" + currentFragment + ",isOrientationUser=" + isOrientationUser);
        // Portrait is forced on phones, including the branch where the page is not user-rotated.
        // Pads get user-controlled rotation. With no page and no user rotation, the orientation is
        // left unchanged.
        if (isOrientationUser) {
            if (AppContext.isPad()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                Logger2.d("VoipCallActivity", "updateOrientation SCREEN_ORIENTATION_USER");
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                Logger2.d("VoipCallActivity", "updateOrientation SCREEN_ORIENTATION_PORTRAIT");
            }
        } else if (currentFragment != null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Logger2.d("VoipCallActivity", "updateOrientation SCREEN_ORIENTATION_PORTRAIT");
        }
    }

    private void changeToCallFragment(VoipFragment target) {
        Logger2.i("VoipCallActivity", "changeToCallFragment", String.valueOf(target));
        // Null-to-null and same-instance calls return early, so no transaction or orientation
        // check is posted.
        if (currentFragment == null && target == null) {
            return;
        }

        if (currentFragment == target) {
            return;
        }

        postOrientationCheck();
        // A normal commit is tried first; if it throws, for example after state is saved, a
        // state-loss commit is tried. Failures are only logged.
        if (commitFragment(target, false)) {
            return;
        }
        Logger.w("VoipCallActivity", "changeToCallFragment commitChange failed");
        if (commitFragment(target, true)) {
            return;
        }
        Logger.w("VoipCallActivity", "changeToCallFragment commitChange with allowingStateLoss also failed");
    }

    public void refreshOrientation() {
        if (orientationSensor == null) {
            return;
        }

        // Only landscape-capable pages follow the sensor.
        if (!(currentFragment instanceof VoipLandscapeFragment)) {
            return;
        }
        orientationSensor.refreshOrientation();
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void postOrientationCheck() {
        try {
            if (orientationSensor != null) {
                // Posted with 0 delay, so the check runs after the current work and the commit.
                ThreadUtil2.runOnMainThread(new OrientationRunnable(this), 0);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean controlOrientationBySelf() {
        // The share-doc page handles its own rotation instead of the system doing it.
        if (currentFragment instanceof MeetingShareDocFragment) {
            Logger2.i("VoipCallActivity", "MeetingShareDocFragment 横竖屏切换不走系统");
            return true;
        }
        return super.controlOrientationBySelf();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Logger.d("VoipCallActivity", "isScreenPortrait", "onConfigurationChanged", isLandscape(), newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        VoipFragment fragment = getCallFragment();
        // Landscape-capable pages are told about the orientation change through voipUi, then
        // replaced by a fresh instance built for the new configuration.
        if (fragment instanceof VoipLandscapeFragment) {
            if (voipUi != null) {
                voipUi.dispatchEvent(VoipEvent.STATE_ACTIVITY_ORIENTATION_CHANGE);
            }
            changeToCallFragment(resolveFragment(true));
        }
    }

    @Override
    public Boolean isStatusBarLightColor() {
        // Returning null for non-WeWork versions leaves the choice of status bar color to the
        // caller.
        if (!VoipManager.isWeWorkVersion()) {
            return null;
        }
        return super.isStatusBarLightColor();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 reads back the contact arrays stored by buildResultIntent and shows the
        // deny dialog with a code from getResultCode.
        if (requestCode == 1001) {
            MessageRuleHelper.showMessageDenyDialog(this,
                    ContactPickerResult.getContactItems(data, "extra_key_remove_apply_result"),
                    ContactPickerResult.getContactItems(data, "extra_key_remove_deny_result"), getResultCode());
        }
    }

    /**
     * The user counts as entered when the controller is in a room or status bit 1 << 28 is set.
     * WeWork returns 16 if entered and 17 if not; otherwise it returns 10 or 11. Example: not in a
     * room, bit clear, WeWork gives 17.
     */
    public static int getResultCode() {
        int entered;
        int s = VoipManager.getController().getStatusFlags();
        if (VoipManager.getController().isInRoom() || BitFlagUtil.hasFlag(s, 1 << 28)) {
            entered = 1;
        } else {
            entered = 0;
        }
        if (VoipManager.isWeWorkVersion()) {
            return entered != 0 ? 16 : 17;
        } else {
            return entered != 0 ? 10 : 11;
        }
    }

    private void refreshNetwork() {
    }
}
