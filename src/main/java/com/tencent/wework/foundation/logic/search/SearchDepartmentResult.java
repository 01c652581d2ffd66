package com.tencent.wework.foundation.logic.search;

import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.pb.WwDepartment;

/**
 * The departments a SaaS search found, each as its WwDepartment.Department info (the
 * SaaS layer keeps no department model of its own).
 */
public class SearchDepartmentResult {

    private final WwDepartment.Department[] mDepartments;

    public SearchDepartmentResult(WwDepartment.Department[] departments) {
        mDepartments = departments == null ? new WwDepartment.Department[0] : departments;
    }

    public int getSize() {
        return mDepartments.length;
    }

    /** The same departments as local models. */
    public com.tencent.weworklocal.foundation.logic.search.SearchDepartmentResult toLocalSearchDepartmentResult() {
        Department[] result = new Department[mDepartments.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = new Department(mDepartments[i]);
        }
        return new com.tencent.weworklocal.foundation.logic.search.SearchDepartmentResult(result);
    }
}
