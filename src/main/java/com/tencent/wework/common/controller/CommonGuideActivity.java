/*
 * Shows a guide screen built entirely from an InitDataHolder that createIntent puts in the intent
 * as a Serializable extra. SuperActivity's onCreate runs initLayout, then initData, which reads
 * the holder back into mData, then initView, which fills the top bar, icon, tip, one text row per
 * step and the link. The link opens mUrlStr in JsWebActivity, and the top bar's back button closes
 * the screen.
 */
package com.tencent.wework.common.controller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;
import com.zwfw.YueZhengYi.R;

import java.io.Serializable;

import unnamed.Logger2;

/**
 * A guide page: a title, an icon, a tip, the steps (an icon and a text each) and a link to the
 * web page that tells more. The type says which guide it is (logged).
 */
public class CommonGuideActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {
    private static final String EXTRA_TYPE = "extra_key_guide_type";
    private static final String EXTRA_DATA = "extra_key_guide_data";

    /** A step of the guide. */
    public static class DetailItem implements Serializable {
        final int mIconResId;
        final String mText;

        public DetailItem(int iconResId, String text) {
            mIconResId = iconResId;
            mText = text;
        }
    }

    /** What the page shows. */
    public static class InitDataHolder implements Serializable {
        public String mTopbarTitle;
        public int mIconResId;
        public String mTipsWording;
        public String mUrlStr;
        /**
         * Must be non-null when the screen starts, because initView loops over it without a check;
         * an empty array shows no rows.
         */
        public DetailItem[] mItems;
    }

    private InitDataHolder mData;

    /**
     * data must not be null, because initView reads its fields directly.
     */
    public static Intent createIntent(Context context, int type, InitDataHolder data) {
        Intent intent = new Intent(context, CommonGuideActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_DATA, data);
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.common_guide_activity, null);
    }

    @Override
    public void initData(Context context, android.util.AttributeSet attrs) {
        // This runs before initView in onCreate's fixed order, so mData is set by the time the
        // views are filled.
        mData = (InitDataHolder) getIntent().getSerializableExtra(EXTRA_DATA);
        Logger2.i("CommonGuideActivity", "type", getIntent().getIntExtra(EXTRA_TYPE, 0));
    }

    @Override
    public void initView() {
        TopBarView topBar = findViewById(R.id.top_bar_view);
        topBar.setButton(TopBarView.BUTTON_LEFT, R.drawable.svg_topbar_icon_back, null);
        topBar.setButton(TopBarView.BUTTON_TITLE, 0, mData.mTopbarTitle);
        topBar.setOnButtonClickedListener(this);
        ((ImageView) findViewById(R.id.guide_icon)).setImageResource(mData.mIconResId);
        ((TextView) findViewById(R.id.guide_tips)).setText(mData.mTipsWording);
        LinearLayout details = findViewById(R.id.guide_details);
        for (DetailItem item : mData.mItems) {
            TextView row = new TextView(this);
            row.setText(item.mText);
            // Only the left drawable is set; each 0 means no drawable on that side.
            row.setCompoundDrawablesWithIntrinsicBounds(item.mIconResId, 0, 0, 0);
            details.addView(row);
        }
        // mData.mUrlStr is read when the link is clicked, not when the listener is set.
        findViewById(R.id.guide_link).setOnClickListener(v -> JsWebActivity.openUrl(this, mData.mUrlStr, 0, null));
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonID) {
        // Only the back button reacts; clicks on the title button are ignored.
        if (buttonID == TopBarView.BUTTON_LEFT) {
            finish();
        }
    }
}
