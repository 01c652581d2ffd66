package unnamed;

import android.content.Context;

/**
 * Keeps the push token the vendor's push channel gave this device, so the app can hand it to the
 * server at its next registration.
 */
public class TokenStore {
    private static final String SP_NAME = "push_token";
    static final String KEY_TOKEN = "token";

    public static void saveToken(String token) {
        AppContext.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }
}
