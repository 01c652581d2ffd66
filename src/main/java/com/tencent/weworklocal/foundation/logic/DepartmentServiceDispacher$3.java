package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

import java.util.HashMap;

import unnamed.AccountUtil;

/**
 * Wraps a conversation-scoped local user lookup and fills in the ids it could not resolve from
 * SaaS, like DepartmentServiceDispacher$1.
 */
class DepartmentServiceDispacher$3 implements IGetUserByIdCallback {
    final DepartmentServiceDispacher this$0;
    final long[] val$userIds;
    final int val$scene;
    final long val$chatid;
    final IGetUserByIdCallback val$callback;

    DepartmentServiceDispacher$3(DepartmentServiceDispacher dispacher, long[] userIds, int scene,
            long chatid, IGetUserByIdCallback callback) {
        this.this$0 = dispacher;
        this.val$userIds = userIds;
        this.val$scene = scene;
        this.val$chatid = chatid;
        this.val$callback = callback;
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        if (errorCode != 0 || users == null) {
            val$callback.onResult(errorCode, users);
            return;
        }
        HashMap<Long, User> found = new HashMap<>();
        long[] missing = this$0.getSaasLoadUserIds(found, users, val$userIds);
        if (missing != null && missing.length != 0 && AccountUtil.isSaasProfileReady()) {
            DepartmentServiceDispacher.getSaasService().GetUserByIdWithScene(missing, val$scene,
                    val$chatid, "", new DepartmentServiceDispacher$1$1(this$0, val$userIds, val$callback, found));
        } else {
            val$callback.onResult(errorCode, users);
        }
    }
}
