/*
 * Carries a text recognition run's outcome between screens as a Parcel: writeToParcel writes the
 * code and then the text, and CREATOR rebuilds the object by reading them back in that same order.
 */
package com.tencent.wwl.youtuocr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text recognition (OCR) run's outcome: an error code (0 success) and its text.
 */
public class OcrResult implements Parcelable {
    public static final Creator<OcrResult> CREATOR = new Creator<OcrResult>() {
        @Override
        public OcrResult createFromParcel(Parcel in) {
            // Reads the int before the string to match writeToParcel; if either side changes its
            // order, the fields come back wrong.
            return new OcrResult(in.readInt(), in.readString());
        }

        @Override
        public OcrResult[] newArray(int size) {
            return new OcrResult[size];
        }
    };

    private final int errorCode;
    /**
     * Holds the text for any code, e.g. "no recognizer" with code -1 from the camera scan.
     */
    private final String errorMessage;

    public OcrResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
