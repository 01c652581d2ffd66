/*
 * Forwards the answer to whether a party lies in the unit, with its error code, unchanged to the
 * caller's callback.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ICheckPartyInUnitCallback;

class PartyInUnitCallback2 implements ICheckPartyInUnitCallback {
    final LargeArchDepartmentManager owner;
    final ICheckPartyInUnitCallback callback;

    PartyInUnitCallback2(LargeArchDepartmentManager owner, ICheckPartyInUnitCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, boolean inUnit) {
        // If the caller's callback is null, the answer is dropped.
        ICheckPartyInUnitCallback target = this.callback;
        if(target != null) {
            target.onResult(errorCode, inUnit);
        }

    }
}
