/*
 * For a visible user, logs the remote id and asks the helper's repository for the contact's main
 * department path. VisibleUserPathCallback forwards the answer to view, which is why these fields
 * are internal.
 */
package com.tencent.wework.login.model

import com.tencent.wework.contact.model.ContactItem
import com.tencent.weworklocal.foundation.model.User
import unnamed.ContactSelectAdapter
import unnamed.Logger2
import unnamed.UnitSearchHelper

class VisibleUserCallback(
    private val helper: UnitSearchHelper,
    internal val user: User,
    internal val contactItem: ContactItem,
    internal val view: ContactSelectAdapter.ResultWithTextCallback?
) : () -> Unit {
    override fun invoke() {
        Logger2.d("UnitSearchHelper", "setUserMainDeptPath remoteId=${user.remoteId} visible")
        helper.getRepositoryOf().getUserMainDeptPath(contactItem.mUser, VisibleUserPathCallback(this));
    }
}
