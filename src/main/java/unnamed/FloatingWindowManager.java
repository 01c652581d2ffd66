/*
 * Keeps one debug label on the decor view of the top activity. show attaches the label, moving it
 * when the top activity has changed, and hide detaches and forgets it so that the next show builds
 * a new one.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The small floating window of the debug menu's notification report: a label over the top
 * screen, shown and hidden from the menu.
 */
public class FloatingWindowManager {
    private static final FloatingWindowManager sInstance = new FloatingWindowManager();

    private TextView mView;

    private FloatingWindowManager() {
    }

    public static FloatingWindowManager getInstance() {
        return sInstance;
    }

    public void show() {
        Activity activity = AppContext.getTopActivity();
        // A label built for an earlier activity is removed first, so that on a new top screen it
        // is created again there and not left behind on the old screen.
        if (mView != null && mView.getContext() != activity) {
            hide();
        }
        // Nothing to do when the label is already on this activity or when no activity is on top.
        if (mView != null || activity == null) {
            return;
        }
        mView = new TextView(activity);
        mView.setText("通知上报");
        mView.setBackgroundColor(Color.argb(160, 0, 0, 0));
        mView.setTextColor(Color.WHITE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void hide() {
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        // Cleared even when the view had no parent, so the next show builds a new label.
        mView = null;
    }
}
