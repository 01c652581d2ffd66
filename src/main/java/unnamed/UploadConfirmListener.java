/*
 * Handles the contact upload confirmation dialog. Confirming reports the choice, prepares the
 * upload config, records the confirmation and starts the upload on the activity. Cancelling only
 * reports the cancel, and other buttons do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.launch.WwMainActivity;

public class UploadConfirmListener implements DialogInterface.OnClickListener {

    final WwMainActivity activity;

    public UploadConfirmListener(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                StatisticsUtil.report(78502730,"ExternalContact_contact_enter_upload_confirm",1);
                // Preparation and the confirmed flag are both set before startContactUpload runs.
                ConfigFactory.prepareUpload();
                ConfigFactory.setUploadConfirmed(true);
                WwMainActivity.startContactUpload(activity);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                StatisticsUtil.report(78502730,"ExternalContact_contact_enter_upload_cancel",1);
                break;
        }
    }
}
