package unnamed;

import android.widget.CompoundButton;

import com.tencent.wework.msg.controller.OpenApiDetailFragment;
import com.tencent.weworklocal.foundation.logic.OpenApiService;
import com.zwfw.YueZhengYi.R;

/**
 * The app settings' receive-messages switch: turns the app's messages to the user on or off; the
 * new-message notice row is there only while they are received.
 */
public class ReceiveMsgListener implements CompoundButton.OnCheckedChangeListener {
    final OpenApiDetailFragment fragment;

    public ReceiveMsgListener(OpenApiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        long appId = OpenApiDetailFragment.getAppId(fragment);
        Logger2.i("OpenApiDetailFragment", "receiveMsg", appId, isChecked);
        OpenApiService.getService().ChangeAppRecvNewsMode(OpenApiDetailFragment.getConversation(fragment), isChecked, appId);
        ViewUtil.setVisible(OpenApiDetailFragment.getAddMsgNotificationItemView(fragment), isChecked);
        if (!isChecked) {
            ToastUtil.show(AppContext.getString(R.string.open_api_receive_msg_closed, OpenApiDetailFragment.getName(fragment)));
        }
    }
}
