/*
 * Main-thread handler that, on message 1, puts the activity's expense list into its adapter and
 * toggles the empty view; other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.tencent.wework.enterprise.apply.controller.ApplyExpenceActivity;

import java.util.ArrayList;

/**
 * Message 1: the expense records were read; the list shows them, the empty view when there are none.
 */
public class ExpenseHandler extends Handler {
    final ApplyExpenceActivity activity;

    public ExpenseHandler(ApplyExpenceActivity activity) {
        // Bound to the main looper, so the view updates below run on the UI thread whichever
        // thread sends the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        ArrayList list = ApplyExpenceActivity.getExpensesInfoList(activity);
        ApplyExpenceActivity.getAdapter(activity).setData(list);
        // An empty list shows the empty view; one or more records hide it.
        ApplyExpenceActivity.getEmptyView(activity).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
