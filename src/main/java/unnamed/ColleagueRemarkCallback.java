package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonStringCallback;
import com.tencent.weworklocal.foundation.callback.ISuccessCallback;

/**
 * The core's answer to updating a colleague's remark names (first and second name) (ContactManager): the caller hears the error code.
 */
public class ColleagueRemarkCallback implements ICommonStringCallback {
    final ISuccessCallback callback;

    public ColleagueRemarkCallback(ISuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, String value) {
        Logger2.i("ContactManager", "ColleagueRemarkCallback", "errorCode", errorCode);
        if (callback != null) {
            callback.onResult(errorCode);
        }
    }
}
