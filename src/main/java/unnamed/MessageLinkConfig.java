/*
 * Shared static settings for message links: link and pressed-background colors, the system
 * double-tap timeout, a count limit, and the URL scheme set filled in the static block.
 */
package unnamed;

import android.view.ViewConfiguration;

import com.tencent.qmui.R;

import java.util.HashSet;
import java.util.Set;

public class MessageLinkConfig {
    /**
     * Colors are read once at class load, so AppContext.context must be set before first use.
     */
    public static final int linkColor = AppContext.context.getResources().getColor(R.color.msg_link_color);
    public static final int linkPressBgColor = AppContext.context.getResources().getColor(R.color.msg_link_press_bg);
    public static final long doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    /**
     * maxCount and allowedSchemes are mutable statics, so any change is seen by every caller of
     * this class.
     */
    public static int maxCount = 7;
    public static Set<String> allowedSchemes = new HashSet<>();

    static {
        allowedSchemes.add("tel");
        allowedSchemes.add("mailto");
        allowedSchemes.add("http");
        allowedSchemes.add("https");
        allowedSchemes.add("zipapp");
    }
}
