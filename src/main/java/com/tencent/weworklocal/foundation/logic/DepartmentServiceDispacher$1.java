package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

import java.util.HashMap;

import unnamed.AccountUtil;

/**
 * Wraps a local user lookup and fills in the ids it could not resolve from SaaS.
 */
class DepartmentServiceDispacher$1 implements IGetUserByIdCallback {
    final /* synthetic */ DepartmentServiceDispacher this$0;
    final /* synthetic */ IGetUserByIdCallback val$callback;
    final /* synthetic */ long val$sceneId;
    final /* synthetic */ String val$sceneString;
    final /* synthetic */ int val$sceneType;
    final /* synthetic */ long[] val$userIds;

    DepartmentServiceDispacher$1(DepartmentServiceDispacher departmentServiceDispacher, long[] userIds, int sceneType, long sceneId, String sceneString, IGetUserByIdCallback callback) {
        this.this$0 = departmentServiceDispacher;
        this.val$userIds = userIds;
        this.val$sceneType = sceneType;
        this.val$sceneId = sceneId;
        this.val$sceneString = sceneString;
        this.val$callback = callback;
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        // Errors and null arrays are passed through untouched, and no SaaS query is made.
        if (errorCode != 0 || users == null) {
            this.val$callback.onResult(errorCode, users);
            return;
        }
        HashMap hashMap = new HashMap();
        long[] saasLoadUserIds = this.this$0.getSaasLoadUserIds(hashMap, users, this.val$userIds);
        // If nothing is missing, or SaaS is not ready, the caller gets the local array as is. That
        // array may have other-corp or unresolved users. Otherwise only the missing ids go to
        // SaaS, and hashMap carries the local hits into the follow-up callback.
        if (saasLoadUserIds != null && saasLoadUserIds.length != 0 && AccountUtil.isSaasProfileReady()) {
            DepartmentServiceDispacher.getSaasService().GetUserByIdWithScene(saasLoadUserIds, this.val$sceneType, this.val$sceneId, this.val$sceneString, new DepartmentServiceDispacher$1$1(this, hashMap));
        } else {
            this.val$callback.onResult(errorCode, users);
        }
    }
}
