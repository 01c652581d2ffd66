/*
 * Dialog click listener that holds a message list fragment. Its handler matches no button index,
 * so every click is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.controller.MessageListFragment;

public class IgnoreDialogClickSecond implements DialogInterface.OnClickListener {
    final MessageListFragment fragment;

    public IgnoreDialogClickSecond(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
        }
    }
}
