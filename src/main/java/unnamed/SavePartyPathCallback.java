package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;

class SavePartyPathCallback implements ICommonResultCallback {
    final PartyPathCheckCallback parentCallback;

    SavePartyPathCallback(PartyPathCheckCallback partyPathCheckCallback) {
        this.parentCallback = partyPathCheckCallback;
    }

    @Override
    public void onResult(int i) {
        // The department is entered whatever the error code. The code is only logged.
        Logger2.log(4, "CommonSelectFragment", "onItemClick SavePartyPathFromSearch, errorCode: " + i);
        this.parentCallback.fragment.openDeptPageCurrent(this.parentCallback.contactItem.mDepartment, 0);
    }
}
