/*
 * Subclass of GroupSubAdminActivity whose closeActivity override does nothing.
 */
package com.tencent.wework.msg.controller

class GroupSubAdminFromMessageActivity : GroupSubAdminActivity() {

    // Intentionally left empty
    override fun closeActivity() {}
}
