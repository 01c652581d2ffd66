/*
 * Serializable value describing a user scene: a scene type code with up to two ids, or a scene
 * type with a string. Only setId changes an instance after construction. isInvalid needs all three
 * numbers to be exactly zero. isEmpty instead treats ids below 1 as unset and also requires an
 * empty string.
 */
package com.tencent.wework.contact.model;

import android.text.TextUtils;

import java.io.Serializable;

import unnamed.StringUtil;

public class UserSceneType implements Serializable {

    /**
     * Shared instance with scene type 4 and id 0.
     */
    public static final UserSceneType sUserSceneType_SameCorp = new UserSceneType(4, 0);

    private int mSceneType = 0;
    private long mId = 0;
    private long mId2 = 0;
    private String mSceneString;

    public UserSceneType(int sceneType, long id) {
        mSceneType = sceneType;
        mId = id;
    }

    public UserSceneType(int sceneType, long id, long id2) {
        mSceneType = sceneType;
        mId = id;
        mId2 = id2;
    }

    public UserSceneType(int sceneType, String sceneString) {
        mSceneType = sceneType;
        mSceneString = sceneString;
    }

    /**
     * Leaves the scene type at 0, so isSceneType is false.
     */
    public UserSceneType(long id) {
        mId = id;
    }

    public int getSceneType() {
        return mSceneType;
    }

    public long getId() {
        return mId;
    }

    public long getId2() {
        return mId2;
    }

    public void setId(long id) {
        mId = id;
    }

    /**
     * Example: scene 0 with id -5 is not invalid, because the id is nonzero. It is still empty,
     * because -5 < 1 and the string is null.
     */
    public boolean isInvalid() {
        return (0 == mSceneType) && (0 == mId) && (0 == mId2);
    }

    /**
     * A negative code counts as no scene type.
     */
    public boolean isSceneType() {
        return mSceneType > 0;
    }

    /**
     * Never returns null, even for the numeric constructors.
     */
    public String getSceneString() {
        return StringUtil.nullToEmpty(mSceneString);
    }

    public boolean isEmpty() {
        return (0 == mSceneType) && (mId < 1) && (mId2 < 1) && TextUtils.isEmpty(mSceneString);
    }

    /**
     * The second id is not part of the output.
     */
    @Override
    public String toString() {
        return StringUtil.joinPairs("mSceneType", mSceneType, "mId", mId, "mSceneString", mSceneString);
    }
}
