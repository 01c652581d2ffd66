package com.tencent.wework.setting.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app of the corp as the app pages carry it (handed between screens as a Parcelable): its
 * ids, its business pages, its offline package (offlineAppFileid: empty or "0" when it has none)
 * and whether the corp has it open.
 */
public class AppItemData implements Parcelable {
    public int bussinessId;
    public String h5;
    public String contentUri;
    /** The open id the app's conversation goes by. */
    public long openId;
    public long appOpenId;
    public String offlineAppFileid = "";
    public boolean isOpen;
    /** The top bar colour the app's page opens with (0: the default). */
    public int navTopbarColor;
    private long appId;
    private String appUrl;

    public AppItemData() {
    }

    public AppItemData(long appId, long appOpenId, String appUrl, boolean isOpen) {
        this.appId = appId;
        this.appOpenId = appOpenId;
        this.openId = appId;
        this.appUrl = appUrl;
        this.isOpen = isOpen;
    }

    protected AppItemData(Parcel in) {
        bussinessId = in.readInt();
        h5 = in.readString();
        contentUri = in.readString();
        openId = in.readLong();
        appOpenId = in.readLong();
        offlineAppFileid = in.readString();
        isOpen = in.readInt() != 0;
        appId = in.readLong();
        appUrl = in.readString();
        navTopbarColor = in.readInt();
    }

    public long getAppId() {
        return appId;
    }

    /** The app's page (a mini app's path for a mini app); null when it has none. */
    public String getAppUrl() {
        return appUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bussinessId);
        dest.writeString(h5);
        dest.writeString(contentUri);
        dest.writeLong(openId);
        dest.writeLong(appOpenId);
        dest.writeString(offlineAppFileid);
        dest.writeInt(isOpen ? 1 : 0);
        dest.writeLong(appId);
        dest.writeString(appUrl);
        dest.writeInt(navTopbarColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppItemData> CREATOR = new Creator<AppItemData>() {
        @Override
        public AppItemData createFromParcel(Parcel in) {
            return new AppItemData(in);
        }

        @Override
        public AppItemData[] newArray(int size) {
            return new AppItemData[size];
        }
    };
}
