/*
 * Static helpers for the embedded web view and its JS bridge: running scripts, reading typed
 * values from a bundle of string options with fallbacks, turning web and SSL error codes into
 * display text, a checked cast, and matching a download URL's ending against an extension set. The
 * bundle readers parse strings and swallow parse errors, returning the caller's default. Both
 * error lookups go through one private method that returns either readable text or a hint joined
 * to a raw error string.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.web.JsUtil$1;
import com.zwfw.YueZhengYi.R;

import java.util.HashSet;

public class WebJsUtil {
    /**
     * A null view is ignored. On KITKAT and later the script is evaluated and its result is
     * delivered to the callback. On older releases the string is handed to loadUrl instead, and
     * the callback is not invoked.
     */
    @SuppressLint("NewApi")
    public static void evaluateScript(WebView webView, String script, ValueCallback<String> callback)
    {
        if (webView == null)
        {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webView.evaluateJavascript(script, callback);
        else
            webView.loadUrl(script);
    }

    /**
     * Reads the key as a string and parses it. A null bundle, a missing key (parseFloat(null)
     * throws) or non-numeric text all reach the catch and return the default. Example: "2.5" gives
     * 2.5, "abc" gives defaultValue.
     */
    public static Float getFloat(Bundle arguments, String key, float defaultValue)
    {
        try
        {
            String value = arguments.getString(key);
            return Float.parseFloat(value);
        }
        catch (Exception e)
        {
            return defaultValue;
        }

    }

    /**
     * Same pattern as getFloat for doubles; the boxed result is never null because both paths
     * return a number.
     */
    public static Double getDouble(Bundle arguments, String key, double defaultValue)
    {
        try
        {
            String value = arguments.getString(key);
            return Double.parseDouble(value);
        }
        catch (Exception e)
        {
            return defaultValue;
        }

    }

    /**
     * Text such as "12.0", or a value beyond the long range, fails parseLong and yields the
     * default.
     */
    public static Long getLong(Bundle arguments, String key, long defaultValue)
    {
        try
        {
            String value = arguments.getString(key);
            return Long.parseLong(value);
        }
        catch (Exception e)
        {
            return defaultValue;
        }

    }

    /**
     * Converts a string array option into longs, one per element, in order. There is no default: a
     * null bundle, a missing key or any element that fails to parse makes the whole call return
     * null, so callers must check for null. Example: {"1","2"} gives {1, 2}, while {"1","x"} gives
     * null.
     */
    public static long[] getLongArray(Bundle arguments, String key)
    {
        try
        {
            String[] values = arguments.getStringArray(key);
            long[] uids = new long[values.length];
            int i = 0;
            while (i != values.length)
            {
                uids[i] = Long.parseLong(values[i]);
                i++;
            }

            //返回的ids
            return uids;
        }
        catch (Exception e)
        {
            return null;
        }

    }

    /**
     * Needs a plain decimal int, so "3.0" or a value over Integer.MAX_VALUE returns the default.
     */
    public static Integer getInteger(Bundle arguments, String key, int defaultValue)
    {
        try
        {
            String value = arguments.getString(key);
            return Integer.parseInt(value);
        }
        catch (Exception e)
        {
            return defaultValue;
        }
    }

    /**
     * Reads a flag the page may send as a String, an Integer or a Boolean. A null bundle or absent
     * key returns the default before any lookup.
     */
    public static boolean getBoolean(Bundle arguments, String key, boolean defaultValue)
    {
        if (arguments == null)
            return defaultValue;
        else if (!arguments.containsKey(key))
            return defaultValue;
        else
        {
            Object originValue = arguments.get(key);
            try
            {
                if (originValue instanceof String)
                {

                    try
                    {
                        // Numeric strings are true when nonzero, so "0" is false and "2" is true.
                        int i = Integer.parseInt((String) originValue);
                        return i != 0;
                    }
                    catch (Exception e)
                    {
                        // Non-numeric text is matched to true or false ignoring case. Anything
                        // else, such as "yes", falls back to the default.
                        if ("true".equalsIgnoreCase((String) originValue))
                        {
                            return true;
                        }
                        else
                        {
                            return "false".equalsIgnoreCase((String) originValue) ? false : defaultValue;
                        }
                    }

                }
                else
                {
                    // The labelled block lets any value that is neither Integer nor Boolean, such
                    // as a Long, break out and reach the default at the end.
                    text: {
                        if (!(originValue instanceof Integer))
                        {
                            if (originValue instanceof Boolean)
                            {
                                return (Boolean) originValue;
                            }
                            break text;
                        }

                        // Integers follow the same rule as numeric strings: any nonzero value is
                        // true.
                        int value = (Integer) originValue;
                        return value != 0;
                    }
                }
            }
            catch (Exception e)
            {
                ;
            }

            // Reached for a null value or any type other than String, Integer and Boolean.
            return defaultValue;
        }
    }
    /**
     * Maps a load error code to display text. The positive cases are HTTP status codes. Each code
     * has a readable and a raw string resource, and isNative chooses which one is used.
     */
    public static String getErrorMessage(int errorCode, boolean isNative) {
        switch (errorCode) {
            case -13:
                return getErrorString(R.string.ERROR_FILE_READABLE, R.string.ERROR_FILE, isNative);
            case -12:
                return getErrorString(R.string.ERROR_BAD_URL_READABLE, R.string.ERROR_BAD_URL, isNative);
            case -11:
                return getErrorString(R.string.ERROR_FAILED_SSL_HANDSHAKE_READABLE, R.string.ERROR_FAILED_SSL_HANDSHAKE, isNative);
            case -10:
                return getErrorString(R.string.ERROR_UNSUPPORTED_SCHEME_READABLE, R.string.ERROR_UNSUPPORTED_SCHEME, isNative);
            case -9:
                return getErrorString(R.string.ERROR_REDIRECT_LOOP_READABLE, R.string.ERROR_REDIRECT_LOOP, isNative);
            case -8:
                return getErrorString(R.string.ERROR_TIMEOUT_READABLE, R.string.ERROR_TIMEOUT, isNative);
            case -7:
                return getErrorString(R.string.ERROR_IO_READABLE, R.string.ERROR_IO, isNative);
            case -6:
                return getErrorString(R.string.ERROR_CONNECT_READABLE, R.string.ERROR_CONNECT, isNative);
            case -5:
                return getErrorString(R.string.ERROR_PROXY_AUTHENTICATION_READABLE, R.string.ERROR_PROXY_AUTHENTICATION, isNative);
            case -4:
                return getErrorString(R.string.ERROR_AUTHENTICATION_READABLE, R.string.ERROR_AUTHENTICATION, isNative);
            case -3:
                return getErrorString(R.string.ERROR_UNSUPPORTED_AUTH_SCHEME_READABLE, R.string.ERROR_UNSUPPORTED_AUTH_SCHEME, isNative);
            case -2:
                return getErrorString(R.string.ERROR_HOST_LOOKUP_READABLE, R.string.ERROR_HOST_LOOKUP, isNative);
            case -1:
                return getErrorString(R.string.ERROR_ACCESS_FAILED_READABLE, R.string.ERROR_ACCESS_FAILED, isNative);
            case -14:
                return getErrorString(R.string.ERROR_FILE_NOT_FOUND_READABLE, R.string.ERROR_FILE_NOT_FOUND, isNative);
            case -15:
                return getErrorString(R.string.ERROR_TOO_MANY_REQUESTS_READABLE, R.string.ERROR_TOO_MANY_REQUESTS, isNative);
            //http error
            case 400:
                return getErrorString(R.string.ERROR_HTTP_400_READABLE, R.string.ERROR_HTTP_400, isNative);
            case 401:
                return getErrorString(R.string.ERROR_HTTP_401_READABLE, R.string.ERROR_HTTP_401, isNative);
            case 402:
                return getErrorString(R.string.ERROR_HTTP_402_READABLE, R.string.ERROR_HTTP_402, isNative);
            case 403:
                return getErrorString(R.string.ERROR_HTTP_403_READABLE, R.string.ERROR_HTTP_403, isNative);
            case 404:
                return getErrorString(R.string.ERROR_HTTP_404_READABLE, R.string.ERROR_HTTP_404, isNative);
            case 405:
                return getErrorString(R.string.ERROR_HTTP_405_READABLE, R.string.ERROR_HTTP_405, isNative);
            case 406:
                return getErrorString(R.string.ERROR_HTTP_406_READABLE, R.string.ERROR_HTTP_406, isNative);
            case 407:
                return getErrorString(R.string.ERROR_HTTP_407_READABLE, R.string.ERROR_HTTP_407, isNative);
            case 408:
                return getErrorString(R.string.ERROR_HTTP_408_READABLE, R.string.ERROR_HTTP_408, isNative);
            case 409:
                return getErrorString(R.string.ERROR_HTTP_409_READABLE, R.string.ERROR_HTTP_409, isNative);
            case 410:
                return getErrorString(R.string.ERROR_HTTP_410_READABLE, R.string.ERROR_HTTP_410, isNative);
            case 411:
                return getErrorString(R.string.ERROR_HTTP_411_READABLE, R.string.ERROR_HTTP_411, isNative);
            case 412:
                return getErrorString(R.string.ERROR_HTTP_412_READABLE, R.string.ERROR_HTTP_412, isNative);
            case 413:
                return getErrorString(R.string.ERROR_HTTP_413_READABLE, R.string.ERROR_HTTP_413, isNative);
            case 414:
                return getErrorString(R.string.ERROR_HTTP_414_READABLE, R.string.ERROR_HTTP_414, isNative);
            case 415:
                return getErrorString(R.string.ERROR_HTTP_415_READABLE, R.string.ERROR_HTTP_415, isNative);
            case 416:
                return getErrorString(R.string.ERROR_HTTP_416_READABLE, R.string.ERROR_HTTP_416, isNative);
            case 417:
                return getErrorString(R.string.ERROR_HTTP_417_READABLE, R.string.ERROR_HTTP_417, isNative);
            case 418:
                return getErrorString(R.string.ERROR_HTTP_418_READABLE, R.string.ERROR_HTTP_418, isNative);
            case 422:
                return getErrorString(R.string.ERROR_HTTP_422_READABLE, R.string.ERROR_HTTP_422, isNative);
            case 425:
                return getErrorString(R.string.ERROR_HTTP_425_READABLE, R.string.ERROR_HTTP_425, isNative);
            case 426:
                return getErrorString(R.string.ERROR_HTTP_426_READABLE, R.string.ERROR_HTTP_426, isNative);
            case 428:
                return getErrorString(R.string.ERROR_HTTP_428_READABLE, R.string.ERROR_HTTP_428, isNative);
            case 429:
                return getErrorString(R.string.ERROR_HTTP_429_READABLE, R.string.ERROR_HTTP_429, isNative);
            case 431:
                return getErrorString(R.string.ERROR_HTTP_431_READABLE, R.string.ERROR_HTTP_431, isNative);
            case 451:
                return getErrorString(R.string.ERROR_HTTP_451_READABLE, R.string.ERROR_HTTP_451, isNative);
            case 500:
                return getErrorString(R.string.ERROR_HTTP_500_READABLE, R.string.ERROR_HTTP_500, isNative);
            case 501:
                return getErrorString(R.string.ERROR_HTTP_501_READABLE, R.string.ERROR_HTTP_501, isNative);
            case 502:
                return getErrorString(R.string.ERROR_HTTP_502_READABLE, R.string.ERROR_HTTP_502, isNative);
            case 503:
                return getErrorString(R.string.ERROR_HTTP_503_READABLE, R.string.ERROR_HTTP_503, isNative);
            case 504:
                return getErrorString(R.string.ERROR_HTTP_504_READABLE, R.string.ERROR_HTTP_504, isNative);
            case 505:
                return getErrorString(R.string.ERROR_HTTP_505_READABLE, R.string.ERROR_HTTP_505, isNative);
            case 506:
                return getErrorString(R.string.ERROR_HTTP_506_READABLE, R.string.ERROR_HTTP_506, isNative);
            case 507:
                return getErrorString(R.string.ERROR_HTTP_507_READABLE, R.string.ERROR_HTTP_507, isNative);
            case 508:
                return getErrorString(R.string.ERROR_HTTP_508_READABLE, R.string.ERROR_HTTP_508, isNative);
            case 510:
                return getErrorString(R.string.ERROR_HTTP_510_READABLE, R.string.ERROR_HTTP_510, isNative);
            case 511:
                return getErrorString(R.string.ERROR_HTTP_511_READABLE, R.string.ERROR_HTTP_511, isNative);
            // Example: 419 or 0 has no case and gets the generic access-failed pair.
            default:
                return getErrorString(R.string.ERROR_ACCESS_FAILED_READABLE, R.string.ERROR_ACCESS_FAILED, isNative);
        }
    }

    /**
     * Maps SSL error codes 0 to 5, which follow the SslError constants, to their strings; any
     * other code reuses the generic access-failed pair.
     */
    public static String getSslErrorMessage(int errorCode, boolean isNative) {
        switch (errorCode) {
            case 2:
                return getErrorString(R.string.SSL_IDMISMATCH_READABLE, R.string.SSL_IDMISMATCH, isNative);
            case 0:
                return getErrorString(R.string.SSL_NOTYETVALID_READABLE, R.string.SSL_NOTYETVALID, isNative);
            case 1:
                return getErrorString(R.string.SSL_EXPIRED_READABLE, R.string.SSL_EXPIRED, isNative);
            case 3:
                return getErrorString(R.string.SSL_UNTRUSTED_READABLE, R.string.SSL_UNTRUSTED, isNative);
            case 4:
                return getErrorString(R.string.SSL_DATE_INVALID_READABLE, R.string.SSL_DATE_INVALID, isNative);
            case 5:
                return getErrorString(R.string.SSL_INVALID_READABLE, R.string.SSL_INVALID, isNative);
            default:
                return getErrorString(R.string.ERROR_ACCESS_FAILED_READABLE, R.string.ERROR_ACCESS_FAILED, isNative);
        }
    }

    /**
     * Native callers get only the readable resource. Otherwise the hint resource is joined
     * directly to the raw error resource with no separator, so any spacing must be in the strings
     * themselves.
     */
    private static String getErrorString(int readableId, int errorId, boolean isNative) {
        if(isNative) {
            return AppContext.getString(readableId);
        }
        else {
            return AppContext.getString(R.string.WEB_ERROR_CODE_HINT).concat(AppContext.getString(errorId));
        }
    }

    /**
     * Returns the value cast to cls, or null when the value is null or not an instance of cls; a
     * failed cast is logged, not thrown. Example: safeCast("a", Integer.class) logs a cast error
     * and returns null.
     */
    @Nullable
    public static <T> T safeCast(@NonNull final Object value, final Class<T> cls) {
        if (value == null) {
            return null;
        }
        T result = null;
        try {
            result = cls.cast(value);
        } catch (Exception e) {
            Logger2.log(4, "JsUtil", "Cast error", e);
        }
        return result;
    }

    /**
     * Extension set built by JsUtil$1. The matcher below compares lowercased URL endings against
     * it by exact lookup, so only lowercase entries can match.
     */
    private static HashSet<String> extensions = new JsUtil$1();
    /**
     * Checks the URL's last 5, then 4, then 3 characters, lowercased, against the set. A null or
     * empty URL, or one of 5 characters or fewer, returns false without any lookup. Example:
     * "a/b.JPEG" tries ".jpeg", then "jpeg", then "peg".
     */
    public static boolean hasWhitelistedSuffix(final String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return false;
        }
        String suffix = null;
        if (downloadUrl.length() <= 5) {
            return false;
        }
        suffix = downloadUrl.substring(downloadUrl.length() - 5);
        suffix = suffix.toLowerCase();
        if (extensions.contains(suffix)) {
            return true;
        }
        // Each step trims the previous slice from the front, so it is still the end of the
        // lowercased URL.
        suffix = suffix.substring(suffix.length() - 4);
        if (extensions.contains(suffix)) {
            return true;
        }
        suffix = suffix.substring(suffix.length() - 3);
        return extensions.contains(suffix);
    }
}
