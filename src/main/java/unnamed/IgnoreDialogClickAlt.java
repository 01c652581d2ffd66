/*
 * Dialog click listener that holds a message list fragment. Its switch matches no button index, so
 * every click passes without effect.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.controller.MessageListFragment;

public class IgnoreDialogClickAlt implements DialogInterface.OnClickListener {
    final MessageListFragment fragment;

    public IgnoreDialogClickAlt(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
        }
    }
}
