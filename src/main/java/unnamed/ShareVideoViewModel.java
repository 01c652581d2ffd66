/*
 * Shows a shared document or video stream in a GL video view with zoom support. When a view is
 * bound, the model holds it weakly, registers the frame-size listener and builds a zoom helper on
 * the view's parent. updateView reads the controller's room and member option bits to decide
 * whether to show the shared stream or hide the view. As the helper's zoom target, the model
 * offers the viewport computed from the frame size as content. Matrices the helper reports are
 * stored and applied to that viewport in requestRender to set the video bounds.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mm.plugin.voip.video.OpenGlRender;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.tencent.xcast.GLSingleVideoView;
import com.tencent.xcast.GLVideoView;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

import photoview.ZoomViewHelper;

public class ShareVideoViewModel implements ZoomViewHelper.ZoomTarget, ZoomViewHelper.OnViewTapListener, ZoomViewHelper.OnMatrixChangedListener, ViewBinder {
    /**
     * Starts empty, so every reader must handle null.
     */
    @NonNull
    WeakReference<GLSingleVideoView> viewRef = new WeakReference<>(null);
    private final GLVideoView.VideoViewEvent videoViewEvent = new ShareVideoEventListener();
    private final MeetingController controller;
    private ZoomViewHelper zoomHelper;
    /**
     * Scratch rectangle, reused to hold the zoomed viewport.
     */
    private final RectF mTransformRect = new RectF();
    /**
     * Video area inside the view for the current frame size. It stays empty until the first size
     * change arrives.
     */
    private final RectF mViewPortRect = new RectF();
    @Nullable
    private Matrix mTransformM = null;
    private View.OnClickListener mOnClickListener;
    /**
     * Frame size last used for the viewport. A repeated size skips recomputation.
     */
    private int lastWidth = 0;
    private int lastHeight = 0;

    @Override
    public void bind(View view) {
        this.setVideoView((GLSingleVideoView) view);
    }

    public ShareVideoViewModel(MeetingController controller) {
        this.controller = controller;
    }

    /**
     * A null view is ignored. Rebinding the same view only refreshes it. A new view gets the
     * listener, center-inside scaling and a new zoom helper on its parent, which must be a View.
     */
    public void setVideoView(GLSingleVideoView view) {
        if (view == null) {
            return;
        }

        if (this.viewRef.get() == view) {
            this.updateView();
        } else {
            this.viewRef = new WeakReference<>(view);
            view.setVideoViewEvent(this.videoViewEvent);
            view.getVideoView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            zoomHelper = new ZoomViewHelper((View) view.getParent(), this);
            configureZoom(zoomHelper);
            this.updateView();
        }
    }

    /**
     * Subclasses can override these limits. Zoom ranges from 0.75 to 4.5 with a 10 ms duration,
     * and matrix changes and taps are routed back to this model.
     */
    protected void configureZoom(@NonNull ZoomViewHelper helper) {
        helper.setScaleType(ZoomViewHelper.ScaleType.CENTER_INSIDE);
        helper.setZoomDuration(10);
        helper.setMaximumScale(4.5f);
        helper.setMinimumScale(0.75f);
        helper.setAllowParentIntercept(false);
        helper.setOnMatrixChangedListener((ZoomViewHelper.OnMatrixChangedListener) this);
        helper.setOnViewTapListener((ZoomViewHelper.OnViewTapListener) this);
    }

    @Override
    public ZoomViewHelper.ScaleType getScaleType() {
        // Always MATRIX, whatever setScaleType receives, because setScaleType ignores its
        // argument.
        return ZoomViewHelper.ScaleType.MATRIX;
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        // The values are copied into the model's own instance, so later changes to the caller's
        // matrix do not leak in.
        if (mTransformM == null) {
            mTransformM = new Matrix();
        }
        mTransformM.set(matrix);
    }

    @Override
    public void setScaleType(ZoomViewHelper.ScaleType scaleType) {

    }

    @Override
    public boolean canZoom() {
        return true;
    }

    @Override
    public void getContentRect(RectF rectF) {
        if (rectF != null) {
            rectF.set(mViewPortRect);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) mViewPortRect.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) mViewPortRect.height();
    }

    /**
     * The checks run in order, and each hide path clears the view id before hiding. The view is
     * shown only when every check passes, and then its id is set to the shared stream.
     */
    public void updateView() {
        GLSingleVideoView tempView = this.viewRef.get();
        if (tempView == null) {
            return;
        }

        try {
            long vid = this.currentVid();
            int options = controller.getRoomOptions();
            int optionsOfMember = controller.getMemberOptions(vid);

            // Hidden unless the room sign bit or member bit 128 is set.
            if (!BitFlagUtil.hasFlag(options, Integer.MIN_VALUE) && !BitFlagUtil.hasFlag(optionsOfMember, 128)) {
                tempView.setViewId("");
                ViewUtil.hideView(tempView);
                return;
            }
            // Also hidden when video is disabled or member bit 4 is set.
            if (!controller.isVideoEnabled() || BitFlagUtil.hasFlag(optionsOfMember, 4)) {
                tempView.setViewId("");
                ViewUtil.hideView(tempView);
                return;
            }

            boolean showVideo = BitFlagUtil.hasFlag(options, 8);
            boolean v2VConnecting = BitFlagUtil.hasFlag(optionsOfMember, 16);
            boolean VideoOnlyV2V = BitFlagUtil.hasFlag(optionsOfMember, 8);
            // Showing also needs room bit 8 set, room bit 32 clear, and member bits 16 and 8
            // clear.
            if (!showVideo || BitFlagUtil.hasFlag(options, 32) || v2VConnecting || VideoOnlyV2V) {
                tempView.setViewId("");

                ViewUtil.hideView(tempView);
                return;
            }

            ShareState.SharedDocStream docStream = this.controller.getShareState().getSharedStream();
            tempView.setViewId(docStream.streamId);
            // Mirroring is decided from the view id that this update sets.
            boolean isFront = docStream.streamId.contains("front") || docStream.streamId.contains("前");
            tempView.getVideoView().setMirrorHorizontal(isFront);
            tempView.setContentDescription(docStream.streamId);
            // Bounds are set before the view is shown.
            this.requestRender();
            ViewUtil.showView(tempView);
        } catch (Exception e) {
            // For an ordinary exception the view keeps its current state: a visible view is shown
            // again, and a hidden one is cleared and hidden. Any other throwable hides the view
            // and is rethrown.
            boolean visible = tempView.getVisibility() == View.VISIBLE;
            if (visible) {
                ViewUtil.showView(tempView);
            } else {
                tempView.setViewId("");
                ViewUtil.hideView(tempView);
            }
        } catch (Throwable t) {
            tempView.setViewId("");
            ViewUtil.hideView(tempView);
            throw t;
        }
    }

    /**
     * Vid of the stream currently shared. The share state is fetched again separately in
     * updateView.
     */
    private long currentVid() {
        return this.controller.getShareState().getSharedStream().vid;
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        // Only the two share scene events refresh the view, posted to the main thread through
        // UpdateViewRunnable.
        if (event == VoipEvent.STATE_SCENE_CHANGE_SHARE_DOC
                || event == VoipEvent.STATE_SCENE_CHANGE_SHARE_VIDEO) {
            ThreadUtils2.runOnMainThread(new UpdateViewRunnable(this));
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }

    @Override
    public void onMatrixChanged(RectF viewport) {
        this.requestRender();
    }

    /**
     * Called on the main thread by ImageSizeChangeRunnable. Example: 1280x720 arriving twice
     * recomputes only once. A later change in measured view size alone does not recompute. The
     * last size is stored only while a view is present.
     */
    final void updateViewport(int w, int h) {
        GLSingleVideoView tempView = this.viewRef.get();
        if (tempView != null) {
            if (w != lastWidth || h != lastHeight) {
                GLVideoView videoView = tempView.getVideoView();
                int measuredW = videoView.getMeasuredWidth();
                int measuredH = videoView.getMeasuredHeight();
                OpenGlRender.computeViewPortRect(mViewPortRect, measuredW, measuredH,
                        OpenGlRender.ScaleType.CENTER_INSIDE, w, h, false);
                lastWidth = w;
                lastHeight = h;
            }
        }
    }

    /**
     * The stored zoom matrix maps the viewport to bounds. Example: viewport (0,0,1080,608) with a
     * scale of 2 about the origin gives bounds (0,0,2160,1216). Bounds are set only for a positive
     * size, so an empty viewport keeps the previous bounds; layout is requested regardless.
     */
    final void requestRender() {
        GLSingleVideoView tempView = this.viewRef.get();
        if (tempView != null) {
            RectF viewPortRect = mViewPortRect;
            if (mTransformM != null) {
                viewPortRect = mTransformRect;
                mTransformM.mapRect(mTransformRect, mViewPortRect);
            }

            if (viewPortRect.width() > 0 && viewPortRect.height() > 0) {
                tempView.setVideoViewBounds((int) viewPortRect.left, (int) viewPortRect.top,
                        (int) viewPortRect.right, (int) viewPortRect.bottom);
            }
            tempView.requestLayout();
        }
    }

    /**
     * The viewModel field gives ImageSizeChangeRunnable access to the outer model.
     */
    class ShareVideoEventListener implements GLVideoView.VideoViewEvent {
        final ShareVideoViewModel viewModel = ShareVideoViewModel.this;

        private ShareVideoEventListener() {
        }

        @Override
        public void onImageSizeChange(@NotNull GLVideoView videoView, int imageWidth, int imageHeight) {
            Logger.w("VoipMeetingShareVideoViewModel", "onImageSizeChange w,h=", imageWidth, imageHeight);
            // The size is handed to the main thread, where the runnable checks that this view is
            // still the bound one.
            ThreadUtils2.runOnMainThread(new ImageSizeChangeRunnable(this, videoView, imageWidth, imageHeight));
        }

        @Override
        public void onDrawBegin(@NotNull GLVideoView videoView) {
        }

        @Override
        public void onDrawEnd(@NotNull GLVideoView videoView) {
        }
    }
}
