/*
 * Main-thread task that loads a panel expression image by file id and thumbnail bytes into the
 * item's PhotoImageView.
 */
package unnamed;

import com.tencent.wework.msg.views.ExpressionPanelDynamicItemView;

class ExpressionPanelImageRunnable implements Runnable {

    final ExpressionPanelLoadListener panelListener;

    ExpressionPanelImageRunnable(ExpressionPanelLoadListener listener) {
        this.panelListener = listener;
    }

    @Override
    public void run() {
        // The values come from the listener when run executes; the trailing arguments are 0L, 0
        // and nulls.
        ExpressionPanelDynamicItemView.getPhotoImageView(panelListener.panelItemView)
                .setImageByFileId(panelListener.fileId, 0L, panelListener.thumbnailBytes, 0, null, null, null);
    }
}
