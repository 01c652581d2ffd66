package com.tencent.pb.pstn.controller;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import unnamed.StringUtil;

import wwdevice.VoipEngine;

/**
 * The screen of a phone call out to a number (a PSTN call): who is called and the number while the
 * call is on; hanging up ends the call and closes the screen.
 */
public class PstnOutCallActivity extends CommonActivity {
    private static final String TAG = "PstnOutCallActivity";

    private static final String EXTRA_NAME = "extra_key_pstn_name";
    private static final String EXTRA_NUMBER = "extra_key_pstn_number";

    /**
     * Calls the number out and opens the call screen. name and headUrl show who is called (the
     * number when the name is empty); user and userVid: the user the number belongs to, if one;
     * corpId: that user's corp; callFrom (1 the dial pad) and sceneType: where the call was started.
     * False when there is no number or another call is on.
     */
    public static boolean startOutCall(Context context, String name, String headUrl, String number, User user,
            long userVid, long corpId, int callFrom, UserSceneType sceneType) {
        Logger2.i(TAG, "startOutCall", number, userVid, corpId, callFrom, sceneType);
        if (StringUtil.isEmpty(number)) {
            return false;
        }
        List<Long> userIds = new ArrayList<>();
        if (userVid != 0L) {
            userIds.add(userVid);
        }
        if (!VoipEngine.placePhoneCall(number, userIds)) {
            return false;
        }
        Intent intent = new Intent(context, PstnOutCallActivity.class);
        intent.putExtra(EXTRA_NAME, StringUtil.isEmpty(name) ? number : name);
        intent.putExtra(EXTRA_NUMBER, number);
        context.startActivity(intent);
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.pstn_out_call_title);
        ((TextView) findViewById(R.id.pstn_call_name)).setText(getIntent().getStringExtra(EXTRA_NAME));
        ((TextView) findViewById(R.id.pstn_call_number)).setText(getIntent().getStringExtra(EXTRA_NUMBER));
        findViewById(R.id.pstn_call_hang_up).setOnClickListener(view -> {
            VoipEngine.hangUp();
            finish();
        });
    }

    @Override
    public int baseContentLayout() {
        return R.layout.pstn_out_call_layout;
    }

    @Override
    public String logTag() {
        return TAG;
    }
}
