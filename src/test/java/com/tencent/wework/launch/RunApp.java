package com.tencent.wework.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app under Robolectric, prints the texts on screen and writes a screenshot.
 * <pre>
 *   mvn -q test -Dtest=RunApp                                  # the manifest's launcher activity
 *   mvn -q test -Dtest=RunApp -Dactivity=.DetailActivity -Dextra.row=Fig
 * </pre>
 * -Dactivity: class name, or .Name relative to the app package; -Dextra.KEY=VALUE: string extras,
 * -Dintextra.KEY=N: int extras;
 * -Dinput.ID=TEXT: types TEXT into the view with that id; -Dclick=ID[,ID...]: then taps those views
 * in order (each on the first screen that shows it);
 * -Dwait=MS: also runs the main looper's tasks delayed up to MS milliseconds (the start-up tasks,
 * the splash) after each step;
 * -Dfollow=N: opens up to N screens that the shown one started, as the user would see them next;
 * -Dscreenshot=path: where the PNG goes (default target/run-app/NAME.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String requested = System.getProperty("activity", "").trim();
        Intent intent;
        if (requested.isEmpty()) {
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
            }
        }
        Deque<String> clicks = new ArrayDeque<>();
        for (String id : System.getProperty("click", "").split(",")) {
            if (!id.trim().isEmpty()) {
                clicks.add(id.trim());
            }
        }
        for (int follow = Integer.getInteger("follow", 0); intent != null; follow--) {
            intent = show(app, intent, clicks);
            if (follow <= 0) {
                break;
            }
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
            while (!clicks.isEmpty() && find(activity, clicks.peek()) != null) {
                find(activity, clicks.poll()).performClick();
                settle();
            }
            System.out.println("== " + type.getName() + " (" + app.getClass().getName() + ")");
            for (String line : Screens.visibleTexts(activity)) {
                System.out.println("  " + line);
            }
            String target = System.getProperty("screenshot", "target/run-app/" + type.getSimpleName() + ".png");
            File png = Screens.screenshot(activity, new File(target));
            System.out.println("== screenshot: " + png.getAbsolutePath());
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                System.out.println("== started: " + started.getComponent().getClassName()
                        + (activity.isFinishing() ? " (" + type.getSimpleName() + " finished)" : ""));
            }
            return started;
        }
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        long wait = Long.getLong("wait", 0L);
        if (wait > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        }
    }

    /** The shown screen's view with that id name, or null. */
    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }
}
