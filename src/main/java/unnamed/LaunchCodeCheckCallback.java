/*
 * Handles the server's answer to a launch-code check and starts a single or multi-user voip call
 * from it. The reply's type string selects the path. single_voip opens a call with one user id.
 * multi_voip collects every user id from the list and hands them to openMultiUserVoip. A nonzero
 * flag, an unparsable reply, an empty or unknown type, or missing user data each end in
 * onLaunchCodeError with the received errMsg. The context is held weakly and is read only when a
 * call is started.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.common.utils.OpenMultiUserVoipCallback;
import com.tencent.wework.common.utils.OpenUserVoipCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import java.lang.ref.WeakReference;

final class LaunchCodeCheckCallback implements ICommonResultDataISBsCallback {
    final WeakReference contextRef;
    final boolean isVideo;

    LaunchCodeCheckCallback(WeakReference contextRef, boolean isVideo) {
        this.contextRef = contextRef;
        this.isVideo = isVideo;
    }

    @Override
    public void onResult(int flag, String errMsg, byte[] data) {
        OpenUserVoipCallback callback;
        WwOpenapi.LaunchCodeCheckRsp rsp = null;
        // flag is checked before parsing. After that the parameter is reused, first as the type
        // selector and then as a loop index.
        if (flag != 0) {
            OpenApiJsUtil.onLaunchCodeError(errMsg);
            return;
        }
        try {
            rsp = WwOpenapi.LaunchCodeCheckRsp.parseFrom(data);
        } catch (Exception e) {
            Logger2.d("OpenApiJsUtil", "[OpenVoip]checkLaunchCodeAvailable() Exception.", e);
        }
        if (rsp == null || ArrayUtils.isEmpty(rsp.type)) {
            Logger2.d("OpenApiJsUtil", "[OpenVoip]checkLaunchCodeAvailable() resp error");
            OpenApiJsUtil.onLaunchCodeError(errMsg);
            return;
        }
        String type = ByteStringUtils.bytesToString(rsp.type);
        // Each case confirms its hash with equals. On a mismatch, control falls through to the
        // next case and finally to default. flag ends as 0 for single_voip, 1 for multi_voip and
        // -1 otherwise.
        switch (type.hashCode()) {
            case -1731661001:
                if (type.equals("single_voip")) {
                    flag = 0;
                    break;
                }
            case 1249677542:
                if (type.equals("multi_voip")) {
                    flag = 1;
                    break;
                }
            default:
                flag = -1;
                break;
        }
        switch (flag) {
            case 0:
                callback = new OpenUserVoipCallback((Context) this.contextRef.get(), this.isVideo, 1);
                // The single call needs a userid on singleVoipUser; call type 1 is passed both to
                // the callback and to openUserVoip.
                if (rsp.singleVoipUser == null || rsp.singleVoipUser.userid == null) {
                    Logger2.d("OpenApiJsUtil", "[OpenVoip]checkLaunchCodeAvailable() singleVoip error");
                    OpenApiJsUtil.onLaunchCodeError(errMsg);
                    return;
                }
                OpenApiJsUtil.openUserVoip(rsp.agentid, 1, ByteStringUtils.bytesToString(rsp.singleVoipUser.userid), FeatureSwitch.ContactServiceOptions.of(AccountUtil.getCorpId(), AccountUtil.getVid()), callback);
                return;
            case 1:
                if (rsp.multiVoip == null || ArrayUtils.isEmpty(rsp.multiVoip.userList)) {
                    Logger2.d("OpenApiJsUtil", "[OpenVoip]checkLaunchCodeAvailable() multiVoip error");
                    OpenApiJsUtil.onLaunchCodeError(errMsg);
                    return;
                }
                // User ids keep the order of the reply's userList, one per entry.
                String[] userIds = new String[rsp.multiVoip.userList.length];
                for (flag = 0; flag < userIds.length; flag++) {
                    userIds[flag] = ByteStringUtils.bytesToString(rsp.multiVoip.userList[flag].userid);
                }
                OpenApiJsUtil.openMultiUserVoip(rsp.agentid, userIds, new OpenMultiUserVoipCallback((Context) this.contextRef.get(), this.isVideo, true));
                return;
            default:
                Logger2.d("OpenApiJsUtil", "[OpenVoip]checkLaunchCodeAvailable() type error", type);
                OpenApiJsUtil.onLaunchCodeError(errMsg);
                return;
        }
    }
}
