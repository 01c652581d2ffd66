/*
 * Continues a favorite-link click after login. On success it refreshes corporate info and opens
 * the favorite contact list with the span's context, while any nonzero error stops silently.
 */
package unnamed;

import com.tencent.wework.contact.controller.FavoriteContactListActivity;
import com.tencent.wework.login.saas.LoginSaasParm;

class FavoriteLoginResultCallback implements LoginCallbacks.LoginResultCallback {
    final FavoriteContactClickSpan span;

    FavoriteLoginResultCallback(FavoriteContactClickSpan span) {
        this.span = span;
    }

    @Override // unnamed.LoginCallbacks.LoginResultCallback
    public void onResult(int err, int enterpriseId, String enterpriseName, LoginSaasParm p1) {
        // The enterprise id, name and login parameters are not used.
        if (err != 0) {
            return;
        }
        CorpAccountHelper.getInstance().refreshCorpInfo();
        AppContext.startActivity(FavoriteContactListActivity.createIntent(this.span.context));
    }
}
