/*
 * Logs the outcome of an OCR activity at debug level. The request and result codes are always
 * logged. When an Intent comes back, the error code and message of the OcrResult parcelable stored
 * under the extra key "OcrResult" are logged as well.
 */
package unnamed;

import android.content.Intent;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2$19$2;
import com.tencent.wwl.youtuocr.OcrResult;

import org.jetbrains.annotations.Nullable;

public class YoutuOcrActivityResultListener implements ActivityResultHelper.ResultListener {
    final DebugFlagSettingActivity2$19$2 activity;
    public YoutuOcrActivityResultListener(DebugFlagSettingActivity2$19$2 _activity) {
        activity = _activity;
    }

    
@Override
public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                Logger2.d("DebugFlagSettingActivity2", "youtuOcr requestCode: " + requestCode + " resultCode: " + resultCode);
                // With a null Intent only the codes line is written.
                if (data != null) {
                    OcrResult result = data.getParcelableExtra("OcrResult");
                    Logger2.d("DebugFlagSettingActivity2" , "youtuOcr OcrResult errorCode: " + result.getErrorCode() + " errorMessage: " + result.getErrorMessage() + " ocrResult: " + result.getErrorMessage());
                }
            }

}
