/*
 * Main-thread task that loads an expression image into its item's PhotoImageView, taking the item,
 * type, file id and thumbnail bytes from the load listener.
 */
package unnamed;

import com.tencent.wework.msg.views.CustomDynamicExpressionDisplayItemView;

class CustomDynamicExpressionRunnable implements Runnable {

    final CustomDynamicExpressionLoadListener loadListener;

    CustomDynamicExpressionRunnable(CustomDynamicExpressionLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void run() {
        // Fields are read from the listener when run executes; the remaining arguments are fixed
        // at 0L, 0, nulls and false.
        CustomDynamicExpressionDisplayItemView.getPhotoImageView(loadListener.expressionView)
                .setImageByFileId(loadListener.expressionType, loadListener.fileId, 0L, loadListener.thumbnailBytes, 0, null, null, null, null, false);
    }
}
