/*
 * A looping voice-playback animation over the children of a group layout. The constructor reads a
 * style attribute to choose a left or right layout and caches the group, frame and origin images.
 * start hides the origin and two of the frames and calls showNextFrame. showNextFrame reveals the
 * child at cnt and posts stepRunnable on imageOne after 350 ms. At the last child it instead posts
 * loopRunnable after 300 ms and resets cnt. stop removes both posted runnables, clears the running
 * flags, resets the index and shows the origin again.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zwfw.YueZhengYi.R;

import unnamed.Logger2;
import unnamed.VoiceAnimHideRunnable;
import unnamed.VoiceAnimStartRunnable;

public class VoiceAnimComponetView extends RelativeLayout {
    private ImageView originImage = null;
    private ImageView imageTwo = null;
    private ImageView imageThree = null;
    private RelativeLayout groupLayout = null;
    private ImageView imageOne = null;
    private Boolean running = true;
    private int size = 0;
    private int cnt = 0;
    /**
     * The initializer copies cnt while it is still 0, so stop always rewinds to the first child.
     */
    private int initialIndex = cnt;
    private Boolean started = false;
    ImageView currentImage = null;
    Runnable loopRunnable = new VoiceAnimHideRunnable(this);
    public Runnable stepRunnable = new VoiceAnimStartRunnable(this);

    public static ImageView getImageTwo(VoiceAnimComponetView view) {
        return view.imageTwo;
    }

    public static ImageView getImageThree(VoiceAnimComponetView view) {
        return view.imageThree;
    }

    public static RelativeLayout getGroupLayout(VoiceAnimComponetView view) {
        return view.groupLayout;
    }

    public static void advanceFrame(VoiceAnimComponetView view) {
        view.showNextFrame();
    }

    /**
     * Once stop has cleared running, this returns without touching any view.
     */
    private void showNextFrame() {
        if (!running)
            return;
        currentImage = ((ImageView) groupLayout.getChildAt(cnt));
        currentImage.setVisibility(View.VISIBLE);

        // Example with size 3: child 0 shows and cnt becomes 1. After 350 ms child 1 shows and cnt
        // becomes 2. After another 350 ms child 2 is last, so cnt resets to 1, not 0, and
        // loopRunnable is posted after 300 ms.
        if (cnt == size - 1) {
            cnt = 1;
            imageOne.postDelayed(loopRunnable, 300);
        } else {
            cnt += 1;
            imageOne.postDelayed(stepRunnable, 350);

        }

    }


    public VoiceAnimComponetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String side = "";
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VoiceAnim);

        // If reading the attribute fails, the error is logged and side keeps its default, which
        // selects the right-hand layout.
        try {
            side = a.getString(0);
        } catch (Throwable e) {
            Logger2.w("VoiceAnimComponetView", e);
        }
        a.recycle();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any value other than exactly "left", including null from an unset attribute, picks the
        // right-hand layout.
        if ("left".equals(side))
            inflater.inflate(R.layout.voice_animator, this, true);
        else
            inflater.inflate(R.layout.voice_animator_r, this, true);
        initView();
    }

    private void initView() {
        groupLayout = (RelativeLayout) findViewById(R.id.group);
        imageOne = (ImageView) findViewById(R.id.t1);
        imageTwo = (ImageView) findViewById(R.id.t2);
        imageThree = (ImageView) findViewById(R.id.t3);
        originImage = (ImageView) findViewById(R.id.origin);

        // The frame index cnt walks over exactly these children, from 0 up to size - 1.
        size = groupLayout.getChildCount();
    }

    /**
     * The started guard keeps a repeated start from posting a second chain of runnables alongside
     * the first.
     */
    public void start() {
        if (started)
            return;
        started = true;
        originImage.setVisibility(View.GONE);
        imageTwo.setVisibility(View.GONE);
        imageThree.setVisibility(View.GONE);
        running = true;
        showNextFrame();
    }

    public void stop() {
        imageOne.removeCallbacks(stepRunnable);
        imageOne.removeCallbacks(loopRunnable);
        running = false;
        started = false;
        cnt = initialIndex;
        originImage.setVisibility(View.VISIBLE);
    }

}
