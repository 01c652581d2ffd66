/*
 * Passes a local user lookup's answer on, and when some requested ids were not resolved locally
 * and the SaaS profile is ready, asks SaaS for those ids with the same scene and chat, so that
 * DepartmentServiceDispacher$1$1 can merge both sides into one answer. An error code or a null
 * user array is passed straight through.
 */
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
    final DepartmentServiceDispacher dispacher;
    final long[] userIds;
    final int scene;
    final long chatid;
    final IGetUserByIdCallback callback;

    DepartmentServiceDispacher$3(DepartmentServiceDispacher dispacher, long[] userIds, int scene,
            long chatid, IGetUserByIdCallback callback) {
        this.dispacher = dispacher;
        this.userIds = userIds;
        this.scene = scene;
        this.chatid = chatid;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        if (errorCode != 0 || users == null) {
            callback.onResult(errorCode, users);
            return;
        }
        HashMap<Long, User> found = new HashMap<>();
        // The returned ids are the ones sent to SaaS; found is handed to the SaaS callback, which
        // adds the SaaS users to it and orders the answer by userIds.
        long[] missing = dispacher.getSaasLoadUserIds(found, users, userIds);
        if (missing != null && missing.length != 0 && AccountUtil.isSaasProfileReady()) {
            DepartmentServiceDispacher.getSaasService().GetUserByIdWithScene(missing, scene,
                    chatid, "", new DepartmentServiceDispacher$1$1(dispacher, userIds, callback, found));
        } else {
            // With nothing missing, or no SaaS profile yet, the caller gets the local answer
            // unchanged.
            callback.onResult(errorCode, users);
        }
    }
}
