/*
 * A NoNetworkWordingView variant whose initView runs the parent setup and then replaces its text
 * with the server-crash wording.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

public class SvrCrashWordingView extends NoNetworkWordingView {

    public SvrCrashWordingView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        setText(AppContext.getString(R.string.wording_svr_crash_text));
    }
}
