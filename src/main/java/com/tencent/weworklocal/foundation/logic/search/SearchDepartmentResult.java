package com.tencent.weworklocal.foundation.logic.search;

import com.tencent.weworklocal.foundation.model.Department;

/**
 * The departments a search found, read page by page through iterator().
 */
public class SearchDepartmentResult {

    private final Department[] mDepartments;

    public SearchDepartmentResult(Department[] departments) {
        mDepartments = departments == null ? new Department[0] : departments;
    }

    public int getSize() {
        return mDepartments.length;
    }

    public PageIterator iterator() {
        return new PageIterator(mDepartments);
    }
}
