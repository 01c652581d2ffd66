package unnamed;

import com.tencent.wework.common.utils.OpenMultiUserVoipCallback;
import com.tencent.wework.login.saas.LoginSaasParm;

/**
 * The interconnect login asked for before a multi-user call: signed in, the call starts with the
 * users; else the call fails with code 1 (cloud service off).
 */
public class CloudServiceCallback implements LoginCallbacks.LoginResultCallback {
    final OpenMultiUserVoipCallback owner;
    final long[] userIds;

    public CloudServiceCallback(OpenMultiUserVoipCallback owner, long[] userIds) {
        this.owner = owner;
        this.userIds = userIds;
    }

    @Override
    public void onResult(int resultCode, int errorCode, String errorString, LoginSaasParm loginSaasParm) {
        Logger2.d("OpenMultiUserVoipCallback", "[OpenVoip] cloud service login", resultCode, errorCode);
        if (resultCode == 0) {
            owner.startMultiUserVoip(userIds);
        } else {
            owner.onError(1);
        }
    }
}
