package com.tencent.wework.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app under Robolectric, prints the texts on screen and writes a screenshot.
 * <pre>
 *   mvn -q test -Dtest=RunApp                                  # the manifest's launcher activity
 *   mvn -q test -Dtest=RunApp -Dactivity=.DetailActivity -Dextra.row=Fig
 * </pre>
 * -Dactivity: class name, or .Name relative to the app package; -Dextra.KEY=VALUE: string extras;
 * -Dwait=MS: also runs the main looper's tasks delayed up to MS milliseconds (the start-up tasks,
 * the splash), then names the activity the screen started, if any;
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
            }
        }
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);

        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            long wait = Long.getLong("wait", 0L);
            if (wait > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
            }
            Activity activity = controller.get();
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
        }
    }
}
