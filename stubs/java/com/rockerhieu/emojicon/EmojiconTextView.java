// Stand-in for the emojicon library's EmojiconTextView (outside code; the app uses a fork with
// more members than the public library): a TextView whose text passes through applyLinks, whose
// size changes go through r(unit, size), and whose attributes are read in initData.
package com.rockerhieu.emojicon;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class EmojiconTextView extends TextView {

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    /**
     * Reads the view's attributes; subclasses read their own here.
     */
    public void initData(Context context, AttributeSet attrs) {
    }

    /**
     * Every text goes through applyLinks as a SpannableStringBuilder before it is shown.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        applyLinks(builder);
        super.setText(builder, BufferType.SPANNABLE);
    }

    /**
     * Adds links to the text about to be shown. The plain view adds none.
     */
    public void applyLinks(SpannableStringBuilder spannableStringBuilder) {
    }

    @Override
    public void setTextSize(int unit, float size) {
        r(unit, size);
    }

    /**
     * The size change every setTextSize call goes through.
     */
    public void r(int unit, float size) {
        super.setTextSize(unit, size);
    }

    /**
     * Applies the current size again through r, so a subclass's own sizing (its font level)
     * takes effect.
     */
    public void setFontSizeStyle(int style) {
        r(TypedValue.COMPLEX_UNIT_PX, getTextSize());
    }
}
