package unnamed;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

/**
 * The page's user id turned into a vid: the user is fetched in the scene of its type (1: a member,
 * scene 4; 2: an outside contact, scene 23) and handed on once its permission is checked. An id
 * that names nobody fails with -100.
 */
final class SceneCallback implements ICommonCallback {
    final String userId;
    final OpenApiJsUtil.ResultCallback resultCallback;
    final int chatType;
    final OpenApiJsUtil.UserSceneCallback callback;

    SceneCallback(String userId, OpenApiJsUtil.ResultCallback resultCallback, int chatType, OpenApiJsUtil.UserSceneCallback callback) {
        this.userId = userId;
        this.resultCallback = resultCallback;
        this.chatType = chatType;
        this.callback = callback;
    }

    @Override
    public void call(int errorCode, long p1, long p2, byte[] data) {
        WwOpenapi.UserId2VidRsp resp = null;
        try {
            resp = WwOpenapi.UserId2VidRsp.parseFrom(data);
        } catch (Exception e) {
            Logger2.w("OpenApiJsUtil", "userId to vid", errorCode, e);
        }
        long vid = OpenApiJsUtil.parseVid(resp, userId, resultCallback);
        if (vid < 0) {
            return;
        }
        if (vid == 0) {
            resultCallback.onFail(-100, "invalid args, bad userid");
            return;
        }
        int scene = chatType == 1 ? 4 : 23;
        ContactInfoFetcher.getUserByIdWithScene(vid, scene, 0L,
                OpenApiJsUtil.createUserInfoCallback(vid, resultCallback, new UserSceneType(scene, 0L), callback));
    }
}
