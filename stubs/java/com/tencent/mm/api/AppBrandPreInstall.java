// Stand-in for the mini-program host SDK's AppBrandPreInstall (outside code): the mini programs
// the SDK ships preinstalled for tests, each with its user name, app id and version type.
package com.tencent.mm.api;

/**
 * The preinstalled test mini programs.
 */
public final class AppBrandPreInstall {
    /** One mini program: its user name (gh_...), app id and version type (0 release, 1 dev, 2 trial). */
    public static final class AppInfo {
        public final String username;
        public final String appid;
        public final int versionType;

        public AppInfo(String username, String appid, int versionType) {
            this.username = username;
            this.appid = appid;
            this.versionType = versionType;
        }
    }

    public static final AppInfo WXBIZ_TESTCASE_XYYL = new AppInfo("gh_test_xyyl", "wxtest0001", 0);
    public static final AppInfo WWBIZ_TESTCASE_CORP_WX_WORK = new AppInfo("gh_test_corp", "wxtest0002", 0);
    public static final AppInfo WXBIZ_TESTCASE_JONYQIN = new AppInfo("gh_test_case14", "wxtest0003", 1);
    public static final AppInfo WXBIZ_TESTCASE_WEIQI = new AppInfo("gh_test_case_ls", "wxtest0004", 1);
    public static final AppInfo WXBIZ_TESTCASE_DEMO = new AppInfo("gh_test_demo", "wxtest0005", 0);
    public static final AppInfo WXBIZ_PAYBILL = new AppInfo("gh_test_paybill", "wxtest0006", 0);
    public static final AppInfo WWBIZ_HONGBAO = new AppInfo("gh_test_hongbao", "wxtest0007", 0);

    private AppBrandPreInstall() {
    }
}
