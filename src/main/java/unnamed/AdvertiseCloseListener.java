/*
 * Handles the close button of a promotion tips view: it saves the promote id with the current time
 * and a true flag, always hides the view, reports a close stat formatted as "<id>,1" and logs the
 * close.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.AdvertiseTipsView;

import java.util.Date;

public class AdvertiseCloseListener implements View.OnClickListener {
    final AdvertiseTipsView view;

    public AdvertiseCloseListener(AdvertiseTipsView view) {
        this.view = view;
    }

    public void onClick(View v) {
        AdvertiseTipsView.savePromoteState(view, AdvertiseTipsView.getPromoteInfo(view).promoteid, new Date().getTime(), true);
        view.setVisibility(8);

        StatReporter.report(80000224, "close", String.format("%d,1", new Object[]{Integer.valueOf(AdvertiseTipsView.getPromoteInfo(view).promoteid)}), 0);

        Logger2.d("promo", "updateData onClick close");
    }

}
