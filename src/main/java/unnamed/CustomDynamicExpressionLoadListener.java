/*
 * Load listener for a dynamic expression item. When loading ends with code 3002 or 3000, the url
 * is added to the view's static loadedFileIds set. A runnable is then posted to the main thread to
 * load the image again by file id with the stored type and thumbnail bytes.
 */
package unnamed;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.views.CustomDynamicExpressionDisplayItemView;

// Load listener for CustomDynamicExpressionDisplayItemView.
public class CustomDynamicExpressionLoadListener implements PhotoImageView.LoadListener {

    final CustomDynamicExpressionDisplayItemView expressionView;
    final String url;
    final int expressionType;
    final String fileId;
    final byte[] thumbnailBytes;

    public CustomDynamicExpressionLoadListener(CustomDynamicExpressionDisplayItemView view, String url, int type, String fileId, byte[] bytes) {
        this.expressionView = view;
        this.url = url;
        this.expressionType = type;
        this.fileId = fileId;
        this.thumbnailBytes = bytes;
    }


    @Override
    public void onLoadResult(boolean success, int errorCode) {
        // The success flag is not read; every other code leaves the item untouched.
        if (errorCode == 3002 || errorCode == 3000) {
            // The url field, not fileId, is what gets added to loadedFileIds.
            CustomDynamicExpressionDisplayItemView.loadedFileIds.add(url);
            ThreadUtil2.runOnMainThread(new CustomDynamicExpressionRunnable(this));
        }
    }

    /**
     * Load start needs no handling.
     */
    @Override
    public void onLoadStart() {
    }
}
