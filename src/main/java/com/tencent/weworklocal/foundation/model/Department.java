package com.tencent.weworklocal.foundation.model;

import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.pb.WwDepartment;

/**
 * A department of the local org tree: the core's WwDepartment.Department info. partyType says
 * whether it is an ordinary department, a guidance unit or a guidance path node.
 */
public class Department {

    /** info.partyType values. */
    public static final int PARTY_TYPE_NORMAL = 0;
    public static final int PARTY_TYPE_GUIDANCE_UNIT = 1;
    public static final int PARTY_TYPE_GUIDANCE_PATH = 2;

    public enum NodeType {
        Normal, GuidanceUnit, GuidancePath
    }

    /** The department one select page hands to the next (see setCacheDepartment). */
    private static Department sCacheDepartment;

    private WwDepartment.Department mInfo;

    public Department(WwDepartment.Department info) {
        mInfo = info == null ? new WwDepartment.Department() : info;
    }

    public WwDepartment.Department getInfo() {
        return mInfo;
    }

    public long getRemoteId() {
        return mInfo.remoteId;
    }

    public String getName() {
        return mInfo.name;
    }

    public int getPartyType() {
        return mInfo.partyType;
    }

    public NodeType getNodeType() {
        switch (mInfo.partyType) {
            case PARTY_TYPE_GUIDANCE_UNIT:
                return NodeType.GuidanceUnit;
            case PARTY_TYPE_GUIDANCE_PATH:
                return NodeType.GuidancePath;
            default:
                return NodeType.Normal;
        }
    }

    /** The top department of this deployment: one without a parent. */
    public boolean isLocalRootParty() {
        return mInfo.parentDepartmentRemoteId == 0L;
    }

    /** The number of direct child departments the core reports. */
    public int getChildDepartmentsCount() {
        return mInfo.childDepartmentCount;
    }

    /**
     * Reads the department's info from the core again (name, counts change while the org syncs);
     * the new info arrives on the main looper. A department the core no longer has keeps its info.
     */
    public void forceRefreshInfo() {
        DepartmentService.getDepartmentService().getDepartmentsByIds(new long[]{getRemoteId()}, (errorCode, departments) -> {
            if (errorCode == 0 && departments != null && departments.length > 0 && departments[0] != null) {
                mInfo = departments[0].getInfo();
            }
        });
    }

    @Override
    public String toString() {
        return "Department{id=" + mInfo.remoteId + " name=" + mInfo.name + "}";
    }

    public static void setCacheDepartment(Department department) {
        sCacheDepartment = department;
    }

    public static Department getCacheDepartment() {
        return sCacheDepartment;
    }
}
