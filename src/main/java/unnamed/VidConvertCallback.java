/*
 * Turns the local id conversion response into the JSON result with userList and departmentList,
 * taking names and avatars from the picker's maps. When the selection also has ids[2] entries, it
 * hands the partly built userList to convertInternalIds for a second conversion. Otherwise it
 * reports success directly.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class VidConvertCallback implements ICommonCallback {

    final JsSelectEnterpriseContact owner;
    final Map userD;
    final Map departmentD;
    final long[][] ids;
    final String callbackId;

    VidConvertCallback(JsSelectEnterpriseContact owner, Map userD, Map departmentD, long[][] ids, String callbackId) {
        this.owner = owner;
        this.userD = userD;
        this.departmentD = departmentD;
        this.ids = ids;
        this.callbackId = callbackId;
    }

    @Override
    public void call(int errorCode, long lineIdx, long extra, byte[] data) {
        JSONArray userList = new JSONArray();
        JSONArray departmentList = new JSONArray();
        JSONObject object = new JSONObject();
        Map<String, Object> map = new HashMap<>();


        try {
            WwOpenapi.Vid2UserIdRsp resp = WwOpenapi.Vid2UserIdRsp.parseFrom(data);

            owner.fillUserArray(resp, userList, userD);

            if (resp.partyidList != null) {
                for (WwOpenapi.PartyId2OpenPartyIdPair pair : resp.partyidList) {
                    if (pair != null) {
                        // Departments not in the picker's selection are skipped. Each kept one
                        // gets its open party id as id and its display name.
                        if (this.departmentD.get(pair.partyid) == null) continue;
                        JSONObject object2 = new JSONObject();
                        object2.put("id", ByteStringUtils.bytesToString(pair.openPartyid));
                        object2.put("name", ((ContactItem) this.departmentD.get(pair.partyid)).getDisplayName(false));
                        departmentList.put(object2);
                    }
                }
            }
            Logger.d("JSFuncSelectEnterpriseContact", userList);
            object.put("departmentList", departmentList);
            object.put("userList", userList);
            map.put("result", object);
        } catch (Throwable e) {
            // A throw anywhere above only ends the request, with notifyFail, when ids[2] is empty.
            // With ids[2] non-empty, the request continues to convertInternalIds with whatever
            // userList holds.
            if (ArrayUtils.isEmpty(this.ids[2])) {
                Logger.i("JSFuncSelectEnterpriseContact", "本地联系人转化id失败");
                owner.notifyFail(callbackId, "invalid local ids");
                return;
            }
        }

        // With ids[2] empty this line is reached only after the try block has completed, because a
        // throw with empty ids[2] already returned above.
        if (ArrayUtils.isEmpty(this.ids[2])) {
            owner.notifySuccess(callbackId, map);
        } else {
            owner.convertInternalIds(ids, userD, departmentD, userList, callbackId);
        }

    }

}
