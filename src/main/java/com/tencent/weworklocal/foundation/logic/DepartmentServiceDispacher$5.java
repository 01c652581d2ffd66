package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.IGetUserCallback;
import com.tencent.weworklocal.foundation.model.User;

/**
 * After the local refresh of a user, refreshes its SaaS side too and attaches the result before
 * the caller is answered. Without a SaaS user, or when the local refresh failed, the local answer
 * is passed on as it is.
 */
class DepartmentServiceDispacher$5 implements IGetUserCallback {
    final DepartmentServiceDispacher this$0;
    final com.tencent.wework.foundation.model.User val$saasUser;
    final int val$scene;
    final long val$chatid;
    final String val$convid;
    final IGetUserCallback val$callback;

    DepartmentServiceDispacher$5(DepartmentServiceDispacher dispacher,
            com.tencent.wework.foundation.model.User saasUser, int scene, long chatid, String convid,
            IGetUserCallback callback) {
        this.this$0 = dispacher;
        this.val$saasUser = saasUser;
        this.val$scene = scene;
        this.val$chatid = chatid;
        this.val$convid = convid;
        this.val$callback = callback;
    }

    @Override
    public void onResult(int errorCode, User user) {
        if (errorCode != 0 || user == null || val$saasUser == null) {
            val$callback.onResult(errorCode, user);
            return;
        }
        DepartmentServiceDispacher.getSaasService().nativeRefreshUserByIdWithScene(
                new long[]{val$saasUser.getRemoteId()},
                new com.tencent.wework.foundation.model.User[]{val$saasUser}, val$scene, val$chatid,
                val$convid, (saasCode, saasUsers) -> {
                    // A failed SaaS refresh keeps the SaaS user the local one already had.
                    if (saasCode == 0 && saasUsers != null && saasUsers.length > 0 && saasUsers[0] != null) {
                        user.refreshSaasUser(saasUsers[0]);
                    }
                    val$callback.onResult(errorCode, user);
                });
    }
}
