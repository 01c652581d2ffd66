// Stand-in for the device's camera (android.hardware.Camera on a phone): a plain frame source that gives grey NV21 preview frames and grey JPEG photos of that size.
package wwdevice;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * The camera: one back camera, free unless open. An open camera's preview gives a frame every
 * FRAME_MILLIS on the main thread to the frame listener, while one is set; a photo is a JPEG of
 * the frame size. setPresent(false) takes the camera away (opening then fails).
 */
public final class CameraDevice {

    /** Hears the preview's frames (NV21, the rotation the picture must be turned by to stand up). */
    public interface FrameListener {
        void onFrame(byte[] data, int width, int height, int format, int rotation);
    }

    /** Hears the photo taken (JPEG bytes). */
    public interface PictureListener {
        void onPicture(byte[] jpeg);
    }

    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;
    /** android.graphics.ImageFormat.NV21 */
    public static final int FORMAT_NV21 = 17;
    public static final int ROTATION = 90;
    public static final long FRAME_MILLIS = 100L;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static boolean sPresent = true;
    private static boolean sOpen;
    private static boolean sPreviewing;
    private static FrameListener sFrameListener;

    private static final Runnable sFrameTask = new Runnable() {
        @Override
        public void run() {
            FrameListener listener;
            synchronized (CameraDevice.class) {
                listener = sPreviewing ? sFrameListener : null;
            }
            if (listener == null) {
                return;
            }
            byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
            Arrays.fill(frame, 0, WIDTH * HEIGHT, (byte) 0x80);
            Arrays.fill(frame, WIDTH * HEIGHT, frame.length, (byte) 0x80);
            listener.onFrame(frame, WIDTH, HEIGHT, FORMAT_NV21, ROTATION);
            synchronized (CameraDevice.class) {
                if (sPreviewing && sFrameListener != null) {
                    sHandler.postDelayed(this, FRAME_MILLIS);
                }
            }
        }
    };

    private CameraDevice() {
    }

    /** Takes the camera; false when there is none or it is already open. */
    public static synchronized boolean open() {
        if (!sPresent || sOpen) {
            return false;
        }
        sOpen = true;
        return true;
    }

    public static synchronized boolean isOpen() {
        return sOpen;
    }

    /** Starts the preview; frames go to the listener while it is set. */
    public static synchronized void startPreview(FrameListener listener) {
        if (!sOpen) {
            return;
        }
        sPreviewing = true;
        setFrameListener(listener);
    }

    /** Sets (or with null stops) the frame listener of the running preview. */
    public static synchronized void setFrameListener(FrameListener listener) {
        sFrameListener = listener;
        sHandler.removeCallbacks(sFrameTask);
        if (sPreviewing && listener != null) {
            sHandler.post(sFrameTask);
        }
    }

    public static synchronized void stopPreview() {
        sPreviewing = false;
        sFrameListener = null;
        sHandler.removeCallbacks(sFrameTask);
    }

    /** Takes a photo of the running preview; the listener hears it on the main thread. */
    public static void takePicture(final PictureListener listener) {
        synchronized (CameraDevice.class) {
            if (!sOpen || !sPreviewing) {
                return;
            }
        }
        sHandler.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            bitmap.recycle();
            listener.onPicture(out.toByteArray());
        });
    }

    /** Gives the camera back. */
    public static synchronized void release() {
        stopPreview();
        sOpen = false;
    }

    // The device's side.

    public static synchronized void setPresent(boolean present) {
        sPresent = present;
    }

    /** Back to a present, closed camera (between tests). */
    public static synchronized void reset() {
        release();
        sPresent = true;
    }
}
