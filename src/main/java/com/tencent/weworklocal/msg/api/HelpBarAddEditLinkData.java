package com.tencent.weworklocal.msg.api;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.HelpBarAddEditLinkDataCreator;

/**
 * The link a help-bar add/edit screen opens on (IMsg.startHelpBarAddEditActivityFromList, which
 * this app leaves empty); it carries no field anything reads yet.
 */
public class HelpBarAddEditLinkData implements Parcelable {

    public static final Parcelable.Creator CREATOR = new HelpBarAddEditLinkDataCreator();

    public HelpBarAddEditLinkData(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
