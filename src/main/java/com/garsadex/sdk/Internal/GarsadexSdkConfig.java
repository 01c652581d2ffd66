/*
 * Singleton configuration that GarsadexCore.init2 fills by parsing a JSON asset.
 * getSessionSecretKey reads one key from the parsed object and returns an empty string when
 * parsing never succeeded.
 */
package com.garsadex.sdk.Internal;

import android.content.Context;

import com.garsadex.sdk.sso.util.StreamUtils;
import com.garsadex.sdk.utils.SFLogN;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads garsadex_sdk_config.json from the app assets through init. Until that succeeds, configJson
 * stays null.
 */
public class GarsadexSdkConfig {

    private JSONObject configJson = null;

    public static GarsadexSdkConfig getInstance() {
        return Holder.instance;
    }

    public String getSessionSecretKey(){
       if (configJson == null)
       {
           SFLogN.error2("SFSecuritySDKConfig",
                   "mConfigJson is null",
                   "SFSecuritySDKConfig not init or init error");
           return "";
       }
       // optString also yields an empty string when the key is absent. Callers therefore get the
       // same result for a missing key as for a missing config, and only the error log tells the
       // two apart.
       return configJson.optString("sangforsdk_session_secret_key");
    }

    private GarsadexSdkConfig() {

    }

    public void init(Context context) {
        try {
            SFLogN.info("SFSecuritySDKConfig", "init call.");
            InputStream ins = context.getAssets().open("garsadex_sdk_config.json");
            String jsonString = StreamUtils.readString(ins, "UTF-8");
            StreamUtils.closeQuietly(ins);
            // configJson is assigned only after a full successful parse. A read or parse failure
            // keeps the earlier value, which is null on the first call.
            configJson = new JSONObject(jsonString);
        } catch (IOException | JSONException e) {
            SFLogN.error2("SFSecuritySDKConfig", "init error", "", e);
        }
    }

    static final class Holder {
        private static final GarsadexSdkConfig instance = new GarsadexSdkConfig();
    }
}
