/*
 * A dialog button handler for a failed Weixin code lookup. It reaches the image page through its
 * owning WeixinUserCallback and finishes the host screen when the host context is an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;

class WeixinFailDialogListener implements DialogInterface.OnClickListener {
    final WeixinUserCallback owner;
    WeixinFailDialogListener(WeixinUserCallback ownerF) {
        this.owner = ownerF;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The page is reached through the owner's view field; this class keeps no reference to the
        // page itself.
        if (ShowImageViewPagerItemView.getHostContext(this.owner.view) instanceof Activity) {
            ((Activity) ShowImageViewPagerItemView.getHostContext(this.owner.view)).finish();
        }
    }
}
