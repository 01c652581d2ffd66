// Stand-in for the native SaaS core's OpenApiService (outside code): with no SaaS login every call
// answers ERR_NO_SAAS_LOGIN on the main looper.
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonCallback3;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import wwcore.Core;

/**
 * Each method ignores its request and posts ERR_NO_SAAS_LOGIN through Core.postToMain; the two
 * arch-node transfers pass their n or msgId back as the callback's third argument.
 */
public class OpenApiService {

    public static final int ERR_NO_SAAS_LOGIN = SaasState.ERR_NO_SAAS_LOGIN;

    OpenApiService() {
    }

    public void GetUrlActionCode(String url, int actionType, final ICommonResultDataCallback callback) {
        Core.get().postToMain(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null));
    }

    public void TransferAppArchNodes2QYHArchNodes(long[] orgIds, long[] partIds, long[] userVids, String deptIDs,
            long n, final ICommonCallback callback) {
        Core.get().postToMain(() -> callback.call(ERR_NO_SAAS_LOGIN, 0L, n, null));
    }

    public void TransferQYHArchNodes2AppArchNodes(String[] externalCorpIds, String[] userIds, String[] departments,
            String app, long msgId, final ICommonCallback callback) {
        Core.get().postToMain(() -> callback.call(ERR_NO_SAAS_LOGIN, 0L, msgId, null));
    }

    public void TransferChatIdToRoomId(WwOpenapi.ChatIdToRoomIdReq req, final ICommonCallback3 callback) {
        Core.get().postToMain(() -> callback.call(ERR_NO_SAAS_LOGIN, 0L, 0L, SaasState.NO_SAAS_LOGIN, null));
    }

    public void TransferRoomIdToChatId(WwOpenapi.RoomIdToChatIdReq req, final ICommonCallback3 callback) {
        Core.get().postToMain(() -> callback.call(ERR_NO_SAAS_LOGIN, 0L, 0L, SaasState.NO_SAAS_LOGIN, null));
    }
}
