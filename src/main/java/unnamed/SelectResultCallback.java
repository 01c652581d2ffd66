/*
 * Receives the contact picker's answer for a bundle-driven request and turns it into a JS
 * callback. A cancel gives notifyCancel, and an empty selection gives an immediate success with
 * empty userList and departmentList. Any other selection continues with convertLocalIds.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class SelectResultCallback extends ContactPickerResult.PickerListener {

    final JsSelectEnterpriseContact owner;
    final String callbackId;

    SelectResultCallback(JsSelectEnterpriseContact owner, String callbackId) {
        this.owner = owner;
        this.callbackId = callbackId;
    }

    @Override
    public void onContactsSelected(boolean cancelled, ContactItem[] contactItems) {

        Map<Long, ContactItem> userD = new HashMap<>();
        Map<Long, ContactItem> departmentD = new HashMap<>();
        final long[][] ids = new long[][]{new long[0], new long[0], new long[0]};
        // splitContacts fills the two maps keyed by id and the three id arrays. It runs before the
        // cancel check, so it also runs when the picker was cancelled.
        ContactPickerResult.splitContacts(contactItems, departmentD, userD, ids);

        if (cancelled) {
            // 通知用户取消点击
            owner.notifyCancel(callbackId);
            return;
        }

        // Selecting nothing counts as success, not as a cancel.
        if (departmentD.isEmpty() && userD.isEmpty()) {
            //成功返回，选元素为0个
            JSONArray userList = new JSONArray();
            JSONArray departmentList = new JSONArray();
            JSONObject object = new JSONObject();
            Map<String, Object> map = new HashMap<>();
            try {
                object.put("departmentList", departmentList);
                object.put("userList", userList);
                map.put("result", object);
            } catch (Throwable ignore) {
                //Ignore
            }
            owner.notifySuccess(callbackId, map);
        } else {
            Logger.i("JSFuncSelectEnterpriseContact", "接收选人控件参数，开始内部id拉群并将内部id转外部，串行执行1，本地后台转化()");
            owner.convertLocalIds(departmentD, userD, ids, callbackId);
        }
    }

}
