package com.tencent.wework.multitalk.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Follows how the device is held, for the call page's sideways page.
 */
public class ScreenOrientationSensor extends OrientationEventListener {
    private final Activity activity;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    private ScreenOrientationSensor(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public static ScreenOrientationSensor create(Activity activity) {
        ScreenOrientationSensor sensor = new ScreenOrientationSensor(activity);
        sensor.enable();
        return sensor;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (activity.isDestroyed()) {
            disable();
            return;
        }
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        // Held within 45 degrees of sideways counts as landscape.
        if (degrees > 45 && degrees < 135) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (degrees > 225 && degrees < 315) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    /** Turns the page to how the device is held. */
    public void refreshOrientation() {
        activity.setRequestedOrientation(orientation);
    }
}
