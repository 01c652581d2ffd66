package unnamed;

import com.tencent.qmui.R;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;

/**
 * The answer to the agree choice of the message-archiving prompt (SetMsgAuditStatus operType 1):
 * the core has recorded it; a failure shows the core's message in a dialog over the prompt's activity.
 */
public class MsgAuditAgreeCallback implements ICommonResultDataISBsCallback {
    private static final String TAG = "ChatRecordSaveChatEnterCheckModel";

    final PrivacyAgreementBottomWindow window;

    public MsgAuditAgreeCallback(PrivacyAgreementBottomWindow window) {
        this.window = window;
    }

    @Override
    public void onResult(int errorCode, String errMsg, byte[] data) {
        ErrorLogger.debug(TAG, "SetMsgAuditStatus agree", errorCode, errMsg);
        if (errorCode != 0 && !StringUtil.isEmpty(errMsg)) {
            DialogUtil2.showDialog(window.getActivity(), errMsg, null, AppContext.getString(R.string.common_sure), null);
        }
    }
}
