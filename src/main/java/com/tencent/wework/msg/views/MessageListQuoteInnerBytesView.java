/*
 * Shows quoted message text beside an icon, limited to a number of lines and a maximum width.
 * setQuoteContent stores the text and line count and applies them at once when the text view
 * exists. After each measure pass, while needUpdateContent is true, splitQuoteLines uses
 * TextEllipsizer to break the text into at most maxLines lines that fit the available width, then
 * sets those lines joined by newlines. initData reads mMaxWidth from a styleable attribute, and
 * onMeasure uses it to bound the width.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;

import unnamed.TextEllipsizer;
import unnamed.StringUtil;
import unnamed.AppContext;

public class MessageListQuoteInnerBytesView extends BaseRelativeLayout {

    /**
     * The default of 32767 acts as no width cap until an attribute sets one.
     */
    private int mMaxWidth = 32767;

    private TextView quoteContentView;
    private ImageView msgIconView;
    private CharSequence quoteContent;
    private int maxLines = 2;

    /**
     * When false, onMeasure keeps the text set by setQuoteContent without splitting it again.
     */
    private boolean needUpdateContent = true;

    private ArrayList<CharSequence> splitLines = new ArrayList<>();

    public MessageListQuoteInnerBytesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageListQuoteInnerBytesView(Context context) {
        super(context);
    }

    public void setQuoteContent(final CharSequence charSequence) {
        setQuoteContent(charSequence, 2);
    }

    public void setQuoteContent(final CharSequence charSequence, final int mMaxLines) {
        quoteContent = charSequence;
        maxLines = mMaxLines;

        updateQuoteText();
    }

    private void updateQuoteText() {
        // This is skipped when it runs before bindView; initView calls it again to apply content
        // stored earlier.
        if (null != quoteContentView) {
            this.quoteContentView.setMaxLines(maxLines);
            this.quoteContentView.setText(quoteContent);
        }
    }

    public void setQuoteContentTextColor(final int fontColor) {
        quoteContentView.setTextColor(fontColor);
    }

    public void setMsgIconImageRes(final int resId) {
        if (msgIconView != null) {
            msgIconView.setImageResource(resId);
        }
    }

    public void setNeedUpdateContent(boolean needUpdateContent) {
        this.needUpdateContent = needUpdateContent;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessageListReferenceContentListView);
            for (int i = 0; i < a.getIndexCount(); i++) {
                int attr = a.getIndex(i);
                // The attribute index is compared with 0, the first attribute of the styleable,
                // and its dimension is rounded to whole pixels to become mMaxWidth.
                if (attr == 0) {
                    mMaxWidth = Math.round(a.getDimension(attr, 32767.0f));
                }
            }

            a.recycle();
        }
    }

    @Override
    public void initView() {
        updateQuoteText();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.message_list_quote_inner_bytes_item_layout, this);
        return null;
    }

    @Override
    public void bindView() {
        quoteContentView = (TextView) findViewById(R.id.message_item_quote_msg_content);
        msgIconView = (ImageView) findViewById(R.id.message_item_msg_icon);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 1000 px width spec with mMaxWidth 600 measures the children against 600
        // AT_MOST. Height is always measured as AT_MOST 32767, so the parent's height constraint
        // is not used.
        int widthSpecSize = Math.min(MeasureSpec.getSize(widthMeasureSpec), mMaxWidth);
        int heightSpecSize = 32767;
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.AT_MOST));

        if (needUpdateContent) {
            // Splitting runs after super.onMeasure so the text view's measured width is known;
            // setting the text here may request another layout.
            splitQuoteLines();
        }
    }

    private void splitQuoteLines() {
        splitLines.clear();

        // Blank content leaves the view's current text in place and splitLines empty.
        if (StringUtil.isBlank(quoteContent)) {
            return;
        }

        TextEllipsizer.ellipsize(quoteContent, getAvailableTextWidth(), quoteContentView.getPaint(), maxLines, "...", "", splitLines);

        StringBuilder quoteText = new StringBuilder();

        // If the ellipsizer returns no lines, the original text is shown unchanged.
        if (AppContext.isEmpty(splitLines)) {
            quoteContentView.setText(quoteContent);
        } else {
            for (int i = 0; i < splitLines.size(); ++i) {
                quoteText.append(splitLines.get(i));

                if (i != splitLines.size() - 1) {
                    quoteText.append("\n");
                }
            }

            quoteContentView.setText(quoteText);
        }
    }

    @Override
    public void refreshView() {

    }

    private int getAvailableTextWidth() {
        // Example: a measured width of 400 with 12 px padding on each side leaves 376 px for text.
        return quoteContentView.getMeasuredWidth() - quoteContentView.getPaddingLeft() - quoteContentView.getPaddingRight();
    }
}
