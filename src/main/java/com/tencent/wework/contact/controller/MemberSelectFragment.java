/*
 * Base class for member-pick pages whose selection rule comes from a MemberSelectHelper of type T,
 * taken from the page's adapter.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.model.ContactItem;

import java.util.Collection;

import unnamed.AppContext;
import unnamed.MemberSelectHelper;

public abstract class MemberSelectFragment<T extends MemberSelectHelper> extends CommonSelectFragment {
    public MemberSelectFragment() {
    }

    public MemberSelectFragment(SuperActivity rootActivity, CommonSelectFragment.SelectParams params) {
        super(rootActivity, params);
    }

    protected final T getMemberHelper() {
        // An unchecked cast. It holds only if the page's adapter is of type T.
        return (T) AppContext.cast(adapter);
    }

    @Override
    public boolean checkSelectableCollection(Collection<ContactItem> selected, int index) {
        // Returns true when the helper's canSelect rejects the whole selected collection; index is
        // not used.
        return !getMemberHelper().canSelect(getActivity(), selected);
    }
}
