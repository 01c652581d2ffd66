package unnamed;

import com.tencent.wework.common.utils.OpenUserVoipCallback;
import com.tencent.wework.login.saas.LoginSaasParm;

/**
 * The interconnect login asked for before a call with one user: signed in, the call starts (12);
 * else the user's profile opens (9, cloud service off).
 */
public class OpenUserCloudCallback implements LoginCallbacks.LoginResultCallback {
    final OpenUserVoipCallback owner;

    public OpenUserCloudCallback(OpenUserVoipCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, int errorCode, String errorString, LoginSaasParm loginSaasParm) {
        Logger2.d("OpenUserVoipCallback", "[OpenVoip] cloud service login", resultCode, errorCode);
        owner.onResult(resultCode == 0 ? 12 : 9);
    }
}
