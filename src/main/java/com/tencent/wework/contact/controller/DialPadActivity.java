/*
 * Dial-pad screen that takes a typed number and either hands it back to the caller or starts an
 * outgoing call. The request code passed to start is stored as an extra, read back in initData,
 * and then decides in onDial which path runs. With 2009 the raw number is returned as a result.
 * With 2010 the number is normalized and matched against phone contacts, then either a user search
 * by mobile number or the outgoing-call screen follows. The activity registers itself in bindView
 * as both the dial pad's callback and the top bar's listener, and PhoneContactManager.init runs in
 * initData before any lookup.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.pb.pstn.controller.PstnOutCallActivity;
import com.tencent.pb.pstn.view.DialPadView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.logic.Application;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.CallStateHelper;
import unnamed.DialPadCallback;
import unnamed.DialPadNoNetworkListener;
import unnamed.DialPadSearchUserCallback;
import unnamed.DialogUtil2;
import unnamed.PhoneContact;
import unnamed.PhoneContactManager;
import unnamed.PhoneNumberFormatter;
import unnamed.StringUtil;

public class DialPadActivity extends SuperActivity implements TopBarView.OnButtonClickedListener, DialPadCallback {

    private TopBarView mTopBarView;
    private DialPadView dialPadView;

    /**
     * Defaults to 2009, so a launch without the request-code extra takes the return-the-number
     * path.
     */
    private int requestCode = 2009;

    public static void start(Activity activity, int requestCode, int titleId) {
        Intent startIntent = getLaunchIntent(activity, requestCode, titleId);
        // A zero request code launches without expecting a result. The extra then holds 0, which
        // matches neither branch in onDial, so dialing does nothing after its checks.
        if (requestCode != 0) {
            activity.startActivityForResult(startIntent, requestCode);
        } else {
            activity.startActivity(startIntent);
        }
    }

    private static Intent getLaunchIntent(Activity activity, int requestCode, int titleId) {
        Intent launchIntent = new Intent(activity, DialPadActivity.class);
        launchIntent.putExtra("intent_extra_title", titleId);
        launchIntent.putExtra("intent_extra_request_code", requestCode);
        return launchIntent;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        PhoneContactManager.init();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra keeps the 2009 default.
            requestCode = intent.getIntExtra("intent_extra_request_code", 2009);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        setContentView(R.layout.dialpad_activity_layout);
        // Content is set through setContentView here, so no view is returned.
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = findViewById(com.tencent.qmui.R.id.top_bar_view);
        mTopBarView.setOnButtonClickedListener(this);
        dialPadView = findViewById(R.id.dialpad_view);
        dialPadView.setCallBack(this);
    }

    @Override
    public void initView() {
        initTopBarView();
    }

    private void initTopBarView() {
        mTopBarView.setButton(TopBarView.BUTTON_LEFT, com.tencent.qmui.R.drawable.svg_topbar_icon_back, null);
        // The title resource comes from the launcher; without it the contact-select string is
        // used.
        int titleRes = getIntent().getIntExtra("intent_extra_title", com.tencent.qmui.R.string.contact_select);
        mTopBarView.setButton(TopBarView.BUTTON_TITLE, -1, getString(titleRes));
    }

    @Override
    public void onInputChanged(String number) {

    }

    @Override
    public void onDial(String number) {
        if (StringUtil.isEmpty(number)) {
            return;
        }
        // A tap is ignored while a call is in progress, and nothing is shown to the user.
        if (CallStateHelper.isInCall(this)) {
            return;
        }
        // Without a network a dialog is shown and the screen stays open; neither dialing path
        // runs.
        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtil2.showDialog(this, null, AppContext.getString(com.tencent.qmui.R.string.wording_no_network_text), AppContext.getString(com.tencent.qmui.R.string.common_ok), null, new DialPadNoNetworkListener(this));
            return;
        }
        // In mode 2009 the number goes back unchanged under "intent_extra_phonenum" with
        // RESULT_OK, and the screen closes.
        if (requestCode == 2009) {
            if (StringUtil.isEmpty(number)) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("intent_extra_phonenum", number);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (requestCode == 2010) {
            // The mobile number is extracted from the raw input before normalization. A non-null
            // result sends the flow to the user search instead of a direct call.
            String originT9Number = PhoneNumberFormatter.extractMobileNumber(number);
            number = PhoneNumberFormatter.normalize(number);
            PhoneContact contact = PhoneContactManager.getInstance().findByNumber(number);
            // If the normalized number has no contact, the alternative form is tried. Number keeps
            // the alternative form for the call even when that lookup also fails.
            if (contact == null) {
                number = PhoneNumberFormatter.getAlternativeNumber(number);
                contact = PhoneContactManager.getInstance().findByNumber(number);
            }
            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.PSTN_DIALPAD_CLICK, 1);
            // The search callback receives both the extracted number and any contact found, which
            // may be null.
            if (originT9Number != null) {
                // 按手机号搜索用户
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().SearchUserByMobileNumber(originT9Number, 1, new DialPadSearchUserCallback(this, originT9Number, contact));
            } else {
                // Name and head URL fall back to empty strings when no contact matched. The screen
                // closes only if startOutCall returns true, so a refused call leaves the dial pad
                // open.
                if (PstnOutCallActivity.startOutCall(this, contact != null ? contact.getDisplayName() : "", contact != null ? contact.getHeadUrl() : "", number, null, 0L, 0L, 1, new UserSceneType(11, 0L))) {
                    finish();
                }
            }
        }
    }


    @Override
    public void onTopBarViewButtonClicked(View view, int viewTag) {
        // The left button is the back button set up in initTopBarView.
        if (viewTag == TopBarView.BUTTON_LEFT) {
            finish();
        }
    }
}
