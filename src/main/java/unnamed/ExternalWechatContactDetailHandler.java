package unnamed;

import com.tencent.wework.contact.controller.CustomerServiceContactDetailCommonActivity;
import com.tencent.weworklocal.foundation.logic.ContactService;
import com.zwfw.YueZhengYi.R;

/**
 * Loads an outside contact (a user of another corp) from the core, with whether the signed-in
 * user has added it; one the core does not know closes the card with a tip.
 */
public class ExternalWechatContactDetailHandler extends ContactDetailHandler {
    private static final String TAG = "ExternalWechatContactDetailHandler";

    public ExternalWechatContactDetailHandler(CustomerServiceContactDetailCommonActivity activity, Param param) {
        super(activity, param);
    }

    @Override
    public void load() {
        final ContactService service = ContactService.getService();
        service.GetExternalContact(param.userVid, (errorCode, users) -> {
            Logger2.i(TAG, "GetExternalContact", param.userVid, errorCode);
            if (activity.isFinishing()) {
                return;
            }
            if (errorCode != 0 || users == null || users.length == 0) {
                ToastUtil.showToast(R.string.external_contact_not_found);
                activity.finish();
                return;
            }
            activity.onUserLoaded(new UserInfo(users[0], service.GetExternalRelation(param.userVid)));
        });
    }
}
