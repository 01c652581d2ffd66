/*
 * Drives sharing a post as a link message: progress shows when the share starts, and once the link
 * is ready it is wrapped as a temporary message and forwarded with the options in the held Intent,
 * ending in a success or failure toast. Errors dismiss the progress and end in a failure toast
 * unless PostDetailActivity.handleError deals with them.
 */
package unnamed;

import android.content.Intent;

import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

public class PostShareCallback implements ShareHelper.Callback {

    final PostDetailActivity activity;
    final Intent intent;

    public PostShareCallback(PostDetailActivity context, Intent intent) {
        this.activity = context;
        this.intent = intent;
    }

    @Override
    public void onShareStart() {
        LogUtil.w("PostDetailActivity", "onMenuShare onStartRequestUrl");
        activity.showProgress(AppContext.getString(R.string.colleague_post_share_loading));
    }

    @Override
    public void onShareLinkReady(WwRichmessage.LinkMessage link) {
        // linkUrl is used only in the log lines below.
        String linkUrl = UrlCheckUtil.nullToEmpty(link.linkUrl);
        LogUtil.w("PostDetailActivity", "onMenuShare onComplete link=", linkUrl);
        // A destroyed or finishing activity gets no dialogs and no forwarding; the result is only
        // logged.
        if(!activity.isDestroyed() && !activity.isFinishing()) {
            activity.dismissProgress();
            // The link becomes a temporary MessageItem; if buildTemp returns null, a null list
            // goes on to forwardMessages.
            MessageItem dmi = MessageItem.buildTemp(MessageManager.create(13, link));
            // The forward op type comes from the Intent extra select_extra_key_forward_op_type, 0
            // when the Intent or the extra is missing.
            int forwardOpType = intent == null ? 0 : intent.getIntExtra("select_extra_key_forward_op_type", 0);
            List<MessageItem> dmi_list = null;
            if (dmi != null) {
                dmi_list = new ArrayList<MessageItem>();
                dmi_list.add(dmi);
            }
            boolean retval = MessageManager.forwardMessages(activity, intent, dmi_list, false, forwardOpType);
            LogUtil.w("PostDetailActivity", "onMenuShare onComplete link=", linkUrl, " forwardMessage=", retval);
            // The boolean from forwardMessages picks the toast.
            if (retval) {
                ToastUtil.show(AppContext.getString(com.tencent.qmui.R.string.colleague_post_share_succ), com.tencent.R.drawable.icon_success);
            } else {
                ToastUtil.show(AppContext.getString(com.tencent.qmui.R.string.colleague_post_share_fail), com.tencent.R.drawable.icon_fail);
            }
        }else{
            LogUtil.w("PostDetailActivity", "onMenuShare onComplete link=", linkUrl);
        }
    }

    @Override
    public void onError(int errorcode) {
        LogUtil.w("PostDetailActivity", "onMenuShare onError errorcode=", errorcode);
        activity.dismissProgress();
        // When handleError reports it handled the code, the generic failure toast is skipped.
        if (PostDetailActivity.handleError(activity, errorcode, "onMenuShare")) {
            return;
        }
        ToastUtil.show(AppContext.getString(com.tencent.qmui.R.string.colleague_post_share_fail), com.tencent.R.drawable.icon_fail);
    }

}
