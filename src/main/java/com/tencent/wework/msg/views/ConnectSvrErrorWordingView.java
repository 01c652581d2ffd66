/*
 * No-network banner variant whose initView keeps the parent setup, then replaces the text with the
 * server-connection failure wording.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

public class ConnectSvrErrorWordingView extends NoNetworkWordingView {

    public ConnectSvrErrorWordingView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        this.setText(AppContext.getString(R.string.wording_connect_svr_fail_text));
    }
}
