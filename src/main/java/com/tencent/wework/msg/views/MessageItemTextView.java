/*
 * Shows a message item's text with its own clickable links and emoji faces, sized by the app-wide
 * font level, and delays link taps so that a double tap can cancel them. onTouchEvent records the
 * time of each ACTION_DOWN and refreshes the cached invalid bounds. onUrlClick and onIntentClick
 * both go through handleSpanClick, which uses that time and any pending message 1000 on tapHandler
 * to drop, cancel or queue the tap. Long presses always go to defaultLongClickListener, and
 * performLongClick can show a mail copy menu for a selected address. Drawing is wrapped by
 * ViewGroupLayoutHelper, and judgeInvalidLocation compares the view's screen position with bounds
 * that are set directly or supplied by an InvalidLocationProvider.
 */
package com.tencent.wework.msg.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.qmui.R;
import com.tencent.wework.common.model.ViewGroupLayoutHelper;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.contact.model.UserSceneType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppContext;
import unnamed.ClickableLinkMovementMethod;
import unnamed.DefaultLongClickListener;
import unnamed.DialogItem;
import unnamed.DialogUtil2;
import unnamed.FlexibleMovementMethod;
import unnamed.ISpanClickListener;
import unnamed.LinkClickListener;
import unnamed.Logger2;
import unnamed.MailCopyClickListener;
import unnamed.MessageIntentSpanListener;
import unnamed.MessageLinkConfig;
import unnamed.ScaleHelper;
import unnamed.SimpleOnMessageLinkClickListener;
import unnamed.TapHandler;
import unnamed.TextFaceHelper;

public class MessageItemTextView extends EmojiconTextView
        implements ViewGroupLayoutHelper.HighlightColorSupport, ISpanClickListener
{
    public static final String TAG = MessageItemTextView.class
            .getSimpleName();

    /**
     * Whatever was last passed to setOnLongClickListener; the view itself always listens through
     * defaultLongClickListener.
     */
    public View.OnLongClickListener userLongClickListener;

    private MessageIntentSpanListener messageIntentSpanListener;

    private int linkColor = MessageLinkConfig.linkColor;
    private int mBgColor = MessageLinkConfig.linkPressBgColor;
    private int  linkFontSize = 0;
    /**
     * Read from the styled attributes in initData; like fixedFontSize it has no initializer, so
     * the value set during the super constructor is not overwritten.
     */
    private boolean mailLinkEnabled;

    private LinkClickListener linkClickListener;

    /**
     * Uptime of the last accepted ACTION_DOWN; 0 after resetTapState, which makes any following
     * span click look too late and drops it.
     */
    private long lastTapTime = 0;
    /**
     * When true, setText makes the view non-clickable so that touches pass to the parent.
     */
    private boolean forceEventToParent = false;

    private final ViewGroupLayoutHelper mLayoutHelper;
    private boolean subSelectTextSupport = false;
    /**
     * Held weakly, so the detector must be kept alive elsewhere, or onTouchEvent stops forwarding
     * to it.
     */
    private WeakReference<GestureDetector> gestureDetectorRef = null;

    // 位置变化处理
    private int invalidTop = 0;
    private int invalidBottom = 0;
    private InvalidLocationProvider invalidLocationProvider = null;

    /**
     * Fills in the current bounds; a value left at 0 keeps the previously cached bound.
     */
    public interface InvalidLocationProvider{
        void fillInvalidLocation(AtomicInteger invalidTop, AtomicInteger invalidBottom);
    }

    /**
     * 是否隐藏文字内容
     */
    private boolean hideContent = false;
    /**
     * 消息列表中的顶部提示条
     */
    protected boolean topTipBarShown = false;
    /**
     * 固定字号，不受设置影响. No initializer: initData sets it while the super constructor runs.
     */
    private boolean fixedFontSize;

    public static LinkClickListener getLinkClickListener(MessageItemTextView view) {
        return view.linkClickListener;
    }

    public static MessageIntentSpanListener getMessageIntentSpanListener(MessageItemTextView view) {
        return view.messageIntentSpanListener;
    }

    /**
     * Needs linkClickListener to be non-null; the constructor sets it only when the context is an
     * Activity.
     */
    public void setUserSceneType(@NonNull UserSceneType sceneType) {
        linkClickListener.setUserSceneType(sceneType);
    }

    public void setVid(long vid, boolean refresh){
        if (linkClickListener != null){
            linkClickListener.setVid(vid, refresh);
        }
    }

    public void setHideContent(boolean hide) {
        hideContent = hide;
        invalidate();
    }

    /**
     * Final so the replacement cannot be bypassed: the caller's listener is only stored, and
     * defaultLongClickListener is installed instead.
     */
    @Override
    public final void setOnLongClickListener(@Nullable View.OnLongClickListener userLongClickListener) {
        this.userLongClickListener = userLongClickListener;
        super.setOnLongClickListener(defaultLongClickListener);
    }

    public void setOnMessageIntentSpanLisener(MessageIntentSpanListener lis)
    {
        messageIntentSpanListener = lis;
    }

    public void setLinkColor(int linkColor, int bgColor)
    {
        this.linkColor = linkColor;
        mBgColor = bgColor;
    }

    public void setLinkFontSize(int fontSize)
    {
        linkFontSize = fontSize;
    }

    /**
     * The mask that applyLinks passes to WwLinkify; TextView's own auto-link mask is kept at 0.
     */
    private int autoLinkMask;
    public void setAutoLinkMaskCompat(int mask)
    {
        this.autoLinkMask = mask;
    }

    public void addAutoLinkMask(int mask)
    {
        this.autoLinkMask |= mask;
    }

    public void setIOnMessageLinkClickListener(LinkClickListener linkClickListener)
    {
        this.linkClickListener = linkClickListener;
    }

    public void setNeedForceEventToParent(boolean forceEventToParent)
    {
        this.forceEventToParent = forceEventToParent;
    }

    public MessageItemTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Captures the XML auto-link mask plus the MessageLinkConfig bits before clearing the
        // TextView's own mask on the next line.
        autoLinkMask = getAutoLinkMask() | MessageLinkConfig.maxCount;

        // Turning off TextView's own linkifying leaves link creation to applyLinks, with this
        // view's colours, font size and click callbacks.
        setAutoLinkMask(0);

        setMovementMethod(FlexibleMovementMethod.getInstance());

        if (context instanceof Activity) {
            linkClickListener = new SimpleOnMessageLinkClickListener((Activity) context);
        }

        mLayoutHelper = new ViewGroupLayoutHelper(context, attrs);

        setFontSizeStyle(2);
    }

    @Override
    public void setText(CharSequence text, BufferType type)
    {
        super.setText(text, type);

        // Runs after each setText because the text change is where links become clickable.
        // Swapping the movement method and clearing focusable, clickable and long-clickable keeps
        // the view from consuming the touch.
        if (forceEventToParent && getLinksClickable())
        {
            setMovementMethod(ClickableLinkMovementMethod.getInstance());

            setFocusable(false);
            setClickable(false);
            setLongClickable(false);
        }
    }

    /**
     * 获取字号
     *
     * @return
     */
    public float getFontSize() {
        // The top tip bar always uses 12; otherwise font levels 1 to 5 map to 14, 15, 17, 18 and
        // 19, and any other level falls back to 15.
        if (isTopTipBarShown()) {
            return AppContext.getDimension(R.dimen.font_size_12);
        }
        switch (ScaleHelper.getInstance().getFontSizeLevel()) {
            case 1:
                return AppContext.getDimension(R.dimen.font_size_14);
            case 2:
                return AppContext.getDimension(R.dimen.font_size_15);
            case 3:
                return AppContext.getDimension(R.dimen.font_size_17);
            case 4:
                return AppContext.getDimension(R.dimen.font_size_18);
            case 5:
                return AppContext.getDimension(R.dimen.font_size_19);
            default:
                return AppContext.getDimension(R.dimen.font_size_15);
        }
    }

    @Override
    public void r(int unit, float size) {
        // Unless fixedFontSize is set, the caller's unit and size are ignored and the pixel size
        // from getFontSize is passed on instead.
        if (fixedFontSize) {
            super.r(unit, size);
        } else {
            super.r(TypedValue.COMPLEX_UNIT_PX, getFontSize());
        }
    }

    /**
     * 判断是否显示消息列表顶部提示条
     *
     * @return
     */
    public boolean isTopTipBarShown() {
        return topTipBarShown;
    }

    /**
     * 设置顶部提示条显示
     *
     * @param show
     */
    public void setMessageListTopTipBar(boolean show) {
        topTipBarShown = show;
    }

    public void setTextWithFace(CharSequence chs)
    {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(chs);
        TextFaceHelper.applyFaces(spannableStringBuilder, this);
        setText(spannableStringBuilder);
    }

    @Override
    public void applyLinks(SpannableStringBuilder spannableStringBuilder)
    {
        setLinksClickable(true);
        WwLinkify.addLinks(spannableStringBuilder, autoLinkMask, linkColor, mBgColor, linkFontSize, this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        // A pending message 1000 means a previous tap is still waiting, so this second down counts
        // as a double tap. resetTapState cancels the waiting tap and zeroes lastTapTime, and the
        // span click that follows is then dropped.
        if (action == MotionEvent.ACTION_DOWN) {
            // 先检测是否有连续点击事件
            if (!tapHandler.hasMessages(1000)) {
                lastTapTime = SystemClock.uptimeMillis();
            } else {
                Logger2.w(TAG, "onTouchEvent disallow onSpanClick mSingleTapConfirmedHandler because of DOUBLE TAP");
                resetTapState();
            }

            checkInvalidLocation();
        }

        boolean result = false;

        try {
            // The detector sees the event first, but the value returned is the one from
            // super.onTouchEvent.
            if (gestureDetectorRef != null && gestureDetectorRef.get() != null) {
                result = gestureDetectorRef.get().onTouchEvent(event);
            }
            result = super.onTouchEvent(event);
        } catch (Throwable e) {
            Logger2.w(TAG, "onTouchEvent", e);
        }

        return result;
    }

    /**
     * Example: invalidTop 1800, invalidBottom 200, height 300, top 1600 and bottom 1900. Since 300
     * < 1600, the checks run, and because 1800 < 1900 the bottom is flagged. Flags are only ever
     * set to true, never cleared.
     */
    public void judgeInvalidLocation(AtomicBoolean isTopInvalid, AtomicBoolean isBottomInvalid){
        try{
            int[] xy = new int[2];
            getLocationOnScreen(xy);

            int height = getMeasuredHeight();
            int bottom = xy[1] + height;
            int top = xy[1];

            AtomicInteger providedTop = new AtomicInteger(0);
            AtomicInteger providedBottom = new AtomicInteger(0);
            if (invalidLocationProvider != null){
                invalidLocationProvider.fillInvalidLocation(providedTop, providedBottom);
            }

            // Zero from the provider means "no value", so the cached bound from
            // setInvalidLocationToJudge or an earlier call stays.
            if (providedTop.get() != 0) {
                invalidTop = providedTop.get();
            }
            if (providedBottom.get() != 0) {
                invalidBottom = providedBottom.get();
            }

            // When the view is at least as tall as the gap between the bounds, both edges are
            // flagged. With both bounds still 0 the gap is 0, so every view lands in the else
            // branch.
            if (height <  invalidTop - invalidBottom) {
                if (invalidTop < bottom) {
                    isBottomInvalid.set(true);
                }
                if (invalidTop - top > 0 && invalidTop - top < AppContext.dip2px(30.0F)) {
                    isTopInvalid.set(true);
                }
                if (invalidBottom > 0 && invalidBottom > top) {
                    isTopInvalid.set(true);
                }
                // Flags the bottom when the view sits just below invalidBottom and just above
                // invalidTop, within 80 dp and 50 dp respectively.
                if (invalidBottom < top && top - invalidBottom < AppContext.dip2px(80.0F)
                        && invalidTop > bottom && invalidTop - bottom < AppContext.dip2px(50.0F)) {
                    isBottomInvalid.set(true);
                }
            }else {
                isTopInvalid.set(true);
                isBottomInvalid.set(true);
            }
        }catch (Throwable throwable){
            Logger2.w(TAG, "judgeInvalidLocation", throwable.getMessage());
        }
    }


    /**
     * Clears both the waiting tap and the recorded down time; the next span click then fails the
     * 180 ms check unless a new ACTION_DOWN comes first.
     */
    private void resetTapState() {
        tapHandler.removeMessages(1000);
        lastTapTime = 0;
    }

    private boolean handleSpanClick(String url, Intent intent) {
        // Returning true marks the click as handled, so a null url is swallowed rather than passed
        // on.
        if (url == null) {
            Logger2.w(TAG, "onSpanClick interrupt null url");
            return true;
        }

        final long currentTapTime = SystemClock.uptimeMillis();
        final long elapsedTime = currentTapTime - lastTapTime;

        // A second tap while the first is still waiting cancels both.
        if (tapHandler.hasMessages(1000))
        {
            Logger2.w(TAG, "onSpanClick interrupted check DOUBLE_TAP_TIMEOUT#2: ",
                    MessageLinkConfig.doubleTapTimeout,
                    MessageLinkConfig.doubleTapTimeout - elapsedTime);

            resetTapState();
            return true;
        }

        // Taps held longer than 180 ms after ACTION_DOWN are swallowed without action.
        if (180L < elapsedTime)
        {
            Logger2.w(TAG, "onSpanClick interrupted because of TAP_TIMEOUT: ",
                    180L,
                    elapsedTime);

            return true;
        }

        // 在处理消息前开启双击定时器
        // 非内部scheme交给外部协议
        String urlScheme = Uri.parse(url).getScheme();
        if (urlScheme != null) {
            urlScheme = urlScheme.toLowerCase();
        }
        if (MessageLinkConfig.allowedSchemes.contains(urlScheme)
                || (intent != null))
        {
            // The wait runs from the original ACTION_DOWN, not from now: with 120 ms already
            // elapsed, the message fires doubleTapTimeout minus 120 ms later.
            long delay = MessageLinkConfig.doubleTapTimeout - elapsedTime;

            // Given a tap, wait to see if there is a second tap; if there is, it's a
            // double tap.
            Logger2.w(TAG, "onSpanClick interrupted wait for check DOUBLE_TAP_TIMEOUT#1: ",
                    MessageLinkConfig.doubleTapTimeout,
                    delay);


            tapHandler.removeMessages(1000);

            Message msg = Message.obtain();
            msg.what = 1000;
            // onIntentClick passes an empty url, so the message then carries the intent instead of
            // the string.
            msg.obj = TextUtils.isEmpty(url)?intent:url;
            tapHandler.sendMessageDelayed(msg, delay);

            return true;
        } else {
            Logger2.d(TAG, "onSpanClick ret", false);

            return false;
        }
    }

    @Override
    public boolean onUrlClick(String url) {
        return handleSpanClick(url, null);
    }

    @Override
    public boolean onIntentClick(Intent intent, String intentSpanName) {
        // The span name travels inside the intent, because the delayed message carries only the
        // intent.
        if (null != intent){
            intent.putExtra("internal_extra_key_intent_span_name", intentSpanName);
        }

        return handleSpanClick("", intent);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }


    View.OnLongClickListener defaultLongClickListener = new DefaultLongClickListener(this);

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Index 2 of ConfigurableTextView sets mailLinkEnabled and index 3 sets fixedFontSize; any
        // other attribute is ignored.
        if (attrs != null) {
            TypedArray typeArray = context.obtainStyledAttributes(attrs,
                    com.zwfw.YueZhengYi.R.styleable.ConfigurableTextView);

            int count = typeArray.getIndexCount();

            for (int index = 0; index < count; index++) {
                int v = typeArray.getIndex(index);

                switch (v) {
                    case 2:
                        mailLinkEnabled = typeArray.getBoolean(v, false);
                        break;

                    case 3:
                        fixedFontSize = typeArray.getBoolean(v, false);
                        break;
                }
            }
            typeArray.recycle();
        }
    }

    //************************* LayoutHelper start************************************
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // mLayoutHelper is assigned at the end of the constructor, so the null checks here and in
        // the drawing methods cover calls made before then.
        if (mLayoutHelper != null)
            mLayoutHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mLayoutHelper != null)
            mLayoutHelper.beforeDraw(canvas);
        super.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Hiding skips all text drawing, including the helper's hooks; draw still calls
        // beforeDraw.
        if (hideContent) {
            return;
        }
        if (mLayoutHelper != null)
            mLayoutHelper.beforeOnDraw(canvas);
        super.onDraw(canvas);
        if (mLayoutHelper != null)
            mLayoutHelper.afterOnDraw(canvas);
    }

    @Override
    public void setHighlightColor(Integer color) {
        // Without a helper the colour is dropped and no redraw happens.
        if (mLayoutHelper != null) {
            mLayoutHelper.setHighlightColor(color);
            invalidate();
        }
    }

    public void setSubSelectTextSurpport(boolean subSelectSurpport) {
        this.subSelectTextSupport = subSelectSurpport;
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        gestureDetectorRef = new WeakReference<>(gestureDetector);
    }

    public void setInvalidLocationToJudge(int invalidTop, int invalidBottom){
        this.invalidTop = invalidTop;
        this.invalidBottom = invalidBottom;
    }

    public void setInvalidLocationToJudgeProvider(InvalidLocationProvider invalidLocationProvider){
        this.invalidLocationProvider = invalidLocationProvider;
    }

    /**
     * The flags are thrown away; the lasting effect is refreshing invalidTop and invalidBottom
     * from the provider.
     */
    public void checkInvalidLocation(){
        judgeInvalidLocation(new AtomicBoolean(false), new AtomicBoolean(false));
    }

    //************************* LayoutHelper end ************************************

    private Handler tapHandler = new TapHandler(this, Looper.getMainLooper());

    /**
     * Shows a single "copy" item only when mail links are enabled in XML and the text is a mail
     * address; the return value tells performLongClick whether to skip the default.
     */
    public boolean showMailCopyMenu(String linkText) {
        if (mailLinkEnabled && AppContext.isMailAddress(linkText)) {
            List<DialogItem> items = new ArrayList<>();
            items.add(new DialogItem(AppContext.getString(
                    com.zwfw.YueZhengYi.R.string.message_list_mail_copy),
                    0));

            DialogUtil2.showMenu(getContext(),
                    linkText,
                    items,
                    new MailCopyClickListener(this,linkText));

            return true;
        }

        return false;
    }

    @Override
    public boolean performLongClick() {

        int end = getSelectionEnd();
        if (end > 0) {
            int begin = getSelectionStart();
            // min and max handle a selection dragged backwards, for example start 10 and end 4
            // giving the range 4 to 10.
            CharSequence spannedStr = getText().subSequence(Math.min(begin, end), Math.max(begin, end));
            String selected = spannedStr.toString();
            //使用内部菜单
            boolean result = showMailCopyMenu(selected);

            // When the mail menu is shown, the default long-click handling is skipped.
            return result || super.performLongClick();
        }
        return super.performLongClick();
    }

}
