/*
 * Handles message 1 on the main thread: it takes the activity's current leave list, hands it to
 * the list adapter, and shows either the list or the empty view, never both.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.tencent.wework.enterprise.apply.controller.ApplyVocationActivity;

import java.util.ArrayList;

/**
 * Message 1: the leave records were read; the list shows them, or the empty view when there are none.
 */
public class LeaveHandler extends Handler {
    final ApplyVocationActivity activity;

    public LeaveHandler(ApplyVocationActivity activity) {
        // Bound to the main looper, so the view updates below run on the UI thread whichever
        // thread sends the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what != 1) {
            return;
        }
        ArrayList list = ApplyVocationActivity.getLeaveInfoList(activity);
        ApplyVocationActivity.getLeaveAdapter(activity).setData(list);
        boolean empty = list.isEmpty();
        // The two visibilities are set as a pair, so a list of 0 records hides the list and shows
        // the empty view.
        ApplyVocationActivity.getListView(activity).setVisibility(empty ? View.GONE : View.VISIBLE);
        ApplyVocationActivity.getEmptyView(activity).setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
