package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;

/**
 * Wraps a local user lookup by chat and message id and fills in the ids it could not resolve
 * from SaaS, as DepartmentServiceDispacher$3 does: the SaaS lookup is keyed by the chat, the
 * message id only scopes the local lookup.
 */
class DepartmentServiceDispacher$2 extends DepartmentServiceDispacher$3 {

    DepartmentServiceDispacher$2(DepartmentServiceDispacher dispacher, long[] userIds, int scene,
            long chatid, long chatmsgid, IGetUserByIdCallback callback) {
        super(dispacher, userIds, scene, chatid, callback);
    }
}
