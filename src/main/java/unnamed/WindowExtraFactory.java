package unnamed;

import com.tencent.wework.common.web.multiWindows.MultiWindows;

/**
 * Makes the extras of a web window opened for an app.
 */
public class WindowExtraFactory {
    public static final WindowExtraFactory INSTANCE = new WindowExtraFactory();

    private WindowExtraFactory() {
    }

    /** The extras of a window for the app of that (open) id, at path within it ("" : its start page). */
    public MultiWindows.WindowExtra create(String appId, String path) {
        return new MultiWindows.WindowExtra(appId, path);
    }
}
