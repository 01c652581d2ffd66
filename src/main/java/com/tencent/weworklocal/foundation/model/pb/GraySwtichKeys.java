package com.tencent.weworklocal.foundation.model.pb;

import com.tencent.weworklocal.foundation.logic.Application;

/**
 * Keys of the server's gray switches (a protobuf enum, nano style: int constants). The values
 * come with the global settings the core fetches; the getters read the core's current value.
 */
public interface GraySwtichKeys {

    /**
     * 允许移动端访问外部网络
     */
    int EXTERNAL_REQUEST_MOBILE = 1;

    /**
     * 允许移动端上报异常
     */
    int EXCEPTION_REPORT_MOBILE = 2;

    static boolean getExternalRequestMobileVal() {
        return Application.getInstance().GetSettingManager().getGraySwitchValue(EXTERNAL_REQUEST_MOBILE);
    }

    static boolean getExceptionReportMobileVal() {
        return Application.getInstance().GetSettingManager().getGraySwitchValue(EXCEPTION_REPORT_MOBILE);
    }
}
