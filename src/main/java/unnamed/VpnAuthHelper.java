package unnamed;

import com.tencent.weworklocal.foundation.logic.OpenApiService;

import java.nio.charset.StandardCharsets;

/**
 * The sign-in code the VPN gateway takes for the signed-in user (its auth info).
 */
public class VpnAuthHelper {
    /** The action the code is asked for: signing in somewhere else with the user's sign-in. */
    private static final int ACTION_OAUTH = 1;

    private VpnAuthHelper() {
    }

    /**
     * Asks the core for a one-time code for the page's url; callback gets 0 with the code, or the
     * core's error with no code.
     */
    public static void getOAuthCode(JsApi2 page, final com.tencent.weworklocal.foundation.callback.ICommonResultWithMessageCallback callback) {
        String url = page == null || page.getWebView() == null ? null : page.getWebView().getUrl();
        Logger2.i("VpnAuthHelper", "getOAuthCode", url);
        OpenApiService.getService().GetUrlActionCode(url, ACTION_OAUTH, (errorCode, data) ->
                callback.onResult(errorCode, data == null ? null : new String(data, StandardCharsets.UTF_8)));
    }
}
