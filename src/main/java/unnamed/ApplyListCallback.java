package unnamed;

import com.tencent.wework.enterprise.apply.controller.ApprovalGroupActivity;
import com.tencent.weworklocal.foundation.callback.IGetApplyListCallback;
import com.tencent.weworklocal.foundation.model.pb.WwWorkflow;
import com.zwfw.YueZhengYi.R;

/**
 * The approval group's app list, in the list's order: the built-in leave (10018) and expense
 * (10019) entries, and the approval apps that open their own pages; the admin's add page is kept.
 * A failed or unreadable answer keeps the list as it was.
 */
public class ApplyListCallback implements IGetApplyListCallback {
    final ApprovalGroupActivity activity;

    public ApplyListCallback(ApprovalGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, byte[] data) {
        Logger2.i("ApprovalGroupActivity", "GetApplyList", errorCode, data == null ? 0 : data.length);
        if (errorCode != 0) {
            return;
        }
        WwWorkflow.ApplyList list;
        try {
            list = WwWorkflow.ApplyList.parseFrom(data);
        } catch (Exception e) {
            Logger2.w("ApprovalGroupActivity", "GetApplyList parse failed", e);
            return;
        }
        ApprovalGroupActivity.ApprovalGroupData groupData = ApprovalGroupActivity.getData(activity);
        groupData.commAppList = list.commAppList;
        groupData.extraUrl = list.extraUrl;
        groupData.bottomItems.clear();
        for (WwWorkflow.CommAppList app : list.commAppList) {
            if (app.eventType == 10018 || app.eventType == 10019) {
                groupData.bottomItems.add(new ApprovalListAdapter.ApprovalLeaveItem(app.eventType, app.name,
                        AppContext.getDrawable(R.drawable.icon_approval_creat)));
            } else {
                groupData.bottomItems.add(new ApprovalListAdapter.ApprovalCreateItem(app,
                        AppContext.getDrawable(R.drawable.icon_approval_creat)));
            }
        }
        groupData.hasCommApps = list.commAppList.length > 0;
        ApprovalGroupActivity.refreshAdapterData(activity);
    }
}
