/*
 * Handles a user whose main department path is not visible. It logs the remote id, then reports
 * true to the callback with the path held by userInfo's user, or an empty string when that is
 * null. It returns null when no callback view was given.
 */
package com.tencent.wework.login.model

import com.tencent.wework.contact.model.ContactItem
import com.tencent.weworklocal.foundation.model.User
import unnamed.ContactSelectAdapter
import unnamed.ListStateHelper
import unnamed.Logger2

class InvisibleUserCallback(
    private val user: User,
    private val view: ContactSelectAdapter.ResultWithTextCallback?,
    private val contactItem: ContactItem,
    private val userInfo: ListStateHelper
) : () -> Unit? {
    override fun invoke(): Unit? {
        Logger2.d("UnitSearchHelper", "setUserMainDeptPath remoteId=${user.remoteId} invisible")
        return view?.let { button ->
            button.onResult(true, contactItem, userInfo.mUser?.mainDeptPath ?: "");
        }
    }
}
