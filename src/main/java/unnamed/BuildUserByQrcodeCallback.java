package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetUserCallback;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.Contact;

/**
 * The user fetched for a scanned WeChat user (ContactManager.buildUser): passes it on to the
 * caller, when one was given.
 */
public class BuildUserByQrcodeCallback implements IGetUserCallback {
    final Contact.WeixinInfoByQrcode info;
    final IGetUserCallback callback;

    public BuildUserByQrcodeCallback(Contact.WeixinInfoByQrcode info, IGetUserCallback callback) {
        this.info = info;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, User user) {
        Logger2.i("ContactManager", "buildUser onResult", info.xid, "errorCode", errorCode, "user", user != null);
        if (callback != null) {
            callback.onResult(errorCode, user);
        }
    }
}
