package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and tells a callback whether all were granted; warns when one is
 * refused.
 */
public class PermissionUtil2 {

    private static final String FRAGMENT_TAG = "PermissionUtil2.request";

    /** Hears whether the permissions asked for were all granted. */
    public abstract static class PermissionCallback {
        public abstract void call(boolean permit);
    }

    private PermissionUtil2() {
    }

    /**
     * Granted permissions answer at once; the others are asked of the user, and the callback hears
     * the answer once the user has chosen.
     */
    public static void checkPermission(Activity activity, PermissionCallback callback, String... permissions) {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.call(true);
            return;
        }
        Logger2.i("PermissionUtil2", "checkPermission request", missing);
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Asks for reading the device's pictures and files (the media permission from Android 13 on). */
    public static void request(Activity activity, PermissionCallback callback) {
        if (Build.VERSION.SDK_INT >= 33) {
            checkPermission(activity, callback, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            checkPermission(activity, callback, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /** Whether reading the device's pictures and files (what request asks for) is allowed. */
    public static boolean checkStoragePermission(Context context) {
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells the user the permission named by the tip is refused, and offers the app's settings
     * page to allow it. Cancel goes to the listener.
     */
    public static void permissionWarn(final Activity activity, int tipResId, final DialogInterface.OnClickListener cancelListener) {
        DialogUtil2.showConfirmDialog(activity, null, AppContext.getString(tipResId),
                AppContext.getString(R.string.permission_go_setting),
                AppContext.getString(R.string.common_cancel),
                (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    } else if (cancelListener != null) {
                        cancelListener.onClick(dialog, which);
                    }
                });
    }

    /** Asks for the permissions once it is attached, and hands the answer to the callback. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 1001;

        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment recreated by the system has lost its callback; nobody waits for it.
            if (callback == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.call(granted);
            }
        }
    }
}
