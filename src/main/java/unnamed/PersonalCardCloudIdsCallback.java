/*
 * Middle step when opening the card of a SaaS-only user. It logs the error code and the counts of
 * returned ids, treating null arrays as zero. On success with at least one cloud id, it fetches
 * that first user with scene type 15 and hands the result to PersonalCardUserByIdCallback; errors
 * or empty results end the flow.
 */
package unnamed;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.callback.IConvertCloudServiceIdsCallback;

class PersonalCardCloudIdsCallback implements IConvertCloudServiceIdsCallback {
    final PersonalCardContactDetailCallback outer;

    PersonalCardCloudIdsCallback(PersonalCardContactDetailCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(int errorCode, long[] ids, long[] cloudIds) {
        Logger2.i("MessageListPersonalCardBaseItemView", "convertToCloundUsers:, errorCode: " + errorCode + ", "
                + (ids == null ? 0 : ids.length) + ", " + (cloudIds == null ? 0 : cloudIds.length));
        if (errorCode == 0 && cloudIds != null && cloudIds.length != 0) {
            ContactInfoFetcher.getUserByIdWithScene(new long[]{cloudIds[0]}, new UserSceneType(15, 0L), new PersonalCardUserByIdCallback(this));
        }

    }


}
