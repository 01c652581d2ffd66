package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;
import java.util.Locale;

/**
 * The process-wide application state: the build and server configuration WwApplication assigns
 * in initWwUtil, the process kind set by initProcessName, and resource shortcuts on the
 * application context.
 */
public class AppContext {
    private static final String TAG = "AppContext";

    /** Preferences holding the server address the user set in the server setting. */
    static final String PREFS_SERVER = "server_setting";
    static final String KEY_SERVER_HOST = "server_host";
    static final String KEY_SERVER_PORT = "server_port";
    static final String KEY_USE_BACKUP_SERVER = "use_backup_server";

    public static Context context;

    /** The chat features' settings (revoke limit, add-to-bar, external user refresh). */
    public static final FeatureConfig featureConfig = new FeatureConfig();
    /** The same settings, under the name the contact picker reads them by. */
    public static final FeatureConfig features = featureConfig;
    /** The same settings, under the name the picker's adapter and department loading read them by. */
    public static final FeatureConfig config = featureConfig;
    /** Lets every file message be downloaded whatever its file state (a debug setting). */
    public static boolean forceDownloadEnabled;
    /** The signed-in account is a SaaS (unit) one rather than a local enterprise one. */
    public static boolean isSaas;
    public static Application application;
    /** Screens with a dark top bar (the album) draw its text buttons white. */
    public static boolean isTintEnabled;

    public static boolean isDebug;
    public static boolean isTest;
    public static String PACKAGE_NAME;
    public static String VERSION_NAME;
    public static int VERSION_CODE;
    public static String pushProcessName;
    public static String appBrandProcessName;
    public static String iLinkProcessName;
    public static String appType;
    public static String appName;
    public static String launcherAppName;
    public static String serverHost;
    public static int serverPort;
    public static String backupServerHost;
    public static int backupServerPort;
    public static boolean useBackupServer;
    public static boolean allowServerSetting;
    public static String CHANNEL_ID;
    public static AppConfig appConfig;
    public static boolean enableDebugMenu;
    public static boolean enableTestEnv;
    public static boolean enableMockServer;
    public static int retryCount;
    public static String pubKeyOwner;
    public static String publicKey;
    public static String gitSha;
    public static String rdmJobName;
    public static String rdmSerialNum;
    public static String extraInfo;
    public static boolean enableEncrypt;
    public static boolean enableWatermark;
    public static boolean enableVpn;
    public static String landunProjectName;
    public static String landunPipelineName;
    public static String landunBuildNo;
    public static String signatureHash;
    public static String storeKey;
    public static String languages;
    public static boolean hideServerSetting;
    public static boolean useWhiteUi;
    public static String uiColor;
    public static boolean enableWemeet;
    public static boolean enableSandbox;
    public static boolean enableThirdSdk;
    public static int buildNo;
    public static boolean enableLocalLog;
    public static boolean chatComplaint;
    public static boolean rdmEnabled;
    public static String abiFilter;

    public static boolean isMainProcess;
    public static boolean isPushProcess;
    public static boolean isAppBrandProcess;
    public static boolean isILinkProcess;

    /** The signed-in user's vid, 0 when nobody is signed in. */
    public static long vid;
    /** The system's language when the process started, before the app applies its own. */
    public static String systemDefaultLanguage;

    private static long sStartElapsed;
    private static volatile String sProcessName;
    private static String sDeviceId;

    private AppContext() {
    }

    /**
     * Records what the process starts with, from the base context: the start time and the system
     * language (read before any in-app language is applied).
     */
    public static void initRuntime() {
        sStartElapsed = SystemClock.elapsedRealtime();
        Locale locale = null;
        if (context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            if (!configuration.getLocales().isEmpty()) {
                locale = configuration.getLocales().get(0);
            }
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }
        systemDefaultLanguage = locale.toLanguageTag();
        Log.i(TAG, "initRuntime pid: " + Process.myPid() + ", language: " + systemDefaultLanguage);
    }

    /**
     * Applies the stored server setting: when the build allows it, a server address the user
     * saved replaces the built-in one.
     */
    public static void initConfig() {
        if (context == null || !allowServerSetting) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_SERVER, Context.MODE_PRIVATE);
        String host = prefs.getString(KEY_SERVER_HOST, null);
        int port = prefs.getInt(KEY_SERVER_PORT, 0);
        if (host != null && !host.isEmpty() && port > 0) {
            serverHost = host;
            serverPort = port;
        }
        useBackupServer = prefs.getBoolean(KEY_USE_BACKUP_SERVER, useBackupServer);
        Logger2.log(Log.INFO, TAG, "initConfig server: " + getServerVersion());
    }

    /** The bytes, or an empty array for null. */
    public static byte[] nonNullBytes(byte[] bytes) {
        return bytes == null ? new byte[0] : bytes;
    }

    /** The device's Android API level. */
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /** Reads the device facts once (id, maker, model, system, screen) and logs them. */
    public static void initDeviceInfo() {
        String deviceId = getImei();
        String screen = "";
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screen = metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi;
        }
        Logger2.log(Log.INFO, TAG, "device id: " + deviceId
                + ", brand: " + DeviceInfo.getBrand()
                + ", manufacturer: " + Build.MANUFACTURER
                + ", model: " + Build.MODEL
                + ", sdk: " + Build.VERSION.SDK_INT
                + ", screen: " + screen
                + ", pad: " + isPad()
                + ", started " + (SystemClock.elapsedRealtime() - sStartElapsed) + "ms ago");
    }

    /**
     * The device id given to crash reports. Apps cannot read the IMEI, so this is the Android ID
     * ("" when there is none).
     */
    @SuppressLint("HardwareIds")
    public static synchronized String getImei() {
        if (sDeviceId == null && context != null) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            sDeviceId = id == null ? "" : id;
        }
        return sDeviceId == null ? "" : sDeviceId;
    }

    /** Whether the device shows its dark theme (night mode). */
    public static boolean isDarkMode() {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    /** This process's name; the main process is named after the package. */
    public static String getProcessName(Context ctx) {
        String name = sProcessName;
        if (name != null) {
            return name;
        }
        name = getProcessName(ctx, Process.myPid());
        if (name == null && Build.VERSION.SDK_INT >= 28) {
            try {
                name = Application.getProcessName();
            } catch (RuntimeException e) {
                Log.w(TAG, "Application.getProcessName", e);
            }
        }
        if (name == null || name.isEmpty()) {
            // Without a readable name this is the default process, which carries the package name.
            return ctx != null ? ctx.getApplicationInfo().processName : PACKAGE_NAME;
        }
        sProcessName = name;
        return name;
    }

    /** The name of the app's process with this pid, or null when it is not running. */
    public static String getProcessName(Context ctx, int pid) {
        if (ctx == null) {
            return null;
        }
        try {
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "getProcessName", e);
        }
        return null;
    }

    /** The distribution channel the package was built for. */
    public static String getChannel() {
        if (CHANNEL_ID == null) {
            CHANNEL_ID = String.valueOf(ActivityNavigator.getChannelId());
        }
        return CHANNEL_ID;
    }

    public static boolean isLogined() {
        return AccountUtil.isCurrentProfileLogin();
    }

    /** The server this client talks to, as host:port (the backup server when switched to it). */
    public static String getServerVersion() {
        return useBackupServer ? backupServerHost + ":" + backupServerPort : serverHost + ":" + serverPort;
    }

    /** A tablet: the smallest screen side is at least 600dp. */
    public static boolean isPad() {
        return context != null
                && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return context.getColor(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    /** dp to px on the app's display. */
    public static int dip2px(float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** dp to px on the display of {@code ctx}. */
    public static int dpToPx(Context ctx, int dp) {
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }

    /** The screen's density (pixels per dp). */
    public static float getDensity() {
        return context.getResources().getDisplayMetrics().density;
    }

    /** dp to px on the app's display. */
    public static int dpToPx(int dp) {
        return dip2px(dp);
    }

    public static android.graphics.drawable.Drawable getDrawable(int resId) {
        return context.getDrawable(resId);
    }

    /** The app's version name. */
    public static String getAppVersion() {
        return VERSION_NAME;
    }

    /** When the last click let through by isFastClick came (uptime ms); 0 before any. */
    private static long sLastClickTime;

    /**
     * Whether a click comes within intervalMs of the last one let through: then it is to be
     * dropped; else it is recorded as the last one and false is returned.
     */
    public static synchronized boolean isFastClick(long intervalMs) {
        long now = SystemClock.uptimeMillis();
        if (sLastClickTime != 0 && now - sLastClickTime < intervalMs) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The software licence page of the server this client talks to. */
    public static String getLoginSoftWareLicense() {
        return "https://" + serverHost + "/agreement/software_license.html";
    }

    /** The privacy policy page of the server this client talks to. */
    public static String getLoginPrivacyLicense() {
        return "https://" + serverHost + "/agreement/privacy_policy.html";
    }

    /** Focuses the view and opens the soft keyboard for it (once it is attached to a window). */
    public static void showSoftInput(final View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        view.post(() -> {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /** Closes the soft keyboard the view's window shows. */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The number of elements; 0 for null. */
    public static int sizeOf(Object[] array) {
        return array == null ? 0 : array.length;
    }

    /** The number of elements; 0 for null. */
    public static int sizeOf(java.util.Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** The number of bytes; 0 for null. */
    public static int getLength(byte[] bytes) {
        return bytes == null ? 0 : bytes.length;
    }

    /** The app's event centre. */
    public static EventCenter getEventCenter() {
        return EventCenter.getInstance();
    }

    /** The app's event centre (the same as getEventCenter). */
    public static EventCenter getEventBus() {
        return EventCenter.getInstance();
    }

    /** Puts the text on the clipboard under the label. */
    public static void copyToClipboard(String label, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText(label, text));
        }
    }

    /** Whether the collection holds the id; false for null. */
    public static boolean contains(java.util.Collection<Long> collection, long id) {
        return collection != null && collection.contains(id);
    }

    /** The value as an Integer when it is a Number; null otherwise. */
    public static Integer asInteger(Object value) {
        return value instanceof Number ? Integer.valueOf(((Number) value).intValue()) : null;
    }

    /** A debug build (the same as isDebug's build-time value: a published build is not). */
    public static final boolean DEBUG = !FeatureFlags.IS_PUBLISH;

    /** Face verification before showing protected messages; off until turned on for the device. */
    public static final Feature faceFeature = new Feature("feature_face");

    /** The member lists' unit-path detail marks (the financial agreement list); off until turned on for the device. */
    public static final Feature sFeatureSwitch = new Feature("feature_member_detail");

    /** The activity, finishing, is no longer the top one. */
    public static void unregisterActivity(android.app.Activity activity) {
        WwActivityManager.getInstance().remove(activity);
    }

    /** The activity came (back) to the front: it is the top one. */
    public static void onActivityResumed(android.app.Activity activity) {
        WwActivityManager.getInstance().onActivityResumed(activity);
    }

    /** Casting a video to a screen nearby (DLNA) from its preview; off until turned on for the device. */
    public static final Feature dlnaConfig = new Feature("feature_dlna");

    /**
     * Opens the file in the device's viewer of its type (pictures, sounds, videos); false when the
     * file is not there or no viewer takes it.
     */
    public static boolean openSystemFile(String path) {
        if (path == null || !new java.io.File(path).isFile()) {
            return false;
        }
        String ext = android.webkit.MimeTypeMap.getFileExtensionFromUrl(android.net.Uri.fromFile(new java.io.File(path)).toString());
        String mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(android.net.Uri.fromFile(new java.io.File(path)), mime == null ? "*/*" : mime);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (android.content.ActivityNotFoundException e) {
            Logger2.w("AppContext", "openSystemFile", path, e);
            return false;
        } catch (android.os.FileUriExposedException e) {
            Logger2.w("AppContext", "openSystemFile", path, e);
            return false;
        }
    }

    /** An app feature that is turned on for the device. */
    public static class Feature {
        private final String key;

        Feature(String key) {
            this.key = key;
        }

        public boolean isEnabled() {
            return ConfigFactory.getInstance().getPreferences().getBoolean(key, false);
        }
    }

    /** Whether every bit of mask is set in flag. */
    public static boolean hasFlag(long flag, long mask) {
        return (flag & mask) == mask;
    }

    /** The length; 0 for null. */
    public static int lengthOf(Object[] array) {
        return array == null ? 0 : array.length;
    }

    /** The dimension in pixels, unrounded. */
    public static float getDimension(int resId) {
        return context.getResources().getDimension(resId);
    }

    /** Whether the text is an e-mail address. */
    public static boolean isMailAddress(String text) {
        return text != null && android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** The value as the type the caller expects (unchecked). */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value) {
        return (T) value;
    }

    /** dp to px on the app's display. */
    public static int dp2px(float dp) {
        return dip2px(dp);
    }

    /** Null or no elements. */
    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /** Null or empty. */
    public static boolean isEmpty(java.util.Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The widest a message bubble may be in the chat: the screen less the avatar and margins on
     * both sides.
     */
    public static int getMessageWidthLimit() {
        int avatarSpace = getDimensionPixelSize(com.zwfw.YueZhengYi.R.dimen.message_list_item_avatar_size) + dip2px(20);
        return getScreenWidth() - 2 * avatarSpace;
    }

    /** The widest the text inside a message bubble may be: the bubble's limit less its padding. */
    public static int getMessageMaxWidth() {
        return getMessageWidthLimit() - dip2px(24);
    }

    /** The activity in front; null when none. */
    public static android.app.Activity getTopActivity() {
        return WwActivityManager.getInstance().getTopActivity();
    }

    /** Starts the intent from the application (as a new task). */
    public static void startActivity(android.content.Intent intent) {
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Starts the intent for a result from an activity; from another context it only starts it. */
    public static void startActivityForResult(Context from, int requestCode, android.content.Intent intent) {
        if (from instanceof android.app.Activity) {
            ((android.app.Activity) from).startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    /** The object, for the caller to cast to the type it expects. */
    public static Object checkCast(Object value) {
        return value;
    }

    /** A short text of the array for logs: its length and elements; "null" for null. */
    public static String describe(Object[] array) {
        return array == null ? "null" : "[" + array.length + "]" + java.util.Arrays.toString(array);
    }

    /** The first of the users; null for none. */
    public static com.tencent.weworklocal.foundation.model.User getFirstUser(com.tencent.weworklocal.foundation.model.User[] users) {
        return users == null || users.length == 0 ? null : users[0];
    }

    /** The items to loop over; none for null. */
    public static <T> Iterable<T> asIterable(java.util.Collection<T> items) {
        return items == null ? java.util.Collections.<T>emptyList() : items;
    }

    /** The url of a path on the server this client talks to (a full url stays as it is). */
    public static String toUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return "https://" + serverHost + (path.startsWith("/") ? "" : "/") + path;
    }

    /** A fresh id for a request (unique on this device). */
    public static String generateId() {
        return java.util.UUID.randomUUID().toString();
    }
}
