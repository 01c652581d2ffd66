/*
 * Download callback that hands each onResult code and byte array unchanged to the callback given
 * at construction, and does nothing else.
 */
package unnamed;

import com.tencent.wework.msg.temp.OpenApiImpl;
import com.tencent.weworklocal.foundation.callback.DownloadMediaCallback;

public class DownloadCallbackWrapper implements DownloadMediaCallback {

    final DownloadMediaCallback delegate;
    final OpenApiImpl openApi;

    public DownloadCallbackWrapper(OpenApiImpl openApi, DownloadMediaCallback delegate) {
        this.openApi = openApi;
        this.delegate = delegate;
    }

    @Override
    public void onResult(int arg0, byte[] arg1) {

        this.delegate.onResult(arg0, arg1);

    }
}
