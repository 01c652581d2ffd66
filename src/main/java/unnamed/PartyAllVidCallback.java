package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.weworklocal.foundation.callback.IGetPartyAllVidCallback;

public class PartyAllVidCallback implements IGetPartyAllVidCallback {
    final CommonSelectFragment fragment;
    final boolean selectAll;

    public PartyAllVidCallback(CommonSelectFragment commonSelectFragment, boolean selectAll) {
        this.fragment = commonSelectFragment;
        this.selectAll = selectAll;
    }

    /**
     * Forwards the vids and the selectAll flag whatever the result code. The error code is neither
     * checked nor passed on.
     */
    @Override
    public void onResult(int errorCode, long[] vids) {
        CommonSelectFragment.accessSelectUsersByIds(this.fragment, vids, this.selectAll);
    }
}
