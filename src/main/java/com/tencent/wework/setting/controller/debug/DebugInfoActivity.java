/*
 * Screen that shows debug text passed in at launch and copies it to the clipboard on long press.
 * start() wraps the text in a Parcelable Param and launches the screen through obtainIntent.
 * initData reads that Param back, and bindView looks up the text view. initView then reads both
 * fields, so it must run after initData and bindView.
 */
package com.tencent.wework.setting.controller.debug;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.DebugInfoParamCreator;
import unnamed.ToastUtil;

public class DebugInfoActivity extends CommonActivity
        implements View.OnLongClickListener {
    private Param param;
    private TextView mTextView;

    public static class Param implements Parcelable {
        public static final Creator<Param> CREATOR = new DebugInfoParamCreator();
        String mText;

        public Param() {
        }

        /**
         * Reads fields in the same order writeToParcel writes them, so any new field must be added
         * to both in matching position.
         */
        public Param(Parcel in) {
            this.mText = in.readString();
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mText);
        }
    }

    /**
     * mText may be null; setText then shows an empty view.
     */
    public static void start(Context context, String mText) {
        Param param = new Param();
        param.mText = mText;
        AppContext.startActivity(obtainIntent(context, DebugInfoActivity.class, param));
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The cast assumes the launching intent carried a Param; any other parameter type throws
        // ClassCastException.
        this.param = (Param) getParam();
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTextView = findViewById(R.id.debug_info_text_view);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(AppContext.getString(R.string.debug_info));
        this.mTextView.setText(this.param.mText);
        this.mTextView.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        // The id check stops other views from triggering a copy, and returning true consumes the
        // long press.
        if (v.getId() == R.id.debug_info_text_view) {
            ToastUtil.show("copy text");
            // Copies the text currently shown, not param.mText, under the clip label debugInfo.
            AppContext.copyToClipboard("debugInfo", this.mTextView.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public int baseContentLayout() {
        return R.layout.debug_info_layout;
    }

    @Override
    public String logTag() {
        return "DebugInfoActivity";
    }
}
