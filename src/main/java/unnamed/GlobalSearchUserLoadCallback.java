package unnamed;

import android.app.Activity;

import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.controller.GlobalSearchFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

/**
 * A user clicked in the global search was loaded again: the user's card opens with the fresh
 * user, or the row's one when the load failed. (The chat's UserLoadCallback is another helper.)
 */
public class GlobalSearchUserLoadCallback implements IGetUserByIdCallback {
    final GlobalSearchFragment fragment;
    final ContactItem item;

    public GlobalSearchUserLoadCallback(GlobalSearchFragment fragment, ContactItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        Logger2.i(GlobalSearchFragment.accessTag(fragment), "loadUserInfo", errorCode, users == null ? 0 : users.length);
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        User user = errorCode == 0 && users != null && users.length > 0 && users[0] != null ? users[0] : item.getUser();
        ContactDetailActivity.start(activity, user, 0, 0, true, UserSceneType.sUserSceneType_SameCorp);
    }
}
