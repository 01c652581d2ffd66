package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import java.nio.charset.StandardCharsets;

/**
 * Null-safe string helpers; protobuf strings arrive as UTF-8 bytes.
 */
public class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /** The bytes as lower-case hex ("" for null). */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            hex.append(String.format("%02x", bytes[i]));
        }
        return hex.toString();
    }

    /** UTF-8 text of the bytes; "" for null. */
    public static String bytesToString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The text, or "" for null. */
    public static CharSequence nullToEmpty(CharSequence s) {
        return s == null ? "" : s;
    }

    /** The system's line separator. */
    public static String lineSeparator() {
        return System.lineSeparator();
    }

    /** The text, or "" for null. */
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** The URL-encoded text decoded (UTF-8); the text itself when it is not well encoded. */
    public static String decodeUrl(String s) {
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** UTF-8 text of the bytes; "" for null. */
    public static String nullToEmpty(byte[] bytes) {
        return bytesToString(bytes);
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** A line break inside shown text. */
    public static String lineBreak() {
        return "\n";
    }

    /** "" for null, UTF-8 text for bytes, else the value's text. */
    public static String toSafeString(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof byte[]) {
            return bytesToString((byte[]) value);
        }
        return String.valueOf(value);
    }

    /** The length; 0 for null. */
    public static int safeLength(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    /** The text shown in the TextAppearance style. */
    public static CharSequence styled(CharSequence text, int styleRes) {
        SpannableString spannable = new SpannableString(nullToEmpty(text));
        spannable.setSpan(new TextAppearanceSpan(AppContext.context, styleRes), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** The text as a String; "" for null. */
    public static String asString(CharSequence s) {
        return s == null ? "" : s.toString();
    }

    /** The text of the number. */
    public static String valueOf(long value) {
        return String.valueOf(value);
    }

    /** "name=value, name=value" of the names and values given in turn (for toString). */
    public static String joinPairs(Object... namesAndValues) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(namesAndValues[i]).append('=').append(namesAndValues[i + 1]);
        }
        return sb.toString();
    }

    /** The text as UTF-8 bytes; empty for null. */
    public static byte[] toBytes(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }

    /** UTF-8 text of the bytes; "" for null (the same as bytesToString). */
    public static String fromBytes(byte[] bytes) {
        return bytesToString(bytes);
    }

    /** A file path from a path or a file: address. */
    public static String convertPath(String path) {
        return path != null && path.startsWith("file://") ? android.net.Uri.parse(path).getPath() : path;
    }

    /** Whether the text is a web address (http or https). */
    public static boolean isUrl(String s) {
        return s != null && android.util.Patterns.WEB_URL.matcher(s).matches()
                && (s.startsWith("http://") || s.startsWith("https://"));
    }

    /** The text without the white space around it; "" for null. */
    public static CharSequence trimmed(CharSequence s) {
        return s == null ? "" : s.toString().trim();
    }

    /** The text without the white space around it; "" for null. */
    public static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    /** Whether s holds part; false for a null s. */
    public static boolean contains(String s, String part) {
        return s != null && s.contains(part);
    }

    /** Whether s holds part, case ignored; false for a null s or part. */
    public static boolean containsIgnoreCase(String s, String part) {
        return s != null && part != null && s.toLowerCase(java.util.Locale.ROOT).contains(part.toLowerCase(java.util.Locale.ROOT));
    }

    /** A mainland mobile number: 11 digits starting with 1; false for null. */
    public static boolean isMobileNumber(String s) {
        return s != null && s.matches("1[0-9]{10}");
    }

    /** Whether the text holds the part (null counts as empty). */
    public static boolean contains(CharSequence s, CharSequence part) {
        return asString(s).contains(asString(part));
    }

    /** Colours the text's characters from start to end (exclusive). */
    public static void applyColorSpan(android.text.Spannable text, int start, int end, int color) {
        if (text == null || start >= end) {
            return;
        }
        text.setSpan(new android.text.style.ForegroundColorSpan(color), start, end,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A file id that is not the server's yet: a file not uploaded is named by its local path (or
     * file: URL) until the upload gives it an id.
     */
    public static boolean isTempFileId(String fileId) {
        return fileId != null && (fileId.startsWith("/") || fileId.startsWith("file:"));
    }

    /** Whether the two texts are equal (both null counts as equal). */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
