/*
 * Draws a drawable in place of its spanned text at a fixed width and height. getSize reports the
 * width and, when the drawable is taller than the text, widens the line's font metrics so layout
 * leaves room for it; draw centres the drawable on the middle of the text.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Replaces the spanned text with a drawable drawn at the given width and height, centred on the
 * text line.
 */
public class SizedDrawableSpan extends ReplacementSpan {
    private final Drawable drawable;
    private final int width;
    private final int height;

    public SizedDrawableSpan(Drawable drawable, int width, int height) {
        this.drawable = drawable;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int textHeight = pfm.descent - pfm.ascent;
            // Example: ascent -30, descent 8 (text 38 high) and a drawable 50 high give extra 6,
            // ascent -36 and descent 14, 50 in all; an odd difference puts the spare pixel below.
            if (height > textHeight) {
                // 图片比文字高时撑高这一行
                int extra = (height - textHeight) / 2;
                fm.ascent = pfm.ascent - extra;
                fm.descent = pfm.descent + (height - textHeight - extra);
            } else {
                fm.ascent = pfm.ascent;
                fm.descent = pfm.descent;
            }
            // Top and bottom match ascent and descent, so the line gets no room beyond them.
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
        // 与文字垂直居中
        int textCenter = y + (pfm.descent + pfm.ascent) / 2;
        int drawTop = textCenter - height / 2;
        canvas.save();
        canvas.translate(x, drawTop);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        canvas.restore();
    }
}
