/*
 * A compound view for a file entry: an icon with a progress ring, a title split into head and
 * tail, and a detail line. Each setter stores its value and then pushes it to the matching child
 * view. initView pushes every stored value once bindView has found the children. A layout listener
 * re-applies the title whenever the title view is laid out again, because the split text is sized
 * to that view's measured width.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.msg.model.filecheckchanins.view.FileUploadProgressBar;
import com.zwfw.YueZhengYi.R;

import unnamed.StringUtil;
import unnamed.TitleLayoutChangeListener;

public class MessageListFileView extends BaseRelativeLayout {
    // Set by bindView, which the base constructor runs before these fields' initialisers would:
    // they have none, so the views found stay set.
    private ConfigurableTextView titleView;
    private ConfigurableTextView detailView;
    private FileUploadProgressBar iconView;

    private CharSequence fileTitle = null;
    private CharSequence fileDetail = null;
    /**
     * These are the defaults shown until setFileTypeImage and setFileTypeBgImage are called.
     */
    private int fileTypeImage = R.drawable.svg_file_check_others;
    private int fileTypeBgImage = R.color.bg_file_check_file_bg_others;
    private boolean downloadMode = false;
    /**
     * The scale used by setDownloadMode(float) to turn a 0..1 fraction into the ring's integer
     * progress.
     */
    private int progressMax = 100;

    // Accessor used by the title layout listener.
    public static void accessUpdateTitle(MessageListFileView view) {
        view.updateTitle();
    }

    public MessageListFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFileTypeImage();
    }

    public void setFileTypeImage(int resId) {
        fileTypeImage = resId;
        applyFileTypeImage();
    }

    public void setFileTypeBgImage(int resId) {
        fileTypeBgImage = resId;
        // Unlike the other setters, this goes straight to the icon instead of through an apply
        // method, and initView does not re-apply it.
        iconView.setIconBgColor(fileTypeBgImage);
    }

    public void setFileTitle(CharSequence fileTitle) {
        this.fileTitle = fileTitle;
        applyFileTitle();
    }

    public void setFileDetail(CharSequence fileDetail) {
        this.fileDetail = fileDetail;
        applyFileDetail();
    }

    private void applyFileTypeImage() {
        iconView.setIconRes(fileTypeImage);
    }

    /**
     * A value inside 0..1 turns download mode on and scales the progress; for example, 0.42 with a
     * max of 100 sets the ring to 42. A value outside the range, such as -1, turns the mode off
     * and leaves the progress as it was.
     */
    public void setDownloadMode(float progress) {
        setDownloadMode((progress >= 0.0f && progress <= 1.0f));
        if (downloadMode) {
            iconView.setProgress((int) (progress * progressMax));
        }
    }

    /** The icon's progress ring, 0..100; download mode is left as it is. */
    public void setProgress(int progress) {
        iconView.setProgress(progress);
    }

    public void setProgressMax(int max) {
        progressMax = max;
    }

    public void setDownloadMode(boolean downloadMode) {
        this.downloadMode = downloadMode;
        applyDownloadMode();
    }

    public boolean isDownloadMode() {
        return downloadMode;
    }

    /**
     * The tail is the extension widened by two characters: with a 3-character extension and a
     * 10-character title, the tail is the last 5 characters and the head the first 5. With no
     * extension and more than 2 characters, for example "README", the tail is "E" and the head
     * "READM". lastIndexOf finds the tail as the suffix; an empty tail yields the whole title as
     * head. The measured width is 0 before the first layout, which is why the layout listener
     * re-runs this method.
     */
    private void applyFileTitle() {
        if (titleView != null) {
            String title = StringUtil.nullToEmpty(fileTitle).toString();

            CharSequence subTitle = FileUtil.getFileExtension(title);
            if (TextUtils.isEmpty(subTitle)) {
                if (StringUtil.safeLength(title) > 2) {
                    subTitle = title.subSequence(title.length() - 1, title.length());
                }
            } else if (title.length() > subTitle.length() + 2) {
                subTitle = title.subSequence(title.length() - 2 - subTitle.length(), title.length());
            }

            CharSequence content;
            int index = title.lastIndexOf(StringUtil.nullToEmpty(subTitle).toString());
            if (index >= 0) {
                content = TextUtils.concat(title.subSequence(0, index));
            } else {
                content = title;
            }

            titleView.setText(content.toString(), subTitle, titleView.getMeasuredWidth());
        }
    }

    private void applyFileDetail() {
        if (detailView != null) {
            detailView.setText(fileDetail);
        }
    }

    /**
     * Icon state 1 shows download mode and state 0 the plain icon.
     */
    private void applyDownloadMode() {
        if (downloadMode) {
            iconView.setState(1);
        } else {
            iconView.setState(0);
        }
    }

    private void addTitleLayoutListener() {
        titleView.addOnLayoutChangeListener(new TitleLayoutChangeListener(this));
    }

    private void updateTitle() {
        applyFileTitle();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.message_list_file_item_content_layout, this, true);
        // Inflates straight into this layout; the null return means no separate content view is
        // handed back.
        return null;
    }

    @Override
    public void bindView() {
        titleView = findViewById(R.id.message_item_file_title);
        detailView = findViewById(R.id.message_item_file_detail);
        iconView = findViewById(R.id.message_item_file_icon);
    }

    @Override
    public void initView() {
        applyFileTypeImage();
        addTitleLayoutListener();
        applyFileTitle();
        applyFileDetail();
        applyDownloadMode();
    }

    @Override
    public void onChildrenLayoutFinished() {
        super.onChildrenLayoutFinished();
    }
}
