// Stand-in for the MMKV key-value library (outside code, an AAR with native code): a named store, kept here in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import org.wwchromium.base.ContextUtils;

public class MMKV {
    private final SharedPreferences mPrefs;

    private MMKV(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    /** The store of that id (one preferences file per id). */
    public static MMKV mmkvWithID(String mmapID) {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            throw new IllegalStateException("MMKV used before the application context is set");
        }
        return new MMKV(context.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public String decodeString(String key) {
        return mPrefs.getString(key, null);
    }

    public boolean encode(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
        return true;
    }
}
