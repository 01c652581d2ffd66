/*
 * Coordinates two SSO flows on one shared instance. Login playback fills or clicks each configured
 * control of the current page in order. Recording polls a server every second and, when asked,
 * uploads a screenshot plus a JSON description of the page's controls. The capture mode (native
 * web, WebView or none) is fixed at construction and picks the helper for web content. Run mode,
 * page items, foreground activity and error state are shared with the listener classes. UI work
 * goes through a main-looper handler, while polling and uploads run on a scheduler pool; init must
 * be called first.
 */
package com.garsadex.sdk.sso;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import com.garsadex.sdk.sso.activity.utils.RecordEndNotifier;
import com.garsadex.sdk.sso.constants.SsoConsts;
import com.garsadex.sdk.sso.web.WebElement;
import com.garsadex.sdk.sso.web.WebField;
import com.garsadex.sdk.sso.web.WebSsoHelper;
import com.garsadex.sdk.utils.SFLogN;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also acts as listener for native web events and as the callback of the login and retry prompts
 * it creates.
 */
public class SsoMonitor implements
        NativeWebSso.Listener,
        RetryPrompt.Callback,
        LoginPrompt.Callback {

    /**
     * Nested holder: the instance, and with it the capture-mode detection in the constructor, is
     * created when getInstance first touches this class.
     */
    static final class InstanceHolder {
        private static final SsoMonitor instance = new SsoMonitor();
    }

    /**
     * Turns a web element found by the native helper into a delayed-capture message. The
     * constructor value, which tryCapture passes as the image max length, travels in arg2 and
     * comes back to tryCapture as imageMaxLength.
     */
    private class WebElementListener implements NativeWebSso.ElementCallback {

        private final int retryCount;

        private WebElementListener(int retryCount) {
            this.retryCount = retryCount;
        }

        @Override
        public void onWebElementFound(Activity activity, WebElement webElement) {
            // Elements found for an activity that has since left the foreground are dropped, so no
            // capture is taken of a different screen.
            if (activity != mForegroundActivity.get()) {
                return;
            }
            mMonitorHandler.obtainMessage(MSG_DELAY_CAPTURE_WEB_VIEW, 0,
                    retryCount, webElement).sendToTarget();
        }
    }

    /** Whether the activity extends ReactActivity. */
    private boolean isReactActivity(Activity activity) {
        // Class names are compared up the superclass chain, so the check works without React
        // Native on the classpath; e.g. a MainActivity extending ReactActivity matches on its
        // parent.
        Class<?> clazz = activity.getClass();
        while (clazz != null) {
            if ("com.facebook.react.ReactActivity".equals(clazz.getName())) {
                return true;
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }

    /**
     * 重置capture状态
     */
    final void resetCaptureState() {
        // Clearing mErrorType also stops onActivityResumed from re-opening an error prompt.
        mErrorCount = 0;
        mErrorType = CAPTURE_ERROR_NONE;
        mErrorDetail = null;
    }

    /**
     * 重置runMode状态
     */
    public void resetRunMode() {
        setRunMode(RUN_MODE_IDLE);
    }

    private static Class<?> windowManagerClass;

    static {
        // From API 17 the window list lives in WindowManagerGlobal, before that in
        // WindowManagerImpl. A missing class fails SsoMonitor's class initialisation. A
        // SecurityException leaves windowManagerClass null, so getRootViews falls into its
        // catch-all and returns null.
        String windowManagerClassName = (Build.VERSION.SDK_INT >= 17 ? "android.view.WindowManagerGlobal" : "android.view.WindowManagerImpl");
        try {
            windowManagerClass = Class.forName(windowManagerClassName);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有DecorView对象
     * @return All DecorView root view
     */
    @SuppressWarnings({"unchecked", "TryWithIdenticalCatches"})
    public View[] getRootViews() {
        // Reads the process-wide window manager's private mViews by reflection to get the root
        // view of every window the process has added, not only this activity's decor. Any
        // reflection failure yields null, which findActivityRootViews treats as no extra windows.
        try {
            Field views_ = windowManagerClass.getDeclaredField("mViews");
            Field instance_ = windowManagerClass.getDeclaredField(getWindowManagerFieldName());
            views_.setAccessible(true);
            instance_.setAccessible(true);
            // The singleton field is static, so get takes null as its receiver.
            Object instance = instance_.get(null);
            // From KitKat mViews is an ArrayList of views; earlier it is a View array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return ((ArrayList<View>) views_.get(instance)).toArray(new View[0]);
            } else {
                return (View[]) views_.get(instance);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Name of the static field holding the window manager singleton, by API level: 17 and up, 13
     * to 16, then older.
     */
    private String getWindowManagerFieldName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return "sDefaultWindowManager";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            return "sWindowManager";
        }
        return "mWindowManager";
    }

    /**
     * 界面或层级变化需要驱动重新登陆页面
     */
    @Override
    public void onViewEvent(String pageId, NativeWebSso.EventType eventType) {
        // Hierarchy changes reach doLogin as HIERARCHY_CHANGED, which only rewinds a page that
        // still needs login. Every other event type restarts the page's login from its first
        // control.
        LoginReason reason = eventType == NativeWebSso.EventType.HIERARCHY ? LoginReason.HIERARCHY_CHANGED : LoginReason.RESTART_LOGIN;
        checkLogin(reason);
    }

    /**
     * web自定义输入值变化回调
     * @param pageId 页面id
     * @param webPageData 变化的web元素
     * @param value 新的输入值
     */
    @Override
    public void onWebValueChanged(String pageId, WebField webPageData, String value) {
        // No items means no sso info has been set, so there is no control to update.
        if (mPageItems == null || mPageItems.isEmpty()) {
            return;
        }
        SsoControl webCtrl = SsoHelpers.PageUtils.findCustomWebControl(mPageItems, webPageData, pageId);
        if (webCtrl == null) {
            SFLogN.debug(TAG,
                    "element(%s) not found in custom web control", webPageData.elementId);
            return;
        }
        // The control's toString is its key in CustomValueCache, the same key restoreWebValues and
        // saveInputValues use.
        String id = webCtrl.toString();
        String oldValue = CustomValueCache.getInstance().get(id);
        // equals is called on value, so value must be non-null. An unchanged value skips both the
        // control and the cache. A new value goes through putWebValue, and saveCustomValues
        // commits pending web values when the activity pauses.
        if (!value.equals(oldValue)) {
            SFLogN.info(TAG, "update custom--->" + id);
            webCtrl.setValue(value);
            CustomValueCache.getInstance().putWebValue(id, value);
        } else {
            SFLogN.info(TAG, "custom data has cached!no need update --->" + id);
        }
    }

    /**
     * Activity discriminator
     */
    boolean shouldSkipActivity(Activity act) {
        // Checks in order: null, the data provider's playback opt-out, then the whole superclass
        // chain against IGNORE_ACTIVITY_BASE, so subclasses of that base are skipped too.
        if (act == null) {
            return true;
        }
        if (SSOInfoManager.getInstance().getDataProvider().ignoreActivityForPlayback(act)) {
            return true;
        }
        Class<?> clazz = act.getClass();
        while (clazz != null) {
            if (clazz.getName().equals(IGNORE_ACTIVITY_BASE)) {
                return true;
            }
            clazz = clazz.getSuperclass();
        }

        return false;
    }

    /**
     * Counts hierarchy replies for one capture pass that queried several WebViews. tryCapture's
     * follow-ups treat it as ready when the count equals the number of WebViews, or once more than
     * timeoutMs of uptime has passed since creation; e.g. 3 WebViews and 5000 ms wait for 3
     * replies or 5 s.
     */
    static class HierarchyCallback implements ValueCallback {
        int expectedCount;
        int timeoutMs;
        int receivedCount;
        private long startTime;

        private HierarchyCallback(int count, int timeoutMs) {
            expectedCount = count;
            this.timeoutMs = timeoutMs;
            receivedCount = 0;
            startTime = SystemClock.uptimeMillis();
        }

        /**
         * Both counter methods take the instance lock, so isComplete sees every increment made
         * before it.
         */
        private synchronized void markReceived() {
            receivedCount++;
        }

        private synchronized boolean isComplete() {
            return expectedCount == receivedCount;
        }

        private boolean isTimedOut() {
            return (SystemClock.uptimeMillis() - startTime) > timeoutMs;
        }

        /**
         * Only the arrival is counted; the value itself is just logged.
         */
        public void onHierarchyReceived(String value) {
            SFLogN.info(TAG, String.format(Locale.getDefault(),
                    " get html hierarchy over ! [%d/%d] value:%s",
                    receivedCount, expectedCount, value));
            markReceived();
        }

        @Override
        public void onReceiveValue(Object o) {
            // The delivered value must be a String, or this cast throws.
            onHierarchyReceived((String) o);
        }
    }

    /**
     * handle background msgs
     */
    static class MonitorHandler extends Handler {

        /**
         * Built on the main looper, so server commands, delayed captures, failure toasts and login
         * steps all run on the UI thread one at a time. The monitor is held weakly, and a cleared
         * reference drops the message.
         */
        private WeakReference<SsoMonitor> monitorRef;

        public MonitorHandler(Looper looper, SsoMonitor ssoMonitor) {
            super(looper);
            monitorRef = new WeakReference<>(ssoMonitor);
        }

        @Override
        public void handleMessage(Message msg) {
            SsoMonitor monitor = monitorRef.get();
            if(monitor == null) return;
            switch (msg.what) {
                case MSG_SERVER_COMMAND:
                    // A new server command replaces any delayed capture still pending from an
                    // earlier one.
                    removeMessages(MSG_DELAY_CAPTURE_WEB_VIEW);
                    monitor.handleServerCommand(msg);
                    break;

                case MSG_DELAY_CAPTURE_WEB_VIEW:
                    monitor.handleDelayedCapture(msg);
                    break;

                case MSG_ON_POST_FAIL:
                    // A failed upload also cancels the pending delayed capture before its toast.
                    removeMessages(MSG_DELAY_CAPTURE_WEB_VIEW);
                    monitor.onPostFailed(msg.arg1, (String) msg.obj);
                    break;

                case MSG_WEB_LOGIN_STEP:
                    monitor.doLogin((LoginRequest) msg.obj);
                    break;

                default:
                    break;
            }
        }
    }

    private Application mApplication;

    private HandlerThread mWorkThread;
    private Handler mWorkHandler;
    /**
     * Created by startScheduler and shut down by stopScheduler. It runs both the one-second poll
     * and the UI uploads, and is null outside a recording session.
     */
    private ScheduledExecutorService mRecordRequestTimer;
    /**
     * Set to the resumed activity and to an empty reference on pause. It is non-null after init,
     * so get() is the test for a foreground activity.
     */
    WeakReference<Activity> mForegroundActivity;

    private SsoViewHelper mViewHelper = new SsoViewHelper();
    private final WebSsoHelper mWebHelper = WebSsoHelper.getInstance();
    final NativeWebSso.Helper mNativeHelper = NativeWebSso.Helper.getInstance();
    private final ControlActionPerformer mFallbackHelper = new DefaultControlActionPerformer();

    private boolean mInited = false;
    /**
     * True between startScheduler and stopScheduler; server replies and delayed captures that
     * arrive after polling stopped are ignored through it.
     */
    private boolean mRecording = false;
    /**
     * Set by startLogin and cleared only by cancelPendingLogin.
     */
    private boolean mLoginPending = false;


    /**
     * Capture failures since the last reset. NO_ACTION and UI_INFO replies reset it, so only an
     * unbroken run of errors reaches the limit in onCaptureFailed.
     */
    private int mErrorCount = 0;
    /**
     * Last prompt type and message stored by onCaptureFailed, kept so a later resume can re-open
     * the same prompt; CAPTURE_ERROR_NONE means there is none.
     */
    int mErrorType = 0;
    String mErrorDetail = null;

    /**
     * Created with the main looper during construction, before init.
     */
    private MonitorHandler mMonitorHandler = new MonitorHandler(Looper.getMainLooper(), this);

    /**
     * Longest wait, in ms, for WebView hierarchy replies before a capture goes ahead with whatever
     * is parsed.
     */
    private int mMaxCaptureTimeout = 5000;

    /**
     * All page items of all configured pages in one list; replaced by setSsoInfo and cleared when
     * login mode ends.
     */
    private ArrayList<SsoConfig.PageItem> mPageItems = new ArrayList<>();

    LoginPrompt mWebLoginStepMachine;

    private RetryPrompt mWebRetryStepMachine;

    /**
     * While true, dispatchSsoItems reports record mode regardless of mRunMode, and setSsoInfo
     * refuses new info; onSessionChanged clears it.
     */
    boolean mRecordRequested = false;

    /**
     * One of the RUN_MODE values. It is assigned only in setRunMode, which also starts and stops
     * polling and login.
     */
    int mRunMode = RUN_MODE_IDLE;


    /**
     * Fixed in the constructor, so every branch on it takes the same path for the life of the
     * process.
     */
    final int mSsoCaptureMode;


    private SsoMonitor() {

        // get sso execution mode.
        // NOTE: you can only choose one of these three modes.
        if (SsoHelpers.NativeWebDetector.isAvailable()) {
            // Native web support is preferred over WebView support; when neither is present, no
            // web helper handles content.
            mSsoCaptureMode = SSO_CAPTURE_MODE_NATIVE;
        } else if(mWebHelper.isEnabled()){
            mSsoCaptureMode = SSO_CAPTURE_MODE_WEB;
        } else {
            mSsoCaptureMode = SSO_CAPTURE_MODE_NONE;
        }
    }

    public static SsoMonitor getInstance() {
        return SsoMonitor.InstanceHolder.instance;
    }

    private final Application.ActivityLifecycleCallbacks mActLifecycleCbk = new ActivityLifecycleListener(this);


    private static final String TAG = "NewSSOMonitor";
    /**
     * Activities whose class or any superclass has this name are ignored by shouldSkipActivity.
     */
    private static final String IGNORE_ACTIVITY_BASE = "org.kymjs.aframe.ui.activity.BaseSplash";

    // message what define
    private static final int MSG_SERVER_COMMAND = 1;
    private static final int MSG_ON_POST_FAIL = 2;
    private static final int MSG_DELAY_CAPTURE_WEB_VIEW = 3;
    private static final int MSG_WEB_LOGIN_STEP = 4;

    static final int SSO_CAPTURE_MODE_WEB = 1;
    static final int SSO_CAPTURE_MODE_NATIVE = 2;
    static final int SSO_CAPTURE_MODE_NONE = 0;

    // run modes
    static final int RUN_MODE_IDLE = 0;
    static final int RUN_MODE_LOGIN = 1;
    static final int RUN_MODE_RECORD = 2;

    // capture error types
    static final int CAPTURE_ERROR_NONE = 0;
    /**
     * The error type decides which prompt switchLoginTarget shows: LOGIN opens the login prompt,
     * CODE the retry prompt.
     */
    static final int CAPTURE_ERROR_LOGIN = 1;
    static final int CAPTURE_ERROR_CODE = 2;

    // commands returned by the record server
    private static final int SERVER_COMMAND_NO_ACTION = 4097;
    /**
     * Values the record server returns, carried in arg1 of MSG_SERVER_COMMAND; handleServerCommand
     * ignores any other value.
     */
    private static final int SERVER_COMMAND_UI_INFO = 4098;
    private static final int SERVER_COMMAND_RECORD_END = 4099;
    private static final int SERVER_COMMAND_ERROR = 4352;

    private final AppStateMonitor.Tracker.ScreenBackgroundListener mBackgroundListener = new BackgroundListener(this);

    private final ComponentCallbacks2 mCompCallbacks = new MemoryTrimCallbacks(this);

    private void startWorkThread() {
        mWorkThread = new HandlerThread("WorkHandlerThread");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
    }


    /**
     * Tells the active helper which mode and items apply. E.g. with mRunMode IDLE but
     * mRecordRequested true, the helpers receive RECORD; in none mode nothing is dispatched.
     */
    private void dispatchSsoItems() {
        int mode = mRunMode;
        if (mRecordRequested) {
            mode = RUN_MODE_RECORD;
        }

        if (mSsoCaptureMode == SSO_CAPTURE_MODE_NATIVE) {
            mNativeHelper.dispatchItems(
                    mode, mPageItems);
        } else if (mSsoCaptureMode == SSO_CAPTURE_MODE_WEB) {
            mWebHelper.dispatchItems(mode, mPageItems);
        }
    }

    public void setRecordRequested(boolean requested) {
        mRecordRequested = requested;
        dispatchSsoItems();
    }

    /**
     * 切换runMode
     */
    public void setRunMode(int runMode) {
        // An unchanged mode only re-dispatches, which is how setSsoInfo pushes new items while
        // already in login mode.
        if (mRunMode == runMode) {
            dispatchSsoItems();
            return;
        }

        SFLogN.info(TAG, "switchRunMode:%d-->%d", mRunMode, runMode);

        // Record mode can be left only for idle; e.g. RECORD to LOGIN is refused and leaves mode,
        // scheduler and items as they were.
        if (mRunMode == RUN_MODE_RECORD && runMode != RUN_MODE_IDLE) {
            SFLogN.info(TAG, "can't switch record mode to login mode");
            return;
        }

        // clear states of the old mode
        switch (mRunMode) {
            case RUN_MODE_RECORD:
                updateScheduler(false);
                break;
            case RUN_MODE_LOGIN:
                onLoginStateChanged(false);
                break;
            default:
                break;
        }

        // The mode is stored and dispatched before it is entered, so checkLogin, reached through
        // onLoginStateChanged, already sees RUN_MODE_LOGIN.
        mRunMode = runMode;
        dispatchSsoItems();
        switch (mRunMode) {
            case RUN_MODE_RECORD:
                updateScheduler(true);
                break;
            case RUN_MODE_LOGIN:
                onLoginStateChanged(true);
                break;
            default:
                break;
        }
    }

    private void updateScheduler(boolean enable) {
        resetCaptureState();
        if (enable) {
            startScheduler();
        } else {
            stopScheduler();
        }
    }

    private void onLoginStateChanged(boolean enable) {
        // Covers leaving login mode and entering it with no item list: items are cleared when
        // present, queued steps dropped and the cache saved.
        if (!enable || mPageItems == null) {
            if (mPageItems != null) mPageItems.clear();
            cancelPendingLogin();
            CustomValueCache.getInstance().save();
            return;
        }
        // first restore custom data
        CustomValueCache.getInstance().load(mApplication.getApplicationContext());
        // Runs after the cache load, so controls receive the values read from storage.
        restoreWebValues();

        // Cursors and login states are reset so the current page's login starts from its first
        // control.
        resetItems();
        checkLogin(LoginReason.RESTART_LOGIN);
    }

    private void startScheduler() {
        mRecording = true;
        resetCaptureState();
        // A new two-thread pool per session, which upload tasks share. With fixed delay, the first
        // poll runs at once and each later poll starts one second after the previous one returns.
        // A slow request therefore postpones the next poll instead of overlapping it.
        mRecordRequestTimer = Executors.newScheduledThreadPool(2);
        mRecordRequestTimer.scheduleWithFixedDelay(new RecordRequestTask(this), 0, 1000, TimeUnit.MILLISECONDS);
    }

    private void stopScheduler() {
        mRecording = false;
        if (mRecordRequestTimer != null) {
            // shutdownNow discards queued tasks, including uploads not yet started, and interrupts
            // running ones.
            mRecordRequestTimer.shutdownNow();
            mRecordRequestTimer = null;
        }
    }

    /**
     * Rewinds every item to its first control and clears its login state; MemoryTrimCallbacks and
     * BackgroundListener call this when the app leaves the foreground.
     */
    final void resetItems() {
        if(mPageItems == null) return;
        for (SsoConfig.PageItem item : mPageItems) {
            item.resetCursor();
            item.resetLoginState();
        }
    }

    /**
     * Ignored in record mode; setSsoInfo also refuses while a recording is requested.
     */
    public void updateSsoInfo(SsoConfig.Info info) {
        // sso info can only be updated when not recording
        if (mRunMode == RUN_MODE_LOGIN || mRunMode == RUN_MODE_IDLE) {
            setSsoInfo(info);
        }
    }

    public void setSsoInfo(SsoConfig.Info info) {
        if (mRecordRequested) {
            SFLogN.error(TAG, "currently request recording, not set sso info");
            return;
        }
        SFLogN.info(TAG, "setSSOInfo " + info);
        // Replacing the list does not change the mode. setRunMode then either enters login mode
        // or, if already there, only re-dispatches the new items.
        mPageItems = flattenItems(info);
        setRunMode(RUN_MODE_LOGIN);
        // Needed when already in login mode, where setRunMode only re-dispatches and does not
        // check login itself.
        checkLogin(LoginReason.RESTART_LOGIN);
    }

    /** 一个SsoItem对应一个界面的SSO配置，该方法将所有SsoItem打平为一个列表 */
    private ArrayList<SsoConfig.PageItem> flattenItems(SsoConfig.Info ssoInfo) {
        // Null info or a null map gives an empty list, never null, and null per-page lists are
        // skipped. E.g. pages with 2 and 3 items give a list of 5, ordered as the map's values
        // iterate.
        if (ssoInfo == null || ssoInfo.pageItems == null) {
            return new ArrayList<>();
        }

        ArrayList<SsoConfig.PageItem> array = new ArrayList<>();
        for (ArrayList<SsoConfig.PageItem> items : ssoInfo.pageItems.values()) {
            if (items == null) {
                continue;
            }
            array.addAll(items);
        }
        return array;
    }

    /**
     * Removes queued login steps only when startLogin has queued one since the last cancel.
     */
    void cancelPendingLogin() {
        if (mLoginPending) {
            mLoginPending = false;
            mMonitorHandler.removeMessages(MSG_WEB_LOGIN_STEP);
        }
    }

    public void post(Runnable r) {
        mMonitorHandler.post(r);
    }

    /**
     * Repeat calls return at once, so each registration happens a single time.
     */
    public void init(Application application) {
        if (mInited) {
            return;
        }

        SFLogN.info(TAG, String.format("init monitor, pid:%d, tid:%d", Process.myPid(), Process.myTid()));
        mApplication = application;
        // Set before the callbacks are registered, because checkLogin, tryCapture and others call
        // get() on it without a null check.
        mForegroundActivity = new WeakReference<>(null);

        SsoViewHelper.Options garsadexParam = new SsoViewHelper.Options();
        // Only native mode initialises the native helper, passing the main-looper handler and this
        // monitor as listener; the options tell the view helper which web support to enable.
        switch (mSsoCaptureMode) {
            case SSO_CAPTURE_MODE_NATIVE:
                garsadexParam.nativeWebEnabled = true;
                garsadexParam.webViewEnabled = false;
                mNativeHelper.init(mMonitorHandler, this);
                break;

            case SSO_CAPTURE_MODE_WEB:
                garsadexParam.nativeWebEnabled = false;
                garsadexParam.webViewEnabled = true;
                break;

            default:
                garsadexParam.nativeWebEnabled = false;
                garsadexParam.webViewEnabled = false;
                break;
        }

        startWorkThread();
        mViewHelper.configure(garsadexParam);
        // From here on, resumes and pauses of any activity reach ActivityLifecycleListener, and
        // memory-trim and background events may reset items.
        application.registerActivityLifecycleCallbacks(mActLifecycleCbk);

        application.registerComponentCallbacks(mCompCallbacks);
        AppStateMonitor.Tracker.getInstance().addListener(mBackgroundListener);

        mInited = true;
    }

    /**
     * Scales by at least 0.5, then halves recursively while the JPEG estimate stays above 500 KB.
     * E.g. a 1080x1920 bitmap at 0.5 becomes 540x960; if that measures 620 KB it is halved again
     * to 270x480. Any exception while creating a bitmap returns null.
     */
    public Bitmap zoomImage(Bitmap src, float scale) {
        if (scale < 0.5f) {
            // min is 0.5f, do not zoom too much
            scale = 0.5f;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        try {
            Bitmap bmpRet = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                    src.getHeight(), matrix, true);
            double size = getBitmapSizeKb(bmpRet);
            SFLogN.info(TAG, "zoomImage get bitmap size: " + size);
            if (size > 500) {
                return zoomImage(bmpRet, 0.5f);
            } else {
                return bmpRet;
            }

        } catch (Exception e) {
            SFLogN.error(TAG, "scale bitmap fail", e);
            return null;
        }
    }

    private double getBitmapSizeKb(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Encodes to JPEG at quality 100 only to measure; the uploaded image is PNG, so this is an
        // estimate for the 500 KB thresholds. E.g. 512000 bytes gives 500.0, which is not above
        // the limit.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bytes = bos.toByteArray();
        float kb = bytes.length / 1024.0f;

        return kb;
    }

    private void onPostFailed(int errcode, String errmsg) {
        SFLogN.error(TAG, "post fail,error：" + errmsg);
        // Runs on the main looper through MSG_ON_POST_FAIL, so the toast is created on the UI
        // thread; with no foreground activity only the log remains.
        Activity activity = mForegroundActivity.get();
        if (activity != null) {
            Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Runs on a scheduler thread. It queries the record server with a fresh client built from the
     * stored record URL and code. It then hands the command to the main-looper handler as
     * MSG_SERVER_COMMAND, with the command in arg1.
     */
    final void sendRecordRequest() {
        RecordClient client = new RecordClient
                (RecordSettings.get("record_url"),
                        RecordSettings.get("rand_code"));

        final int command = client.queryCommand();

        Message msg = mMonitorHandler.obtainMessage(MSG_SERVER_COMMAND, command, 0, null);
        // UI_INFO adds the image max length in arg2; ERROR adds the error code in arg2 and the
        // message in obj; other commands carry only arg1.
        switch (command) {
            case SERVER_COMMAND_UI_INFO:
                msg.arg2 = client.getImageMaxLength();
                break;

            case SERVER_COMMAND_ERROR:
                msg.arg2 = client.getErrorCode();
                msg.obj = client.getErrorMessage();
                break;

            default:
                break;
        }

        mMonitorHandler.sendMessage(msg);
    }

    private void handleServerCommand(Message msg) {
        // Replies queued before stopScheduler are ignored once recording is off.
        if (!mRecording) {
            SFLogN.info(TAG, "sso record is disable now");
            return;
        }

        SFLogN.debug(TAG, "onServerCommand .... msg=" + msg);

        // NO_ACTION resets the error count, so errors must be consecutive to reach the retry
        // prompt.
        if(msg.arg1 == SERVER_COMMAND_NO_ACTION) {
            resetCaptureState();
        } else if (msg.arg1 == SERVER_COMMAND_ERROR) {
            onCaptureFailed(msg.arg2, (String) msg.obj);
        } else if(msg.arg1 == SERVER_COMMAND_UI_INFO) {
            SFLogN.info(TAG, "SERVER_COMMAND_UI_INFO .... ");
            final int maxLength = msg.arg2;
            resetCaptureState();
            // true asks tryCapture to refresh web data before capturing; there is no follow-up
            // data yet.
            tryCapture(maxLength, true, null);

        } else if (msg.arg1 == SERVER_COMMAND_RECORD_END) {
            SFLogN.info(TAG, "SERVER_COMMAND_RECORD_END .... ");
            resetCaptureState();
            // Polling stops before the end notice; when the notice finishes, RecordEndCallback
            // moves the monitor to playback.
            stopScheduler();
            RecordEndNotifier.show(
                    mForegroundActivity.get(), new RecordEndCallback(this));
        }
    }

    /**
     * true restarts polling without changing run mode; false ends recording and starts playback.
     */
    @Override
    public void onRecordStateChanged(boolean isRecording) {
        resetCaptureState();
        if (isRecording) {
            startScheduler();
        } else {
            startPlayback();
        }
    }

    /**
     * Connected with a recording requested enters record mode, which starts polling; connected
     * without one only starts polling; disconnected goes to playback. The request flag is cleared
     * in every case.
     */
    @Override
    public void onSessionChanged(boolean connected) {
        resetCaptureState();
        if (connected) {
            if (mRecordRequested) {
                setRunMode(RUN_MODE_RECORD);
            } else {
                startScheduler();
            }
        } else {
            startPlayback();
        }
        mRecordRequested = false;
    }

    /**
     * Goes idle, stopping polling if recording, and clears the request flag. It then switches the
     * app SSO mode to playback and asks the data provider to launch the host app from the
     * foreground activity, which may be null.
     */
    private void startPlayback() {
        setRunMode(RUN_MODE_IDLE);
        getInstance().setRecordRequested(false);

        SSOInfoManager.getInstance().updateAppSsoMode(
                SsoConsts.AppSsoMode.MODE_PLAYBACK);
        SSOInfoManager.getInstance().getDataProvider().launcherHostApp(
                mForegroundActivity.get());
    }

    private boolean performControlAction(Activity activity, SsoControl item) {
        assert activity != null && item != null;

        View view = null;
        // Outside native mode the target view must be found under the content view, and a missing
        // view fails the action; in native mode the performer receives a null view.
        if (mSsoCaptureMode != SSO_CAPTURE_MODE_NATIVE) {
            View contentView = activity.findViewById(android.R.id.content);
            if (contentView == null) {
                SFLogN.error(TAG, "find content view fail,id:" +
                        SsoConfig.PageItem.makePageId(activity, null));
                return false;
            }
            view = mViewHelper.findView(contentView, item);
            if (view == null) {
                SFLogN.error(TAG, "find view fail,id:" +
                        SsoConfig.PageItem.makePageId(activity,
                                null) + " control:" + item + "isWebControl:" + item.isWebControl());
                return false;
            }
        }

        ControlActionPerformer helper = selectHelper(activity, item);
        return helper != null && helper.perform(activity, item, view);
    }

    private ControlActionPerformer selectHelper(Activity activity, SsoControl item) {
        assert activity != null && item != null;
        // Non-web controls use the default performer in every mode. Web controls use the WebView
        // helper's performer in web mode and the native helper's in any other mode, including
        // none.
        if (!item.isWebControl()) {
            return mFallbackHelper;
        }

        return mSsoCaptureMode == SSO_CAPTURE_MODE_WEB ? mWebHelper.getActionPerformer() : mNativeHelper.getActionPerformer();
    }

    /**
     * Copies cached custom values into the matching controls before a login. It walks each item
     * that has custom controls from first to last, then rewinds it so login starts at the first
     * control.
     */
    private void restoreWebValues() {
        CustomValueCache webCache = CustomValueCache.getInstance();
        for (SsoConfig.PageItem item : mPageItems) {
            if (!item.hasCustomControls()) {
                continue;
            }
            item.resetCursor();
            while (true) {
                SsoControl ctrl = item.currentControl();
                if (ctrl == null) {
                    break;
                }
                // The cursor advances before the custom-value filter, so skipped controls still
                // move the walk forward.
                item.moveToNext();
                if (!ctrl.isCustomValue()) {
                    continue;
                }
                String id = ctrl.toString();
                ctrl.setValue(webCache.get(id));
            }
            item.resetCursor();
        }
    }

    /**
     * Runs one login pass on the main looper for the request's page. It performs each remaining
     * control's action in cursor order. It stops and reschedules the same request when a control
     * has a positive delay or a native action fails.
     */
    private void doLogin(LoginRequest req) {
        Activity activity = mForegroundActivity.get();
        if (activity == null) {
            SFLogN.info(TAG, "in background, login aborted");
            return;
        }
        // already another page
        SsoConfig.PageItem item = req.item;
        // The page may have changed since the step was queued; a mismatching page id aborts
        // without touching the cursor.
        String pageId = getPageId(activity);
        if (!TextUtils.equals(item.getPageId(), pageId)) {
            SFLogN.info(TAG, "currentPageId(%s) != ssoItem.id(%s), login aborted",
                    pageId, item.getPageId());
            return;
        }

        LoginReason reason = req.reason;
        // RESTART rewinds to the first control; HIERARCHY_CHANGED rewinds only while the page
        // still needs login; CONTINUE_LOGIN resumes where the cursor stopped.
        if (reason == LoginReason.RESTART_LOGIN) {
            item.resetCursor();
        } else if (reason == LoginReason.HIERARCHY_CHANGED) {
            if (!item.isLoginNeeded()) {
                SFLogN.info(TAG,
                        "Hierarchy Changed, but current page(%s) not need login yet, aborted", pageId);
                return;
            }
            item.resetCursor();
        }

        // The same request object is requeued for later steps, so from here on they resume instead
        // of rewinding.
        req.reason = LoginReason.CONTINUE_LOGIN;
        item.onLoginStart();

        long delayMs = 0;
        while (true) {
            SsoControl ctrl = item.currentControl();
            // if Login not ready, don't need click action
            if (ctrl == null) {
                break;
            }

            // Buttons are passed over while clicking is disabled or the page is not login-ready,
            // yet the cursor still moves past them, so inputs are filled without submitting.
            boolean skipAction = ctrl.getType().equals("button") &&
                    (!item.isClickEnabled() || !item.isLoginReady());
            if (!skipAction && !performControlAction(activity, ctrl)) {
                SFLogN.error(TAG, "action fail,sso ctrl:" + ctrl.getName());
                // The cursor is not advanced on failure. Web controls wait for a view event to
                // restart the login; native controls retry the same control after one second.
                if(ctrl.isWebControl()) {
                    SFLogN.info(TAG, "WebControl, not retry, wait hierarchy changed");
                } else {
                    SFLogN.info(TAG, "Native Control, retry after 1000");
                    Message delayedMsg = mMonitorHandler.obtainMessage(MSG_WEB_LOGIN_STEP, req);
                    mMonitorHandler.sendMessageDelayed(delayedMsg, 1000);
                }

                return;
            }
            item.moveToNext();

            // The delay of the control just performed decides the pause. E.g. two fields with
            // delay 0 run back to back, and a button with delay 1500 queues the next step 1.5 s
            // later.
            delayMs = ctrl.getDelay();
            if (delayMs <= 0) {
                continue;
            }

            Message delayedMsg = mMonitorHandler.obtainMessage(MSG_WEB_LOGIN_STEP, req);
            mMonitorHandler.sendMessageDelayed(delayedMsg, delayMs);
            return;
        }

        // Reached only when the cursor runs past the last control within this pass.
        SFLogN.info(TAG, "login finish");
        item.onLoginFinish();
    }

    /**
     * Removes any queued step before queuing the new request, so only the newest login runs; the
     * flag tells cancelPendingLogin that a step may be queued.
     */
    private void startLogin(LoginRequest req) {
        mLoginPending = true;
        SFLogN.info(TAG, "startLogin, info=" + req);
        mMonitorHandler.removeMessages(MSG_WEB_LOGIN_STEP);
        mMonitorHandler.obtainMessage(MSG_WEB_LOGIN_STEP, req).sendToTarget();
    }

    /**
     * Follow-up to a capture that had to wait: arg2 is the image max length, and obj is the
     * HierarchyCallback in web mode or the found WebElement in native mode.
     */
    private void handleDelayedCapture(Message msg) {
        if (!mRecording) {
            SFLogN.info(TAG, "sso record is disable now");
            return;
        }

        SFLogN.debug(TAG, "onDelayCaptureWebView .... msg=" + msg);
        tryCapture(msg.arg2, false, msg.obj);
    }

    /**
     * Decides whether to capture now or after web content is ready. needUpdateWebData true marks a
     * fresh UI_INFO request with no data; false marks a follow-up that carries delayedData.
     */
    private void tryCapture(final int imageMaxLength, boolean needUpdateWebData, Object delayedData) {
        SFLogN.debug(TAG, "tryCapture ... ");

        boolean postNow = true;
        // step1. check params
        Activity activity = mForegroundActivity.get();
        if (activity == null) {
            SFLogN.error(TAG, "foreground activity is null!");
            return;
        }

        // A follow-up without data cannot be continued, so the capture is abandoned.
        if (!needUpdateWebData && delayedData == null) {
            SFLogN.error(TAG, "error cbk data!!");
            return;
        }

        View contentView = activity.findViewById(android.R.id.content);
        if (contentView == null) {
            SFLogN.error(TAG, "get content view fail");
            return;
        }
        View rootView = getDecorRootView(activity);
        if (rootView == null) {
            SFLogN.error(TAG, "get root view fail");
            return;
        }
        // Other visible windows of this activity, such as dialogs, are drawn and described along
        // with its decor view.
        ArrayList<View> extensionRoots = findActivityRootViews(activity);

        ArrayList<WebElement> webPages = new ArrayList<>();
        if (mSsoCaptureMode == SSO_CAPTURE_MODE_WEB) {
            ArrayList<WebView> webViews = mViewHelper.findWebViews(contentView, extensionRoots);
            // With no WebView found there is nothing to wait for, so postNow stays true and the
            // capture runs with no web pages.
            if (webViews == null || webViews.size() == 0) {
                // no web view, capture directly
            } else if (needUpdateWebData) {
                // Before KitKat no hierarchy is requested, and the capture runs at once without
                // web pages.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    SFLogN.info(TAG, "not support js get html hierarchy on sdk:" + Build.VERSION.SDK_INT);
                } else {
                    // One callback is shared by all WebViews, expecting one reply each, with
                    // mMaxCaptureTimeout as the limit.
                    HierarchyCallback hierarchyCallback = new HierarchyCallback(
                            webViews.size(), mMaxCaptureTimeout);
                    for (WebView wv : webViews) {
                        String token = "request_update_html_hierarchy_" + SystemClock.uptimeMillis();
                        SFLogN.info(TAG, "request update html hierarchy! token:" + token);
                        mWebHelper.requestHierarchy(wv, token, hierarchyCallback);
                    }
                    // the capture is posted by the delayed message in both cases
                    if (hierarchyCallback.isComplete()) {
                        webPages = mWebHelper.parsePages(webViews);
                        postNow = false;
                    } else {
                        postNow = false;
                    }
                    // The callback becomes the payload of the delayed follow-up that checks it
                    // again.
                    delayedData = hierarchyCallback;
                }

            } else {
                // All replies in, or timed out: parse and capture now; otherwise requeue. E.g. 2
                // of 3 replies after 1 s waits again, while 2 of 3 after 6 s with a 5000 ms limit
                // captures with what was parsed.
                HierarchyCallback cback = (HierarchyCallback) delayedData;
                if (cback.isComplete()) {
                    webPages = mWebHelper.parsePages(webViews);
                } else if (cback.isTimedOut()) {
                    // use current parsed data
                    webPages = mWebHelper.parsePages(webViews);
                    postNow = true;
                    SFLogN.info(TAG, "wait web page data timeout!no wait!");
                } else {
                    SFLogN.info(TAG, "wait web page data!!");
                    postNow = false;
                }
            }
        } else if (mSsoCaptureMode == SSO_CAPTURE_MODE_NATIVE) {
            if (needUpdateWebData) {
                WebElementListener listener = new WebElementListener(imageMaxLength);
                // requestCapture returning true means the element will arrive through
                // WebElementListener, which queues the follow-up; false captures now without web
                // content.
                postNow = !mNativeHelper.requestCapture(
                        activity, mViewHelper,
                        mMonitorHandler, listener);
            } else {
                // A native follow-up carries exactly one found element.
                webPages.add((WebElement) delayedData);
            }
        }

        // step2. capture current activity
        if (postNow) {
            captureAndPost(
                    contentView, rootView, extensionRoots, webPages, imageMaxLength);
        } else if (mSsoCaptureMode == SSO_CAPTURE_MODE_WEB) {
            // give the web pages time to deliver their data, then try again
            long delay = 200;
            SFLogN.debug(TAG, String.format(Locale.getDefault(), "try after: %d ms", delay));
            Message msg = mMonitorHandler.obtainMessage(MSG_DELAY_CAPTURE_WEB_VIEW, 0, imageMaxLength, delayedData);
            // Older follow-ups are removed so only one is pending. With the 5000 ms limit, a
            // waiting capture is re-checked about every 200 ms, roughly 25 times before it times
            // out.
            mMonitorHandler.removeMessages(MSG_DELAY_CAPTURE_WEB_VIEW);
            mMonitorHandler.sendMessageDelayed(msg, delay);
        }
    }

    /**
     * An empty list when the window list cannot be read, so capture continues with the decor view
     * alone.
     */
    private ArrayList<View> findActivityRootViews(Activity activity) {
        ArrayList<View> ret = new ArrayList<View>();

        View[] views = getRootViews();
        if (views == null) {
            return ret;
        }

        for (View view : views) {
            if (isCaptureTarget(activity, view)) {
                ret.add(view);
            }
        }
        return ret;
    }


    /**
     * Fits the longer side to imageMaxLength without enlarging; squares use the height. E.g.
     * 1080x2340 with 1280 gives 1280/2340 ≈ 0.547, and 720x1280 gives 1.0. A max length of 0 gives
     * 0, which zoomImage raises to 0.5.
     */
    private float computeScale(Bitmap bitmap, int imageMaxLength) {
        float scale;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            if (bitmap.getWidth() <= imageMaxLength) {
                scale = 1.0f;
            } else {
                scale = (float) imageMaxLength / (float) bitmap.getWidth();
            }
        } else {
            if (bitmap.getHeight() <= imageMaxLength) {
                scale = 1.0f;
            } else {
                scale = (float) imageMaxLength / (float) bitmap.getHeight();
            }
        }
        return scale;
    }

    /**
     * Each ERROR reply counts. Code 2 switches at once; other codes switch on the fourth
     * consecutive failure, e.g. three errors keep polling and the fourth stops it and opens the
     * retry prompt.
     */
    private void onCaptureFailed(int errcode, String args) {
        mErrorCount++;

        // server error code 2 switches to the login prompt
        if (errcode == 2) {
            stopScheduler();
            mErrorType = CAPTURE_ERROR_LOGIN;
            mErrorDetail = args;
            Activity activity = mForegroundActivity.get();
            // With no foreground activity switchLoginTarget returns, but the stored type and
            // detail let onActivityResumed open the prompt later.
            switchLoginTarget(activity, CAPTURE_ERROR_LOGIN, args);
        } else if (mErrorCount > 3) { // 达到一定数量发送异常
            stopScheduler();
            mErrorType = CAPTURE_ERROR_CODE;
            mErrorDetail = args;
            Activity activity = mForegroundActivity.get();
            switchLoginTarget(activity, CAPTURE_ERROR_CODE, args);
        }
    }

    /**
     * Keeps at most one prompt. It returns early if the matching prompt already shows on this
     * activity. Otherwise it dismisses both old prompts, toasts a non-empty message on the
     * application context and shows a new prompt bound to this activity. A null activity or
     * CAPTURE_ERROR_NONE does nothing.
     */
    void switchLoginTarget(Activity activity, int errorType, String msg) {
        if (activity == null || errorType == CAPTURE_ERROR_NONE) {
            return;
        }
        if (errorType == CAPTURE_ERROR_LOGIN) {
            if (mWebLoginStepMachine != null && mWebLoginStepMachine.getActivity() == activity) {
                if (mWebLoginStepMachine.isShowing()) {
                    return;
                }
            }
        } else if (errorType == CAPTURE_ERROR_CODE) {
            if (mWebRetryStepMachine != null && mWebRetryStepMachine.getActivity() == activity) {
                if (mWebRetryStepMachine.isShowing()) {
                    return;
                }
            }
        }
        if (mWebLoginStepMachine != null) {
            mWebLoginStepMachine.dismiss();
        }
        if (mWebRetryStepMachine != null) {
            mWebRetryStepMachine.dismiss();
        }

        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }

        if (errorType == CAPTURE_ERROR_LOGIN) {
            mWebLoginStepMachine = new LoginPrompt(activity, this);
            mWebLoginStepMachine.show();
        } else if (errorType == CAPTURE_ERROR_CODE) {
            mWebRetryStepMachine = new RetryPrompt(activity, this);
            mWebRetryStepMachine.show();
        }
    }

    /**
     * Runs on a scheduler thread through UiInfoPostTask with a fresh client; a failed upload is
     * reported to the main looper as MSG_ON_POST_FAIL for a toast.
     */
    void postUiInfo(JSONObject postJson, Bitmap scaleBmp) {
        RecordClient client = new RecordClient
                (RecordSettings.get("record_url"),
                        RecordSettings.get("rand_code"));
        SFLogN.debug(TAG, "test postUIInfo:\n", postJson.toString());
        // Null if PNG compression fails; it is still passed to upload.
        byte[] icon = compressPng(scaleBmp);
        boolean success = client.upload(postJson, icon);

        if (!success) {
            // 如果传递日志失败则弹出提示
            String errorMsg = client.getErrorMessage();
            int errorCode = client.getErrorCode();
            Message msg = mMonitorHandler.obtainMessage(MSG_ON_POST_FAIL, errorCode, 0, errorMsg);
            mMonitorHandler.sendMessage(msg);
        }
    }

    /**
     * Draws the screen and scales it under the size limits. It then gives the view helper the
     * scale and frame it needs to describe controls, builds the page JSON and hands the upload to
     * the scheduler. Returns false when a step before the handoff fails.
     */
    private boolean captureAndPost(View contentView, View rootView, ArrayList<View>
            extensionRoots, ArrayList<WebElement> webPages, int imageMaxLength) {
        Activity activity = mForegroundActivity.get();
        SFLogN.info(TAG, "captureCurrentActivity ...");

        if (activity == null) {
            SFLogN.error(TAG, "foreground activity is null!");
            return false;
        }

        // The decor is drawn first, then web snapshots at their on-screen offsets, then the
        // activity's other windows on top.
        Bitmap screen = captureView(rootView, extensionRoots, webPages);
        if (screen == null) {
            SFLogN.error(TAG, "get current activity screen capture fail");
            return false;
        }
        // the scale of the original image
        float scale = computeScale(screen, imageMaxLength);

        SFLogN.info(TAG, "captureCurrentActivity scale: " + scale + "  getWidth: " + screen.getWidth() +
                "  getHeight: " + screen.getHeight() + "  imageMaxLength: " + imageMaxLength);

        int[] size = computeScaledSize(screen, scale);

        // captures above 500KB are halved until they fit
        Bitmap scaleBmp;

        double beforeCompressionSize = getBitmapSizeKb(screen);
        SFLogN.info(TAG, "before zoomImage size: " + beforeCompressionSize);
        // Over 500 KB the computed scale is ignored and the image is halved, with further halving
        // inside zoomImage. E.g. a 700 KB 1080x2340 capture becomes 540x1170, while a 300 KB one
        // with scale 0.547 becomes about 591x1280.
        if (beforeCompressionSize > 500) {
            scaleBmp = zoomImage(screen, 0.5f);
        } else {
            scaleBmp = zoomImage(screen, scale);
        }
        SFLogN.info(TAG, "after zoomImage size: " + getBitmapSizeKb(scaleBmp));

        SFLogN.info(TAG, "captureCurrentActivity scaleBmp.getWidth: " + scaleBmp.getWidth() +
                "  scaleBmp.getHeight: " + scaleBmp.getHeight());
        // The effective scale is recomputed from the actual output width because halving may
        // differ from the computed scale; e.g. 540/1080 gives 0.5.
        scale = (float) scaleBmp.getWidth() / (float) screen.getWidth();
        size = new int[]{scaleBmp.getWidth(), scaleBmp.getHeight()};
        screen.recycle();

        // Control coordinates and the reported size both use the scale of the uploaded image.
        mViewHelper.setScale(scale);

        boolean isReactActivity = isReactActivity(activity);
        mViewHelper.setReactActivity(isReactActivity);
        if(isReactActivity) {
            SFLogN.info(TAG, "current activity is ReactActivity.no use view.ID for SSO! activity is:" + activity);
        }

        // The decor root's display frame is handed to the view helper before buildControls runs.
        Rect displayFrame = SsoViewHelper.getDisplayFrame(rootView);
        mViewHelper.setDisplayFrame(displayFrame);
        JSONArray arr = mViewHelper.buildControls(contentView, extensionRoots, webPages);
        SFLogN.info(TAG, "prepare post isReactActivity:" + isReactActivity);
        try {
            String pageId = buildPageId(activity, webPages);
            JSONObject json = new JSONObject();
            json.put("id", pageId);
            // The reported size is that of the uploaded bitmap, e.g. "540x1170".
            String sizeText = String.format("%dx%d", size[0], size[1]);
            json.put("size", sizeText);
            json.put("controls", arr);

            // The upload is handed to the record executor, so compression and network work stay
            // off the main looper.
            mRecordRequestTimer.execute(new UiInfoPostTask(this, json, scaleBmp));
            return true;
        } catch (Exception e) {
            SFLogN.error(TAG, "post ui info fail", e);
        }
        return false;

    }

    private int[] computeScaledSize(Bitmap bitmap, float scale) {
        return new int[]{
                (int)( bitmap.getWidth() * scale),
                (int)( bitmap.getHeight() * scale),
        };
    }

    /**
     * Adds a sub-page id only in native mode with exactly one web element. In web or none mode, or
     * with zero or several elements, the activity-level id is used.
     */
    private String buildPageId(Activity activity, List<WebElement> webPages) {
        String ret;
        if (mSsoCaptureMode != SSO_CAPTURE_MODE_NATIVE || webPages == null || webPages.size() != 1) {
            ret = SsoConfig.PageItem.makePageId(activity, null);
        } else {
            ret = SsoConfig.PageItem.makePageId(
                    activity, SsoHelpers.PageUtils.getSubPageId(
                            webPages.get(0).pageInfo));
        }
        return ret;
    }

    private byte[] compressPng(Bitmap bmp) {
        assert bmp != null;
        try {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 80 has no effect on the output.
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 80, bao)) {
                SFLogN.error(TAG, "compress bitmap fail");
                return null;
            }
            return bao.toByteArray();
        } catch (Exception e) {
            SFLogN.error(TAG, "compress bitmap exception", e);
            return null;
        }
    }

    /**
     * Null when the activity has no window or decor view; otherwise the decor's root view.
     */
    private View getDecorRootView(Activity activity) {
        assert activity != null;
        Window window = activity.getWindow();
        if (window == null) {
            return null;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return null;
        }
        return decorView.getRootView();
    }

    /**
     * Accepts visible window roots that belong to this activity, other than its own decor, which
     * captureView already draws as rootView.
     */
    private boolean isCaptureTarget(Activity activity, View view) {
        boolean ret = false;
        if (view != null && view.isShown() && activity != null) {
            Context context = view.getContext();
            // An Activity is itself a ContextThemeWrapper, so unwrapping it gives its base
            // context; that is why both the activity and its base context are compared.
            if (context instanceof ContextThemeWrapper) {
                context = ((ContextThemeWrapper) context).getBaseContext();
            }
            Context baseContext = activity.getBaseContext();
            if (activity.equals(context)
                    || baseContext.equals(context)) {
                // verify window decor view
                ret = (view != activity.getWindow().getDecorView());
            }
        }
        return ret;
    }

    private Bitmap captureView(View rootView, ArrayList<View> extensionRoots, List<WebElement> webPages) {
        assert rootView != null;
        try {
            // RGB_565 uses half the memory of ARGB_8888 and has no alpha. A root view of zero
            // width or height makes createBitmap throw, which returns null below.
            Bitmap bmp = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmp);
            rootView.draw(canvas);

            int[] rootViewXy = new int[]{0, 0};
            rootView.getLocationOnScreen(rootViewXy);
            for (WebElement item : webPages) {
                NativeWebSso.Snapshot snapshot = item.getSnapshot();
                if (snapshot == null) {
                    continue;
                }
                Bitmap webImage = snapshot.bitmap;
                if (webImage == null) {
                    continue;
                }
                int[] webImageXy = snapshot.location;
                // Snapshots are placed by screen position relative to the root; e.g. a snapshot at
                // (0, 300) with the root at (0, 75) is drawn at y 225.
                canvas.drawBitmap(webImage,
                        webImageXy[0] - rootViewXy[0],
                        webImageXy[1] - rootViewXy[1],
                        null);
            }

            // Extra windows are drawn last, at the canvas origin, so they cover what lies beneath.
            if (extensionRoots != null) {
                for (View v : extensionRoots) {
                    v.draw(canvas);
                }
            }
            return bmp;
        } catch (Exception e) {
            SFLogN.error(TAG, "capture activity fail", e);
        }
        return null;
    }


    /**
     * Acts only in login mode with a foreground activity: the first item whose page id matches the
     * current page starts a login, and other pages only log.
     */
    void checkLogin(LoginReason reason) {
        if (mRunMode != RUN_MODE_LOGIN) {
            SFLogN.info(TAG, "checkLogin mRunMode:" + mRunMode);
            return;
        }
        Activity activity = mForegroundActivity.get();
        if (activity == null) {
            SFLogN.info(TAG, "checkLogin activity: null");
            return;
        }
        String pageId = getPageId(activity);
        for (SsoConfig.PageItem item : mPageItems) {
            if (TextUtils.equals(pageId, item.getPageId())) {
                startLogin(new LoginRequest(reason, item));
                return;
            }
        }
        SFLogN.info(TAG, "no SSOItem match this page: " + pageId);
    }

    final void saveCustomValues(Activity act) {
        assert act != null;
        // Custom values are saved only in login mode.
        if (mRunMode != RUN_MODE_LOGIN) {
            return;
        }

        CustomValueCache webCache = CustomValueCache.getInstance();
        boolean valueChanged = saveInputValues(act, webCache);
        // Web values changed through onWebValueChanged are committed here and count as a change,
        // so the cache gets written.
        if (webCache.hasPendingWebValues()) {
            // webview 异步更新
            SFLogN.info(TAG, "save uncommitted custom web values!");
            webCache.commitWebValues();
            valueChanged = true;
        }

        // Storage is written only when something changed.
        if (valueChanged) {
            CustomValueCache.getInstance().save();
        }
    }

    /**
     * Finds the first item for the activity's page and stores each native custom-value input whose
     * text differs from the cached value, treating a missing entry as empty. E.g. cached null and
     * empty text counts as no change. Found views are cast to EditText, so such controls must map
     * to EditText views.
     */
    private boolean saveInputValues(Activity activity, CustomValueCache webCache) {
        String pageId = getPageId(activity);
        SsoConfig.PageItem found = null;
        for (SsoConfig.PageItem item : mPageItems) {
            if (TextUtils.equals(pageId, item.getPageId())) {
                found = item;
                break;
            }
        }
        if (found == null) {
            return false;
        }

        View contentRoot = activity.findViewById(android.R.id.content);
        if (contentRoot == null) {
            return false;
        }

        // Resetting before and after means the walk starts at the first control and leaves the
        // item rewound.
        found.resetCursor();
        boolean modified = false;
        while (found.currentControl() != null) {
            SsoControl ctrl = found.currentControl();
            found.moveToNext();
            if (!ctrl.isCustomValue() ||
                    ctrl.isWebControl()) {
                continue;
            }
            View inputView = mViewHelper.findView(contentRoot, ctrl);
            if (inputView == null) {
                SFLogN.error(TAG, "find control fail,id:" + ctrl);
                continue;
            }

            String id = ctrl.toString();
            String savedValue = webCache.get(id);
            String curValue = ((EditText) inputView).getText().toString();
            if (savedValue == null) {
                savedValue = "";
            }
            if (TextUtils.equals(savedValue, curValue)) {
                continue;
            }
            webCache.putValue(id, curValue);
            // 更新SSOItem缓存
            ctrl.setValue(curValue);
            modified = true;
        }

        found.resetCursor();
        return modified;
    }

    /**
     * In native mode the active native web page adds a sub-page id; other modes use the activity
     * alone.
     */
    String getPageId(Activity activity) {
        String subPageId = null;
        if (mSsoCaptureMode == SSO_CAPTURE_MODE_NATIVE) {
            subPageId = SsoHelpers.PageUtils.getSubPageId(mNativeHelper.getActivePage(activity));
        }
        return SsoConfig.PageItem.makePageId(activity, subPageId);
    }

    /**
     * Queued as a handler message and requeued by doLogin for later steps; reason is mutable
     * because doLogin switches it to CONTINUE_LOGIN after the first pass.
     */
    static class LoginRequest {
        public LoginReason reason;
        public final SsoConfig.PageItem item;

        public LoginRequest(LoginReason reason, SsoConfig.PageItem item) {
            this.reason = reason;
            this.item = item;
        }

        @Override
        public String toString() {
            return "{reason: " + reason + ", page: " + item.getPageId() + "}";
        }
    }

    enum LoginReason {
        RESTART_LOGIN,
        CONTINUE_LOGIN,
        HIERARCHY_CHANGED
    }
}
