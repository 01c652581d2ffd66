package unnamed;

import com.tencent.qmui.R;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.msg.model.ChatRecordSaveChatEnterCheckModelDoCheck1;

/**
 * The answer to the disagree choice of the message-archiving prompt (SetMsgAuditStatus operType
 * 2). A failure shows the core's message in a dialog over the prompt's activity. Once recorded, a conversation the corp archives anyway
 * (isForce) cannot be used without agreeing: its chat screen is closed.
 */
public class MsgAuditDisagreeCallback implements ICommonResultDataISBsCallback {
    private static final String TAG = "ChatRecordSaveChatEnterCheckModel";

    final ChatRecordSaveChatEnterCheckModelDoCheck1 handler;
    final PrivacyAgreementBottomWindow window;

    public MsgAuditDisagreeCallback(ChatRecordSaveChatEnterCheckModelDoCheck1 handler, PrivacyAgreementBottomWindow window) {
        this.handler = handler;
        this.window = window;
    }

    @Override
    public void onResult(int errorCode, String errMsg, byte[] data) {
        ErrorLogger.debug(TAG, "SetMsgAuditStatus disagree", errorCode, errMsg, handler.isForce());
        if (errorCode != 0) {
            if (!StringUtil.isEmpty(errMsg)) {
                DialogUtil2.showDialog(window.getActivity(), errMsg, null, AppContext.getString(R.string.common_sure), null);
            }
            return;
        }
        if (handler.isForce() && !handler.getActivity().isFinishing()) {
            handler.getActivity().finish();
        }
    }
}
