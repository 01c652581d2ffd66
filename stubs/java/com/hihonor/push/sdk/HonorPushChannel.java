package com.hihonor.push.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

/**
 * Stand-in for the phone vendor's push channel (its push server and the phone's push service): a data
 * message pushed to this phone reaches the app's HonorMessageService, the one its manifest declares, as
 * a start of that service with the message in the extra "data".
 */
public final class HonorPushChannel {
    private static final String TAG = "HonorPushChannel";

    private HonorPushChannel() {
    }

    public static void push(Context context, String data) {
        if (context == null) {
            return;
        }
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo service : services == null ? new ServiceInfo[0] : services) {
                if (HonorMessageService.class.isAssignableFrom(Class.forName(service.name))) {
                    context.startService(new Intent().setClassName(context, service.name)
                            .putExtra(HonorMessageService.EXTRA_DATA, data));
                    return;
                }
            }
            Log.w(TAG, "no push service in the manifest");
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            Log.w(TAG, "push", e);
        }
    }
}
