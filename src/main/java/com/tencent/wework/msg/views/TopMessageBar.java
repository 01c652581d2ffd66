/*
 * A message bar showing an optional file icon with an overlap badge, an author line, a content
 * icon, rich content text and a clear button. The constructor inflates the layout into this view.
 * onFinishInflate then finds the children, runs the empty initData and wires the clear button, so
 * the setters can be used only after inflation has finished. One click listener can be attached to
 * all five message parts. The clear button's listener object is given this bar, and the static
 * getter returns whatever OnClearClickListener was registered.
 */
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
     * Returns the listener stored by setOnTopMessageBarListener, or null if none was set.
     */
    public static OnClearClickListener getTopMessageBarListener(TopMessageBar bar) {
        return bar.topMessageBarListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindView();
        initData(getContext(), null);
        initView();
    }

    public interface OnClearClickListener {
        void onClearBtnClicked(View view);
    }

    public void initView() {
        this.clearIcon.setOnClickListener(new TopMessageBarClearListener(this));
    }

    /**
     * Inflates with this bar as parent, so the children are added directly here. It always returns
     * null, and the result is not used by the constructor.
     */
    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.top_message_bar_layout, this);
        return null;

    }

    public void bindView() {
        this.fileIcon = findViewById(R.id.top_message_file_icon);
        this.authorText = findViewById(R.id.top_message_author);
        this.contentIcon = findViewById(R.id.top_message_content_icon);
        this.contentText = findViewById(R.id.top_message_content);
        this.contentText.setAutoLinkMaskCompat(0);
        this.clearIcon = findViewById(R.id.top_message_clear_icon);
        this.overlapIcon = findViewById(R.id.top_message_over_lap);
    }


    public void initData(Context context, AttributeSet attrs) {

    }

    public TopMessageBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(LayoutInflater.from(context));
    }


    public void setOnTopMessageBarListener(OnClearClickListener listener) {
        this.topMessageBarListener = listener;
    }

    private CharSequence textMsg;

    /**
     * This overload keeps the raw text in textMsg and displays the RichTextFormatter output.
     * Because of Java overload resolution, an argument typed as String selects the next overload
     * instead, which skips both the formatter and textMsg.
     */
    public void setTextMsg(CharSequence text) {
        this.textMsg = text;
        this.contentText.setText(RichTextFormatter.INSTANCE.format(text));
    }

    public void setTextMsg(String text) {
        this.contentText.setText(text);
    }

    public void setTopMessageAuthor(CharSequence author) {
        this.authorText.setText(author);
        // A blank author takes no space in the layout.
        if (ByteStringUtils.isBlank(author)) {
            this.authorText.setVisibility(View.GONE);
        } else {
            this.authorText.setVisibility(View.VISIBLE);
        }
    }

    public void setTopMessageClickListener(View.OnClickListener listener) {
        this.contentText.setOnClickListener(listener);
        this.contentIcon.setOnClickListener(listener);
        this.authorText.setOnClickListener(listener);
        this.fileIcon.setOnClickListener(listener);
        this.overlapIcon.setOnClickListener(listener);
    }

    /**
     * The icon is hidden only when the url is empty and there is no positive placeholder. For
     * example, ("", 0) hides it, while ("", a drawable id) still shows the placeholder through
     * setContact.
     */
    public void setTopMessageFileIcon(String url, int placeholderResId) {
        if ((ByteStringUtils.isEmpty(url)) && (placeholderResId <= 0)) {
            this.fileIcon.setVisibility(View.GONE);
        } else {
            this.fileIcon.setContact(url, placeholderResId);
            this.fileIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * There are three cases. A blank url with a positive resId shows the local resource. An empty
     * url with resId <= 0 hides the icon. Anything else loads the url through setContact. A url of
     * only spaces with resId 0 is blank but not empty, so it falls to the setContact branch.
     */
    public void setTopMessageContentIcon(String url, int resId, Integer tintColor) {
        if ((ByteStringUtils.isBlank(url)) && (resId > 0)) {
            ViewUtil.show(this.contentIcon);
            if (tintColor == null) {
                // A null tint clears any tint left by an earlier call, so an untinted resource
                // does not keep an old color.
                this.contentIcon.setImageTintList(null);
            } else {
                this.contentIcon.setImageTintList(ColorStateList.valueOf(tintColor.intValue()));
            }
            this.contentIcon.setImageResource(resId);
        } else if ((ByteStringUtils.isEmpty(url)) && (resId <= 0)) {
            this.contentIcon.setVisibility(View.GONE);
        } else {
            this.contentIcon.setContact(url, resId);
            this.contentIcon.setVisibility(View.VISIBLE);
        }
    }

    public PhotoImageView getFileIcon() {
        return this.fileIcon;
    }

    /**
     * The badge appears only when requested and the file icon is visible at this moment, so the
     * result depends on setTopMessageFileIcon having been called first.
     */
    public void setOverlapIcon(boolean show) {
        if ((show) && (ViewUtil.isVisible(this.fileIcon))) {
            this.overlapIcon.setVisibility(View.VISIBLE);
        } else {
            this.overlapIcon.setVisibility(View.GONE);
        }
    }
}
