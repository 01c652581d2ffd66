/*
 * Handles a user lookup for a personal card message. It takes the first returned user's main unit
 * party name, caches it in CorpNameCache under that user's remote id, and passes a formatted card
 * title to the wrapped string callback with code 0.
 */
package unnamed;

import com.tencent.wework.msg.model.PersonalCardMessageItem;
import com.tencent.weworklocal.foundation.callback.ICommonStringCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

public class PersonalCardUserCallback implements IGetUserByIdCallback {
    final ICommonStringCallback callback;
    final PersonalCardMessageItem personalCardItem;

    public PersonalCardUserCallback(PersonalCardMessageItem personalCardMessageItem, ICommonStringCallback callback) {
        this.personalCardItem = personalCardMessageItem;
        this.callback = callback;
    }

    @Override
    public void onResult(int i, User[] userArr) {
        // The result code is ignored and only the array decides: with a null or empty array,
        // nothing is cached and the callback is never invoked.
        if (userArr != null && userArr.length > 0) {
            // A user without main unit info passes null to toSafeString instead of a party name.
            String partyName = StringUtil.toSafeString(userArr[0].getMainUnitInfo() != null ? userArr[0].getMainUnitInfo().partyName : null);
            CorpNameCache.cache.put(userArr[0].getRemoteId(), partyName);
            this.callback.onResult(0, AppContext.getString(R.string.friends_card_title_mame, new Object[]{partyName}));
        }
    }
}
