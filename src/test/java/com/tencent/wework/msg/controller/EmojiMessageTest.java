/*
 * Exercises how stickers are displayed and loaded. One test sends a sticker into a fresh group
 * through the core, opens that chat and checks the GIF view's decoded frames. Three tests drive
 * EmojiGifView or EmojiCacheManager directly, with crafted cache contents and files. NATIVE
 * graphics mode gives real bitmaps, so decoded pixel colours can be compared. The logged-in
 * application is restored after each test.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.EmojiGifView;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.views.MessageListIncomingDynamicExpressionItemView;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import unnamed.EmojiCacheManager;
import unnamed.GifImageDrawable;
import wwcore.Chats;

/**
 * Stickers in the chat, as zhangsan reaches it from the messages tab: in a fresh group lisi has
 * sent a sticker whose GIF is the file stubs/data/sticker.gif (a red square, then a blue one), as
 * the data file's stickers are.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojiMessageTest {

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    /**
     * Depth-first search of the view tree that returns the first EmojiGifView found, or null when
     * there is none.
     */
    private static EmojiGifView findGifView(View view) {
        if (view instanceof EmojiGifView) {
            return (EmojiGifView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EmojiGifView found = findGifView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void stickerRowShowsTheGif() {
        Chats.Conv conv = ChatGroup.create("表情群");
        WwRichmessage.EmotionMessage sticker = new WwRichmessage.EmotionMessage();
        // The url carries the GIF's path as UTF-8 bytes, which is where the loader reads the
        // sticker from.
        sticker.url = "stubs/data/sticker.gif".getBytes(StandardCharsets.UTF_8);
        // Sent from lisi with content type 29 and the serialised EmotionMessage, so zhangsan sees
        // it as an incoming row.
        Chats.get().send(conv, ChatGroup.LISI, 29, MessageNano.toByteArray(sticker), null);
        try (ActivityController<MessageListActivity> chat = ChatGroup.open("表情群")) {
            shadowOf(Looper.getMainLooper()).idle();
            EmojiGifView gifView = findGifView(chat.get().getWindow().getDecorView());
            assertNotNull(gifView);
            View row = gifView;
            // The loop also checks that the sticker sits in an incoming dynamic-expression row: it
            // stops only at such a row, and otherwise ends in an exception at the top of the view
            // tree.
            while (!(row instanceof MessageListIncomingDynamicExpressionItemView)) {
                row = (View) row.getParent();
            }
            GifImageDrawable gif = (GifImageDrawable) gifView.getDrawable();
            // Two frames, and the pixel at (20, 20) in each, show that both squares were decoded
            // in order; isRunning shows the animation has started.
            assertEquals(2, gif.getNumberOfFrames());
            assertEquals(Color.rgb(0xE0, 0x40, 0x40), gif.getFrame(0).getPixel(20, 20));
            assertEquals(Color.rgb(0x30, 0x60, 0xD0), gif.getFrame(1).getPixel(20, 20));
            assertTrue(gif.isRunning());
        }
    }

    /**
     * Cached bytes that are no picture report no success: the sticker is loaded afresh from its
     * file, and only that is reported (and shown).
     */
    @Test
    public void undecodableCachedBytesReportNoSuccess() throws Exception {
        // The GIF is copied to a temporary file so the fixture itself is never touched. The cache
        // is then seeded under the info's url with bytes that cannot decode.
        File copy = File.createTempFile("sticker", ".gif");
        Files.copy(new File("stubs/data/sticker.gif").toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        EmojiInfo info = new EmojiInfo(copy.getPath(), "", "undecodable-test", "", null);
        EmojiCacheManager.getInstance().putCache(info.getEmoUrl(), "not a picture".getBytes());
        EmojiGifView view = new EmojiGifView(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        List<Boolean> results = new ArrayList<>();
        view.setCallback((emoji, success) -> results.add(success));

        view.setEmojiInfo(info);
        // Nothing is reported while setEmojiInfo runs, not even a failure for the bad cached
        // bytes.
        assertTrue(results.toString(), results.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        // After idling, exactly one result has been reported, true, from the reload of the file,
        // and the view now holds the decoded GIF.
        assertEquals("[true]", results.toString());
        assertTrue(view.getDrawable() instanceof GifImageDrawable);
    }

    /** Two rows load the same still (not GIF) sticker while it downloads: both hear how it went. */
    @Test
    public void aStillStickerLoadedTwiceAnswersBothRows() throws Exception {
        File png = File.createTempFile("sticker", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 8 PNG is a still image, so the loads take the non-GIF path.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> heard = new ArrayList<>();
        // The two loads are issued back to back with equal infos for the same file, each with its
        // own callback.
        EmojiCacheManager.getInstance().load(new EmojiInfo(png.getPath(), "", "still-twice-test", "", null),
                (emoji, success) -> heard.add("first"));
        EmojiCacheManager.getInstance().load(new EmojiInfo(png.getPath(), "", "still-twice-test", "", null),
                (emoji, success) -> heard.add("second"));
        // waitFor blocks until both callbacks have run. Comparing the whole list then checks that
        // each row was answered exactly once and in the order of the loads.
        Screens.waitFor(() -> heard.size() >= 2);
        assertEquals("[first, second]", heard.toString());
    }

    /** A GIF that does not decode, without a cover, shows the load-failed picture. */
    @Test
    public void undecodableGifShowsTheLoadFailedPicture() {
        EmojiInfo info = new EmojiInfo("broken.gif", "", "broken-gif-test", "", null);
        // The cached bytes begin like a GIF header but hold no image data.
        EmojiCacheManager.getInstance().putCache(info.getEmoUrl(), "GIF89a broken".getBytes());
        EmojiGifView view = new EmojiGifView(Robolectric.buildActivity(android.app.Activity.class).setup().get());

        view.setEmojiInfo(info);
        // The fallback picture is set during setEmojiInfo, so no idling is needed; the shadow's
        // resource id tells which drawable was used.
        assertEquals(R.drawable.custom_dynamic_expression_list_load_failed, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
