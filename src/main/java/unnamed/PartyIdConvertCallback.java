/*
 * Handles the conversion of an explicit department string from the select options into internal
 * party ids. Only the first party id in the response is used: it is looked up through
 * DepartmentService.getDepartmentsByIds, and PartyDepartmentCallback then opens the selector on
 * it. If the response has no party ids or cannot be parsed, the selector opens straight away with
 * no starting department.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import java.util.ArrayList;

class PartyIdConvertCallback implements ICommonCallback {
    final DepartmentResolveCallback parent;
    final DepartmentService departmentService;

    PartyIdConvertCallback(DepartmentResolveCallback departmentResolveCallback, DepartmentService departmentService) {
        this.parent = departmentResolveCallback;
        this.departmentService = departmentService;
    }

    @Override
    public void call(int errorCode, long value, long extra, byte[] data) {
        Logger2.d("JSFuncSelectEnterpriseContact", "selectEnterpriseContact", "TransferQYHArchNodes2AppArchNodes 2222", Integer.valueOf(errorCode));
        ArrayList partyIdList = new ArrayList();
        try {
            WwOpenapi.UserId2VidRsp response = WwOpenapi.UserId2VidRsp.parseFrom(data);
            if (response.partyidList != null) {
                for (WwOpenapi.PartyId2OpenPartyIdPair partyId2OpenPartyIdPair : response.partyidList) {
                    partyIdList.add(Long.valueOf(partyId2OpenPartyIdPair.partyid));
                }
            }
        } catch (Throwable th) {
            Logger.w("JSFuncSelectEnterpriseContact", th);
        }
        // A parse failure leaves the list empty and lands here too; for example, a department
        // string that yields zero pairs opens the selector with department null.
        if (partyIdList.size() <= 0) {
            this.parent.params.department = null;
            JsSelectEnterpriseContact.openSelectWithParams(this.parent.context, this.parent.options, this.parent.params, this.parent.serviceOptions, this.parent.callback);
            return;
        }
        //根据部门id获取部门信息
        this.departmentService.getDepartmentsByIds(new long[]{((Long) partyIdList.get(0)).longValue()}, new PartyDepartmentCallback(this));
    }
}
