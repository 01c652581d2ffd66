/*
 * Handles the app detail list loaded for a no-receive-news system message. It picks the detail
 * whose appId matches the conversation's remote id, stores it on the message item and makes it the
 * current app, then tries to open the app in the item's conversation. When opening fails, the
 * app's detail page is started for a result instead. The item holds the chosen detail between
 * these steps, so later reads go through getAppDetail rather than a local variable.
 */
package unnamed;

import com.tencent.wework.msg.controller.OpenApiDetailActivity;
import com.tencent.wework.msg.views.MessageListSystemAppNoRecvNewsMsgItem;
import com.tencent.wework.setting.model.AppItemData;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import java.util.List;

/**
 * 应用详情加载后跳转的回调
 */
public class AppNoRecvNewsJumpCallback implements AppManager.AppManagerListener {

    final MessageListSystemAppNoRecvNewsMsgItem item;
    final ContactEntity conversation;

    public AppNoRecvNewsJumpCallback(MessageListSystemAppNoRecvNewsMsgItem messageListSystemAppNoRecvNewsMsgItem, ContactEntity contactEntity) {
        this.item = messageListSystemAppNoRecvNewsMsgItem;
        conversation = contactEntity;
    }

    @Override
    public void onAppDetailLoaded(int errCode, List<WwOpenapi.WSNewCorpAppDetail> apps) {
        // Only the list is checked and errCode is not read, so a load that returns an empty list
        // just logs and stops.
        if (AppUtil.isEmpty(apps)) {
            ErrorLogger.d("MessageListSystemAppNoRecvNewsMsgItem", "jumpToProfile no app");
        } else {
            try {
                long remoteId = conversation.getRemoteId();
                for (WwOpenapi.WSNewCorpAppDetail wSNewCorpAppDetail : apps) {
                    // Null entries are skipped, and the first detail whose appId equals the remote
                    // id is used before the loop stops.
                    if (wSNewCorpAppDetail != null && wSNewCorpAppDetail.appId == remoteId) {
                        MessageListSystemAppNoRecvNewsMsgItem.setAppDetail(item, wSNewCorpAppDetail);
                        AppManager.getInstance().setCurrentApp(item.getActivity(), MessageListSystemAppNoRecvNewsMsgItem.getAppDetail(item));
                        break;
                    }
                }
                if (!AppManager.getInstance().tryOpenApp(item.getActivity(), item.mConversationId)) {
                    String name = StringUtils.stringOf(MessageListSystemAppNoRecvNewsMsgItem.getAppDetail(item).name);
                    String imgId = StringUtils.stringOf(MessageListSystemAppNoRecvNewsMsgItem.getAppDetail(item).imgid);
                    String desc = StringUtils.stringOf(MessageListSystemAppNoRecvNewsMsgItem.getAppDetail(item).desc);
                    AppItemData appItemData = AppManager.toAppItemData(MessageListSystemAppNoRecvNewsMsgItem.getAppDetail(item));
                    // Request code 100 marks this launch when its result comes back to the item's
                    // activity.
                    OpenApiDetailActivity.startForResult(item.getActivity(), 100, MessageListSystemAppNoRecvNewsMsgItem.getAppDetail(item).appId, name, imgId, StringUtils.stringOf(MessageListSystemAppNoRecvNewsMsgItem.getAppDetail(item).homeInfo), desc, MessageListSystemAppNoRecvNewsMsgItem.getAppDetail(item).reportLocFlag, appItemData);
                }
            } catch (Exception e) {
                // An exception thrown while matching or launching is logged here instead of
                // reaching the caller.
                ErrorLogger.w("MessageListSystemAppNoRecvNewsMsgItem", "doInitAppControlBar", "onResult", e);
            }
        }
    }
}
