/*
 * Handles the reply to the detail query that the message handler starts. It logs the reply and
 * records it for statistics, then opens the detail screen only for a successful result of type 4.
 * The handler, ID, sender and ticket captured at construction are passed through to that screen.
 */
package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.redenvelopes.controller.LishiDetailActivity;
import com.tencent.weworklocal.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.weworklocal.foundation.model.RedEnvelopesQueryDetailResult;

class LishiDetailQueryCallback implements IRedEnvelopesQueryDetailCallBack {
    final LishiMessageHandler handler;
    final String lishiId;
    final String hongbaoTicket;
    final long senderVid;

    LishiDetailQueryCallback(LishiMessageHandler handler, String lishiId, long senderVid, String hongbaoTicket) {
        this.handler = handler;
        this.lishiId = lishiId;
        this.senderVid = senderVid;
        this.hongbaoTicket = hongbaoTicket;
    }

    @Override
    public void onResult(boolean success, int errorCode, RedEnvelopesQueryDetailResult redEnvelopesQueryDetailResult) {
        Logger2.w("JsWebFragment", "LishiMsgFlow " + "weblishi msg querydetail" + " lishiid:", this.lishiId, errorCode);
        StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_querydetailresp",
                String.format("H5ButtonClicked,QuerydetailResp,%s,%d", this.lishiId, errorCode));
        // All five checks must pass: the success flag, a non-null result and info, error code 0
        // and hongbaotype 4. Any other reply is only logged and recorded.
        if (success && redEnvelopesQueryDetailResult != null && redEnvelopesQueryDetailResult.getInfo() != null && errorCode == 0 && redEnvelopesQueryDetailResult.getInfo().hongbaotype == 4) {
            // The activity is taken from the handler's fragment when the reply arrives, not when
            // the query was sent.
            LishiDetailActivity.start(this.handler.fragment.getActivity(), 257, redEnvelopesQueryDetailResult, this.senderVid, this.hongbaoTicket, true, false, false, new UserSceneType(11, 0L));
        }
    }
}
