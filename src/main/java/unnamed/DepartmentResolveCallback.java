/*
 * Stores the ids from the first conversion response, then picks the department the contact
 * selector opens on. call writes the returned vids and party ids onto params and branches on
 * options.department. "-1" looks up the login user's departments through
 * PreferredDepartmentCallback, "0" opens the selector with no department, and any other value is
 * converted through FeatureSwitch.createChatSession and PartyIdConvertCallback. The selector is
 * opened either here or in those chained callbacks, which read params, options, context,
 * serviceOptions and callback from this object.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.google.common.primitives.Longs;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;
import com.tencent.weworklocal.foundation.model.pb.WwUser;

import java.util.ArrayList;

/**
 * 部门id解析结果回调
 */
final class DepartmentResolveCallback implements ICommonCallback {
    final JsSelectEnterpriseContact.SelectParams params;
    final JsSelectEnterpriseContact.SelectOptions options;
    final Activity context;
    final FeatureSwitch.ContactServiceOptions serviceOptions;
    final JsSelectEnterpriseContact.SelectCallback callback;

    DepartmentResolveCallback(JsSelectEnterpriseContact.SelectParams selectParams, JsSelectEnterpriseContact.SelectOptions selectOptions, Activity activity, FeatureSwitch.ContactServiceOptions contactServiceOptions, JsSelectEnterpriseContact.SelectCallback selectCallback) {
        this.params = selectParams;
        this.options = selectOptions;
        this.context = activity;
        this.serviceOptions = contactServiceOptions;
        this.callback = selectCallback;
    }

    @Override
    public void call(int errorCode, long value, long extra, byte[] data) {
        Logger2.i("JSFuncSelectEnterpriseContact", "selectEnterpriseContact", "TransferQYHArchNodes2AppArchNodes", Integer.valueOf(errorCode));
        // Filled inside the try, so after a parse error they keep only what was added before it; a
        // failure at the start leaves params with zero-length arrays rather than null.
        ArrayList vidList = new ArrayList();
        ArrayList partyIdList = new ArrayList();
        DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
        try {
            WwOpenapi.UserId2VidRsp response = WwOpenapi.UserId2VidRsp.parseFrom(data);
            if (response.useridList != null) {
                for (WwOpenapi.Vid2UserIdPair vid2UserIdPair : response.useridList) {
                    vidList.add(Long.valueOf(vid2UserIdPair.vid));
                }
            }
            if (response.partyidList != null) {
                for (WwOpenapi.PartyId2OpenPartyIdPair partyId2OpenPartyIdPair : response.partyidList) {
                    partyIdList.add(Long.valueOf(partyId2OpenPartyIdPair.partyid));
                }
            }
        } catch (Throwable th) {
            Logger.w("JSFuncSelectEnterpriseContact", th);
        }
        // Written before any branch runs because each later openSelectWithParams call reads these
        // arrays from the shared params object.
        this.params.departmentIds = Longs.toArray(partyIdList);
        this.params.vids = Longs.toArray(vidList);
        try {
            String department = this.options.department;
            Logger2.w("JSFuncSelectEnterpriseContact", "selectEnterpriseContact", department);
            if (TextUtils.equals("-1", department)) {
                // A one-element array so the value set by the loop reaches
                // PreferredDepartmentCallback; it stays -1 if no entry matches or reading the
                // login user throws.
                final long[] preferredPartyId = new long[]{-1};
                try {
                    WwUser.UserDepartmentInfo[] userDeptInfoArr = AccountUtil.getLoginUser().getInfo().userDeptInfoList;
                    if (userDeptInfoArr != null) {
                        for (WwUser.UserDepartmentInfo userDeptInfo : userDeptInfoArr) {
                            // Takes the first department entry whose attr has bit 16 set and stops
                            // there.
                            if ((userDeptInfo.attr & 16) == 16) {
                                preferredPartyId[0] = userDeptInfo.partyid;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.w("JSFuncSelectEnterpriseContact", e);
                }
                //获取指定用户的所在部门信息，默认获取用户主部门信息。
                departmentService.GetUserDepartments(AccountUtil.getLoginUser(), new PreferredDepartmentCallback(this, preferredPartyId, departmentService));
            } else if (TextUtils.equals(department, "0")) {
                // A null department opens the selector without a starting department.
                this.params.department = null;
                JsSelectEnterpriseContact.openSelectWithParams(this.context, this.options, this.params, this.serviceOptions, this.callback);
            } else {
                // The department string is sent as a single-element array; the party id it
                // converts to is resolved in PartyIdConvertCallback.
                FeatureSwitch.createChatSession(0, null, null, new String[]{department}, this.serviceOptions, new PartyIdConvertCallback(this, departmentService));
            }
        } catch (Throwable th) {
            Logger.w("JSFuncSelectEnterpriseContact", th);
        }
    }
}
