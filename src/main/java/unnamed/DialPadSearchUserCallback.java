package unnamed;

import com.tencent.pb.pstn.controller.PstnOutCallActivity;
import com.tencent.wework.contact.controller.DialPadActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.callback.ISearchUserCallback;
import com.tencent.weworklocal.foundation.logic.search.PageIterator;
import com.tencent.weworklocal.foundation.logic.search.SearchUserResult;
import com.tencent.weworklocal.foundation.logic.search.SearchedUser;
import com.tencent.weworklocal.foundation.model.User;

/**
 * The users found by the mobile number typed on the dial pad: the call goes out to the number as
 * the first user's (its name and head), else as the phone contact's, else to the bare number;
 * the dial pad closes once the call is out.
 */
public class DialPadSearchUserCallback implements ISearchUserCallback {
    final DialPadActivity activity;
    final String mobileNumber;
    final PhoneContact contact;

    public DialPadSearchUserCallback(DialPadActivity activity, String mobileNumber, PhoneContact contact) {
        this.activity = activity;
        this.mobileNumber = mobileNumber;
        this.contact = contact;
    }

    @Override
    public void onResult(int errorCode, SearchUserResult result) {
        User user = null;
        if (errorCode == 0 && result != null) {
            PageIterator iterator = result.iterator();
            Object[] page = iterator.hasNext() ? iterator.nextPage() : new Object[0];
            user = page.length > 0 ? ((SearchedUser) page[0]).getUser() : null;
        }
        Logger2.i("DialPadActivity", "SearchUserByMobileNumber", errorCode, user == null ? 0L : user.getRemoteId());
        if (activity.isFinishing()) {
            return;
        }
        boolean called;
        if (user != null) {
            called = PstnOutCallActivity.startOutCall(activity, user.getDisplayName(), user.getHeadUrl(), mobileNumber,
                    user, user.getRemoteId(), user.getCorpId(), 1, new UserSceneType(11, user.getRemoteId()));
        } else {
            called = PstnOutCallActivity.startOutCall(activity, contact != null ? contact.getDisplayName() : "",
                    contact != null ? contact.getHeadUrl() : "", mobileNumber, null, 0L, 0L, 1, new UserSceneType(11, 0L));
        }
        if (called) {
            activity.finish();
        }
    }
}
