package unnamed;

import android.content.Context;

import com.tencent.weworklocal.foundation.callback.IGetUserCallback;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

final class NoChatPermissionCallback implements IGetUserCallback {
    final Context context;

    NoChatPermissionCallback(Context context) {
        this.context = context;
    }

    /**
     * Uses getName, not the display name. Nothing is shown if the lookup fails or no user is
     * returned.
     */
    @Override
    public void onResult(int errorCode, User user) {
        if (errorCode != 0 || user == null) {
            return;
        }
        String message = String.format(this.context.getString(R.string.no_chat_permission_ios), new Object[]{user.getName()});
        DialogUtil2.showMessage(this.context, message);
    }
}
