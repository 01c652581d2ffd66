package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zwfw.YueZhengYi.R;

import unnamed.ByteStringUtils;
import unnamed.RichTextFormatter;
import unnamed.TopMessageBarClearListener;
import unnamed.ViewUtil;

/**
 * Bar for a top message with author, content text, optional file and content icons, and a clear
 * button.
 */
public class TopMessageBar extends RelativeLayout {
    private PhotoImageView fileIcon = null;
    private TextView authorText = null;
    private PhotoImageView contentIcon = null;
    private MessageItemTextView contentText = null;
    private View clearIcon = null;
    private PhotoImageView overlapIcon = null;


    private int maxLines = 1;
    private int mMaxWidth = 32767;
    private boolean enabled = true;

    private OnClearClickListener topMessageBarListener;

    /**
     * Lets code outside this class read the clear listener of a given bar.
     */
    public static OnClearClickListener getTopMessageBarListener(TopMessageBar paramTopMessageBar) {
        return paramTopMessageBar.topMessageBarListener;
    }

    /**
     * The constructor already inflated the layout, so children can be looked up here. bindView
     * must run before initView, which uses clearIcon.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindView();
        initData(getContext(), null);
        initView();
    }

    public interface OnClearClickListener {
        void onClearBtnClicked(View paramView1);
    }

    public void initView() {
        this.clearIcon.setOnClickListener(new TopMessageBarClearListener(this));
    }

    public View initLayout(LayoutInflater paramLayoutInflater) {
        paramLayoutInflater.inflate(R.layout.top_message_bar_layout, this);
        // Always returns null. The inflated children are added to this view.
        return null;

    }

    public void bindView() {
        this.fileIcon = findViewById(R.id.top_message_file_icon);
        this.authorText = findViewById(R.id.top_message_author);
        this.contentIcon = findViewById(R.id.top_message_content_icon);
        this.contentText = findViewById(R.id.top_message_content);
        // A mask of 0 turns off automatic link detection on the content text.
        this.contentText.setAutoLinkMaskCompat(0);
        this.clearIcon = findViewById(R.id.top_message_clear_icon);
        this.overlapIcon = findViewById(R.id.top_message_over_lap);
    }


    public void initData(Context paramContext, AttributeSet paramAttributeSet) {

    }

    public TopMessageBar(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initLayout(LayoutInflater.from(paramContext));
    }


    public void setOnTopMessageBarListener(OnClearClickListener paramOnClearClickListener) {
        this.topMessageBarListener = paramOnClearClickListener;
    }

    private CharSequence textMsg;

    public void setTextMsg(CharSequence paramCharSequence) {
        this.textMsg = paramCharSequence;
        // Only this overload keeps textMsg and runs the text through RichTextFormatter.
        this.contentText.setText(RichTextFormatter.INSTANCE.format(paramCharSequence));
    }

    /**
     * A String argument selects this overload, so it is shown unformatted and textMsg keeps its
     * old value.
     */
    public void setTextMsg(String paramString) {
        this.contentText.setText(paramString);
    }

    public void setTopMessageAuthor(CharSequence paramCharSequence) {
        this.authorText.setText(paramCharSequence);
        // 8 is View.GONE and 0 is View.VISIBLE, so a blank author takes no space in the layout.
        if (ByteStringUtils.isBlank(paramCharSequence)) {
            this.authorText.setVisibility(8);
        } else {
            this.authorText.setVisibility(0);
        }
    }

    public void setTopMessageClickListener(View.OnClickListener paramOnClickListener) {
        this.contentText.setOnClickListener(paramOnClickListener);
        this.contentIcon.setOnClickListener(paramOnClickListener);
        this.authorText.setOnClickListener(paramOnClickListener);
        this.fileIcon.setOnClickListener(paramOnClickListener);
        this.overlapIcon.setOnClickListener(paramOnClickListener);
    }

    public void setTopMessageFileIcon(String paramString, int paramInt) {
        // Hidden only when there is neither a string nor a positive resource id. Otherwise both
        // values go to setContact.
        if ((ByteStringUtils.isEmpty(paramString)) && (paramInt <= 0)) {
            this.fileIcon.setVisibility(8);
        } else {
            this.fileIcon.setContact(paramString, paramInt);
            this.fileIcon.setVisibility(0);
        }
    }

    public void setTopMessageContentIcon(String paramString, int paramInt, Integer paramInteger) {
        // A blank string with a positive id shows the local resource. An empty string with no id
        // hides the icon. Anything else, including a whitespace-only string with no id, goes to
        // setContact.
        if ((ByteStringUtils.isBlank(paramString)) && (paramInt > 0)) {
            ViewUtil.show(this.contentIcon);
            if (paramInteger == null) {
                // A null color clears any tint left over from an earlier call.
                this.contentIcon.setImageTintList(null);
            } else {
                this.contentIcon.setImageTintList(ColorStateList.valueOf(paramInteger.intValue()));
            }
            this.contentIcon.setImageResource(paramInt);
        } else if ((ByteStringUtils.isEmpty(paramString)) && (paramInt <= 0)) {
            this.contentIcon.setVisibility(8);
        } else {
            this.contentIcon.setContact(paramString, paramInt);
            this.contentIcon.setVisibility(0);
        }
    }

    public PhotoImageView getFileIcon() {
        return this.fileIcon;
    }

    public void setOverlapIcon(boolean paramBoolean) {
        // Shown only over a visible file icon, so call this after setTopMessageFileIcon.
        if ((paramBoolean) && (ViewUtil.isVisible(this.fileIcon))) {
            this.overlapIcon.setVisibility(0);
        } else {
            this.overlapIcon.setVisibility(8);
        }
    }
}
