package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.IGetUserCallback;
import com.tencent.weworklocal.foundation.model.User;

/**
 * After the local refresh of a user, refreshes its SaaS side too and attaches the result before
 * the caller is answered. Without a SaaS user, or when the local refresh failed, the local answer
 * is passed on as it is.
 */
class DepartmentServiceDispacher$5 implements IGetUserCallback {
    final DepartmentServiceDispacher dispacher;
    final com.tencent.wework.foundation.model.User saasUser;
    final int scene;
    final long chatid;
    final String convid;
    final IGetUserCallback callback;

    DepartmentServiceDispacher$5(DepartmentServiceDispacher dispacher,
            com.tencent.wework.foundation.model.User saasUser, int scene, long chatid, String convid,
            IGetUserCallback callback) {
        this.dispacher = dispacher;
        this.saasUser = saasUser;
        this.scene = scene;
        this.chatid = chatid;
        this.convid = convid;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, User user) {
        if (errorCode != 0 || user == null || saasUser == null) {
            callback.onResult(errorCode, user);
            return;
        }
        DepartmentServiceDispacher.getSaasService().nativeRefreshUserByIdWithScene(
                new long[]{saasUser.getRemoteId()},
                new com.tencent.wework.foundation.model.User[]{saasUser}, scene, chatid,
                convid, (saasCode, saasUsers) -> {
                    // A failed SaaS refresh keeps the SaaS user the local one already had.
                    if (saasCode == 0 && saasUsers != null && saasUsers.length > 0 && saasUsers[0] != null) {
                        user.refreshSaasUser(saasUsers[0]);
                    }
                    callback.onResult(errorCode, user);
                });
    }
}
