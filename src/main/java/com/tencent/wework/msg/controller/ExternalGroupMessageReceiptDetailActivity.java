package com.tencent.wework.msg.controller;

import android.text.TextUtils;

import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

/**
 * The receipt detail of a message in a group with members from other corps: each member is named
 * with the corp the member belongs to.
 */
public class ExternalGroupMessageReceiptDetailActivity extends MessageReceiptDetailActivity {

    @Override
    protected CharSequence getDisplayName(User user) {
        String corpName = user.getCorpName();
        if (TextUtils.isEmpty(corpName)) {
            return user.getDisplayName();
        }
        return AppContext.getString(R.string.receipt_detail_external_name, user.getDisplayName(), corpName);
    }

    @Override
    public String logTag() {
        return "ExternalGroupMessageReceiptDetailActivity";
    }
}
