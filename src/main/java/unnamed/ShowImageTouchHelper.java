/*
 * Shows a bitmap in an ImageView through an image matrix and turns touches into fitting, pinch
 * zoom, double-tap zoom and panning. Callers load a bitmap with setBitmap or showBitmapDrawable,
 * may rotate it, then call showImage to measure it and apply the fitted, centred matrix. Each
 * touch goes first to a GestureDetector for taps and scrolling, then to the pinch logic, and ends
 * in a bounds check before the matrix is applied. Both paths share mMatrix, savedMatrix, mode and
 * isZoomed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.common.views.PhotoImageView;

public class ShowImageTouchHelper implements View.OnTouchListener
{
    private ImageView mImageView;

    private Bitmap mBitmap;

    /**
     * mMatrix is the transform shown on the view. savedMatrix is a snapshot taken at each touch
     * down and pinch start; it is the base for pinch scaling and the restore point when a pinch
     * passes maxScale.
     */
    private Matrix mMatrix;
    private Matrix savedMatrix;

    private int mode = 0;

    private PointF lastDownPoint;

    private PointF midPoint;

    private float oldDistance;

    private OnImageTapListener listener = null;

    /**
     * True when the current scale exceeds the fit scale. It gates panning in onScroll and decides
     * which way a double tap goes.
     */
    private boolean isZoomed = false;

    /**
     * If the scale drops below minScale during a pinch, the matrix resets to the fit scale.
     */
    private static float minScale = 1.0F;
    private static float doubleTapScale = 2.0F;

    /**
     * Caps both the fit scale and the pinch scale. It is also used as the pixel spacing two
     * fingers must exceed before a pinch starts or continues.
     */
    private static float maxScale = 10.0F;

    private float currentScale = 1.0F;

    private GestureDetector mGestureDetector = null;

    private int screenWidth;
    private int screenHeight;
    private int imageWidth;
    private int imageHeight;

    public ShowImageTouchHelper(ImageView imageView)
    {
        this.mImageView = imageView;
        initFields();
        initGestureDetector();
    }

    private void initFields()
    {
        this.lastDownPoint = new PointF();
        this.midPoint = new PointF();
        this.mMatrix = new Matrix();
        this.savedMatrix = new Matrix();

        this.screenHeight = AppContext.getScreenHeight();
        this.screenWidth = AppContext.getScreenWidth();
    }

    private void initGestureDetector()
    {
        this.mImageView.setOnTouchListener(this);
        this.mGestureDetector = new GestureDetector(AppContext.context, new ShowImageTouchHelper.GestureListener());
    }

    public void showBitmapDrawable(BitmapDrawable bm)
    {
        setBitmap(bm, Boolean.valueOf(true));
    }

    /**
     * A null drawable keeps the previous bitmap. With isLimit true, a side over 1920 triggers
     * scaling, so 4000x3000 is scaled while 1920x1080 is kept as it is.
     */
    public void setBitmap(BitmapDrawable bd, Boolean isLimit)
    {
        if (bd == null) {
            return;
        }

        this.mBitmap = bd.getBitmap();
        if (!isLimit.booleanValue()) {
            return;
        }

        if (this.mBitmap == null) {
            return;
        }

        int limitSize = 1920;
        if ((this.mBitmap.getWidth() > limitSize) || (this.mBitmap.getHeight() > limitSize))
            this.mBitmap = BitmapHelper.scaleToMaxSize(this.mBitmap, limitSize);
    }

    /**
     * Changes only the stored bitmap; showImage must run afterwards to display it and to pick up
     * the swapped width and height.
     */
    public void rotateBitmap(int angle)
    {
        if (this.mBitmap == null) {
            return;
        }
        this.mBitmap = BitmapHelper.rotate(angle, this.mBitmap);
    }

    /**
     * Does nothing without a bitmap. setScale replaces the whole matrix, so any earlier zoom or
     * pan is discarded.
     */
    public void showImage()
    {
        if (this.mBitmap == null) {
            return;
        }

        this.imageWidth = this.mBitmap.getWidth();
        this.imageHeight = this.mBitmap.getHeight();

        this.mImageView.setImageBitmap(this.mBitmap);

        float fitScale = getFitScale();
        this.mMatrix.setScale(fitScale, fitScale);

        if ((this.mImageView instanceof PhotoImageView))
        {
            ViewGroup.LayoutParams lp = this.mImageView.getLayoutParams();
            lp.width = (int)(this.imageWidth * fitScale);
            lp.height = (int)(this.imageHeight * fitScale);
        }
        centerImage();
        this.mImageView.setImageMatrix(this.mMatrix);
    }

    public void setOnImageTapListener(OnImageTapListener listener)
    {
        this.listener = listener;
    }

    /**
     * Takes the smaller axis ratio so the whole image fits. On a 1080x1920 screen a 2160x1440
     * image gives min(0.5, 1.33) = 0.5, while a 50x50 image gives 21.6, which is capped to 10.
     * Before showImage sets the sizes, the float division by zero gives infinity, so the cap
     * returns 10.
     */
    private float getFitScale()
    {
        float widthScale = (float) this.screenWidth / this.imageWidth;

        float heightScale = (float) this.screenHeight / this.imageHeight;
        float fitScale = widthScale < heightScale ? widthScale : heightScale;
        if (fitScale > maxScale) {
            fitScale = maxScale;
        }
        return fitScale;
    }

    /**
     * Works on each axis separately: a mapped side smaller than the screen is centred, and a
     * larger one has any gap at its edges closed. For example, a 540 wide image at left 0 on a
     * 1080 wide screen moves 540 - 270 = 270.
     */
    private void centerImage()
    {
        RectF rect = new RectF(0.0F, 0.0F, this.imageWidth, this.imageHeight);
        this.mMatrix.mapRect(rect);
        float imageWidth = rect.width();
        float imageHeight = rect.height();
        float deltaX = 0.0F;
        float deltaY = 0.0F;

        if (imageWidth < this.screenWidth) {
            deltaX = this.screenWidth / 2 - imageWidth / 2.0F - rect.left;
        } else if (rect.left > 0.0F) {
            deltaX = -rect.left;
        } else if (rect.right < this.screenWidth) {
            deltaX = this.screenWidth - rect.right;
        }

        if (imageHeight < this.screenHeight) {
            deltaY = this.screenHeight / 2 - imageHeight / 2.0F - rect.top;
        } else if (rect.top > 0.0F) {
            deltaY = -rect.top;
        } else if (rect.bottom < this.screenHeight) {
            deltaY = this.screenHeight - rect.bottom;
        }

        this.mMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * With only one pointer, getX(1) throws; the caught error yields 0, which is below the pinch
     * threshold.
     */
    private float spacing(MotionEvent event)
    {
        try
        {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float)Math.sqrt(x * x + y * y);
        }
        catch (Exception e)
        {
            Logger2.w("ShowImageHelper", "spacing ", e);
        }
        return 0.0F;
    }

    private void setMidPoint(MotionEvent event)
    {
        try
        {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            this.midPoint.set(x / 2.0F, y / 2.0F);
        }
        catch (Exception e) {
            Logger2.w("ShowImageHelper", "setMidPoint ", e);
        }
    }

    /**
     * Scales from savedMatrix on every move, so the scale is relative to the pinch start rather
     * than accumulated. Spacing growing from 200 to 300 applies 1.5 around midPoint.
     */
    private void zoom(MotionEvent event)
    {
        if (this.mode != 2) {
            return;
        }

        float newDistance = spacing(event);
        if (newDistance > maxScale) {
            this.mMatrix.set(this.savedMatrix);
            float scale = newDistance / this.oldDistance;
            Logger2.d("ShowImageHelper", scale + "倍率");
            this.mMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
        }
    }

    /**
     * Runs after every touch event. During a pinch, too small a scale snaps back to the fit scale
     * and too large a scale reverts to the pinch-start matrix; the image is then recentred.
     */
    private void checkMatrixBounds()
    {
        this.currentScale = getCurrentScale();
        this.isZoomed = ((this.currentScale > getFitScale()) ? true : false);

        if (this.mode == 2) {
            if (this.currentScale < minScale) {
                this.mMatrix.setScale(getFitScale(), getFitScale());
            }

            if (this.currentScale > maxScale) {
                this.mMatrix.set(this.savedMatrix);
            }
        }

        centerImage();
    }

    /**
     * values[0] is the x scale entry. Every scaling here is uniform and translation leaves that
     * entry unchanged, so it stands for the zoom level.
     */
    private float getCurrentScale()
    {
        float[] values = new float[9];
        this.mMatrix.getValues(values);
        return values[0];
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        // The detector runs first so that double-tap and scroll changes are included in the bounds
        // check below.
        if (this.mGestureDetector != null) {
            this.mGestureDetector.onTouchEvent(event);
        }

        switch (event.getAction() & 0xFF) {
            // ACTION_DOWN snapshots the matrix, and ACTION_UP and ACTION_POINTER_UP end a pinch.
            // ACTION_POINTER_DOWN starts a pinch only if the fingers are more than maxScale pixels
            // apart, and ACTION_MOVE then feeds zoom.
            case 0:
                this.savedMatrix.set(this.mMatrix);
                break;
            case 1:
            case 6:
                this.mode = 0;
                break;
            case 5:
                this.oldDistance = spacing(event);
                if (this.oldDistance > maxScale) {
                    this.savedMatrix.set(this.mMatrix);
                    setMidPoint(event);
                    this.mode = 2;
                }
                break;
            case 2:
                zoom(event);
            case 3:
            case 4:
        }
        checkMatrixBounds();
        this.mImageView.setImageMatrix(this.mMatrix);
        return true;
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        public boolean onSingleTapConfirmed(MotionEvent e) {
            Logger2.d("ShowImageHelper", "on single tap");
            if (ShowImageTouchHelper.this.listener != null) {
                ShowImageTouchHelper.this.listener.onSingleTap(ShowImageTouchHelper.this.mImageView);
            }
            return false;
        }

        /**
         * Toggles between the fit scale, recentred, and doubling the current scale around the tap
         * point. The bounds check in onTouch still runs afterwards on the same event.
         */
        public boolean onDoubleTap(MotionEvent e) {
            Logger2.d("ShowImageHelper", "on double tap");
            if (ShowImageTouchHelper.this.isZoomed) {
                ShowImageTouchHelper.this.isZoomed = false;
                ShowImageTouchHelper.this.mMatrix.setScale(ShowImageTouchHelper.this.getFitScale(), ShowImageTouchHelper.this.getFitScale());

                ShowImageTouchHelper.this.centerImage();
                ShowImageTouchHelper.this.mImageView.setImageMatrix(ShowImageTouchHelper.this.mMatrix);
            } else {
                ShowImageTouchHelper.this.isZoomed = true;

                ShowImageTouchHelper.this.mMatrix.postScale(ShowImageTouchHelper.doubleTapScale, ShowImageTouchHelper.doubleTapScale, e.getX(0), e.getY(0));
                ShowImageTouchHelper.this.mImageView.setImageMatrix(ShowImageTouchHelper.this.mMatrix);
            }
            if (ShowImageTouchHelper.this.listener != null) {
                ShowImageTouchHelper.this.listener.onDoubleTap2(ShowImageTouchHelper.this.mImageView);
            }
            return false;
        }

        public void onLongPress(MotionEvent e) {
            Logger2.d("ShowImageHelper", "on long tap");
            if (ShowImageTouchHelper.this.listener != null)
                ShowImageTouchHelper.this.listener.onLongTap(ShowImageTouchHelper.this.mImageView);
        }

        /**
         * Pans only while zoomed, moving opposite to the scroll distance so the image follows the
         * finger. The listener is told of every scroll together with the zoom state.
         */
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Logger2.d("ShowImageHelper", "on scroll");
            if (ShowImageTouchHelper.this.isZoomed) {
                ShowImageTouchHelper.this.mMatrix.postTranslate(-distanceX, -distanceY);
                ShowImageTouchHelper.this.mImageView.setImageMatrix(ShowImageTouchHelper.this.mMatrix);
            }
            if (ShowImageTouchHelper.this.listener != null) {
                ShowImageTouchHelper.this.listener.onDrag(ShowImageTouchHelper.this.mImageView, ShowImageTouchHelper.this.isZoomed);
            }

            return ShowImageTouchHelper.this.isZoomed;
        }
    }

    public static abstract interface OnImageTapListener
    {
        public abstract void onSingleTap(View view);

        public abstract void onDoubleTap2(View view);

        public abstract void onLongTap(View view);

        public abstract void onDrag(View view, boolean zoomed);
    }
}
