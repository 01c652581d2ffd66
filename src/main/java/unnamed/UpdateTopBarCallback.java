package unnamed;

import android.util.Log;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.weworklocal.foundation.callback.ICheckPartyInUnitCallback;

public class UpdateTopBarCallback implements ICheckPartyInUnitCallback {
    final CommonSelectFragment fragment;

    public UpdateTopBarCallback(CommonSelectFragment commonSelectFragment) {
        this.fragment = commonSelectFragment;
    }

    @Override
    public void onResult(int errorCode, boolean inUnit) {
        Logger2.log(Log.INFO, "CommonSelectFragment", "updateTopBar, getRemoteId: " + this.fragment.currentDepartment.getRemoteId() + ", name: " + this.fragment.currentDepartment.getInfo().name + ", allow: " + inUnit);
        // Only a successful check that returns false clears the second left button. An error falls
        // through to accessUpdateSelectAllButton, just as an allowed result does.
        if (errorCode == 0 && !inUnit) {
            this.fragment.mTopBarView.setButton(TopBarView.BUTTON_LEFT_SECOND, 0, null);
        } else {
            CommonSelectFragment.accessUpdateSelectAllButton(this.fragment);
        }
    }
}
