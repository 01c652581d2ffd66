/*
 * Carries a phone contact across an Android Parcel. The copy constructor takes every value another
 * PhoneContact exposes. writeToParcel and the Parcel constructor move only six fields, in this
 * order: source, contact id, phone, display name, head URL and select id. A contact rebuilt from a
 * parcel therefore has the default raw contact id, index header, title, phone list and location.
 * Neither constructor sets the phone location.
 */
package com.tencent.wework.contact.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.EmptyStrings;
import unnamed.PhoneContact;
import unnamed.PhoneContactCreator;

public class PhoneContactParcel implements Parcelable, PhoneContact {
    
    /**
     * Keeps the list returned by getPhones as is; nothing here copies it.
     */
    public PhoneContactParcel(PhoneContact phoneContact) {
        mDisplayName = phoneContact.getDisplayName();
        mPhone = phoneContact.getPhone();
        mHeadUrl = phoneContact.getHeadUrl();
        mSource = phoneContact.getSource();
        mContactId = phoneContact.getContactId();
        mRawContactId = phoneContact.getRawContactId();
        mIndexHeader = phoneContact.getIndexHeader();
        mTitleDesc = phoneContact.getTitleDesc();
        mPhones = phoneContact.getPhones();
        mSelectId = phoneContact.getSelectId();
    }
    
    /**
     * Reads in exactly the order writeToParcel writes. Reordering either side would shift every
     * value after the change into the wrong field.
     */
    public PhoneContactParcel(Parcel parcel) {
        mSource = parcel.readInt();
        mContactId = parcel.readLong();
        mPhone = parcel.readString();
        mDisplayName = parcel.readString();
        mHeadUrl = parcel.readString();
        mSelectId = parcel.readLong();
    }
    
    /**
     * Parcel decoding is delegated to PhoneContactCreator.
     */
    public static final Parcelable.Creator<PhoneContactParcel> CREATOR
            = new PhoneContactCreator();
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * The field order here must mirror the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mSource);
        parcel.writeLong(mContactId);
        parcel.writeString(mPhone);
        parcel.writeString(mDisplayName);
        parcel.writeString(mHeadUrl);
        parcel.writeLong(mSelectId);
    }
    
    /**
     * Falls back to the phone number when the name is null or empty according to EmptyStrings. It
     * returns null when both are missing.
     */
    @Override
    public String getDisplayName() {
        if (EmptyStrings.isEmpty(mDisplayName)) {
            return mPhone;
        }
        return mDisplayName;
    }
    
    /**
     * Only a null phone counts as missing; an empty string still gives true.
     */
    @Override
    public boolean hasPhone() {
        return mPhone != null;
    }
    
    @Override
    public String getPhone() {
        return mPhone;
    }

    @Override
    public String getPhoneLocation() { return mPhoneLocation; }

    @Override
    public String getHeadUrl() {
        return mHeadUrl;
    }
    
    @Override
    public int getSource() {
        return mSource;
    }
    
    @Override
    public long getContactId() {
        return mContactId;
    }
    
    @Override
    public long getRawContactId() {
        return mRawContactId;
    }
    
    @Override
    public String getIndexHeader() {
        return mIndexHeader;
    }
    
    @Override
    public String getTitleDesc() {
        return mTitleDesc;
    }
    
    @Override
    public List<String> getPhones() {
        return mPhones;
    }
    
    @Override
    public long getSelectId() {
        return mSelectId;
    }

    /**
     * Returns the same value as getPhone.
     */
    @Override
    public String getPhoneNumber() {
        return mPhone;
    }
    
    /**
     * Only source, contact id, display name, phone, head URL and select id survive parceling.
     */
    private int mSource;
    private long mContactId;
    private long mRawContactId;
    private String mDisplayName;
    private String mPhone;
    private String mPhoneLocation;
    private String mHeadUrl;
    private String mIndexHeader;
    private String mTitleDesc;
    private List<String> mPhones;
    private long mSelectId;
}
