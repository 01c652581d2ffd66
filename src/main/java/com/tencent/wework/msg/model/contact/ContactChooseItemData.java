package com.tencent.wework.msg.model.contact;

import com.tencent.wework.contact.model.ContactItem;

/**
 * One picked row of a chooser that picks among existing entries (e.g. the admins to remove).
 */
public class ContactChooseItemData {
    public final ContactItem contactItem;

    public ContactChooseItemData(ContactItem contactItem) {
        this.contactItem = contactItem;
    }
}
