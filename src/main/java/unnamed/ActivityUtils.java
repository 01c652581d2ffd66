package unnamed;

import android.app.Activity;

import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;

/**
 * The picture menu's request of item 8 (MenuItemClickListener2): its service is not in this
 * program, so no activity can send it and the page does not offer the item.
 */
public class ActivityUtils {
    private static final ActivityUtils sInstance = new ActivityUtils();

    public static ActivityUtils getInstance() {
        return sInstance;
    }

    /** Whether the activity can send the request: never here. */
    public static boolean canRequest(Activity activity) {
        return false;
    }

    /** Would send the request of the picture's message; the page hears the result. */
    public void request(long conversationId, long messageId, ShowImageViewPagerItemView view) {
        Logger2.w("ActivityUtils", "request", "not supported", conversationId, messageId);
    }
}
