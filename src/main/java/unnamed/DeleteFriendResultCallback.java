/*
 * Handles the reply to a friend deletion. A nonzero code shows a failure toast; zero reports a
 * statistic, clears the friend-added mark for the user's remote id and has the fragment refresh
 * its data. Both paths then log the code and message.
 */
package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.weworklocal.foundation.callback.ICommonStringCallback;
import com.zwfw.YueZhengYi.R;

class DeleteFriendResultCallback implements ICommonStringCallback {
   final DeleteFriendDialogListener dialogListener;

   DeleteFriendResultCallback(DeleteFriendDialogListener dialogListener) {
      this.dialogListener = dialogListener;
   }

   @Override
   public void onResult(int errCode, String errMsg) {
      if (errCode != 0) {
         ToastUtil.show(R.string.friends_add_delete_fail, 1);
      } else {
         StatisticsUtil.report(78502730, "ExternalContact_delete", 1);
         FriendsAddManager.setFriendAdded(this.dialogListener.user.getRemoteId(), false);
         this.dialogListener.fragment.updateData();
      }

      Logger2.e("ContactListFragment", "do delete friend->onResult:", errCode, errMsg);
   }
}
