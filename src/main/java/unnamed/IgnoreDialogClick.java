/*
 * Dialog click listener that holds a message list fragment. Its handler acts on no button index,
 * so every click is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.controller.MessageListFragment;

public class IgnoreDialogClick implements DialogInterface.OnClickListener {
    final MessageListFragment fragment;

    public IgnoreDialogClick(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
        }
    }
}
