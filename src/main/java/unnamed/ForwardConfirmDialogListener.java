/*
 * Acts on the forward-confirmation dialog. When the clicked button is -1, it queues each non-empty
 * path in filePaths as a forward item for the fragment's conversation, then forwards them together
 * with the dialog's input text. One ForwardOptions object, with its option flag set, is shared by
 * every queued item and by the final forward call.
 */
package unnamed;

import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.msg.controller.MessageListFragment;

import java.util.ArrayList;

/**
 * MessageListFragment中转发确认对话框监听器
 */
public class ForwardConfirmDialogListener implements CommonDialogUtil.DialogResultListener {
    final MessageListFragment fragment;
    final ArrayList filePaths;

    public ForwardConfirmDialogListener(MessageListFragment fragment, ArrayList filePaths) {
        this.fragment = fragment;
        this.filePaths = filePaths;
    }

    @Override
    public void onResult(CommonDialogUtil.DialogResult r) {
        // A null result or any other button queues and forwards nothing.
        if (r != null) {
            if (-1 == r.clickedButton) {
                MessageCache.ForwardOptions forwardOptions = new MessageCache.ForwardOptions();
                forwardOptions.setOptionFlag(true);
                for (String file : (ArrayList<String>) filePaths) {
                    if (!StringUtil.isEmpty(file)) {
                        MessageCache.getInstance().addForwardItem(MessageListFragment.getConversationId(fragment), file, false, forwardOptions);
                    }
                }
                MessageCache.forwardItems(MessageListFragment.getConversationId(fragment), r.getInputText(), forwardOptions, null);
            }
        }
    }
}
