/*
 * Implements the selectEnterpriseContact JS API: it validates a request bundle, converts the
 * preselected ids, opens a contact picker and returns the chosen users and departments. invoke
 * checks agent config, type, fromDepartmentId, mode and the selected ids, then asks
 * FeatureSwitch.createChatSession to convert them. Vid2UserIdCallback brings the answer to
 * onVid2UserIdResult, which either finds a start department through UserDepartmentsCallback or
 * calls openSelect directly. openSelect launches the picker with a SelectResultCallback, whose
 * result goes through convertLocalIds and, when needed, convertInternalIds. A static path,
 * selectEnterpriseContact with openSelectWithParams, does the same without a bundle and reports
 * through SelectCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import android.util.Log;
import androidx.annotation.Nullable;

import com.google.common.primitives.Longs;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;
import com.tencent.weworklocal.foundation.model.pb.WwUser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsSelectEnterpriseContact extends BaseJsApi {

    /**
     * Cast to Activity when openSelect launches the picker, so the bundle-driven path needs an
     * Activity context.
     */
    private Context mContext;
    /**
     * Set from agentConfig at each invoke and read later by convertLocalIds and
     * convertInternalIds. With a null agentConfig it keeps its earlier value, which is 0 on a
     * fresh instance.
     */
    private int agentId;
    private AgentConfig agentConfig;

    public JsSelectEnterpriseContact(JsApi2 jsApi, Context context, AgentConfig agentConfig) {
        super(jsApi, "selectEnterpriseContact");
        mContext = context;
        this.agentConfig = agentConfig;
    }

    @Override
    public void invoke(final JsApi2 jsApi, final String callbackId, final Bundle bundle) {
        final long nowMillis = System.currentTimeMillis();
        Logger.i("JSFuncSelectEnterpriseContact", bundle);
        try {
            if (agentConfig != null) {
                agentId = agentConfig.getAgentId();
            }
            Logger.i("JSFuncSelectEnterpriseContact", "agent id ", agentId);
            // With isAgentConfigRequired() true, an agent id of 0 is refused before any parameter is
            // read.
            if (isAgentConfigRequired() && agentId == 0) {
                notifyFail(callbackId, "need_agent_config");
                report(reportKey, nowMillis, 1);
                return;
            }

            String type = bundle.getString("type");
            Gson gson = new Gson();

            try {
                Type token = new StringListTypeToken(this).getType();
                // A missing type, or text that is not a JSON string array, throws here or at
                // isEmpty. The catch below maps that to parameter_type_error.
                List<String> types = gson.fromJson(type, token);
                // An empty list becomes null so it fails the next test. The copy lets accepted
                // entries be removed without changing types.
                List<String> typesFiltered = types.isEmpty() ? null : new ArrayList<>(types);
                if (typesFiltered == null || (!typesFiltered.contains("user") && !typesFiltered.contains("department"))) {
                    notifyFail(callbackId, "parameter_type_error");
                    report(reportKey, nowMillis, 1);
                    return;
                } else {
                    // Removing the accepted values leaves only unknown ones. Example:
                    // ["user","tag"] leaves ["tag"] and fails. ["user","user"] also fails, because
                    // remove drops only one occurrence and leaves ["user"].
                    typesFiltered.remove("user");
                    typesFiltered.remove("department");
                    if (typesFiltered.size() > 0) {
                        notifyFail(callbackId, "parameter_type_error");
                        report(reportKey, nowMillis, 1);
                        return;
                    }
                }
            } catch (Throwable ignore) {
                notifyFail(callbackId, "parameter_type_error");
                report(reportKey, nowMillis, 1);
                return;
            }
            final String departmentId = bundle.getString("fromDepartmentId");
            // Only the strings "-1" and "0" pass, and an absent key fails. onVid2UserIdResult
            // reads the value again to decide how the start department is found.
            if (!TextUtils.equals("-1", departmentId) && !TextUtils.equals("0", departmentId)) {
                //检查fromDepartmentId值
                notifyFail(callbackId, "parameter_fromDepartmentId_error");
                report(reportKey, nowMillis, 1);
                return;
            }
            final String mode = bundle.getString("mode");
            // An absent mode is null and fails here. openSelect later treats every value but
            // "multi" as single selection.
            if (!TextUtils.equals("single", mode) && !TextUtils.equals("multi", mode)) {
                //检查mode值
                notifyFail(callbackId, "parameter_mode_error");
                report(reportKey, nowMillis, 1);
                return;
            }

            String[] sUserIds = null;
            // The test is a substring search on the raw type JSON, not on the parsed list. A
            // selectedUserIds value that fails to parse is only logged and leaves sUserIds null,
            // so the request goes on without preselected users.
            if (type.contains("user")) {
                try {
                    final String sUserIdsStr = bundle.getString("selectedUserIds");
                    if (!ByteStringUtils.isBlank(sUserIdsStr)) {
                        sUserIds = gson.fromJson(sUserIdsStr, String[].class);
                    }
                } catch (Throwable e) {
                    Logger.w("JSFuncSelectEnterpriseContact", "selectedUserIds err:", e);
                }

            }
            String[] sDeptIds = null;
            if (type.contains("department")) {
                String sDeptIdsStr = bundle.getString("selectedDepartmentIds");
                if (!ByteStringUtils.isBlank(sDeptIdsStr)) {
                    try {
                        // String ids are tried first. When that throws JsonSyntaxException, the
                        // same text is read as integers and each one is turned into its decimal
                        // string. If both fail, or the integer array is empty, sDeptIds stays null
                        // and the request continues.
                        sDeptIds = gson.fromJson(sDeptIdsStr, String[].class);
                    } catch (JsonSyntaxException e) {
                        Logger.w("JSFuncSelectEnterpriseContact", "selectedDeptIds string err:", e);
                        try {
                            //有可能是整数数组
                            Integer[] iDeptIds = gson.fromJson(sDeptIdsStr, Integer[].class);
                            if (iDeptIds.length > 0) {
                                List<String> sIds = new ArrayList<>();
                                for (Integer iId : iDeptIds) {
                                    sIds.add(iId.toString());
                                }
                                sDeptIds = sIds.toArray(new String[sIds.size()]);
                            }
                        } catch (JsonSyntaxException ex) {
                            Logger.w("JSFuncSelectEnterpriseContact", "selectedDeptIds integer err:", ex);
                        }
                    }

                }
            }
            //单选情况下，判断传进来的对象数量是不是大于1（只含一个空字符串时不计数）
            if (TextUtils.equals("single", mode)
                    && (sUserIds != null && sUserIds.length == 1 && sUserIds[0].equals("") ? 0 : AppContext.lengthOf(sUserIds))
                    + (sDeptIds != null && sDeptIds.length == 1 && sDeptIds[0].equals("") ? 0 : AppContext.lengthOf(sDeptIds)) > 1) {
                // Reached when the preselected ids in single mode add up to more than one. Each
                // array is counted with AppContext.lengthOf, except that an array holding only ""
                // counts as 0, so users [""] never add to the count.
                notifyFail(callbackId, "parameter_selected_ids_error");
                report(reportKey, nowMillis, 1);
                return;
            }
            Logger.i("JSFuncSelectEnterpriseContact", "mAgentId: ", agentId);
            Logger.i("JSFuncSelectEnterpriseContact", "接收参数，开始外部id转内部,只走本地后台，TransferQYHArchNodes2AppArchNodes()");
            FeatureSwitch.ContactServiceOptions params = FeatureSwitch.ContactServiceOptions.of(AccountUtil.getCorpId(), AccountUtil.getVid());

            // The conversion answers asynchronously through Vid2UserIdCallback, which carries
            // bundle, callbackId and nowMillis to onVid2UserIdResult. invoke returns right after
            // this call.
            FeatureSwitch.createChatSession(agentId, sUserIds, null, sDeptIds, params, new Vid2UserIdCallback(this, bundle, callbackId, nowMillis));
        } catch (Exception e) {
            Logger.w("JSFuncSelectEnterpriseContact", "run err", e.getMessage());
            notifyError(callbackId);
        }
    }

    /**
     * Runs when the conversion of preselected ids answers. A response that cannot be parsed is
     * ignored, so the picker still opens, preselecting whatever vids and party ids were collected
     * before the failure, possibly none.
     */
    void onVid2UserIdResult(byte[] data, Bundle bundle, String callbackId, long nowMillis) {
        Logger.i("JSFuncSelectEnterpriseContact", "onCall");
        ArrayList<Long> vids = new ArrayList<>();
        ArrayList<Long> partyIds = new ArrayList<>();
        try {
            WwOpenapi.Vid2UserIdRsp resp = WwOpenapi.Vid2UserIdRsp.parseFrom(data);

            FeatureSwitch.collectVids(resp, vids);
            if (resp.partyidList != null) {
                for (WwOpenapi.PartyId2OpenPartyIdPair pair : resp.partyidList) {
                    partyIds.add(pair.partyid);
                }
            }
        } catch (Throwable e) {
            // Ignore
        }
        try {

            final String departmentId = bundle.getString("fromDepartmentId");

            if (TextUtils.equals("-1", departmentId)) {
                // fromDepartmentId 为 -1 时，优先使用用户的默认部门
                final long[] targetDepartmentIds = new long[]{-1};
                    // For "-1" the start department is the first of the login user's departments
                    // whose attr has bit 16 set; for example, attr 17 matches and attr 8 does not.
                    // If none matches, or reading the user info throws, the target stays -1 and
                    // UserDepartmentsCallback falls back to the first department it gets.
                    try {
                        WwUser.UserDepartmentInfo[] deptInfoList = AccountUtil.getLoginUser().getInfo().userDeptInfoList;
                        if (deptInfoList != null && deptInfoList.length > 0) {
                            for (WwUser.UserDepartmentInfo departmentInfo : deptInfoList) {
                                if ((departmentInfo.attr & 16L) == 16L) {
                                    targetDepartmentIds[0] = departmentInfo.partyid;
                                    break;
                                }
                            }
                        }
                    } catch (Exception ignore) {
                    }
                    // GetUserDepartments answers through UserDepartmentsCallback, which then calls
                    // openSelect itself. This method continues without waiting.
                    DepartmentService ds = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
                    UserDepartmentsCallback userDepartmentsCallback = new UserDepartmentsCallback(this, targetDepartmentIds, bundle, ds, callbackId, partyIds, vids);
                    ds.GetUserDepartments(AccountUtil.getLoginUser(), userDepartmentsCallback);
            } else {
                Logger.i("JSFuncSelectEnterpriseContact", "前期参数不足，开始拉起选人控件");
                Logger.i("JSFuncSelectEnterpriseContact", "openSelect 3");
                // fromDepartmentId "0" opens the picker without a start department.
                openSelect(callbackId, null, Longs.toArray(partyIds), Longs.toArray(vids), bundle);
            }

        } catch (Throwable e) {
            Logger.log(Log.INFO, "JSFuncSelectEnterpriseContact", e.getMessage(), e);
            notifyError(callbackId);
            report(reportKey, nowMillis, 1);
            return;
        }

        // Result 0 is reported whenever the steps above do not throw, before the picker has
        // returned anything.
        report(reportKey, nowMillis, 0);
    }

    //构建并打开选人控件
    void openSelect(String callbackId, Department serverDepartment, final long[] partyIds, final long[] vids, Bundle bundle) {
        // Reached from onVid2UserIdResult, UserDepartmentsCallback or ChildDepartmentsCallback.
        // Every request option is read again from bundle.
        Logger.i("JSFuncSelectEnterpriseContact", "接口入参结束，开始拉起选人控件");

        final String mode = bundle.getString("mode");
        final boolean multiSelect = TextUtils.equals("multi", mode);
        final String type = bundle.getString("type");
        if (serverDepartment != null && serverDepartment.getInfo().parentDepartmentRemoteId == 0) {
            //根部门不作为起始部门传入
            serverDepartment = null;
        }

        //是否包含外部联系人
        String includeExternalContact = bundle.getString("includeExternalContact","1");
        //检查includeExternalContact值
        if (!includeExternalContact.equals("0") && !includeExternalContact.equals("1")) {
            // includeExternalContact defaults to "1"; other values fail here without report.
            notifyFail(callbackId, "parameter_includeExternalContact_error");
            return;
        }
        // Example: "0" gives featureMask 2, while "1" or an absent key gives 0.
        int featureMask = includeExternalContact.equals("0") ? 2 : 0;

        // initMask follows the requested types: department only gives 8, user only gives 32, and
        // both or no type gives 64. The second test is only reached when type contains "user".
        int initMask = 64;
        if (type != null && !type.contains("user")) {
            initMask = 8;
        } else if (type != null && !type.contains("department")) {
            initMask = 32;
        }

        //支持Max选择人数和可编辑默认值参数
        int maxCount = 0;
        boolean canEditDefaultValues = true;
        try {
            // An absent or non-numeric maxSelectCount makes parseInt throw. The catch logs it and
            // maxCount stays 0.
            maxCount = Integer.parseInt(bundle.getString("maxSelectCount"));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("JSFuncSelectEnterpriseContact", "maxSelectCount err", e.getMessage());
        }
        try {
            // Any value other than a case-insensitive "true" gives false, and an absent key gives
            // true.
            canEditDefaultValues = Boolean.parseBoolean(bundle.getString("canEditDefaultValues", "true"));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("JSFuncSelectEnterpriseContact", "maxSelectCount err", e.getMessage());
        }

        // The picker's answer goes to SelectResultCallback, which continues with convertLocalIds
        // on this instance.
        SelectResultCallback listener = new SelectResultCallback(this, callbackId);
        ContactPickerResult.launchPicker((Activity) mContext, serverDepartment, multiSelect, initMask, partyIds, vids, featureMask,
                maxCount, canEditDefaultValues, true, listener);
    }


    //只转化本地id
    void convertLocalIds(Map<Long, ContactItem> departmentD, Map<Long, ContactItem> userD, final long[][] ids, String callbackId) {
        // Runs after the picker returns a non-empty selection. ids[1] and ids[0] go to this
        // conversion while ids[2] waits for convertInternalIds. VidConvertCallback builds the JSON
        // result from the answer and the two maps.
        FeatureSwitch.ContactServiceOptions params = FeatureSwitch.ContactServiceOptions.of(AccountUtil.getCorpId(), AccountUtil.getVid());
        FeatureSwitch.convertIds(agentId, ids[1], ids[0], null, params, false, new VidConvertCallback(this, userD, departmentD, ids, callbackId));
    }

    void convertInternalIds(final long[][] ids, Map<Long, ContactItem> userD, Map<Long, ContactItem> departmentD, JSONArray userList, String callbackId) {
        Logger.i("JSFuncSelectEnterpriseContact", "接收参数，开始内部id拉群并将内部id转外部，串行执行2，saas后台转化()");
        FeatureSwitch.ContactServiceOptions params = FeatureSwitch.ContactServiceOptions.of(AccountUtil.getCorpId(), AccountUtil.getVid());
        // This second conversion covers ids[2] only, with the flag set to true.
        // SaasConvertCallback receives userD and the userList that VidConvertCallback has already
        // filled.
        FeatureSwitch.convertIds(agentId,null,null,ids[2],params,true,new SaasConvertCallback(this,userList,userD,callbackId));
    }

    /**
     * Static counterpart of openSelect for callers without a bundle. It uses the same initMask
     * rule but fixes feature mask 0, max count 0, canEditDefaultValues true and false for the
     * following flag. systems supplies the start department and the ids to preselect, and a root
     * department in it is cleared in place.
     */
    static void openSelectWithParams(Activity activity, SelectOptions params, SelectParams systems, FeatureSwitch.ContactServiceOptions opts, SelectCallback listener) {
        final Object callbackId = params.callbackId;
        final boolean multiSelect = TextUtils.equals("multi", params.mode);
        final String type = params.type;
        int initMask = 64;
        if (type != null && !type.contains("user")) {
            initMask = 8;
        } else if (type != null && !type.contains("department")) {
            initMask = 32;
        }
        Logger.w("JSFuncSelectEnterpriseContact", "selectEnterpriseContact", "openSelect", callbackId, params.mode, params.type);

        if (systems.department != null && systems.department.getInfo().parentDepartmentRemoteId == 0) {
            systems.department = null;
        }

        SelectContactListener scListener = new SelectContactListener(callbackId, listener, params, opts);
        ContactPickerResult.launchPicker(activity, systems.department, multiSelect, initMask, systems.departmentIds, systems.vids, 0, 0, true, false, scListener);
    }

    /**
     * Only the first non-empty list among openidList, secretUseridList and useridList is used,
     * checked in that order. Pairs whose vid is not among the selected users in userD are skipped,
     * and entries from useridList carry no isExternal field. An exception stops filling but keeps
     * entries already added, and a null argument leaves userList unchanged.
     */
    void fillUserArray(WwOpenapi.Vid2UserIdRsp resp, JSONArray userList, Map<Long, ContactItem> userD) {
        if (resp != null && userList != null && userD != null) {
            try {
                if (!AppContext.isEmpty(resp.openidList)) {
                    for (WwOpenapi.Vid2OpenIdPair pair : resp.openidList) {
                        if (pair != null) {
                            if (userD.get(pair.vid) == null) continue;
                            Logger.i("JSFuncSelectEnterpriseContact", "1 openId is ", pair);
                            JSONObject object = new JSONObject();
                            object.put("id", ByteStringUtils.bytesToString(pair.openid));
                            object.put("name", userD.get(pair.vid).getDisplayName(false));
                            object.put("avatar", userD.get(pair.vid).getAvatarUrl());
                            /**
                             *是否为外部联系人
                             */
                            object.put("isExternal", userD.get(pair.vid).isOutFriend());
                            userList.put(object);
                        }
                    }
                } else if (!AppContext.isEmpty(resp.secretUseridList)) {
                    for (WwOpenapi.Vid2OpenIdPair pair : resp.secretUseridList) {
                        if (pair != null) {
                            if (userD.get(pair.vid) == null) continue;
                            Logger.i("JSFuncSelectEnterpriseContact", "2 openId is ", pair);
                            JSONObject object = new JSONObject();
                            object.put("id", ByteStringUtils.bytesToString(pair.openid));
                            object.put("name", userD.get(pair.vid).getDisplayName(false));
                            object.put("avatar", userD.get(pair.vid).getAvatarUrl());
                            /**
                             *是否为外部联系人
                             */
                            object.put("isExternal", userD.get(pair.vid).isOutFriend());
                            userList.put(object);
                        }
                    }
                } else if (resp.useridList != null) {
                    for (WwOpenapi.Vid2UserIdPair pair : resp.useridList) {
                        if (pair != null) {
                            if (userD.get(pair.vid) == null) continue;
                            Logger.i("JSFuncSelectEnterpriseContact", "3 openId is ", pair);
                            JSONObject object = new JSONObject();
                            object.put("id", ByteStringUtils.bytesToString(pair.userid));
                            object.put("name", userD.get(pair.vid).getDisplayName(false));
                            object.put("avatar", userD.get(pair.vid).getAvatarUrl());
                            userList.put(object);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e("JSFuncSelectEnterpriseContact", e);
            }

        }
    }

    /**
     * Built only inside this class, since its constructor is private. department, departmentIds
     * and vids feed the picker launch in openSelectWithParams.
     */
    static class SelectParams {
        Department department;
        long[] departmentIds;
        long[] vids;

        private SelectParams() {
        }
    }

    /**
     * Input for the static path. selectedVids and selectedDeptIds are sent for conversion, mode
     * and type choose single or multi selection and initMask, and callbackId is passed to
     * SelectContactListener as is.
     */
    public static class SelectOptions {
        @Nullable
        public Object callbackId;
        public String mode;
        public String type;
        public String department;
        public String[] selectedVids;
        public String[] selectedDeptIds;
        public boolean allowClearEmpty = false;
    }


    public static void selectEnterpriseContact(Activity activity, SelectOptions params, FeatureSwitch.ContactServiceOptions opts, JsSelectEnterpriseContact.SelectCallback listener) {
        try {
            SelectParams systems = new SelectParams();
            Logger.i("JSFuncSelectEnterpriseContact", "小程序接收参数，开始外部id转内部,只走本地后台，TransferQYHArchNodes2AppArchNodes()");
            // Uses agent id 0 rather than agentId. The conversion answer goes to
            // DepartmentResolveCallback together with the empty systems and the caller's listener.
            // onFail below only covers an exception thrown while starting the call.
            FeatureSwitch.createChatSession(0L, params.selectedVids, null, params.selectedDeptIds, opts, false, new DepartmentResolveCallback(systems, params, activity, opts, listener));
        } catch (Exception e) {
            Logger.w("JSFuncSelectEnterpriseContact", "selectEnterpriseContact", e);
            listener.onFail();
        }

    }

    /**
     * Outcome callbacks for the static path. selectEnterpriseContact calls onFail itself when
     * starting the conversion throws.
     */
    public interface SelectCallback {
        void onDone(Map<String, Object> map);
        void onCancel();
        void onFail();
    }
}
