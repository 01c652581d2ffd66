package unnamed;

import android.content.Intent;

/**
 * Callbacks of a text recognition (OCR) run.
 */
public class OcrCallbacks {

    private OcrCallbacks() {
    }

    /** Hears how the run ended, as an activity result (RESULT_OK with the recognised text's data). */
    public interface ResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
