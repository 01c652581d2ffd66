/*
 * Shows a debug toast naming the type of the clicked attachment item.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.MsgAttachmentItemView;

public class AttachmentItemClickListener implements View.OnClickListener {
    final MsgAttachmentItemView view;

    public AttachmentItemClickListener(MsgAttachmentItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The type comes from the clicked view, not the stored one, so v must be a
        // MsgAttachmentItemView or the cast throws.
        ToastUtil.showDebugToast("item type " + ((MsgAttachmentItemView) v).getItemType(), 1);
    }
}
