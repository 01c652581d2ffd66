/*
 * Serves the page's lishiMessage call. It reads string options from the bundle, parses the numeric
 * ones, logs and records the click, then branches on the receive status. Status 0 opens the
 * collect screen for lishi statuses 2 or 3. Status 2 sends a detail query whose reply goes to
 * LishiDetailQueryCallback. Other lishi statuses show an error toast, and any parse failure is
 * caught and only logged.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.web.JsWebFragment;
import com.tencent.wework.enterprise.redenvelopes.controller.LishiCollectorActivity;
import com.tencent.weworklocal.foundation.logic.RedEnvelopesService;
import com.zwfw.YueZhengYi.R;

public class LishiMessageHandler extends BaseJsApi {

    /**
     * Supplies the JS API at construction and, later, the activity and string resources;
     * LishiDetailQueryCallback reads it through this handler.
     */
    final JsWebFragment fragment;

    public LishiMessageHandler(JsWebFragment jsWebFragment) {
        super(jsWebFragment.getJsApi(), "lishiMessage");
        fragment = jsWebFragment;
    }

    @Override
    public void handle(JsApi2 jsApi2, String callbackId, Bundle options) {

        try {
            String hongBaoId, hongBaoTicket;
            int hongBaoTicketType;
            long senderVid;
            int lishiStatus, recvStatus;

            String imgUrl = options.getString("wishing");
            // An empty wish text falls back to a built-in string resource.
            if (StringUtil.isEmpty(imgUrl)) {
                imgUrl = AppContext.getString(R.string.lishi_test_string_wish);
            }
            hongBaoTicket = options.getString("hbticket");
            // Each numeric option arrives as a string. A missing or non-numeric value throws,
            // which skips everything below and ends in the catch block.
            hongBaoTicketType = Integer.parseInt(options.getString("tickettype"));
            hongBaoId = options.getString("hongbaoid");
            senderVid = Long.valueOf(options.getString("sendervid"));
            lishiStatus = Integer.valueOf(options.getString("lishistatus"));
            recvStatus = Integer.valueOf(options.getString("recvstatus"));

            Logger2.w("JsWebFragment", "LishiMsgFlow " + "weblishi msg clicked" + " lishiid:", hongBaoId,
                    " recvStatus:", recvStatus, " lishiStatus: ", lishiStatus);
            StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_recvstatus",
                    String.format("H5ButtonClicked,%s,%d,%d", hongBaoId, recvStatus, lishiStatus));
            // Receive statuses other than 0 and 2 fall through with no toast, no query and no
            // callback.
            if (recvStatus == 0) {
                if (lishiStatus == 2 || lishiStatus == 3) {
                    //进正式领取页面
                    LishiCollectorActivity.start(senderVid, hongBaoTicketType, hongBaoId, hongBaoTicket, 2, imgUrl);
                    // This is the only place in the method that notifies the page's callback.
                    notifySuccess(callbackId, null);
                } else {
                    ToastUtil.show(fragment.getString(R.string.lishi_h5_default_err) + " lishiStatus:" + lishiStatus, 3);
                    //unknown error
                }
            } else if (recvStatus == 2) {
                // Lishi statuses 2, 3 and 4 start a detail query. The reply is handled later by
                // the callback, which is given this handler so it can reach the fragment.
                if (lishiStatus == 2 || lishiStatus == 4 || lishiStatus == 3) {
                    StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_querydetailreq",
                            String.format("H5ButtonClicked,QuerydetailReq,%s", hongBaoId));
                    RedEnvelopesService.getService().queryLishiDetail(hongBaoId, hongBaoTicket, hongBaoTicketType, 1,
                            new LishiDetailQueryCallback(this, hongBaoId, senderVid, hongBaoTicket));
                } else {
                    ToastUtil.show(fragment.getString(R.string.lishi_h5_view_err) + "lishiStatus:" + lishiStatus, 3);
                    //unknown error
                }
            }
        } catch (Throwable e) {
            Logger2.w("JsWebFragment", "lishi parse error");
        }
    }
}
