package unnamed;

import android.net.Uri;

import com.tencent.smtt.sdk.WebView;

public class JsApiSaasOpenUrl
  extends JsFuncOpenUrl
{
  public JsApiSaasOpenUrl(String paramString, JsApi2 paramJsApi2, WebView paramWebView)
  {
    super(paramString, paramJsApi2, paramWebView.getContext(), paramWebView);
  }
  
  @Override
  public boolean skipPermissionCheck()
  {
    try
    {
      WebView localWebView = this.webViewRef.get();
      if (localWebView != null)
      {
        boolean bool = Uri.parse(localWebView.getUrl()).getHost().endsWith(".qq.com");
        if (bool) {
          return true;
        }
      }
    }
    catch (Exception localException)
    {
      Logger.log(5, "JSFuncSaasOpenUrl", "skipPermissionCheck exception", localException.getMessage());
    }
    return false;
  }
}
