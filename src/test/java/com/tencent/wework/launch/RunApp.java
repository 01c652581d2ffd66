package com.tencent.wework.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import wwdevice.FingerprintSensor;

/**
 * Starts the app under Robolectric, prints the texts on screen and writes a screenshot.
 * <pre>
 *   mvn -q test -Dtest=RunApp                                  # the manifest's launcher activity
 *   mvn -q test -Dtest=RunApp -Dactivity=.DetailActivity -Dextra.row=Fig
 * </pre>
 * -Dactivity: class name, or .Name relative to the app package (several, comma-separated, are
 * started one after the other in the same process: the app's next start; an empty name is the
 * launcher); -Dextra.KEY=VALUE: string extras, -Dintextra.KEY=N: int extras, -Dlongextra.KEY=N: long extras;
 * -Dinput.ID=TEXT: types TEXT into the view with that id; -Dclick=ID[,ID...]: then taps those views
 * in order (each on the first screen that shows it); an entry text:TEXT taps the view showing TEXT
 * (in the screen, its popup or its dialog: a list row, an action sheet's item), long:ID or long:text:TEXT
 * long-presses;
 * -Dfinger=ID: a finger touches the fingerprint sensor (stand-in) whenever a screen listens to it;
 * -Dwait=MS: also runs the main looper's tasks delayed up to MS milliseconds (the start-up tasks,
 * the splash) after each step;
 * -Dfollow=N: opens up to N screens that the shown one started, as the user would see them next (one
 * started for a result is shown until it ends, and its result goes back to the screen that asked);
 * -Dparcelextra.KEY=CLASS:TEXT: a Parcelable extra made from TEXT; -Dappfile.REL=FILE: the host's FILE
 * copied to REL under the app's files root before the start; a toast shown is printed (== toast);
 * -Djs=NAME[,NAME...] with -Djs.args=JSON[|JSON...]: on the web screen (JsWebActivity), hands each call to the
 * page's JS bridge as the page's script would, and prints its answer;
 * -Dscreenshot=path: where the PNG goes (default target/run-app/NAME.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    /** The web page the -Djs calls went to, its last answer printed, the notifications printed. */
    private static com.tencent.wework.common.web.JsWebFragment sPage;
    private static String sAnswer;
    private static final java.util.Set<String> sNotified = new java.util.HashSet<>();
    /** The URI this app last opened in another app. */
    private static android.net.Uri sOutsideUri;
    /** The screens still to follow (-Dfollow), and the result of the screen shown last if it ended. */
    private static int sFollow;
    private static java.util.Map.Entry<Integer, Intent> sResult;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a 64 GB disk under every path (StatFs reports 0 bytes for paths nobody registered)
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 16_000_000, 8_000_000, 8_000_000);
        // -Dappfile.REL=HOSTFILE: the host's file copied into the app's files root (file/: downloads, cache/: the cache)
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("appfile.")) {
                java.nio.file.Path target = new File(com.tencent.wework.common.utils.FileUtil.getRootDir(),
                        key.substring("appfile.".length())).toPath();
                java.nio.file.Files.createDirectories(target.getParent());
                java.nio.file.Files.copy(new File(System.getProperty(key)).toPath(), target,
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // -Dthirdapp=SCHEME: another app is installed that opens for VIEW intents of SCHEME
        String thirdApp = System.getProperty("thirdapp");
        if (thirdApp != null) {
            android.content.ComponentName entry = new android.content.ComponentName("com.example.thirdapp", "com.example.thirdapp.Entry");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(entry);
            android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
            filter.addDataScheme(thirdApp);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(entry, filter);
        }
        Deque<String> clicks = new ArrayDeque<>();
        for (String id : System.getProperty("click", "").split(",")) {
            if (!id.trim().isEmpty()) {
                clicks.add(id.trim());
            }
        }
        for (String requested : System.getProperty("activity", "").split(",", -1)) {
            Intent intent = intentFor(app, requested.trim());
            for (sFollow = Integer.getInteger("follow", 0); intent != null; sFollow--) {
                intent = show(app, intent, clicks);
                if (sFollow <= 0) {
                    break;
                }
            }
        }
    }

    /**
     * The launcher's intent for "", a VIEW intent of the URI for a URI (as another app opens one: the
     * manifest names the screen; {NAME} is the query parameter NAME of the URI this app last opened in
     * another app), else the named activity's; with the -Dextra/-Dintextra/-Dlongextra extras.
     */
    private static Intent intentFor(Application app, String requested) throws Exception {
        Intent intent;
        if (requested.contains("://")) {
            java.util.regex.Matcher names = java.util.regex.Pattern.compile("\\{(\\w+)\\}").matcher(requested);
            StringBuffer uri = new StringBuffer();
            while (names.find()) {
                String value = sOutsideUri == null ? null : sOutsideUri.getQueryParameter(names.group(1));
                names.appendReplacement(uri, value == null ? "" : java.net.URLEncoder.encode(value, "UTF-8"));
            }
            names.appendTail(uri);
            intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri.toString()));
            android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(app, target.activityInfo.name);
        } else if (requested.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest; name one with -Dactivity=");
            }
        } else {
            String name = requested.startsWith(".") ? app.getPackageName() + requested : requested;
            intent = new Intent().setClassName(app, name);
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("extra.")) {
                intent.putExtra(key.substring("extra.".length()), System.getProperty(key));
            } else if (key.startsWith("intextra.")) {
                intent.putExtra(key.substring("intextra.".length()), Integer.parseInt(System.getProperty(key)));
            } else if (key.startsWith("longextra.")) {
                intent.putExtra(key.substring("longextra.".length()), Long.parseLong(System.getProperty(key)));
            } else if (key.startsWith("parcelextra.")) {
                intent.putExtra(key.substring("parcelextra.".length()), parcelable(System.getProperty(key)));
            }
        }
        return intent;
    }

    /**
     * CLASS:TEXT (-Dparcelextra.KEY=...): the Parcelable made by CLASS's shortest public constructor
     * whose first parameter is a String, given TEXT and false/0/null for the rest.
     */
    private static android.os.Parcelable parcelable(String spec) {
        int colon = spec.indexOf(':');
        java.lang.reflect.Constructor<?> best = null;
        try {
            for (java.lang.reflect.Constructor<?> c : Class.forName(spec.substring(0, colon)).getConstructors()) {
                Class<?>[] types = c.getParameterTypes();
                if (types.length > 0 && types[0] == String.class && (best == null || types.length < best.getParameterCount())) {
                    best = c;
                }
            }
            Class<?>[] types = best.getParameterTypes();
            Object[] args = new Object[types.length];
            args[0] = spec.substring(colon + 1);
            for (int i = 1; i < types.length; i++) {
                args[i] = types[i] == boolean.class ? (Object) false : types[i] == int.class ? (Object) 0
                        : types[i] == long.class ? (Object) 0L : null;
            }
            return (android.os.Parcelable) best.newInstance(args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalArgumentException("-Dparcelextra: " + spec, e);
        }
    }

    /** Shows one screen, types and taps on it, and returns the screen it started, if any. */
    private static Intent show(Application app, Intent intent, Deque<String> clicks) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup()) {
            Activity activity = controller.get();
            settle();
            for (String key : System.getProperties().stringPropertyNames()) {
                View input = key.startsWith("input.") ? find(activity, key.substring("input.".length())) : null;
                if (input != null) {
                    ((TextView) input).setText(System.getProperty(key));
                }
            }
            Intent started = interact(app, activity, type, clicks);
            // a screen started for a result: shown until it ends, then its result goes back to this one
            for (org.robolectric.shadows.ShadowActivity.IntentForResult forResult; started != null && sFollow > 0
                    && (forResult = shadowOf(activity).getNextStartedActivityForResult()) != null
                    && forResult.intent == started && forResult.requestCode >= 0; ) {
                sFollow--;
                show(app, started, clicks);
                if (sResult == null) {
                    return null;
                }
                shadowOf(activity).receiveResult(started, sResult.getKey(), sResult.getValue());
                settle();
                System.out.println("== back with result " + sResult.getKey());
                started = interact(app, activity, type, clicks);
            }
            sResult = activity.isFinishing() ? new java.util.AbstractMap.SimpleEntry<>(
                    shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent()) : null;
            return started;
        }
    }

    /** Types and taps on the shown screen, prints it, and returns the screen it started, if any. */
    private static Intent interact(Application app, Activity activity, Class<? extends Activity> type,
            Deque<String> clicks) throws Exception {
        // the taps go on while this screen shows the next one's view and has started no other screen
        while (!clicks.isEmpty() && shadowOf(activity).peekNextStartedActivity() == null
                && (find(activity, clicks.peek()) != null || sheetItem(clicks.peek()) >= 0)) {
            String click = clicks.poll();
            if (sheetItem(click) >= 0) {
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(sheetItem(click));
                settle();
                continue;
            }
            View view = find(activity, click);
            if (click.startsWith("long:")) {
                view.performLongClick();
            } else {
                tap(touched(view));
            }
            settle();
        }
        String finger = System.getProperty("finger");
        if (finger != null && FingerprintSensor.isListening()) {
            FingerprintSensor.touch(Integer.parseInt(finger));
            settle();
        }
        String js = System.getProperty("js");
        if (sPage != null && !java.util.Objects.equals(sAnswer, shadowOf(sPage.getWebView()).getLastEvaluatedJavascript())) {
            // the web page behind this screen got an answer (e.g. from the app it opened)
            sAnswer = shadowOf(sPage.getWebView()).getLastEvaluatedJavascript();
            System.out.println("== js answer (the page): " + sAnswer);
        }
        if (js != null && activity instanceof com.tencent.wework.common.web.JsWebActivity) {
            com.tencent.wework.common.web.JsWebFragment page = ((com.tencent.wework.common.web.JsWebActivity) activity).getFragment();
            sPage = page;
            String[] names = js.split(",");
            String[] args = System.getProperty("js.args", "{}").split("\\|");
            for (int i = 0; i < names.length; i++) {
                String callbackId = "runapp" + i;
                page.getJsApi().dispatch(names[i], callbackId, i < args.length ? args[i] : "{}");
                // An answer from another thread (the VPN gateway's) comes within 2 s.
                for (int t = 0; t < 40; t++) {
                    settle();
                    String answer = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
                    if (answer != null && answer.contains("\"" + callbackId + "\"")) {
                        break;
                    }
                    Thread.sleep(50);
                }
                sAnswer = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
                System.out.println("== js answer: " + sAnswer);
            }
        }
        System.out.println("== " + type.getName() + " (" + app.getClass().getName() + ")");
        for (String line : Screens.visibleTexts(activity)) {
            System.out.println("  " + line);
        }
        View popup = Screens.popupContent();
        if (popup != null) {
            System.out.println("== popup");
            for (String line : Screens.visibleTexts(popup)) {
                System.out.println("  " + line);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            for (CharSequence item : sheetItems(dialog)) {
                System.out.println("  item: " + item);
            }
            for (String line : Screens.visibleTexts(dialog.getWindow().getDecorView())) {
                System.out.println("  " + line);
            }
        }
        if (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            org.robolectric.shadows.ShadowToast.reset();
        }
        for (android.app.Notification shown : shadowOf((android.app.NotificationManager)
                app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            String text = shadowOf(shown).getContentTitle() + ": " + shadowOf(shown).getContentText();
            if (sNotified.add(text)) {
                System.out.println("== notification: " + text);
            }
        }
        String target = System.getProperty("screenshot", "target/run-app/" + type.getSimpleName() + ".png");
        File png = Screens.screenshot(activity, new File(target));
        System.out.println("== screenshot: " + png.getAbsolutePath());
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) { // a screen started from the application context (the JS APIs)
            started = shadowOf(app).getNextStartedActivity();
        }
        if (started != null && started.getComponent() == null) { // another app's screen
            sOutsideUri = started.getData();
            System.out.println("== started: another app, " + started.getDataString());
            return null;
        }
        if (started != null) {
            System.out.println("== started: " + started.getComponent().getClassName()
                    + (activity.isFinishing() ? " (" + type.getSimpleName() + " finished)" : ""));
        }
        return started;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        runStartedServices();
        long wait = Long.getLong("wait", 0L);
        if (wait > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
            runStartedServices();
        }
    }

    /** Runs the services the app was asked to start (e.g. by the push channel), as the system would. */
    private static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            try {
                Robolectric.buildService(Class.forName(start.getComponent().getClassName())
                        .asSubclass(android.app.Service.class), start).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The view a touch on VIEW reaches inside its list row: the outermost row part that takes the
     * touches from its children (a chat row in the multi-select), else VIEW.
     */
    private static View touched(View view) {
        View target = view;
        MotionEvent down = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 0f, 0f, 0);
        for (View child = view; child.getParent() instanceof ViewGroup && !(child.getParent() instanceof AdapterView);
                child = (View) child.getParent()) {
            if (((ViewGroup) child.getParent()).onInterceptTouchEvent(down)) {
                target = (View) child.getParent();
            }
        }
        down.recycle();
        return target;
    }

    /**
     * Taps the view; a text that does not answer taps itself taps its list row, or the nearest
     * enclosing view that answers taps; for a row that does not answer taps itself, the control inside it.
     */
    private static boolean tap(View view) {
        for (View child = view; !view.hasOnClickListeners() && child.getParent() instanceof View;
                child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                return list.performItemClick(child, position, list.getItemIdAtPosition(position));
            }
            if (!(view instanceof ViewGroup) && ((View) child.getParent()).hasOnClickListeners()) {
                return ((View) child.getParent()).performClick();
            }
        }
        if (view.hasOnClickListeners() || view instanceof CompoundButton || !(view instanceof ViewGroup)) {
            return view.performClick();
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (tap(group.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** For text:TEXT, the position of that item in the shown sheet (an AlertDialog's items); else -1. */
    private static int sheetItem(String click) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!click.startsWith("text:") || dialog == null || !dialog.isShowing()) {
            return -1;
        }
        CharSequence[] items = sheetItems(dialog);
        for (int i = 0; i < items.length; i++) {
            if (click.substring("text:".length()).contentEquals(items[i])) {
                return i;
            }
        }
        return -1;
    }

    /** The items of an action sheet (an AlertDialog's list); none for other dialogs. */
    private static CharSequence[] sheetItems(Dialog dialog) {
        if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
            CharSequence[] items = shadowOf((AlertDialog) dialog).getItems();
            return items == null ? new CharSequence[0] : items;
        }
        return new CharSequence[0];
    }

    /** The shown screen's (or its dialog's) view with that id name, or that shows text:TEXT; or null. */
    private static View find(Activity activity, String click) {
        String key = click.startsWith("long:") ? click.substring("long:".length()) : click;
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> roots = new ArrayList<>();
        View popup = Screens.popupContent();
        if (popup != null) {
            roots.add(popup);
        }
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            View found = key.startsWith("text:") ? Screens.findByText(root, key.substring("text:".length()))
                    : findById(root, key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findById(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }
}
