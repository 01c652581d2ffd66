package com.tencent.wework.msg.model.contact;

import com.tencent.qmui.R;

import unnamed.AppContext;

/**
 * What a contact chooser opens the picker with (ContactPickerResult.createIntent turns it into the
 * picker's SelectParams).
 */
public class CommonChooseParams {
    /** The picker's title. */
    public String title = AppContext.getString(R.string.contact_select);
    public boolean isMultiSelectMode = false;
    public boolean mIsSupportSearch = true;
    /** The confirm button's text, without and with the count of picks. */
    public int confirmBtnTextNormal = R.string.common_ok;
    public int confirmBtnTextWithCount = R.string.common_ok_count;
    /** The conversation whose members are picked from. */
    public long mConversationId = 0L;
    /** Which rows the picker offers: its scene (e.g. 2001 members to make admins, 2002 admins to remove). */
    public int mItemFilterType = 0;
    /** At most this many picks; -1 for no limit. */
    public int mMaxSelectCount = -1;
}
