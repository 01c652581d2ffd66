/*
 * Forwards the vid list for a party, with its error code, from the large-arch service unchanged to
 * the caller's callback.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetPartyAllVidCallback;

class PartyAllVidCallback2 implements IGetPartyAllVidCallback {
    final LargeArchDepartmentManager owner;
    final IGetPartyAllVidCallback callback;

    PartyAllVidCallback2(LargeArchDepartmentManager owner, IGetPartyAllVidCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, long[] vids) {
        // If the caller's callback is null, the vids are dropped.
        IGetPartyAllVidCallback target = this.callback;
        if(target != null) {
            target.onResult(errorCode, vids);
        }

    }
}
