/*
 * Converts a single user id to a vid from the server reply, then fetches that user to start a
 * one-to-one voip call. Without a logged-in profile the callback gets result 4. A vid of 0, from a
 * missing entry or a parse failure, gives result 3.
 */
package unnamed;

import com.tencent.wework.common.utils.OpenUserVoipCallback;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

final class SingleVoipVidCallback implements ICommonCallback {
    final OpenUserVoipCallback callback;
    final String userId;
    final int voipType;

    SingleVoipVidCallback(OpenUserVoipCallback callback, String userId, int voipType) {
        this.callback = callback;
        this.userId = userId;
        this.voipType = voipType;
    }

    @Override
    public void call(int errorCode, long p1, long p2, byte[] data) {
        long vid;
        Logger2.i("OpenApiJsUtil", "[OpenVoip] userId to vid result errorCode", Integer.valueOf(errorCode));
        // errorCode is only logged; the outcome rests on the profile check and the parsed data.
        if (AccountUtil.isProfileExist()) {
            try {
                vid = OpenApiJsUtil.findVidByOpenId(WwOpenapi.UserId2VidRsp.parseFrom(data), this.userId);
            } catch (Throwable e) {
                Logger2.w("OpenApiJsUtil", e);
                vid = 0;
            }
            if (vid == 0) {
                this.callback.onResult(3);
            } else {
                // voipType 1 looks the user up with scene 4, and any other value with scene 23.
                ContactInfoFetcher.getUserByIdWithScene(vid, this.voipType == 1 ? 4 : 23, 0, OpenApiJsUtil.createUserCallback(this.callback));
            }
        } else {
            this.callback.onResult(4);
        }
    }
}
