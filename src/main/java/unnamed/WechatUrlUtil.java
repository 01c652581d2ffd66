package unnamed;

import android.net.Uri;

/**
 * WeChat's web addresses: pages of weixin.qq.com (and its sub-domains such as mp.weixin.qq.com),
 * wx.qq.com and wechat.com.
 */
public class WechatUrlUtil {

    private static final String[] WECHAT_HOSTS = {"weixin.qq.com", "wx.qq.com", "wechat.com"};

    private WechatUrlUtil() {
    }

    /** Whether the url is an http(s) address on one of WeChat's hosts. */
    public static boolean isWechatUrl(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase(java.util.Locale.ROOT);
        for (String wechatHost : WECHAT_HOSTS) {
            if (host.equals(wechatHost) || host.endsWith("." + wechatHost)) {
                return true;
            }
        }
        return false;
    }
}
