/*
 * Answers a JS contact pick once the second id conversion returns: the parsed response's users are
 * added to the user list the first step built, and the page's callback gets either a result with
 * an empty department list or a failure.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The second conversion step of the picked contacts (the interconnect's users): they join the
 * users of the first step, and the call is answered with them.
 */
class SaasConvertCallback implements ICommonCallback {
    final JsSelectEnterpriseContact owner;
    final JSONArray userList;
    final Map<Long, com.tencent.wework.contact.model.ContactItem> userD;
    final String callbackId;

    SaasConvertCallback(JsSelectEnterpriseContact owner, JSONArray userList,
            Map<Long, com.tencent.wework.contact.model.ContactItem> userD, String callbackId) {
        this.owner = owner;
        this.userList = userList;
        this.userD = userD;
        this.callbackId = callbackId;
    }

    @Override
    public void call(int errorCode, long p1, long p2, byte[] data) {
        Map<String, Object> map = new HashMap<>();
        try {
            // Any exception from parsing the data or filling the list lands in the catch and fails
            // the whole call rather than answering with a partial list.
            owner.fillUserArray(WwOpenapi.Vid2UserIdRsp.parseFrom(data), userList, userD);
            JSONObject object = new JSONObject();
            object.put("departmentList", new JSONArray());
            object.put("userList", userList);
            map.put("result", object);
        } catch (Exception e) {
            Logger.i("JSFuncSelectEnterpriseContact", "saas ids convert failed", errorCode, e);
            owner.notifyFail(callbackId, "invalid saas ids");
            // Returning here skips notifySuccess, so the callback id gets only one answer.
            return;
        }
        owner.notifySuccess(callbackId, map);
    }
}
