package unnamed;

import com.tencent.wework.common.utils.OpenUserVoipCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserCallback;
import com.tencent.weworklocal.foundation.model.User;

/**
 * The user to call, fetched: none is "user not exist" (3), oneself is "call to self" (5); else
 * the call goes on with the user.
 */
final class UserVoipCallback implements IGetUserCallback {
    final OpenUserVoipCallback callback;

    UserVoipCallback(OpenUserVoipCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, User user) {
        Logger2.i("OpenApiJsUtil", "[OpenVoip] get user result", errorCode);
        if (errorCode != 0 || user == null) {
            callback.onResult(3);
        } else if (user.getRemoteId() == AccountUtil.getVid()) {
            callback.onResult(5);
        } else {
            callback.setUser(user);
            callback.startVoipProcess();
        }
    }
}
