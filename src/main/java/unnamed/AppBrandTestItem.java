package unnamed;

import com.tencent.mm.api.AppBrandPreInstall;

/**
 * A mini program the debug menu opens for testing: which one, its title and icon url, the page it
 * opens on (null: its home page), and whether it is one of the preinstalled ones.
 */
public class AppBrandTestItem {
    public final AppBrandPreInstall.AppInfo appInfo;
    public final String title;
    public final String url;
    public final String path;
    public final boolean preInstalled;

    public AppBrandTestItem(AppBrandPreInstall.AppInfo appInfo, String title, String url, boolean preInstalled) {
        this(appInfo, title, url, null, preInstalled);
    }

    public AppBrandTestItem(AppBrandPreInstall.AppInfo appInfo, String title, String url, String path, boolean preInstalled) {
        this.appInfo = appInfo;
        this.title = title;
        this.url = url;
        this.path = path;
        this.preInstalled = preInstalled;
    }
}
