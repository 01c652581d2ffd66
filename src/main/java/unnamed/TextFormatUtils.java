package unnamed;

import android.text.Html;

/**
 * Texts of the resources that carry simple markup (<b>, <br>, <font color>): formatText turns the
 * markup into styled text; a text without markup comes back as it is.
 */
public class TextFormatUtils {

    private TextFormatUtils() {
    }

    public static CharSequence formatText(String text) {
        if (text == null || text.indexOf('<') < 0) {
            return StringUtil.nullToEmpty(text);
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    /** The text with the cloud disk's name put in for its %s. */
    public static String formatDiskName(String text) {
        return text == null || !text.contains("%s") ? text
                : String.format(text, AppContext.getString(com.zwfw.YueZhengYi.R.string.qy_disk_name));
    }

    /**
     * Sends the cloud disk file to the contacts the picker returned in data; the callback hears
     * 0 when sent. The cloud disk sends its files itself, and it is not in this build
     * (FeatureFlags.IS_CLOUD_DISK_ENABLED), so the callback hears QyDiskService.ERR_NO_FILE.
     */
    public static void forwardToContacts(androidx.fragment.app.Fragment fragment, QyDiskFileInfo file,
            android.content.Intent data, ActionCallback<Integer> callback) {
        Logger2.i("TextFormatUtils", "forwardToContacts", file.getFileId(),
                ContactPickerResult.getSelectedContacts(data).length);
        callback.call(FeatureFlags.IS_CLOUD_DISK_ENABLED ? 0
                : com.tencent.weworklocal.foundation.logic.QyDiskService.ERR_NO_FILE);
    }
}
