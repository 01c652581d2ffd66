/*
 * Runs after the party path from search is saved. It logs the error code and opens the clicked
 * department as the current page.
 */
package unnamed;

import android.util.Log;

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;

class SavePartyPathCallback implements ICommonResultCallback {
    final PartyPathCheckCallback parentCallback;

    SavePartyPathCallback(PartyPathCheckCallback partyPathCheckCallback) {
        this.parentCallback = partyPathCheckCallback;
    }

    @Override
    public void onResult(int errorCode) {
        Logger2.log(Log.INFO, "CommonSelectFragment", "onItemClick SavePartyPathFromSearch, errorCode: " + errorCode);
        // The page opens whatever the error code, using the fragment and item held by the parent
        // callback.
        this.parentCallback.fragment.openDeptPageCurrent(this.parentCallback.contactItem.mDepartment, 0);
    }
}
