// Stand-in for the mini-program SDK's MultiProcessMMKV (outside code): a named key-value store, kept here in SharedPreferences.
package com.tencent.mm.sdk.platformtools;

import android.content.Context;
import android.content.SharedPreferences;

import org.wwchromium.base.ContextUtils;

public class MultiProcessMMKV {
    private final SharedPreferences mPrefs;

    private MultiProcessMMKV(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    /** The store of that name (one preferences file per name; the mode is kept as the library's flag). */
    public static MultiProcessMMKV getMMKV(String name, int mode) {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            throw new IllegalStateException("MultiProcessMMKV used before the application context is set");
        }
        return new MultiProcessMMKV(context.getSharedPreferences("mmkv_" + name, Context.MODE_PRIVATE));
    }

    public boolean putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
        return true;
    }
}
