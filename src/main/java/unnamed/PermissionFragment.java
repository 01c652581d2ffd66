/*
 * A Fragment that serves as a PermissionRequester. requestPermissions2 stores the callback and
 * asks the platform using request code 1024. onRequestPermissionsResult turns the names and grant
 * codes into Permission objects and passes them to that callback while ActivityUtils reports the
 * activity available. onActivityResult re-checks the special permission on code 2048 and reports
 * granted or denied, and passes the returned Intent on for code 4096.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import com.qw.soul.permission.bean.Special;

public class PermissionFragment extends Fragment implements PermissionRequester {
	private static final String TAG = "dfh";
	private Special specialPermission;
	private PermissionCallback callback;
	private SpecialPermissionCallback specialCallback;
	private ActivityResultCallback activityResultCallback;

	/**
	 * 申请运行时权限
	 */
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void requestPermissions2(String[] params, PermissionCallback callback) {
		// Stored before the request so the result handler can reach it; a later request overwrites
		// it.
		this.callback = callback;
		requestPermissions(params, 1024);
	}

	/**
	 * 申请权限结果返回处理
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
	                                       @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Sized for every result, but filled only for code 1024; for other codes its elements stay
		// null and it is still delivered.
		Permission[] results = new Permission[permissions.length];
		if (requestCode == 1024) {
			for (int i = 0; i < permissions.length; i++) {
				// Pairs each name with its grant code and whether the platform would show a
				// rationale for it.
				results[i] = new Permission(permissions[i], grantResults[i],
						shouldShowRequestPermissionRationale(permissions[i]));
			}
		}

		if (callback != null && ActivityUtils.isActivityAvailable(getActivity())) {
			callback.onPermissionResult(results);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Activity activity = getActivity();
		if (!ActivityUtils.isActivityAvailable(activity)) {
			return;
		}

		// 特殊权限申请处理
		if (requestCode == 2048 && specialPermission != null
				&& specialCallback != null) {
			// The grant state is checked again here rather than taken from resultCode.
			PermissionChecker checker = new PermissionChecker(activity, specialPermission);
			boolean granted = checker.check();

			if (granted) {
				specialCallback.onGranted(specialPermission);
			} else {
				specialCallback.onDenied(specialPermission);
			}
			return;
		}

		// data is passed through unchanged and may be null.
		if (requestCode == 4096 && activityResultCallback != null) {
			activityResultCallback.onResult(data);
		}
	}
}
