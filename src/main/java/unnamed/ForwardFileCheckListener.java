/*
 * Shows file-check progress and results for a ForwardMessageViewHolder by writing them into the
 * holder's tipsView. Incoming failure states are recomputed from per-file statuses before the base
 * task handles them. The statuses are fetched by the owner's chatId and matched against the
 * owner's forwardMessageArray. The owner fills that array before it registers this listener.
 */
package unnamed;

import android.content.Context;

import com.tencent.weworklocal.foundation.logic.FileCheckService;
import com.tencent.weworklocal.foundation.model.pb.Crtxcgi;
import com.zwfw.YueZhengYi.R;

import java.util.List;

class ForwardFileCheckListener extends FileCheckStateTask {

    final ForwardMessageViewHolder owner;

    ForwardFileCheckListener(ForwardMessageViewHolder owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override public void onStateChange(int state) {
        // Failure codes other than 1 are replaced by a code aggregated over the matched file
        // statuses. Code 1 and non-failure codes pass to the base handler unchanged.
        if (FileCheckCodes.ResultCodes.isFailureCode(state) && state != 1) {
            List<Crtxcgi.CheckFileStatus> checkStatuses = FileCheckUtil
                    .matchCheckStatuses(FileCheckManager.getInstance().getStatusesOfMessage(owner.chatId),
                            owner.forwardMessageArray);

            // The aggregate code and the list it came from go to the base class together, so the
            // shown state agrees with the matched files.
            state = FileCheckService.getService().getCheckResultCodeByList(checkStatuses);

            super.updateStateFromList(state, checkStatuses);
            return;
        }

        super.onStateChange(state);
    }

    @Override public void showProgressText(String text) {
        owner.tipsView.setText(text);
        owner.tipsView.setCompoundDrawablePadding(0);
    }


    @Override public void showResultText(String text) {
        owner.tipsView.setText(text);
        // Result text carries an error icon on its left with 5dp padding. Progress text and the
        // cleared state set the padding back to 0.
        owner.tipsView.setCompoundDrawablePadding(
                AppContext.getDimensionPixelSize(R.dimen.dp5));
        owner.tipsView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.svg_file_check_error, 0, 0, 0);
    }

    @Override public void onFilesCleared() {
        owner.tipsView.setText("");
        owner.tipsView.setCompoundDrawablePadding(0);
    }
}
