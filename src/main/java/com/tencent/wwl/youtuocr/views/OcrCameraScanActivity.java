package com.tencent.wwl.youtuocr.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wwl.youtuocr.OcrResult;

import unnamed.Logger2;

/**
 * The camera scan of text recognition. The recognizer (the youtu OCR module) is not part of this
 * build, so the scan ends at once: RESULT_CANCELED with an OcrResult saying so under "OcrResult".
 */
public class OcrCameraScanActivity extends Activity {
    public static final int ERR_NO_RECOGNIZER = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.w("OcrCameraScanActivity", "no recognizer in this build");
        setResult(RESULT_CANCELED, new Intent().putExtra("OcrResult", new OcrResult(ERR_NO_RECOGNIZER, "no recognizer")));
        finish();
    }
}
