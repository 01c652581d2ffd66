package com.tencent.wwl.youtuocr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a text recognition (OCR) run is asked to read: the picture's path and where the run was
 * started from (0 the album).
 */
public class OcrParam implements Parcelable {
    public String imagePath;
    public int from;

    public OcrParam() {
    }

    protected OcrParam(Parcel in) {
        imagePath = in.readString();
        from = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagePath);
        dest.writeInt(from);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OcrParam> CREATOR = new Creator<OcrParam>() {
        @Override
        public OcrParam createFromParcel(Parcel in) {
            return new OcrParam(in);
        }

        @Override
        public OcrParam[] newArray(int size) {
            return new OcrParam[size];
        }
    };
}
