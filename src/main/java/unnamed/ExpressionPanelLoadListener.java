/*
 * Load listener for a dynamic expression panel item. When loading ends with code 3002 or 3000, the
 * url is added to the view's static fallbackUrls set. Then an image load by file id is posted to
 * the main thread.
 */
package unnamed;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.views.ExpressionPanelDynamicItemView;

// Load listener for ExpressionPanelDynamicItemView dynamic expression images.
public class ExpressionPanelLoadListener implements PhotoImageView.LoadListener {

    final ExpressionPanelDynamicItemView panelItemView;
    final String url;
    final String fileId;
    final byte[] thumbnailBytes;

    public ExpressionPanelLoadListener(ExpressionPanelDynamicItemView view, String url, String fileId, byte[] bytes) {
        this.panelItemView = view;
        this.url = url;
        this.fileId = fileId;
        this.thumbnailBytes = bytes;
    }


    @Override
    public void onLoadResult(boolean success, int errorCode) {
        // The success flag is ignored; any other error code does nothing.
        if (errorCode == 3002 || errorCode == 3000) {
            ExpressionPanelDynamicItemView.fallbackUrls.add(url);
            ThreadUtil2.runOnMainThread(new ExpressionPanelImageRunnable(this));
        }
    }

    /**
     * Nothing happens when loading starts.
     */
    @Override
    public void onLoadStart() {
    }
}
