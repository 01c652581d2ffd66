/*
 * Shows a quoted message's title and body inside a message item, with its width capped at
 * mMaxWidth. setTitle and setContent store their text and line limits, then apply them to the two
 * child TextViews once bindView has found them; initView applies values that were set earlier. The
 * body uses TextView's own end ellipsis. The title keeps its last five characters visible by
 * ellipsizing only the part before them to the title view's measured width. That rebuild is posted
 * through ThreadUtil2 once the view has a width, and again whenever the width changes.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;

import unnamed.TextEllipsizer;
import unnamed.StringUtil;
import unnamed.ThreadUtil2;
import unnamed.AppContext;
import unnamed.TitleEllipsizeRunnable;

public class MessageListQuoteInnterContentView extends BaseRelativeLayout {
    /**
     * Default width cap. initData can replace it with a styleable dimension, and onMeasure never
     * lets the width exceed it.
     */
    private int mMaxWidth = 32767;
    private CharSequence mTitle;
    private CharSequence content;
    private TextView titleView;
    private TextView contentView;
    private int contentMaxLines = 4;
    private int titleMaxLines = 2;
    private boolean needUpdateContent = true;

    /**
     * The last five characters of a title longer than five, otherwise defaultSuffix. It is cut
     * from the body and handed to TextEllipsizer separately, so it stays at the end of the last
     * title line.
     */
    private CharSequence ellipsisSuffix = "";
    CharSequence defaultSuffix = "";

    /**
     * Output buffer reused across rebuilds. TextEllipsizer fills it, and the lines are then joined
     * with newlines.
     */
    private ArrayList<CharSequence> titleLines = new ArrayList();

    /**
     * Static entry point to the private buildEllipsizedTitle for code outside this class.
     */
    public static void rebuildTitle(MessageListQuoteInnterContentView view) {
        view.buildEllipsizedTitle();
    }

    public MessageListQuoteInnterContentView(Context context) {
        super(context);
    }

    public MessageListQuoteInnterContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(CharSequence title) {
        setTitle(title, 2);
    }

    public void setTitle(CharSequence title, int maxLines) {
        this.mTitle = title;
        this.titleMaxLines = maxLines;
        // For "report.docx" (11 characters) the suffix is ".docx". A title of five characters or
        // fewer uses defaultSuffix.
        if (StringUtil.safeLength(mTitle) > 5) {
            ellipsisSuffix = mTitle.subSequence(mTitle.length() - 5, mTitle.length());
        } else {
            ellipsisSuffix = defaultSuffix;
        }
        // Shows the full title at once. The ellipsized form is only posted when the view is bound
        // and already has a width; before that, onSizeChanged posts it.
        updateTitle();
        if (titleView != null && getWidth() > 0) {
            ThreadUtil2.runOnMainThread(new TitleEllipsizeRunnable(this), 1);
        }
    }

    public void setContent(CharSequence content) {
        setContent(content, 4);
    }

    public void setContent(CharSequence content, int maxLines) {
        this.content = content;
        this.contentMaxLines = maxLines;
        updateContentText();
    }

    public void setContentTextColor(int color) {
        // Needs bindView to have run, since contentView is only assigned there.
        contentView.setTextColor(color);
    }

    public void setNeedUpdateContent(boolean need) {
        needUpdateContent = need;
    }

    private void updateTitle() {
        // Before bindView the title is only stored; initView applies it later.
        if (titleView == null) {
            return;
        }

        titleView.setMaxLines(titleMaxLines);
        titleView.setText(mTitle);
        // A blank title is set to GONE so it takes no space in the layout.
        if (!StringUtil.isBlank(mTitle)) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    private void updateContentText() {
        if (contentView == null) {
            return;
        }

        contentView.setMaxLines(contentMaxLines);
        contentView.setText(content);
        // The body is cut by the TextView itself at contentMaxLines, unlike the title, which is
        // ellipsized by hand.
        contentView.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageListReferenceContentListView);

            int count = typedArray.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = typedArray.getIndex(i);

                // Only the attribute at styleable index 0 is read, as a dimension rounded to whole
                // pixels.
                if (attr == 0) {
                    mMaxWidth = Math.round(typedArray.getDimension(attr, 32767));
                }
            }

            typedArray.recycle();
        }
    }

    @Override
    public void initView() {
        // Pushes any title and content set before the child views existed.
        updateTitle();
        updateContentText();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.message_list_quote_inner_content_layout, this);
        // The layout is inflated straight into this view, so nothing is returned.
        return null;
    }

    @Override
    public void bindView() {
        titleView = (TextView) findViewById(R.id.message_list_referece_content_title_view);
        contentView = (TextView) findViewById(R.id.message_list_referece_content_desc_view);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MIN_VALUE equals MeasureSpec.AT_MOST. With a parent width of 1080 and mMaxWidth
        // of 600, the children are measured at most 600 wide. The height gets an AT_MOST 32767
        // spec whatever the parent passes.
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.min(
                MeasureSpec.getSize(widthMeasureSpec), this.mMaxWidth),
                Integer.MIN_VALUE), MeasureSpec.makeMeasureSpec(32767, Integer.MIN_VALUE));
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Line breaks depend only on width, so a height-only change does not rebuild the title.
        if (oldw != w) {
            ThreadUtil2.runOnMainThread(new TitleEllipsizeRunnable(this), 1);
        }
    }

    private void buildEllipsizedTitle() {
        // Cleared first so a blank title leaves no stale lines. In that case the title view keeps
        // the text from updateTitle, and it is hidden anyway.
        titleLines.clear();

        if (StringUtil.isBlank(mTitle)) {
            return;
        }

        CharSequence title = mTitle;

        if (title.length() != 0) {
            // Cut the suffix off the body so it is not shown twice. end is clamped to [0, length].
            // For "report.docx" the body is "report".
            int end = mTitle.length() - ellipsisSuffix.length();
            if (end < 0) {
                end = 0;
            }

            if (end > mTitle.length()) {
                end = mTitle.length();
            }
            title = mTitle.subSequence(0, end);
        }

        // Ellipsizes the body into at most titleMaxLines lines at the available width, using "..."
        // as the marker and keeping ellipsisSuffix. The resulting lines are read back from
        // titleLines.
        TextEllipsizer.ellipsize(
                title,

                getTitleAvailableWidth(),
                titleView.getPaint(), titleMaxLines, "...",
                ellipsisSuffix, titleLines);

        StringBuilder nameBuilder = new StringBuilder();
        // Joins the lines without a trailing newline, so ["ab", "cd"] becomes "ab\ncd".
        for (int i = 0; i < titleLines.size(); i++) {
            nameBuilder.append(titleLines.get(i));
            if (i != titleLines.size() - 1) {
                nameBuilder.append("\n");
            }
        }
        try {
            // Drop the text between the last comma and the ellipsis
            int commaLastIndex = nameBuilder.lastIndexOf(AppContext.getString(R.string.common_comma));
            int mtcLastIndex = nameBuilder.lastIndexOf("...");
            // With a one-character comma, "A,B,C...x" has its comma at 3 and "..." at 5, so index
            // 4 is removed, giving "A,B,...x". If either marker is missing or sits at index 0, the
            // text is left as joined. Any exception also leaves it as joined.
            if (commaLastIndex > 0 && mtcLastIndex > 0 && mtcLastIndex - commaLastIndex > 1) {
                nameBuilder = nameBuilder.replace(commaLastIndex + 1, mtcLastIndex, "");
            }
        } catch (Exception e) {
        }
        titleView.setText(nameBuilder);
    }

    private int getTitleAvailableWidth() {
        // A measured width of 500 with 16 px padding on each side gives 468. Before the first
        // measure this is 0 or negative.
        return titleView.getMeasuredWidth() - titleView.getPaddingLeft() - titleView.getPaddingRight();
    }
}
