/*
 * ViewPager adapter that builds one page per RoiBitmap: a zoomable photo view, an icon overlay for
 * the reveal animation, a loading indicator and, when editable, a delete button. Each page tags
 * its views by position so that reloadPage and resetScaleAt can find them again. A cached filtered
 * bitmap is shown immediately; otherwise PhotoFilterRunnable builds it on a background thread and
 * PhotoLoadHandler updates the page. animatedNames is shared with those helpers and records which
 * bitmap ids need no further icon animation. The scale listener keeps the delete button visible
 * only at fit scale.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.R;

import java.util.ArrayList;

import moai.ocr.model.RoiBitmap;
import moai.ocr.view.common.Loading;
import moai.ocr.view.edit.IconImageView;
import moai.view.moaiphoto.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {
    /**
     * Callbacks to the hosting screen. Load start and finish are reported only through reloadPage,
     * because page creation passes no listener.
     */
    public interface PhotoPageListener {
        void onBitmapLoadStart();

        void onBitmapLoadFinish();

        void onScaleStateChange(boolean fitScale);

        void onDeleteClick();
    }
    private ArrayList<RoiBitmap> bitmaps;
    private ViewPager viewPager;
    /**
     * Shared with PhotoFilterRunnable and PhotoLoadHandler, which read and write bitmaps by the
     * RoiBitmap ids.
     */
    BitmapCache bitmapCache;
    private boolean editable;
    PhotoPageListener pageListener;
    final ModuleLogger logger = ModuleLoggers.of("ocr");
    Drawable deleteIcon;
    /**
     * Pixel paddings set in the constructor; both the image margins and the delete button offsets
     * are derived from them.
     */
    int paddingHorizontal = 0;
    int paddingTop = 0;
    private int paddingBottom = 0;
    /**
     * Bitmap ids that need no more icon animation. It is filled on cache hits and by
     * PhotoIconAnimListener, and pruned by removeAnimItem.
     */
    ArrayList<String> animatedNames = new ArrayList<String>();

    /**
     * Last reported fit state, so notifyScaleState calls the listener only on a change.
     */
    private boolean fitScale = true;

    public PhotoPagerAdapter(ViewPager vp, BitmapCache cache, ArrayList<RoiBitmap> data, boolean editable) {
        this.viewPager = vp;
        this.bitmapCache = cache;
        this.bitmaps = data;
        this.editable = editable;
        Context context = viewPager.getContext();
        deleteIcon = DrawableUtil.getDrawable(context, R.drawable.icon_delete);
        paddingHorizontal = DisplayUtil.dip2px(context, 30);
        int space = DisplayUtil.dip2px(context, 38);
        // Example: with space 76 px, a 96 px top bar and 40 px extra, paddingTop is 76 + 96 + 40 =
        // 212.
        paddingTop = space
                + context.getResources().getDimensionPixelSize(R.dimen.topbar_height)
                + DisplayUtil.dip2px(context, 20);
        paddingBottom = space + context.getResources().getDimensionPixelSize(R.dimen.bottombar_height);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate pages after a data change rather than
        // keep them at a stale position.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createPageView(container, position);
        return view;
    }

    @Override
    public boolean isViewFromObject(View o1, Object o2) {
        // Each page object is the RelativeLayout itself, so an identity check is enough.
        return o1 == o2;
    }

    public View createPageView(ViewGroup container, int position) {
        RelativeLayout rl = new RelativeLayout(container.getContext());
        rl.setClipChildren(false);
        rl.setClipToPadding(false);

        RelativeLayout.LayoutParams rlp;

        rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        Loading progress = new Loading(container.getContext(), 1);
        // Tags are the position plus a suffix ("3progress", "3anim", "3delete"), and the Integer
        // position for the photo view; reloadPage and resetScaleAt look views up by these.
        progress.setTag(position + "progress");
        IconImageView icon = new IconImageView(container.getContext(), editable);
        icon.setId(R.id.bm_edit_photo_icon_image_view_id);
        icon.setTag(position + "anim");
        PhotoView image = new PhotoView(container.getContext());
        image.setMinimumScale(1f);
        image.setTag(position);

        final ImageView deleteBtn;
        if (editable) {
            deleteBtn = new ImageView(container.getContext());
            deleteBtn.setImageDrawable(deleteIcon);
            deleteBtn.setAdjustViewBounds(true);
            deleteBtn.setTag(position + "delete");
            deleteBtn.setVisibility(View.GONE);
            deleteBtn.setOnClickListener(new PhotoDeleteClickListener(this));
        } else {
            deleteBtn = null;
        }
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        imageParams.topMargin = paddingTop;
        imageParams.bottomMargin = paddingBottom;
        imageParams.leftMargin = imageParams.rightMargin = paddingHorizontal;
        rl.addView(image, imageParams);
        // The icon overlay is added after the image with the same margins, so it draws on top of
        // it.
        rl.addView(icon, imageParams);
        if (deleteBtn != null) {
            RelativeLayout.LayoutParams deleteBtnParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            int[] rules = deleteBtnParam.getRules();
            // Pins the delete button to the parent's right edge; PhotoLoadHandler then sets its
            // top and right margins.
            rules[RelativeLayout.ALIGN_PARENT_RIGHT] = RelativeLayout.TRUE;
            rl.addView(deleteBtn, deleteBtnParam);

            // The scale listener exists only with a delete button, which it shows or hides.
            image.setOnScaleChangeListener(new PhotoScaleChangeListener(this, image, deleteBtn));
        }
        rl.addView(progress, rlp);
        loadBitmapIntoPage(image, icon, deleteBtn, progress, position, null);
        container.addView(rl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return rl;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Notify
     */
    final void notifyScaleState(boolean isFitScale) {
        // Repeats are ignored: e.g. two scale changes that both land at fit notify the listener
        // once.
        if (fitScale == isFitScale) {
            return;
        }
        fitScale = isFitScale;
        if (pageListener != null) {
            pageListener.onScaleStateChange(isFitScale);
        }
    }

    public void setPageListener(PhotoPageListener pl) {
        pageListener = pl;
    }

    /**
     * reload page
     */
    public void reloadPage(int position) {
        // Integer.valueOf matches the autoboxed tag set in createPageView; views of a page that is
        // not currently instantiated come back null.
        PhotoView image = (PhotoView) viewPager.findViewWithTag(Integer.valueOf(position));
        IconImageView icon = (IconImageView) viewPager.findViewWithTag(position + "anim");
        ImageView deleteBtn = (ImageView) viewPager.findViewWithTag(position + "delete");
        Loading progress = (Loading) viewPager.findViewWithTag(position + "progress");
        loadBitmapIntoPage(image, icon, deleteBtn, progress, position, pageListener);
    }

    /**
     * set scale back
     */
    public void resetScaleAt(int position) {
        PhotoView image = (PhotoView) viewPager.findViewWithTag(position);
        if (image != null) {
            // Waits 100 ms before animating back to scale 1; PhotoScaleResetRunnable swallows any
            // failure.
            image.postDelayed(new PhotoScaleResetRunnable(this, image), 100);
        }
    }

    /**
     * Drops the id so the next load of that bitmap plays the icon animation again; only the first
     * matching entry is removed.
     */
    public void removeAnimItem(RoiBitmap roiBitmap) {
        int index = -1;
        for (String name : animatedNames) {
            Log.i("PhotoAdapter", "removeAnimItem " + name);
            if (name.equals(roiBitmap.getBitmapId())) {
                Log.i("PhotoAdapter", "removeAnimItem HIT");
                index = animatedNames.indexOf(name);
                break;
            }
        }
        if (index != -1) {
            animatedNames.remove(index);
        }
    }

    private void loadBitmapIntoPage(final PhotoView image,
                                    final IconImageView icon,
                                    final ImageView deleteBtn,
                                    final Loading progress,
                                    int position,
                                    final PhotoPageListener pl) {
        final RoiBitmap roiBitmap = bitmaps.get(position);
        // Created here on the calling thread, so handleMessage runs on that thread's looper even
        // when PhotoFilterRunnable sends from the background.
        Handler handler = new PhotoLoadHandler(this, roiBitmap, pl, progress, image, deleteBtn, icon);

        if (pl != null) {
            pl.onBitmapLoadStart();
        }
        String sourceBitmapId = roiBitmap.getFilterBitmapId(roiBitmap.getFilter());
        Bitmap destBitmap = BitmapCaches.get(bitmapCache, sourceBitmapId);
        // Cache hit: the display message is only queued, so the id added below is already in
        // animatedNames when PhotoLoadHandler runs, and the icon animation is skipped.
        if (destBitmap != null) {
            handler.sendEmptyMessage(1);
            if (progress != null) {
                progress.setVisibility(View.GONE);
                progress.stopAnim();
            }
            if (!animatedNames.contains(roiBitmap.getBitmapId())) {
                animatedNames.add(roiBitmap.getBitmapId());
            }
        } else {
            // Cache miss: filtering runs as a named background task, which messages the handler
            // when done.
            ThreadUtils2.execute(new PhotoFilterRunnable(this, roiBitmap, position, handler), "BitmapEdit.filter");
        }
    }

    /**
     * Start animation
     */
    public void startScaleAnimation(View view, boolean show, Animation.AnimationListener listener) {
        ScaleAnimation anim;
        if (show) {
            // Scales from nothing to full size about the view's center; the hide branch does the
            // reverse.
            anim = new ScaleAnimation(0f, 1f, 0f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5F,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        } else {
            anim = new ScaleAnimation(1f, 0f, 1f, 0f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5F,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        }
        // Both directions last 200 ms with accelerate-decelerate easing.
        anim.setDuration(200);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        if (listener != null) {
            anim.setAnimationListener(listener);
        }
        view.startAnimation(anim);
    }
}
