package unnamed;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.logic.search.PageIterator;
import com.tencent.weworklocal.foundation.logic.search.SearchUserResult;
import com.tencent.weworklocal.foundation.logic.search.SearchedUser;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

/**
 * The search for a new friend from the global search's add-friend row: the key is a mail
 * address, a phone number or an account id; the user found opens on the card, else the user is
 * told that nobody was found.
 */
public class FriendSearchHelper {
    private static final String TAG = "FriendSearchHelper";

    private FriendSearchHelper() {
    }

    public static void startSearch(final SuperActivity activity, String searchKey) {
        final String key = searchKey == null ? "" : searchKey.trim();
        Logger2.i(TAG, "startSearch", key);
        activity.showProgress(null);
        if (MailUtil.isMailAddress(key)) {
            DepartmentService.getDepartmentService().GetUserByMailAddress(new String[]{key},
                    (errorCode, users) -> onFound(activity, errorCode == 0 && users != null && users.length > 0 ? users[0] : null));
        } else if (StringUtil.isMobileNumber(key) || PhoneUtil.isPhoneNumber(key)) {
            DepartmentService.getDepartmentService().SearchUserByMobileNumber(key, 0,
                    (errorCode, result) -> onFound(activity, errorCode == 0 ? first(result, null) : null));
        } else {
            DepartmentService.getDepartmentService().SearchUserAndDepartment(key,
                    (errorCode, errMsg, result) -> onFound(activity, errorCode == 0 ? first(result, key) : null), null);
        }
    }

    /** The first user of the result; with an account id, the first whose account it is. */
    private static User first(SearchUserResult result, String accountId) {
        if (result == null) {
            return null;
        }
        PageIterator iterator = result.iterator();
        while (iterator.hasNext()) {
            for (Object page : iterator.nextPage()) {
                User user = ((SearchedUser) page).getUser();
                if (accountId == null || accountId.equalsIgnoreCase(user.getInfo().acctid)) {
                    return user;
                }
            }
        }
        return null;
    }

    private static void onFound(SuperActivity activity, User user) {
        activity.dismissProgress();
        if (activity.isFinishing()) {
            return;
        }
        if (user == null) {
            ToastUtil.show(R.string.search_friend_not_found);
            return;
        }
        ContactDetailActivity.start(activity, user, 0, 0, true, UserSceneType.sUserSceneType_SameCorp);
    }
}
