package com.tencent.wework.common.controller;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The international dialling codes the phone input offers, and the one of the device's country
 * (by its SIM, else its locale), which the input starts with.
 */
public final class InternationalCodeEngine {

    public static final InternationalCodeEngine INSTANCE = new InternationalCodeEngine();

    private static final String DEFAULT_CODE = "86";

    /** Country (ISO 3166 alpha-2) to dialling code. */
    private final Map<String, String> mCodes = new LinkedHashMap<>();
    private String mDefaultCode = DEFAULT_CODE;

    private InternationalCodeEngine() {
        mCodes.put("CN", "86");
        mCodes.put("HK", "852");
        mCodes.put("MO", "853");
        mCodes.put("TW", "886");
    }

    /** Picks the default code for the device's country; countries not listed keep +86. */
    public void initData(Context context) {
        String country = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            country = tm.getSimCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        String code = country == null ? null : mCodes.get(country.toUpperCase(Locale.ROOT));
        mDefaultCode = code != null ? code : DEFAULT_CODE;
    }

    /** The dialling code the phone input starts with, without "+". */
    public String getDefaultCode() {
        return mDefaultCode;
    }
}
