package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A head picture in a list of people (the forward dialog's heads): the user's photo, or the
 * default head picture.
 */
public class MultiPhotoImageView extends PhotoImageView {

    public MultiPhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The photo at url (the default head picture when there is none there). */
    public void setPhotoUrl(String url) {
        setContact(url);
    }
}
