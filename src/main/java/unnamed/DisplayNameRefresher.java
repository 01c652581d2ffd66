/*
 * Re-runs VoipLayoutHolder.Util2.setDisplayName for one member and its name and tail views after a
 * background unit-info load reports success, so the shown name can pick up the newly loaded unit
 * name.
 */
package unnamed;

import android.widget.TextView;

import com.tencent.weworklocal.foundation.callback.CommonResultCallBack;
import com.tencent.weworklocal.foundation.model.pb.WwPvmerge;

final class DisplayNameRefresher implements CommonResultCallBack {
    final WwPvmerge.PVMergeMember member;
    final TextView nameView;
    final TextView tailView;
    final boolean hideCorpName;

    DisplayNameRefresher(WwPvmerge.PVMergeMember member, final TextView nameView, final TextView tailView, final boolean hideCorpName) {
        this.member = member;
        this.nameView = nameView;
        this.tailView = tailView;
        this.hideCorpName = hideCorpName;
    }

    @Override
    public void onResult(int errCode) {
        // A nonzero code leaves the views unchanged; onUnitInfoLoaded calls this only with 0, and
        // only when a unit name arrived.
        if (errCode == 0) {
            Logger2.d("IVoipLayoutHolder.Util", "setDisplayName refresh unit name", member.vid);
            VoipLayoutHolder.Util2.setDisplayName(nameView, tailView, member, this.hideCorpName);
        }
    }
}
