package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IGetUserInfoByIdCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

import java.util.Map;

import unnamed.Logger2;

/**
 * Second step of a user lookup: the local hits are in the map, the ids the local service could
 * not resolve were asked of SaaS. The SaaS users found are added to the map and the caller gets
 * one entry per requested id, in request order (null where neither side knew the id).
 */
class DepartmentServiceDispacher$1$1 implements IGetUserInfoByIdCallback {
    final DepartmentServiceDispacher dispacher;
    final long[] userIds;
    final IGetUserByIdCallback callback;
    final Map<Long, User> localUsers;

    DepartmentServiceDispacher$1$1(DepartmentServiceDispacher$1 outer, Map<Long, User> localUsers) {
        this(outer.dispacher, outer.userIds, outer.callback, localUsers);
    }

    DepartmentServiceDispacher$1$1(DepartmentServiceDispacher dispacher, long[] userIds,
            IGetUserByIdCallback callback, Map<Long, User> localUsers) {
        this.dispacher = dispacher;
        this.userIds = userIds;
        this.callback = callback;
        this.localUsers = localUsers;
    }

    @Override
    public void onResult(int errorCode, com.tencent.wework.foundation.model.User[] saasUsers) {
        Logger2.i("DepartmentServiceDispacher", "GetUserByIdWithScene saas errorCode: ", errorCode,
                " saasUsers: ", saasUsers == null ? 0 : saasUsers.length);
        // The local lookup already succeeded, so a failed SaaS lookup only leaves its ids empty.
        if (errorCode == 0 && saasUsers != null) {
            dispacher.addSaasUser2Map(localUsers, saasUsers);
        }
        callback.onResult(0, dispacher.getSortedUser(localUsers, userIds));
    }
}
