package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.weworklocal.foundation.callback.IGetPartyAllVidCallback;

public class PartyAllVidCallback implements IGetPartyAllVidCallback {
    final CommonSelectFragment fragment;
    final boolean selectAll;

    public PartyAllVidCallback(CommonSelectFragment commonSelectFragment, boolean z) {
        this.fragment = commonSelectFragment;
        this.selectAll = z;
    }

    /**
     * Forwards the vids and the selectAll flag whatever the result code. The code i is neither
     * checked nor passed on.
     */
    @Override
    public void onResult(int i, long[] jArr) {
        CommonSelectFragment.accessSelectUsersByIds(this.fragment, jArr, this.selectAll);
    }
}
