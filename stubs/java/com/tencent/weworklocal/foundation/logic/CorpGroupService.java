// Stand-in for the native core's CorpGroupService (outside code): the corp groups (上下游) the
// signed-in corp has joined. The data file describes one corp and no groups, so no group root is
// cached and no user is a member of a group.
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.common.NativeHandleHolder;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

public class CorpGroupService extends NativeHandleHolder {

    CorpGroupService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The current profile's service. */
    public static CorpGroupService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCorpGroupService();
    }

    /** Whether the user belongs to a corp of a group the signed-in corp joined: there are none. */
    public boolean IsExistInGroup(User user) {
        return false;
    }

    /** The root departments of the groups joined: none. */
    public Department[] GetCachedGroupRootList() {
        return new Department[0];
    }
}
