package unnamed;

import android.content.Intent;

import com.tencent.wework.msg.views.MessageListFileBaseItemView;

class ForwardIntentCallback extends FileCheckResultCallback2 {

    ForwardIntentCallback(FileForwardTask owner, boolean showTips, boolean showNoTips, Intent intent) {
        super(showTips, showNoTips);
        this.owner = owner;
        // Carries the enterprise-disk extras, or none for other files.
        this.intent = intent;
    }

    final FileForwardTask owner;
    final Intent intent;

    @Override
    public void onNoFiles() {
        owner.itemView.forwardMessageWithIntent(intent);
    }

    @Override
    public void onDialogDismissed() {
        owner.itemView.previewFile(MessageListFileBaseItemView.accessFileSecret(owner.itemView));
    }
}
