/*
 * Handles a tap on a promotion tips view: it saves the promote id with the current time and a
 * false flag, opens the promotion's content URL in a web activity, and hides the view only when
 * the promotion is set to disappear on click.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.msg.views.AdvertiseTipsView;

import java.util.Date;

public class AdvertiseClickListener implements View.OnClickListener {

    final AdvertiseTipsView view;

    public AdvertiseClickListener(AdvertiseTipsView view) {
        this.view = view;
    }

    public void onClick(View v) {

        AdvertiseTipsView.savePromoteState(view, AdvertiseTipsView.getPromoteInfo(view).promoteid, new Date().getTime(), false);
        JsWebActivity.startWebActivityForAuth("", StringUtil.buildUrl(AdvertiseTipsView.getPromoteInfo(view).promoteContent.url));
        if (AdvertiseTipsView.getPromoteInfo(view).promoteDisappear.click)
            view.setVisibility(8);
    }
}
