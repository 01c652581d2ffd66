package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.MessageItemTextView;

/**
 * The long-click listener always installed on a message text view: it hands the long click to the
 * listener the caller set, if any.
 */
public class DefaultLongClickListener implements View.OnLongClickListener {

    final MessageItemTextView view;

    public DefaultLongClickListener(MessageItemTextView view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        return view.userLongClickListener != null && view.userLongClickListener.onLongClick(v);
    }
}
