/*
 * Receives the contacts chosen in the picker and starts the id conversion chain that turns them
 * into the JS result. Cancellation maps to onCancel. An empty selection gives an empty result when
 * allowClearEmpty is set, and onCancel otherwise. Otherwise the items are split into party and vid
 * maps plus three id groups, and the first two groups are sent through FeatureSwitch.convertIds to
 * ContactConvertCallback, which may continue with SecretIdConvertCallback before reaching
 * callback.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 联系人选择结果回调
 */
final class SelectContactListener extends ContactPickerResult.PickerListener {
    final Object requestTag;
    /**
     * 结果回调
     */
    final JsSelectEnterpriseContact.SelectCallback callback;
    final JsSelectEnterpriseContact.SelectOptions options;
    final FeatureSwitch.ContactServiceOptions serviceOptions;

    SelectContactListener(Object requestTag, JsSelectEnterpriseContact.SelectCallback selectCallback, JsSelectEnterpriseContact.SelectOptions selectOptions, FeatureSwitch.ContactServiceOptions contactServiceOptions) {
        this.requestTag = requestTag;
        this.callback = selectCallback;
        this.options = selectOptions;
        this.serviceOptions = contactServiceOptions;
    }

    @Override
    public void onContactsSelected(boolean cancelled, ContactItem[] items) {
        Logger2.w("JSFuncSelectEnterpriseContact", "selectEnterpriseContact", "openSelect result", this.requestTag, Boolean.valueOf(cancelled));
        if (cancelled) {
            this.callback.onCancel();
            return;
        }
        Map partyContacts = new HashMap();
        Map vidContacts = new HashMap();
        // Each group starts as an empty array, so an index that splitContacts leaves unset reads
        // as empty rather than null, for example in the index 2 checks later.
        long[][] idGroups = new long[][]{new long[0], new long[0], new long[0]};
        ContactPickerResult.splitContacts(items, partyContacts, vidContacts, idGroups);
        // Example: the user clears every selection and confirms; with allowClearEmpty set, the
        // caller receives a result whose departmentList and userList are both empty arrays.
        if (partyContacts.isEmpty() && vidContacts.isEmpty()) {
            //当未选择任何人员或者部门时的处理操作
            if (this.options.allowClearEmpty) {
                Map resultMap = new HashMap();
                JSONObject resultObject = new JSONObject();
                try {
                    resultObject.put("departmentList", new JSONArray());
                    resultObject.put("userList", new JSONArray());
                } catch (Exception e) {
                    Logger2.w("JSFuncSelectEnterpriseContact", "openSelect allowClearEmpty mock ret err:", e);
                }
                resultMap.put("result", resultObject);
                this.callback.onDone(resultMap);
                return;
            }
            this.callback.onCancel();
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Ids are appended with no separator, so the log runs them together: ids 1 and 23 print as
        // 123.
        for (long id : idGroups[1]) {
            stringBuilder.append(id);
        }
        Logger2.w("JSFuncSelectEnterpriseContact", "1 step ", stringBuilder);
        Logger2.i("JSFuncSelectEnterpriseContact", "小程序接收参数，开始内部id拉群并将内部id转外部，串行执行1，本地后台转化()");
        //转换为对外SaaS ID
        FeatureSwitch.convertIds(0, idGroups[1], idGroups[0], null, this.serviceOptions, false, new ContactConvertCallback(this, vidContacts, partyContacts, idGroups));
    }
}
