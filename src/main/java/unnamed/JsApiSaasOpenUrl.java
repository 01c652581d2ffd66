/*
 * Variant of the open-URL JS API that skips the permission check only when the hosting WebView
 * currently shows a page whose host ends with ".qq.com".
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;

public class JsApiSaasOpenUrl
  extends JsFuncOpenUrl
{
  public JsApiSaasOpenUrl(String name, JsApi2 jsApi2, WebView webView)
  {
    super(name, jsApi2, webView.getContext(), webView);
  }
  
  @Override
  public boolean skipPermissionCheck()
  {
    try
    {
      WebView webView = this.webViewRef.get();
      if (webView != null)
      {
        // "a.qq.com" passes but bare "qq.com" does not; a missing URL or host raises an exception,
        // which is logged and yields false.
        if (Uri.parse(webView.getUrl()).getHost().endsWith(".qq.com")) {
          return true;
        }
      }
    }
    catch (Exception e)
    {
      Logger.log(Log.WARN, "JSFuncSaasOpenUrl", "skipPermissionCheck exception", e.getMessage());
    }
    return false;
  }
}
