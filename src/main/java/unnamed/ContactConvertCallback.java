/*
 * Turns the second conversion stage of an enterprise contact pick into the JSON result handed to
 * the picker's callback. SelectContactListener builds this callback with the picked contacts keyed
 * by vid and by party id, plus three id groups. call parses the conversion response and matches
 * each returned pair back to a picked ContactItem for its name and avatar, building a result of
 * userList and departmentList. When the third id group is empty it finishes here with onDone or
 * onFail; otherwise it hands the partly filled lists and result map to SecretIdConvertCallback for
 * one more conversion, which completes the request.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ContactConvertCallback implements ICommonCallback {
    /**
     * 人员或者群组选择结果回调
     */
    final SelectContactListener parent;
    /**
     * Picked contacts keyed by Long vid; a returned pair is emitted only if its vid has an entry
     * here, so ids the picker did not supply are dropped.
     */
    final Map vidContacts;
    final Map partyContacts;
    /**
     * Three id arrays filled by ContactPickerResult.splitContacts; only index 2 is read here, to
     * decide whether a second conversion follows.
     */
    final long[][] idGroups;

    ContactConvertCallback(SelectContactListener selectContactListener, Map vidContacts, Map partyContacts, long[][] idGroups) {
        this.parent = selectContactListener;
        this.vidContacts = vidContacts;
        this.partyContacts = partyContacts;
        this.idGroups = idGroups;
    }

    @Override
    public void call(int errorCode, long value, long extra, byte[] data) {
        Logger2.w("JSFuncSelectEnterpriseContact", "selectEnterpriseContact", "TransferAppArchNodes2QYHArchNodes", this.parent.requestTag, Integer.valueOf(errorCode));
        JSONArray userList = new JSONArray();
        JSONArray departmentList = new JSONArray();
        JSONObject resultObject = new JSONObject();
        // Created before the try, so that after a parse failure with a non-empty third group these
        // objects, possibly empty or partly filled, still reach the next stage.
        Map resultMap = new HashMap();
        try {
            WwOpenapi.Vid2UserIdRsp response = WwOpenapi.Vid2UserIdRsp.parseFrom(data);
            if (response.useridList != null) {
                for (WwOpenapi.Vid2UserIdPair vid2UserIdPair : response.useridList) {
                    if (vid2UserIdPair != null) {
                        if (this.vidContacts.get(Long.valueOf(vid2UserIdPair.vid)) != null) {
                            JSONObject userObject = new JSONObject();
                            userObject.put("id", ByteStringUtils.bytesToString(vid2UserIdPair.userid));
                            userObject.put("name", ((ContactItem) this.vidContacts.get(Long.valueOf(vid2UserIdPair.vid))).getDisplayName(false));
                            userObject.put("avatar", ((ContactItem) this.vidContacts.get(Long.valueOf(vid2UserIdPair.vid))).getAvatarUrl());
                            userList.put(userObject);
                        }
                    }
                }
            }
            if (response.partyidList != null) {
                for (WwOpenapi.PartyId2OpenPartyIdPair partyId2OpenPartyIdPair : response.partyidList) {
                    if (partyId2OpenPartyIdPair != null) {
                        if (this.partyContacts.get(Long.valueOf(partyId2OpenPartyIdPair.partyid)) != null) {
                            JSONObject departmentObject = new JSONObject();
                            departmentObject.put("id", ByteStringUtils.bytesToString(partyId2OpenPartyIdPair.openPartyid));
                            departmentObject.put("name", ((ContactItem) this.partyContacts.get(Long.valueOf(partyId2OpenPartyIdPair.partyid))).getDisplayName(false));
                            departmentList.put(departmentObject);
                        }
                    }
                }
            }
            Logger2.w("JSFuncSelectEnterpriseContact", userList);
            resultObject.put("departmentList", departmentList);
            resultObject.put("userList", userList);
            resultMap.put("result", resultObject);
        } catch (Throwable th) {
            // A parse or JSON failure becomes onFail only when no further conversion is pending;
            // otherwise execution falls through to the secret-id stage with whatever was
            // collected.
            if (ArrayUtils.isEmpty(this.idGroups[2])) {
                Logger2.i("JSFuncSelectEnterpriseContact", "小程序本地联系人转化id失败");
                this.parent.callback.onFail();
                return;
            }
        }
        // Example: a pick of plain users and departments with an empty third group sends resultMap
        // straight to onDone, and SecretIdConvertCallback is never created.
        if (ArrayUtils.isEmpty(this.idGroups[2])) {
            this.parent.callback.onDone(resultMap);
            return;
        }
        Logger2.i("JSFuncSelectEnterpriseContact", "小程序接收参数，开始内部id拉群并将内部id转外部，串行执行2，saas后台转化()");
        //对外ID转SecretID
        FeatureSwitch.convertIds(0, null, null, this.idGroups[2], this.parent.serviceOptions, true, new SecretIdConvertCallback(this, userList, resultObject, departmentList, resultMap));
    }
}
