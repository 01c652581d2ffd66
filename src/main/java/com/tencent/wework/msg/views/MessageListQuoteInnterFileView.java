/*
 * Shows a quoted file as a type icon and a name. The tail of the name is split off and passed to
 * ConfigurableTextView separately from the rest. The setters store values and apply them only if
 * the child views are bound; initView applies them afterwards and registers a layout-change
 * listener on the title view. refreshTitle lets outside code rerun the title split.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.zwfw.YueZhengYi.R;

import unnamed.StringUtil;
import unnamed.FileTitleLayoutChangeListener;

public class MessageListQuoteInnterFileView extends BaseRelativeLayout {
    private ImageView fileIconView;
    private ConfigurableTextView fileTitleView;
    /**
     * Generic file icon used until setFileTypeImage is called.
     */
    private int fileTypeImageRes = R.drawable.message_file_type_others;
    private CharSequence fileTitle;

    public static void refreshTitle(MessageListQuoteInnterFileView view) {
        view.updateTitle();
    }

    public MessageListQuoteInnterFileView(Context context) {
        super(context);
        // Has an effect only if the icon view is already bound; otherwise initView sets the icon.
        updateFileTypeImage();
    }

    public MessageListQuoteInnterFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateFileTypeImage();
    }

    public void setFileTypeImage(int image) {
        fileTypeImageRes = image;
        updateFileTypeImage();
    }

    public void setFileTitle(CharSequence title) {
        this.fileTitle = title;
        updateFileTitle();
    }

    public void setTitleTextColor(int color) {
        fileTitleView.setTextColor(color);
    }

    private void updateFileTypeImage() {
        if (fileIconView != null) {
            fileIconView.setImageResource(fileTypeImageRes);
        }
    }

    private void updateFileTitle() {
        if (fileTitleView != null) {
            String text = StringUtil.nullToEmpty(fileTitle).toString();
            // If getFileExtension gives "docx" for "report.docx", the tail becomes the last six
            // characters, "t.docx", and the shown name becomes "repor".
            CharSequence type = FileUtil.getFileExtension(text);
            if (TextUtils.isEmpty(type)) {
                // Without an extension, a name longer than two characters keeps its last character
                // as the tail: "readme" splits into "readm" and "e". Shorter names keep an empty
                // tail.
                if (StringUtil.safeLength(text) > 2) {
                    type = text.subSequence(text.length() - 1, text.length());
                }
            } else {
                if (text.length() > type.length() + 2) {
                    type = text.subSequence(text.length() - 2 - type.length(), text.length());
                }
            }
            // With an empty tail, lastIndexOf("") returns the text length, so the whole name is
            // kept as the title.
            int index = text.lastIndexOf(StringUtil.nullToEmpty(type).toString());
            String fileTitle = text;
            if (index >= 0) {
                fileTitle = TextUtils.concat(text.subSequence(0, index)).toString();
            }
            // Uses the width measured at the time of the call, which is 0 before the first
            // measure.
            fileTitleView.setText(fileTitle, type, fileTitleView.getMeasuredWidth());
        }
    }

    private void bindTitleLayoutListener() {
        // Needs bindView to have run. It is called once, from initView.
        fileTitleView.addOnLayoutChangeListener(new FileTitleLayoutChangeListener(this));
    }

    private void updateTitle() {
        updateFileTitle();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.message_list_quote_inner_file_item_layout, this, true);
        return null;
    }

    @Override
    public void bindView() {
        fileIconView = ((ImageView) findViewById(R.id.message_item_file_image));
        fileTitleView = ((ConfigurableTextView) findViewById(R.id.message_item_file_title));
    }

    @Override
    public void initView() {
        updateFileTypeImage();
        bindTitleLayoutListener();
        updateFileTitle();
    }


    public void onChildrenLayoutFinished() {
        super.onChildrenLayoutFinished();
    }
}
