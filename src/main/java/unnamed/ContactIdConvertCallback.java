/*
 * Handles the response of a SaaS user id conversion and reports it to the JS caller identified by
 * callbackId. The owner's fillUserArray appends the parsed users to the supplied userList using
 * contactMap, and the result carries an empty departmentList. Any parse or JSON error becomes
 * notifyFail with "invalid saas ids"; otherwise notifySuccess receives a map whose "result" key
 * holds both lists.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SaaS用户选择结果解析回调
 */
class ContactIdConvertCallback implements ICommonCallback {
    final JsSelectEnterpriseContact owner;
    final JSONArray userList;
    final Map contactMap;
    final String callbackId;

    ContactIdConvertCallback(JsSelectEnterpriseContact owner, JSONArray userList, Map contactMap, String callbackId) {
        this.owner = owner;
        this.userList = userList;
        this.contactMap = contactMap;
        this.callbackId = callbackId;
    }

    @Override
    public void call(int errorCode, long value, long extra, byte[] data) {
        JSONArray departmentList = new JSONArray();
        JSONObject resultObject = new JSONObject();
        Map resultMap = new HashMap();
        try {
            this.owner.fillUserArray(WwOpenapi.Vid2UserIdRsp.parseFrom(data), this.userList, this.contactMap);
            Logger2.d("JSFuncSelectEnterpriseContact", this.userList);
            resultObject.put("departmentList", departmentList);
            resultObject.put("userList", this.userList);
            resultMap.put("result", resultObject);
        } catch (Throwable th) {
            Logger2.i("JSFuncSelectEnterpriseContact", "外部联系人转化id失败");
            this.owner.notifyFail(this.callbackId, "invalid saas ids");
            return;
        }
        // notifySuccess sits outside the try, so an exception thrown from it is not turned into a
        // failure report.
        this.owner.notifySuccess(this.callbackId, resultMap);
    }
}
