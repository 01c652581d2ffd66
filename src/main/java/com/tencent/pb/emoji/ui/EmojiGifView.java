/*
 * An animated image view that shows one emoji, identified by its md5. setEmojiInfo first looks for
 * bytes cached under the emoji's URL and shows them as a GIF or as a static bitmap. When nothing
 * is cached or the bitmap decode fails, it asks the cache manager to check for a download, and to
 * load the emoji if that is not there. Each of those results goes through resultListener into a
 * handler message. handleDecodeResult, reached through the static applyEmojiInfo, drops any result
 * whose md5 no longer matches the current emoji, then reads the file at the full path, shows it
 * and caches its bytes. A GIF that decodes with an error falls back to a cover bitmap or a single
 * frame.
 */
package com.tencent.pb.emoji.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.utils.FileUtil;
import com.zwfw.YueZhengYi.R;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AppContext;
import unnamed.BitmapHelper;
import unnamed.EmojiCacheManager;
import unnamed.EmojiGifHandler;
import unnamed.EmojiResultCallback;
import unnamed.GifImageDrawable;
import unnamed.GifImageDrawableBuilder;
import unnamed.GifUtil;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.StringUtil;

public class EmojiGifView extends GifImageView {

    private EmojiInfo emojiInfo;

    private EmojiResultCallback resultCallback;
    private DecodeCallback decodeCallback;

    /**
     * Built together with the view; results from the cache manager are posted to it as messages
     * instead of being applied directly.
     */
    private Handler handler = new EmojiGifHandler(this);

    /**
     * Only the two-argument constructor sets this, to 1.5 times the default size rounded; for
     * example, a default of 90 gives 135. The other constructors leave it at 0.
     */
    private int dynamicSize;

    public static void applyEmojiInfo(EmojiGifView view, EmojiInfo info, boolean success) {
        view.handleDecodeResult(info, success);
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    /**
     * Every asynchronous cache-manager result passes through this listener, so it reaches the view
     * only as a handler message.
     */
    private EmojiResultCallback resultListener = (info, success) -> sendDecodeMessage(info, success);

    public EmojiGifView(Context context) {
        super(context);
    }

    public EmojiGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dynamicSize = Math.round(EmojiInfo.getDefaultDynamicEmojiSize() * 1.5f);
    }

    public EmojiGifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void handleDecodeResult(EmojiInfo info, boolean success) {
        // illegal param
        if (info == null) {
            return;
        }
        // If no emoji has been set on the view, there is nothing to match the result against, so
        // it is ignored.
        if (emojiInfo == null) {
            return;
        }
        // view reset by another image
        if (!StringUtil.equals(emojiInfo.getMd5(), info.getMd5())) {
            return;
        }
        if (!success) {
            if (resultCallback != null) {
                resultCallback.onResult(info, false);
            }
        } else {
            // On success, resultCallback is notified before decodeCallback. On failure only
            // resultCallback hears of it; decodeCallback is never called with false.
            loadGifFromPath(info.getFullFormatedPath());
            if (resultCallback != null) {
                resultCallback.onResult(info, true);
            }
            if (decodeCallback != null) {
                decodeCallback.onDecoded(true, info);
            }
        }
    }

    public interface DecodeCallback {
        void onDecoded(boolean success, EmojiInfo info);
    }

    public int getDynamicSize() {
        return dynamicSize;
    }

    public void setEmojiInfo(EmojiInfo emojiInfo) {
        if (emojiInfo == null) {
            return;
        }
        // Stored before any lookup so that later asynchronous results can be checked against its
        // md5.
        this.emojiInfo = emojiInfo;
        byte[] data = EmojiCacheManager.getInstance().getCachedBytes(emojiInfo.getEmoUrl());
        // When nothing is cached, the method returns at once, and the image appears later through
        // handleDecodeResult.
        if ((data == null || data.length <= 0)) {
            requestEmojiDownload();
            return;
        }
        try {
            if (!GifUtil.isGif(data)) {
                Bitmap bitmap = BitmapHelper.decodeBitmap(data, -1.0F, null);
                if (bitmap != null) {
                    setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                } else {
                    requestEmojiDownload();
                    return;
                }
            } else {
                // GIF errors are handled inside setGifFromBytes, which may show a static fallback;
                // the callbacks below still report success in that case.
                setGifFromBytes(data);
            }
            if (decodeCallback != null) {
                decodeCallback.onDecoded(true, this.emojiInfo);
            }
            if (resultCallback != null) {
                resultCallback.onResult(this.emojiInfo, true);
            }
        } catch (Throwable e) {
            // Exceptions are only logged; neither callback hears of the failure.
            Logger.w("EmojiGifView", "setGifInfo error", e.getMessage());
        }
    }

    private void requestEmojiDownload() {
        EmojiCacheManager.getInstance().loadOnlyDownload(emojiInfo, this::onCacheChecked);
    }

    /**
     * Reports the checked emoji, so the result carries the md5 it was requested for and a stale
     * result is dropped by the md5 check.
     */
    private void onCacheChecked(EmojiInfo emojiInfo, boolean isExist) {
        if (isExist) {
            resultListener.onResult(emojiInfo, true);
        } else {
            // When the emoji is not already present, a full load is requested, and its result
            // arrives in onFramesLoaded.
            EmojiCacheManager.getInstance().load(emojiInfo, this::onFramesLoaded);
        }
    }

    private void onFramesLoaded(EmojiInfo emojiInfo, boolean isSuccess) {
        if (resultListener != null) {
            Logger.d("EmojiGifView", "setEmojiInfo loadGifEmoji, framsInfo: " + emojiInfo.getFramesInfo());
            resultListener.onResult(emojiInfo, isSuccess);
        }
    }

    public void setCallback(EmojiResultCallback callback) {
        this.resultCallback = callback;
    }

    private void setGifFromBytes(byte[] gifData) {
        if (gifData == null) {
            return;
        }
        try {
            GifImageDrawableBuilder builder = new GifImageDrawableBuilder().reuse(null);
            builder.fromBytes(gifData);
            GifImageDrawable gifDrawable = builder.build();
            gifDrawable.getError();
            // A nonzero error code from the built drawable means the GIF failed to decode, so a
            // static image is shown instead.
            if (gifDrawable.getError().getErrorCode() != 0) {
                fallbackToStatic(gifDrawable);
                return;
            }
            this.setImageDrawable(gifDrawable);
        } catch (Throwable e) {
            Logger.w("EmojiGifView", "setGifInfo error", e.getMessage());
        }
    }

    private void loadGifFromPath(String filePath) {
        try {
            Logger2.d("EmojiGifView", "setGifInfo rawDataPath: ", filePath);
            byte[] gifData = FileUtil.readFile(new File(filePath));
            if (!GifUtil.isGif(gifData)) {
                Bitmap bitmap = BitmapHelper.decodeBitmap(gifData, -1.0F, null);
                // A bitmap that fails to decode shows the load-failed resource instead.
                showBitmap(bitmap);
            } else {
                GifImageDrawableBuilder builder = new GifImageDrawableBuilder().reuse(null);
                builder.fromBytes(gifData);
                GifImageDrawable gifDrawable = builder.build();
                gifDrawable.getError();
                if (gifDrawable.getError().getErrorCode() != 0) {
                    fallbackToStatic(gifDrawable);
                    // This return skips putCache, so a GIF that falls back to a static image is
                    // not added to the byte cache.
                    return;
                }
                this.setImageDrawable(gifDrawable);
            }
            // Cached under the emoji URL, so the next setEmojiInfo for the same emoji finds these
            // bytes and skips the download.
            EmojiCacheManager.getInstance().putCache(emojiInfo.getEmoUrl(), gifData);
        } catch (Throwable e) {
            Logger.w("EmojiGifView", "setGifInfo error", e.getMessage());
        }
    }

    private void showBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            this.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        } else {
            setImageResource(R.drawable.custom_dynamic_expression_list_load_failed);
        }
    }

    private void fallbackToStatic(GifImageDrawable gifDrawable) {
        if (gifDrawable == null) {
            return;
        }
        gifDrawable.getError();
        Logger.w("EmojiGifView", "Gif has error, revoke to static", gifDrawable.getError().getErrorCode());
        gifDrawable.stop();
        // The fallback order is: the cover bitmap when a cover URL exists, then the current frame,
        // then frame 0, and finally the load-failed resource through showBitmap.
        if (!StringUtil.isEmpty(emojiInfo.getCoverUrl())) {
            Logger.w("EmojiGifView", "Gif has error, revoke to static use coverurl", emojiInfo.getCoverUrl());
            showBitmap(emojiInfo.getStaticBitmap(AppContext.context, true, null, false, true, false));
        } else {
            Bitmap bitmap = gifDrawable.getCurrentFrame();
            if (bitmap != null) {
                Logger.w("EmojiGifView", "Gif has error, revoke to static use firstFrame");
                this.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
            } else {
                showBitmap(gifDrawable.getFrame(0));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Errors thrown while drawing are logged here instead of propagating out of the draw
            // pass.
            super.onDraw(canvas);
        } catch (Throwable e) {
            Logger.w("EmojiGifView", "onDraw", e.getMessage());
        }
    }

    private void sendDecodeMessage(EmojiInfo emojiInfo, boolean success) {
        Message message = handler.obtainMessage(101);
        message.obj = emojiInfo;
        // The encoding is inverted from the boolean: arg1 0 means success and 1 means failure.
        message.arg1 = success ? 0 : 1;
        handler.sendMessage(message);
    }
}
