package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonStringCallback;
import com.tencent.weworklocal.foundation.callback.ISuccessCallback;

/**
 * The core's answer to updating a user's real-name remark (ContactManager): the caller hears the error code.
 */
public class UserRealRemarkCallback implements ICommonStringCallback {
    final ISuccessCallback callback;

    public UserRealRemarkCallback(ISuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, String value) {
        Logger2.i("ContactManager", "UserRealRemarkCallback", "errorCode", errorCode);
        if (callback != null) {
            callback.onResult(errorCode);
        }
    }
}
