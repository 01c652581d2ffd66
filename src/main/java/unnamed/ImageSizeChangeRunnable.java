/*
 * Applies a change in decoded frame size on the main thread, after ShareVideoEventListener posts
 * it. The viewport is recomputed only when the view reporting the change is still the one the
 * model currently holds.
 */
package unnamed;

import com.tencent.xcast.GLSingleVideoView;
import com.tencent.xcast.GLVideoView;

 class ImageSizeChangeRunnable implements Runnable {
    final ShareVideoViewModel.ShareVideoEventListener listener;
    final GLVideoView videoView;
    final int width, height;

    ImageSizeChangeRunnable(ShareVideoViewModel.ShareVideoEventListener listener, GLVideoView view, int width, int height) {
        this.listener = listener;
        videoView = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        // The model holds its view weakly, so it may be gone. A size change from an older view
        // must not overwrite the current viewport.
        GLSingleVideoView videoView2 = listener.viewModel.viewRef.get();
        if (videoView2 != null && videoView2.getVideoView() == videoView) {
            listener.viewModel.updateViewport(width, height);
        }
        // A render is requested in every case, even when the size update was skipped.
        listener.viewModel.requestRender();
    }
}
