/*
 * Handler through which a bulk selection is applied. It receives the chosen items in obj and the
 * select-all flag in arg1, where 1 means true. It passes them to the item-select listener, redraws
 * the adapter and view, and also reloads data in search mode.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.wework.contact.controller.CommonSelectFragment;

import java.util.List;

public class ContactListHandler extends Handler {
    final CommonSelectFragment fragment;

    public ContactListHandler(CommonSelectFragment commonSelectFragment) {
        this.fragment = commonSelectFragment;
    }

    @Override
    public void handleMessage(Message message) {
        // 100 is the what value that DepartmentUsersCallback sends. arg1 follows its encoding, so
        // 1 becomes selectAll true and 0 becomes false.
        if (message.what == 100) {
            List list = (List) message.obj;
            boolean selectAll = message.arg1 == 1;
            // A null list and any other what value are ignored. The listener and adapter can be
            // null here, so each is checked.
            if (list != null) {
                if (this.fragment.itemSelectListener != null) {
                    this.fragment.itemSelectListener.onAllItemsSelected(list, selectAll);
                }
                if (this.fragment.adapter != null) {
                    this.fragment.adapter.notifyDataSetChanged();
                }
                this.fragment.refreshView();
                if (this.fragment.isSearchMode) {
                    this.fragment.updateData();
                }
            }
        }
    }
}
