package unnamed;

import android.app.Activity;

import com.tencent.wwl.youtuocr.OcrParam;

/**
 * Starts text recognition (OCR) of a picture. The recognizer (the youtu OCR module) is not part of
 * this build, so a run ends at once as cancelled: the callback hears RESULT_CANCELED and the
 * screen that asked stays open.
 */
public class OcrEngine {
    private static final String TAG = "OcrEngine";
    /** The request code the run's result is reported with. */
    public static final int REQUEST_CODE_OCR = 271;

    private OcrEngine() {
    }

    public static void start(Activity activity, OcrParam param, OcrCallbacks.ResultCallback callback) {
        Logger2.w(TAG, "start: no recognizer in this build", param == null ? null : param.imagePath);
        if (callback != null) {
            callback.onActivityResult(REQUEST_CODE_OCR, Activity.RESULT_CANCELED, null);
        }
    }
}
