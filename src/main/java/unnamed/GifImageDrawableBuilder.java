package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifError;

/**
 * Builds a GifImageDrawable from a GIF's bytes with Glide's Java GIF decoder: every frame and its
 * delay. A GIF that does not read cleanly builds a drawable with the error (NOT_GIF_FILE for bytes
 * that are no GIF, NO_FRAMES when none decoded, IMAGE_DEFECT when a frame decoded only in part,
 * OPEN_FAILED for no bytes).
 */
public class GifImageDrawableBuilder {

    /** A frame shown for less than this long is shown this long (as browsers do). */
    private static final int MIN_DELAY_MILLIS = 20;
    private static final int DEFAULT_DELAY_MILLIS = 100;

    private GifImageDrawable reused;
    private byte[] data;

    /** The drawable the new one replaces: it is stopped and its frames freed once the new one is built. */
    public GifImageDrawableBuilder reuse(GifImageDrawable drawable) {
        reused = drawable;
        return this;
    }

    public GifImageDrawableBuilder fromBytes(byte[] bytes) {
        data = bytes;
        return this;
    }

    public GifImageDrawable build() {
        List<Bitmap> frames = new ArrayList<>();
        List<Integer> delays = new ArrayList<>();
        GifError error;
        int width = 0;
        int height = 0;
        if (data == null || data.length == 0) {
            error = GifError.OPEN_FAILED;
        } else {
            StandardGifDecoder decoder = new StandardGifDecoder(new NewBitmapProvider());
            int status = decoder.read(data);
            error = status == GifDecoder.STATUS_OK ? GifError.NO_ERROR : GifError.NOT_GIF_FILE;
            if (status == GifDecoder.STATUS_OK) {
                width = decoder.getWidth();
                height = decoder.getHeight();
                for (int i = 0; i < decoder.getFrameCount(); i++) {
                    decoder.advance();
                    Bitmap frame = decoder.getNextFrame();
                    if (frame == null) {
                        break;
                    }
                    if (decoder.getStatus() == GifDecoder.STATUS_PARTIAL_DECODE) {
                        error = GifError.IMAGE_DEFECT;
                    }
                    frames.add(frame);
                    int delay = decoder.getDelay(i);
                    delays.add(delay <= 0 ? DEFAULT_DELAY_MILLIS : Math.max(MIN_DELAY_MILLIS, delay));
                }
                if (frames.isEmpty()) {
                    error = GifError.NO_FRAMES;
                }
            }
            decoder.clear();
        }
        if (reused != null) {
            reused.recycle();
        }
        return new GifImageDrawable(frames, delays, error, width, height);
    }

    /** Every frame in a bitmap of its own (the decoder draws each into the one it obtains). */
    private static class NewBitmapProvider implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
            bitmap.recycle();
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
