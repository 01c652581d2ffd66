/*
 * Shows one mail contact's nickname and first email address. start packs the WwMail.Contact into
 * the intent as protobuf nano bytes, and onCreate parses them back, fills the two text views and
 * attaches an EmailClickListener to the address. The top bar's back button closes the page.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.weworklocal.foundation.model.pb.WwMail;
import com.zwfw.YueZhengYi.R;

import unnamed.Logger2;
import unnamed.StringUtil;
import unnamed.AppContext;
import unnamed.EmailClickListener;

public class MailContactDetailActivity extends Activity implements TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView = null;

    public static void start(Context context, WwMail.Contact contact) {
        // A null contact opens nothing.
        if (contact == null) {
            return;
        }

        // Falls back to the application context; a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK before Android will start an activity from it.
        if(context == null) {
            context = AppContext.context;
        }
        Intent intent = new Intent(context, MailContactDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_KEY_CONTACT_INFO, MessageNano.toByteArray(contact));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstancestate) {
        super.onCreate(savedInstancestate);
        setContentView(R.layout.activity_mail_contact_detail);

        // The top bar is set up before parsing, so the back button works even when the contact
        // cannot be read.
        initTopView();

        byte[] bytes = getIntent().getByteArrayExtra(EXTRA_KEY_CONTACT_INFO);
        WwMail.Contact contact = null;
        try {
            contact = WwMail.Contact.parseFrom(bytes);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.e(TAG, e.toString());
        }

        if(contact == null) {
            return;
        }

        TextView nickTextView = (TextView) findViewById(com.tencent.qmui.R.id.name);
        nickTextView.setText(StringUtil.bytesToString(contact.nick));

        TextView emailTextView = (TextView) findViewById(R.id.email1);
        // Only the first address is shown; with none, the email view keeps its layout text and
        // gets no click listener.
        if(contact.emails != null && contact.emails.length > 0) {
            emailTextView.setText(StringUtil.bytesToString(contact.emails[0]));
            emailTextView.setOnClickListener(new EmailClickListener(this, nickTextView, emailTextView));
        }
    }

    private void initTopView() {
        mTopBarView = (TopBarView) findViewById(com.tencent.qmui.R.id.top_bar_view);
        mTopBarView.setButton(TopBarView.BUTTON_LEFT, com.tencent.qmui.R.drawable.svg_topbar_icon_back, 0);
        mTopBarView.setButton(TopBarView.BUTTON_TITLE, 0, com.tencent.qmui.R.string.contact_detail_title);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View button, int which) {
        // The left button carries the back icon set in initTopView.
        if(which == TopBarView.BUTTON_LEFT) {
            finish();
        }
    }

    private static final String TAG = "MailContactDetailActivity";
    private static final String EXTRA_KEY_CONTACT_INFO = "extra_key_contact_info";
}
