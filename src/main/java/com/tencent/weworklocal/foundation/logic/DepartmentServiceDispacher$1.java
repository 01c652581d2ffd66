/*
 * Completes a lookup of users by id. After the first lookup answers, ids it did not resolve for
 * the current corp are fetched from the saas department service; otherwise the first answer goes
 * straight to callback.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

import java.util.HashMap;

import unnamed.AccountUtil;

class DepartmentServiceDispacher$1 implements IGetUserByIdCallback {
    final DepartmentServiceDispacher dispacher;
    final IGetUserByIdCallback callback;
    final long sceneId;
    final String sceneString;
    final int sceneType;
    final long[] userIds;

    DepartmentServiceDispacher$1(DepartmentServiceDispacher dispacher, long[] userIds, int sceneType, long sceneId, String sceneString, IGetUserByIdCallback callback) {
        this.dispacher = dispacher;
        this.userIds = userIds;
        this.sceneType = sceneType;
        this.sceneId = sceneId;
        this.sceneString = sceneString;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        // Errors and null arrays skip the saas step and are reported exactly as they came.
        if (errorCode != 0 || users == null) {
            this.callback.onResult(errorCode, users);
            return;
        }
        // getSaasLoadUserIds fills hashMap with the users already found, and the map then goes to
        // DepartmentServiceDispacher$1$1, the callback for the saas lookup.
        HashMap hashMap = new HashMap();
        long[] saasLoadUserIds = this.dispacher.getSaasLoadUserIds(hashMap, users, this.userIds);
        if (saasLoadUserIds != null && saasLoadUserIds.length != 0 && AccountUtil.isSaasProfileReady()) {
            DepartmentServiceDispacher.getSaasService().GetUserByIdWithScene(saasLoadUserIds, this.sceneType, this.sceneId, this.sceneString, new DepartmentServiceDispacher$1$1(this, hashMap));
        } else {
            this.callback.onResult(errorCode, users);
        }
    }
}
