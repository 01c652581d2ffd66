package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.util.List;

import pl.droidsonroids.gif.GifError;

/**
 * A GIF decoded in Java (GifImageDrawableBuilder; the GIF library's own drawable decodes natively):
 * all its frames with their delays, shown one after the other and started again at the end. A GIF
 * that did not decode cleanly has a getError() other than NO_ERROR and keeps the frames it got.
 */
public class GifImageDrawable extends Drawable implements Animatable, Runnable {

    private final List<Bitmap> frames;
    private final List<Integer> delays;
    private final GifError error;
    private final int width;
    private final int height;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private int current;
    private boolean running;

    GifImageDrawable(List<Bitmap> frames, List<Integer> delays, GifError error, int width, int height) {
        this.frames = frames;
        this.delays = delays;
        this.error = error;
        this.width = width;
        this.height = height;
        running = frames.size() > 1;
    }

    public GifError getError() {
        return error;
    }

    /** The frame shown now; null when none decoded. */
    public Bitmap getCurrentFrame() {
        return getFrame(current);
    }

    /** The frame at index; null outside the decoded frames. */
    public Bitmap getFrame(int index) {
        return index >= 0 && index < frames.size() ? frames.get(index) : null;
    }

    public int getNumberOfFrames() {
        return frames.size();
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap frame = getCurrentFrame();
        if (frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
        if (running) {
            unscheduleSelf(this);
            scheduleSelf(this, SystemClock.uptimeMillis() + delays.get(current));
        }
    }

    /** Shows the next frame. */
    @Override
    public void run() {
        if (running && !frames.isEmpty()) {
            current = (current + 1) % frames.size();
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        running = frames.size() > 1;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Stops and frees the frames; the drawable shows nothing after. */
    void recycle() {
        stop();
        for (Bitmap frame : frames) {
            frame.recycle();
        }
        frames.clear();
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
