package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.MessageListFileView;

/**
 * Re-applies a file row's title when the title view's width changes: the title is cut to the
 * measured width, which is 0 until the first layout.
 */
public class TitleLayoutChangeListener implements View.OnLayoutChangeListener {

    final MessageListFileView fileView;

    public TitleLayoutChangeListener(MessageListFileView fileView) {
        this.fileView = fileView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft) {
            // Posted: setting the text inside a layout pass would not lay it out again.
            v.post(() -> MessageListFileView.accessUpdateTitle(fileView));
        }
    }
}
