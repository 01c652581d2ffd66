package unnamed;

import com.tencent.moai.database.sqlite.SQLiteCursor;
import com.tencent.wework.launch.WwApplication;

/**
 * Logs every cursor window that had to grow past its default size, with the query, so oversized
 * rows can be found.
 */
public class CursorWindowGrowListener implements SQLiteCursor.OnCursorWindowGrowListener {
    private static final String TAG = "CursorWindowGrow";

    private final WwApplication application;

    public CursorWindowGrowListener(WwApplication application) {
        this.application = application;
    }

    @Override
    public void onCursorWindowGrow(String sql, int oldSize, int newSize) {
        Logger2.w(TAG, "cursor window grown " + oldSize + " -> " + newSize + ", sql: " + sql);
    }
}
