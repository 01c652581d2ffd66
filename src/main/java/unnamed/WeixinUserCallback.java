/*
 * Handles the result of looking up a user from a Weixin code link whose url the page supplied.
 * Code 0 with a user opens that user's contact detail screen and closes the host Activity. Code 0
 * without a user shows an info dialog whose button does nothing. Code 10006 shows the
 * restricted-contact screen; any other code is logged and shown as a link error naming the url's
 * host.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;
import com.tencent.weworklocal.foundation.callback.IGetUserOrWeixinCallback;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

public class WeixinUserCallback implements IGetUserOrWeixinCallback {
    final ShowImageViewPagerItemView view;
    /**
     * Read only in the error branch, where its host is extracted for the dialog.
     */
    final String url;

    public WeixinUserCallback(ShowImageViewPagerItemView view, String str) {
        this.view = view;
        this.url = str;
    }

    @Override
    public void onResult(int i, User user, byte[] bArr) {
        if (i == 0) {
            if (user != null) {
                ContactDetailActivity.start(ShowImageViewPagerItemView.getHostContext(this.view), user, 103);
                // The host screen is finished only after the contact screen has been started.
                if (ShowImageViewPagerItemView.getHostContext(this.view) instanceof Activity) {
                    ((Activity) ShowImageViewPagerItemView.getHostContext(this.view)).finish();
                    return;
                }
                return;
            }
            DialogUtil2.showDialog(ShowImageViewPagerItemView.getHostContext(this.view), AppContext.getString(R.string.qr_weixin_code_tips_msg), null, AppContext.getString(com.tencent.qmui.R.string.common_ok), null, new NoOpDialogListener(this));
        } else if (i == 10006) {
            ContactNavigator.showRestricted(ShowImageViewPagerItemView.getHostContext(this.view));
        } else {
            Logger2.e("ShowImageViewPager", "GetContactByWXCode error ", Integer.valueOf(i));
            // Uri.getHost() returns null for a url with no host part. The dialog's button finishes
            // the host Activity through WeixinFailDialogListener.
            WeixinLinkHandler.showLinkError(ShowImageViewPagerItemView.getHostContext(this.view), Uri.parse(this.url).getHost(), new WeixinFailDialogListener(this));
        }
    }
}
