package com.garsadex.sdk.sandbox.business.clip;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.garsadex.sdk.sandbox.SandboxManager;
import com.garsadex.sdk.sandbox.base.mirror.clip.IClipboard;
import com.garsadex.sdk.sandbox.business.ConfigManager;
import com.garsadex.sdk.sandbox.common.BaseBusiness;
import com.garsadex.sdk.sandbox.common.StringTable;
import com.garsadex.sdk.sandbox.common.utils.IsolateUtils;
import com.garsadex.sdk.sandbox.common.utils.VersionUtils;
import com.garsadex.sdk.sandbox.config.ClipboardConfig;
import com.garsadex.sdk.sandbox.hook.method.MethodHook;
import com.garsadex.sdk.sandbox.local.business.ILocalBusinessHost;
import com.garsadex.sdk.sandbox.log.SLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import unnamed.ClipChangedListener;

public class DefaultClipBusiness extends BaseBusiness {

    private static final String SANDBOX_TAG = "DefaultClipBusiness";

    private static DefaultClipBusiness sInstance;

    Context context;
    /**
     * Marks clip data created by interceptClipData
     */
    private static final String INTERCEPT_CLIP_FORMAT = "is_interceptedClipData";
    /**
     * Package name extra
     */
    private static final String EXTRA_PACKAGE_NAME = "extra_packagename";
    /**
     * Clipboard content
     */
    private static final String EXTRA_CLIPDATA = "extra_clipdata";
    /**
     * Action to answer a secure clipboard data request with
     */
    private static final String EXTRA_RESPOND_ACTION = "extra_respond_action";
    /**
     * Which clipboard holds the latest data
     */
    private static final String EXTRA_LATEST = "extra_latest";
    private static final String ACTION_REQUEST_SECURE_CLIPBOARD_DATA =
            "com.garsadex.action.ACTION_REQUEST_SECURE_CLIPBOARD_DATA";
    /**
     * Held by the sandboxed apps alone: the secure clipboard's broadcasts go only to them and are
     * taken only from them
     */
    private static final String PERMISSION_SECURE_CLIPBOARD = "com.garsadex.permission.SECURE_CLIPBOARD";
    private boolean useClipboardC;
    private String packageName;
    private int userId;
    private final List<ClipChangedListener> clipboardListeners = new ArrayList<ClipChangedListener>();
    String latestCopiedSecureApp;

    /**
     * Whether secure clipboard data has been received from another app
     */
    boolean clipInitDone = false;
    private ILocalBusinessHost hookHost;

    private DefaultClipBusiness(ILocalBusinessHost host) {
        hookHost = host;
        initClipboard();
    }

    private IInterface clipboardManager;

    /**
     * [0]: system clipboard data
     * [1]: secure clipboard data from other apps
     */
    ClipData[] clipDatas = new ClipData[]{null, null};
    /**
     * Which clipboard holds the latest data
     * 0: system clipboard
     * 1: secure clipboard of another app
     */
    int latest = 0;
    private boolean supportsGetPrimaryClip;

    /**
     * Clip data returned to the hooked clipboard calls
     */
    ClipData primaryClip = null;
    private final BroadcastReceiver respondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (clipInitDone || intent == null) {
                return;
            }
            clipInitDone = true;
            clipDatas[1] = getClipDataFromIntent(intent);
            latestCopiedSecureApp = getPackageNameFromIntent(intent);
            latest = intent.getIntExtra(EXTRA_LATEST, latest);
            SLog.info(SANDBOX_TAG, "Clipboard Init Done," + "mLatest: " + latest
                    + ",mLatestCopiedSecureApp: " + latestCopiedSecureApp);
            if (latest == 1 && (config.getMode() & 8)
                    != 0) {
                updateClipDataForIsolateEvent(latestCopiedSecureApp, false);
            }
        }

    };

    private boolean supportsHasPrimaryClip;
    private final BroadcastReceiver requestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!clipInitDone || intent == null) {
                return;
            }

            abortBroadcast();
            String action = intent.getStringExtra(EXTRA_RESPOND_ACTION);
            if (TextUtils.isEmpty(action)) {
                return;
            }
            Intent respond = new Intent(action);
            putClipDataIntoIntent(respond, clipDatas[1]);
            putPackageNameIntoIntent(respond, latestCopiedSecureApp);
            respond.putExtra(EXTRA_LATEST, latest);
            DefaultClipBusiness.this.context.sendBroadcast(respond, PERMISSION_SECURE_CLIPBOARD);
        }
    };

    private final BroadcastReceiver changedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SLog.info(SANDBOX_TAG, "Secure Clipboard Changed: "
                    + SandboxManager.getContext().getPackageName());
            clipInitDone = true;
            clipDatas[1] = getClipDataFromIntent(intent);
            latest = 1;
            latestCopiedSecureApp = getPackageNameFromIntent(intent);
            if ((config.getMode() & 8)
                    != 0) {
                updateClipDataForIsolateEvent(latestCopiedSecureApp, true);
            }
        }
    };

    private final BroadcastReceiver switchToH5Receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SLog.info(SANDBOX_TAG, "onReceive: switch to H5 app ");
            if (!ConfigManager.isH5App()) {
                return;
            }

            if ((config.getMode() & 8) != 0) {
                updateClipDataForIsolateEvent(latestCopiedSecureApp, true);
            } else {
                // Return system clipboard data when rolling switch clipping is not enabled
                primaryClip = clipDatas[0];
            }
        }
    };

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                SLog.info(SANDBOX_TAG, "System Clipboard Changed");
                /**
                 * Ignore changes caused by clip data this class intercepted itself
                 */
                ClipData clipData = getSystemPrimaryClip();
                if (isInterceptedClipData(clipData)) {
                    SLog.info(SANDBOX_TAG, "handleMessage isInterceptedClipData:true " + clipData);
                    return;
                }

                clipDatas[0] = clipData;
                latest = 0;
                if ((config.getMode() & 2) != 0) {
                    primaryClip = clipDatas[0];
                    notifyPrimaryClipChanged();
                }
            }
        }
    };
    final void notifyPrimaryClipChanged() {
        Object[] listeners;
        synchronized (clipboardListeners) {
            if (clipboardListeners.size() <= 0) {
                return;
            }

            listeners = clipboardListeners.toArray();
        }

        for (int i = 0; i < listeners.length; i++) {
            try {
                ((ClipChangedListener) listeners[i]).dispatchPrimaryClipChanged();
            } catch (RemoteException e) {
                SLog.error(SANDBOX_TAG, "", e);
            }
        }
    }
    private final ClipChangedListener.Stub primaryClipListener = new ClipChangedListener.Stub() {
        @Override
        public void dispatchPrimaryClipChanged() {
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * Clipboard config; mode bits used here:
     * 1: write clip data to the system clipboard unchanged
     * 2: use the system clipboard data as the primary clip
     * 4: broadcast copied data to other apps
     * 8: use secure clipboard data from other apps
     */
    ClipboardConfig config =
            (ClipboardConfig) ConfigManager.getConfig("clipboard");

    private void requestSecureClipboardData() {
        String respondAction = context.getPackageName() + ".action."
                + "ACTION_RESPOND_SECURE_CLIPBOARD_DATA";
        IntentFilter respondFilter = new IntentFilter(respondAction);
        context.registerReceiver(respondReceiver, respondFilter, PERMISSION_SECURE_CLIPBOARD, null);
        clipInitDone = false;
        Intent intent = new Intent(ACTION_REQUEST_SECURE_CLIPBOARD_DATA);
        intent.putExtra(EXTRA_RESPOND_ACTION, respondAction);
        context.sendOrderedBroadcast(intent, PERMISSION_SECURE_CLIPBOARD);
    }
    private void initClipboard() {
        context = SandboxManager.getContext();
        packageName = context.getPackageName();
        clipboardManager = SandboxManager.getBaseClipBoardManager();
        userId = context.getApplicationInfo().uid / 100000;
        probeClipboardApi();
        clipDatas[0] = getSystemPrimaryClip();
        latest = 0;
        if ((config.getMode() & 2) != 0) {
            primaryClip = clipDatas[0];
        }
        requestSecureClipboardData();

        /**
         * Answer requests for the secure clipboard data
         */
        Random rd = new Random(System.currentTimeMillis());
        IntentFilter requestFilter = new IntentFilter(ACTION_REQUEST_SECURE_CLIPBOARD_DATA);
        requestFilter.setPriority(rd.nextInt(IntentFilter.SYSTEM_HIGH_PRIORITY));
        context.registerReceiver(requestReceiver, requestFilter, PERMISSION_SECURE_CLIPBOARD, null);

        /**
         * Receive secure clipboard changes from other apps
         */
        IntentFilter changedFilter = new IntentFilter("com.garsadex.action.ACTION_SECURE_CLIPBOARD_CHANGED");
        context.registerReceiver(changedReceiver, changedFilter, PERMISSION_SECURE_CLIPBOARD, null);

        /**
         * Listen for the switch to H5 app broadcast
         */
        IntentFilter switchToH5Filter = new IntentFilter("com.garsadex.action.ACTION_SECURE_CLIPBOARD_SWITCH_TO_H5");
        context.registerReceiver(switchToH5Receiver, switchToH5Filter);

        startSystemClipboardMonitor();
    }

    /**
     * Get system clipboard data
     *
     * @return System clipboard data
     */
    final ClipData getSystemPrimaryClip() {
        try {
            if (useClipboardC) {
                return IClipboard.IClipboardC.getPrimaryClip.call(clipboardManager, packageName, userId);
            } else if (supportsGetPrimaryClip) {
                return IClipboard.IClipboardB.getPrimaryClip.call(clipboardManager);
            } else {
                return IClipboard.IClipboardA.getPrimaryClip.call(clipboardManager, packageName);
            }
        } catch (Exception e) {
            SLog.error(SANDBOX_TAG, "Get SystemClipboard Data Failed", e);
        }
        return null;
    }

    /**
     * Distinguish between application clipboard interception data and normal copy data
     *
     * @param clipData Data to be judged
     * @return true if the data was created by interceptClipData
     */
    final boolean isInterceptedClipData(ClipData clipData) {
        if (clipData == null) {
            SLog.warn(SANDBOX_TAG, "isInterceptedClipData clipdata is null");
            return false;
        }
        if (clipData.getItemCount() < 1) {
            return false;
        }

        ClipData.Item item = clipData.getItemAt(0);
        if (item == null) {
            return false;
        }
        Intent intent = item.getIntent();
        if (intent == null) {
            return false;
        }
        return intent.getBooleanExtra(INTERCEPT_CLIP_FORMAT, false);
    }

    private CharSequence getClipText(ClipData clipData) {
        ClipData.Item item = getFirstItem(clipData);
        if (item != null) {
            return item.getText();
        }
        return null;
    }

    private ClipData.Item getFirstItem(ClipData clipData) {
        return clipData.getItemCount() > 0 ? clipData.getItemAt(0) : null;
    }

    /**
     * Picks the clip data to expose, depending on whether pasting in is isolated for the given app
     *
     * @param pkg    Package name of the app that last copied secure clipboard data
     * @param notify Whether to notify the clipboard listeners
     */
    private void updateClipDataForIsolateEvent(String pkg, boolean notify) {
        if (IsolateUtils.needIsolateForEvent(IsolateUtils.IsolateEvent.ISOLATE_EVENT_PASTEBOARD_IN, pkg)) {
            SLog.info(SANDBOX_TAG, "updateClipDataForIsolateEvent needIsolateForEvent, ture");
            resetPrimaryClip();
        } else {
            SLog.info(SANDBOX_TAG, "updateClipDataForIsolateEvent needIsolateForEvent, false");
            primaryClip = clipDatas[1];
        }
        if (notify) {
            notifyPrimaryClipChanged();
        }
    }

    /**
     * Put the package name into Intent
     *
     * @param intent  Intent to save package name
     * @param pkgName Package name to store
     * @return intent
     */
    private static Intent putPackageNameIntoIntent(Intent intent, String pkgName) {
        if (intent == null) {
            SLog.warn(SANDBOX_TAG,
                    "putPackageNameIntoIntent failed, reason: intent is null");
            return null;
        }
        intent.putExtra(EXTRA_PACKAGE_NAME, pkgName);
        return intent;
    }

    /**
     * Get package names from Intent
     *
     * @param intent Store the Intent of the package name
     * @return the stored package name, or null if the intent is null
     */
    private static String getPackageNameFromIntent(Intent intent) {
        if (intent == null) {
            SLog.warn(SANDBOX_TAG,
                    "getPackageNameFromIntent failed, reason: intent is null");
            return null;
        }
        return intent.getStringExtra(EXTRA_PACKAGE_NAME);
    }

    /**
     * Put clipboard data into Intent
     *
     * @param intent   Input Intent
     * @param clipData clipboard data
     * @return intent
     */
    @SuppressLint("NewApi")
    private static Intent putClipDataIntoIntent(Intent intent, ClipData clipData) {
        if (VersionUtils.isAtLeastJellyBean()) {
            intent.setClipData(clipData);
        } else {
            intent.putExtra(EXTRA_CLIPDATA, clipData);
        }
        return intent;
    }

    /**
     * Application Clipboard Interception - truncates the text to the configured limit and marks it as intercepted
     *
     * @param clipData Data to be intercepted
     * @return Intercepted clipboard data
     */
    private ClipData interceptClipData(ClipData clipData) {
        if (clipData == null) {
            SLog.warn(SANDBOX_TAG, "interceptClipData clipdata is null");
            return null;
        }

        CharSequence chars = getClipText(clipData);
        synchronized (this) {
            if (config.getCopyLimit() > 0 && chars != null && chars.length() > config.getCopyLimit()) {
                chars = chars.subSequence(0, config.getCopyLimit());
            }
        }

        Intent intent = new Intent();
        intent.putExtra(INTERCEPT_CLIP_FORMAT, true);
        ClipData.Item item = new ClipData.Item(chars, intent, null);
        return new ClipData("text", new String[]{"text/plain"}, item);
    }

    /**
     * Get clipboard data from Intent
     *
     * @param intent Save the specified Intent
     * @return Clipboard data
     */
    @SuppressLint("NewApi")
    private static ClipData getClipDataFromIntent(Intent intent) {
        if (VersionUtils.isAtLeastJellyBean()) {
            return intent.getClipData();
        } else {
            return (ClipData) intent.getParcelableExtra(EXTRA_CLIPDATA);
        }
    }

    /**
     * Factory method
     *
     * @param host hookHost
     * @return Singleton
     */
    public static DefaultClipBusiness getInstance(ILocalBusinessHost host) {
        synchronized (DefaultClipBusiness.class) {
            if (sInstance == null) {
                sInstance = new DefaultClipBusiness(host);
            }
        }
        return sInstance;
    }

    @Override
    public void registerHooks() {
        if (hookHost != null) {
            hookHost.addHook(new MethodHook() {

                @Override
                public boolean isEnabled() {
                    return config.isMethodEnable(getName());
                }

                @Override
                public Object invoke(Object proxy, Method method, Object... args) {
                    return defaultInvoke(proxy, method, args);
                }

                @Override
                public String getName() {
                    return "hook_all";
                }
            });
        }
    }

    /**
     * Handles a hooked clipboard call, falling back to the original method
     */
    private Object defaultInvoke(Object proxy, Method method, Object... args) {
        String methodName = method.getName();
        String pkgName = packageName;
        SLog.info(SANDBOX_TAG, "defaultInvoke called " + methodName);
        if (methodName.equals("setPrimaryClip")) {
            if (args.length >= 2) {
                pkgName = (String) args[1];
            }
            setPrimaryClip((ClipData) args[0], pkgName);
            return null;
        } else if (methodName.equals("getPrimaryClip")) {
            if (args != null && args.length >= 1) {
                pkgName = (String) args[0];
            }
            return getPrimaryClip(pkgName);
        } else if (methodName.equals("getPrimaryClipDescription")) {
            if (args != null && args.length >= 1) {
                pkgName = (String) args[0];
            }
            return getPrimaryClipDescription(pkgName);
        } else if (methodName.equals("hasPrimaryClip")) {
            if (args != null && args.length >= 1) {
                pkgName = (String) args[0];
            }
            return hasPrimaryClip(pkgName);
        } else if (methodName.equals("addPrimaryClipChangedListener")) {
            if (args.length >= 2) {
                pkgName = (String) args[1];
            }
            addPrimaryClipChangedListener((ClipChangedListener) args[0], pkgName);
            return null;
        } else if (methodName.equals("removePrimaryClipChangedListener")) {
            // Also passed on to the original method below
            removePrimaryClipChangedListener((ClipChangedListener) args[0]);
        } else if (methodName.equals("hasClipboardText")) {
            if (args != null && args.length >= 1) {
                pkgName = (String) args[0];
            }
            return hasClipboardText(pkgName);
        } else if (methodName.equals("UpdateClipboardDB")) {
            return null;
        } else if (methodName.equals("addData")) {
            return null;
        } else if (methodName.equals("getData")) {
            return Collections.emptyList();
        }
        try {
            return method.invoke(proxy, args);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    /**
     * This function and hasPrimaryClip are used to check whether there is data in the clipboard.Distinguish the similarities and differences between the two functions.
     * hasPrimaryClip:
     * Directly check if there is data in the clip
     * hasClipboardText:
     * Check for data, and check the text format if there is
     *
     * @param callingPkg Package name that invokes this method
     * @return If there is data, return true
     */
    private boolean hasClipboardText(String callingPkg) {
        SLog.debug(SANDBOX_TAG, "hasClipboardText");
        if (primaryClip == null || primaryClip.getItemCount() <= 0
                || TextUtils.isEmpty(primaryClip.getItemAt(0).getText())) {
            return false;
        }
        return true;
    }

    /**
     * Stores the clip data and writes it to the system clipboard according to the mode
     *
     * @param clipData   The data needs to be saved in the clipboard
     * @param callingPkg Package name that invokes this method
     */
    public void setPrimaryClip(ClipData clipData, String callingPkg) {
        SLog.debug(SANDBOX_TAG, "setPrimaryClip");
        this.primaryClip = clipData;
        notifyPrimaryClipChanged();

        if ((config.getMode() & 1) == 0) {
            synchronized (this) {
                if (config.getCopyLimit() > 0) {
                    ClipData interceptClip = interceptClipData(clipData);
                    try {
                        if (useClipboardC) {
                            IClipboard.IClipboardC.setPrimaryClip.call(
                                    clipboardManager, interceptClip, callingPkg, userId);
                        } else if (supportsHasPrimaryClip) {
                            IClipboard.IClipboardB.setPrimaryClip.call(clipboardManager, interceptClip);
                        } else {
                            IClipboard.IClipboardA.setPrimaryClip.call(
                                    clipboardManager, interceptClip, callingPkg);
                        }
                    } catch (Exception e) {
                        SLog.error(SANDBOX_TAG, "setPrimaryClip Failed", e);
                    }
                }
            }
        } else {
            try {
                if (useClipboardC) {
                    IClipboard.IClipboardC.setPrimaryClip.call(clipboardManager, clipData, callingPkg, userId);
                } else if (supportsHasPrimaryClip) {
                    IClipboard.IClipboardB.setPrimaryClip.call(clipboardManager, clipData);
                } else {
                    IClipboard.IClipboardA.setPrimaryClip.call(clipboardManager, clipData, callingPkg);
                }
            } catch (Exception e) {
                SLog.error(SANDBOX_TAG, "setPrimaryClip Failed", e);
            }
        }
        if ((config.getMode() & 4) != 0) {
            Intent intent = new Intent("com.garsadex.action.ACTION_SECURE_CLIPBOARD_CHANGED");
            putClipDataIntoIntent(intent, clipData);
            putPackageNameIntoIntent(intent, ConfigManager.getPackageId());
            context.sendBroadcast(intent, PERMISSION_SECURE_CLIPBOARD);

        }
    }

    private void resetPrimaryClip() {
        if ((config.getMode() & 2) != 0) {
            primaryClip = getSystemPrimaryClip();
        } else {
            String text = StringTable.current.N1;
            ClipData.Item item = new ClipData.Item(text, null, null);
            primaryClip = new ClipData("text", new String[]{"text/plain"}, item);
        }
    }
    /**
     * Returns data and marker bits from ClipData objects
     *
     * @param callingPkg Package name that invokes this method
     * @return primaryClip
     */
    public ClipData getPrimaryClip(String callingPkg) {
        SLog.debug(SANDBOX_TAG, "getPrimaryClip");
        return this.primaryClip;
    }

    /**
     * Filter Clipboard Data
     *
     * @param clipData Enter Filter Data
     * @return returns the filtered data
     */
    public ClipData filterPrimaryClip(ClipData clipData) {
        ClipData retVal = null;
        if ((config.getMode() & 1) == 0) {
            if (config.getCopyLimit() > 0) {
                retVal = this.interceptClipData(clipData);
            }
        } else {
            retVal = clipData;
        }
        return retVal;
    }

    /**
     * Returns the description of the current primary clip
     *
     * @return ClipDescription object
     */
    private ClipDescription getPrimaryClipDescription(String callingPkg) {
        if (primaryClip != null) {
            return primaryClip.getDescription();
        }
        return null;
    }

    private void addPrimaryClipChangedListener(ClipChangedListener listener, String callingPkg) {
        SLog.debug(SANDBOX_TAG, "addPrimaryClipChangedListener");
        synchronized (clipboardListeners) {
            clipboardListeners.add(listener);
        }
    }

    /**
     * Remove a clipboard change listener
     *
     * @param listener clipboard data listener
     */
    private void removePrimaryClipChangedListener(ClipChangedListener listener) {
        SLog.debug(SANDBOX_TAG, "removePrimaryClipChangedListener");
        synchronized (clipboardListeners) {
            clipboardListeners.remove(listener);
        }
    }

    /**
     * Tells if a clip is currently on the primary clip.
     *
     * @param callingPkg Pkg that is executing the function.
     * @return True if there is a clip on the primary clip, false otherwise.
     */
    public boolean hasPrimaryClip(String callingPkg) {
        SLog.debug(SANDBOX_TAG, "hasPrimaryClip");
        return primaryClip != null && primaryClip.getItemCount() > 0;
    }

    private void startSystemClipboardMonitor() {
        try {
            if (useClipboardC) {
                IClipboard.IClipboardC.addPrimaryClipChangedListener.call(clipboardManager,
                        primaryClipListener, packageName, userId);
            } else if (supportsHasPrimaryClip) {
                IClipboard.IClipboardB.addPrimaryClipChangedListener.call(clipboardManager,
                        primaryClipListener);
            } else {
                IClipboard.IClipboardA.addPrimaryClipChangedListener.call(clipboardManager,
                        primaryClipListener, packageName);
            }
        } catch (Exception e) {
            SLog.error(SANDBOX_TAG,
                    "startSystemClipboardMonitor failed ", e);
        }
    }
    private void probeClipboardApi() {
        try {
            useClipboardC = IClipboard.IClipboardC.hasPrimaryClip.isExist();
            if (useClipboardC) {
                return;
            }
        } catch (Exception e) {}
        try {
            supportsGetPrimaryClip = IClipboard.IClipboardB.getPrimaryClip.isExist();
        } catch (Exception e) {}
        try {
            supportsHasPrimaryClip = IClipboard.IClipboardB.hasPrimaryClip.isExist();
        } catch (Exception e) {}
    }

    // Rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
