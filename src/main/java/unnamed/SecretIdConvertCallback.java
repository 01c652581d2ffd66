/*
 * Final stage of the contact pick when the third id group is non-empty: parses the second
 * conversion response and appends one user per returned secret id pair to the userList started by
 * ContactConvertCallback. Each appended entry carries the converted openid as id, plus name,
 * avatar and an isExternal flag from the picked ContactItem found by vid. The shared resultObject
 * and resultMap are then filled and passed to the picker's onDone; a parse or JSON error reports
 * onFail instead.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class SecretIdConvertCallback implements ICommonCallback {
    final ContactConvertCallback parent;
    final JSONArray userList;
    final JSONObject resultObject;
    final JSONArray departmentList;
    final Map resultMap;

    SecretIdConvertCallback(ContactConvertCallback contactConvertCallback, JSONArray userList, JSONObject resultObject, JSONArray departmentList, Map resultMap) {
        this.parent = contactConvertCallback;
        this.userList = userList;
        this.resultObject = resultObject;
        this.departmentList = departmentList;
        this.resultMap = resultMap;
    }

    @Override
    public void call(int errorCode, long value, long extra, byte[] data) {
        try {
            WwOpenapi.Vid2UserIdRsp response = WwOpenapi.Vid2UserIdRsp.parseFrom(data);
            // Only secretUseridList is read here, so departments in the final result come solely
            // from the first stage.
            if (!AppContext.isEmpty(response.secretUseridList)) {
                for (WwOpenapi.Vid2OpenIdPair vid2OpenIdPair : response.secretUseridList) {
                    if (vid2OpenIdPair != null) {
                        // Null pairs and pairs whose vid was not among the picked contacts are
                        // skipped without error.
                        if (this.parent.vidContacts.get(Long.valueOf(vid2OpenIdPair.vid)) != null) {
                            Logger2.i("JSFuncSelectEnterpriseContact", "openId is ", vid2OpenIdPair);
                            JSONObject userObject = new JSONObject();
                            userObject.put("id", ByteStringUtils.bytesToString(vid2OpenIdPair.openid));
                            userObject.put("name", ((ContactItem) this.parent.vidContacts.get(Long.valueOf(vid2OpenIdPair.vid))).getDisplayName(false));
                            userObject.put("avatar", ((ContactItem) this.parent.vidContacts.get(Long.valueOf(vid2OpenIdPair.vid))).getAvatarUrl());
                            // isExternal is set only in this stage; users added by
                            // ContactConvertCallback carry no such key.
                            userObject.put("isExternal", ((ContactItem) this.parent.vidContacts.get(Long.valueOf(vid2OpenIdPair.vid))).isOutFriend());
                            this.userList.put(userObject);
                        }
                    }
                }
            }
            Logger2.w("JSFuncSelectEnterpriseContact", this.userList);
            // These put calls replace any lists stored by the first stage with the same array
            // objects, so the result holds the users from both stages.
            this.resultObject.put("departmentList", this.departmentList);
            this.resultObject.put("userList", this.userList);
            this.resultMap.put("result", this.resultObject);
        } catch (Throwable th) {
            Logger2.i("JSFuncSelectEnterpriseContact", "小程序 openSelect put result err:", th);
            this.parent.parent.callback.onFail();
            return;
        }
        // onDone sits outside the try, so only conversion and JSON errors lead to onFail.
        this.parent.parent.callback.onDone(this.resultMap);
    }
}
