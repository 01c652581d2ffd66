package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.wework.login.controller.LoginActivity;
import com.tencent.wework.login.controller.LoginAgreementActivity;

/**
 * Knows the launcher (main) activity class and builds the intents that lead to it and to the
 * login path. WwApplication attaches it in the main process.
 */
public class ActivityNavigator {
    private static final String TAG = "ActivityNavigator";

    /** The login entry screen's class name. */
    public static final String LOGIN_ENTRY_CLASS = LoginActivity.class.getName();

    /** Boolean extra of the login intent: the device is a tablet. */
    public static final String EXTRA_IS_PAD = "extra_key_is_pad";

    /** Manifest meta-data of the application that names the distribution channel. */
    static final String META_CHANNEL_ID = "CHANNEL_ID";

    private static Class<?> sMainActivityClass;
    private static Context sContext;

    /** A layout that shrinks by more than this many pixels has the soft keyboard open. */
    public static int keyboardHeightThreshold = 150;
    /** The soft keyboard's height as last measured (pixels), for panels that take its place. */
    private static int sKeyboardHeight;

    public static void setKeyboardHeight(int height) {
        sKeyboardHeight = height;
    }

    private ActivityNavigator() {
    }

    /**
     * Called once by WwApplication.initMainProcess with ActivityHolder.getMainActivityClass().
     * Only the application context is kept.
     */
    public static void attach(Class<?> mainActivityClass, Context context) {
        sMainActivityClass = mainActivityClass;
        sContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Logger2.i(TAG, "attach main activity: " + (mainActivityClass == null ? null : mainActivityClass.getName()));
    }

    /**
     * The channel the package was built for: the integer meta-data CHANNEL_ID of the application,
     * 0 (no channel) when the manifest names none. Read while WwApplication sets up AppContext,
     * before attach, so it reads AppContext.context.
     */
    public static int getChannelId() {
        Context context = AppContext.context;
        if (context == null) {
            return 0;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? 0 : metaData.getInt(META_CHANNEL_ID, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Opens the login path. Until the user has agreed to the licence and privacy policy
     * (PrivacyHelper) it starts at the agreement screen, which goes on to login on consent.
     * clearStack starts it in a fresh task, so the activities left from the old session are
     * closed; otherwise the caller finishes itself. A context that is not an Activity starts it
     * in a new task, as Android requires.
     */
    public static void launchLogin(Context context, boolean clearStack, boolean isPad) {
        Context from = context != null ? context : sContext;
        Intent intent = new Intent();
        boolean agreed = PrivacyHelper.isAgreed();
        if (agreed) {
            intent.setClass(from, LoginActivity.class);
        } else {
            intent.setClass(from, LoginAgreementActivity.class);
        }
        intent.putExtra(EXTRA_IS_PAD, isPad);
        if (clearStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Logger2.i(TAG, "launchLogin agreed: " + agreed + ", clearStack: " + clearStack + ", isPad: " + isPad);
        from.startActivity(intent);
    }

    /**
     * An intent to the main activity. clearTop brings an existing one to the front and closes
     * what lies above it; newTask lets a non-Activity context start it.
     */
    public static Intent buildHomeIntent(boolean clearTop, boolean newTask) {
        Intent intent = new Intent(sContext, sMainActivityClass);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** The same intent as buildHomeIntent, under the name OpenApiJsUtil uses. */
    public static Intent createMainIntent(boolean clearTop, boolean newTask) {
        return buildHomeIntent(clearTop, newTask);
    }

    /** The build, device and account facts the debug menu's debug info shows. */
    public static String getDebugInfo() {
        return "version: " + AppContext.VERSION_NAME + " (" + AppContext.VERSION_CODE + ")"
                + "\nchannel: " + AppContext.CHANNEL_ID
                + "\ngit: " + AppContext.gitSha
                + "\ndevice: " + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
                + "\nandroid: " + android.os.Build.VERSION.RELEASE + " (" + android.os.Build.VERSION.SDK_INT + ")"
                + "\nserver: " + AppContext.serverHost + ":" + AppContext.serverPort
                + "\nvid: " + AccountUtil.getVid()
                + "\ncorp: " + AccountUtil.getCorpId();
    }
}
