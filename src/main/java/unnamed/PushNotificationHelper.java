package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.zwfw.YueZhengYi.R;

/**
 * Shows a pushed message as a notification; a tap on it opens the app. The payload is the text the
 * server pushed; the source names the push channel it came through.
 */
public class PushNotificationHelper {
    private static final String TAG = "PushNotificationHelper";
    private static final String CHANNEL = "push_message";
    static final int NOTIFICATION_ID = 2001;

    private Context context;

    public PushNotificationHelper(Context context) {
        this.context = context;
    }

    public void handleMessage(String data, String source) {
        Logger2.log(Log.INFO, TAG, "handleMessage source: " + source);
        NotificationManager nm = context == null || data.isEmpty() ? null
                : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(data)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        nm.notify(NOTIFICATION_ID, builder.build());
    }

    /** Lets go of the service that made this helper. */
    public void release() {
        context = null;
    }
}
