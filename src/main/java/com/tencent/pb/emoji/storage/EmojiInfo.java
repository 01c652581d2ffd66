package com.tencent.pb.emoji.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.wework.common.utils.FileUtil;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import unnamed.GifImageDrawable;
import unnamed.Logger2;
import unnamed.Md5Util;
import unnamed.StringUtil;

/**
 * A sticker (dynamic expression): its name, and the addresses of its animation and of its still
 * cover. A sticker sent in a message carries no name (field_name is ""). Its animation is kept on
 * this device under the emoji folder (getFullFormatedPath), named by its md5; once decoded, its
 * frames are held here (getFramesInfo).
 */
public class EmojiInfo {

    /** The default side of a sticker shown in the chat, in pixels. */
    private static final int DEFAULT_DYNAMIC_EMOJI_SIZE = 120;

    public String field_name = "";

    private final String emoUrl;
    private final String coverUrl;
    private String md5 = "";
    private String fileId = "";
    private byte[] aeskey;

    private GifImageDrawable framesInfo;

    public EmojiInfo(String emoUrl, String coverUrl) {
        this.emoUrl = emoUrl;
        this.coverUrl = coverUrl;
    }

    /** A sticker of a message: also its md5, and the file id and key it is fetched by. */
    public EmojiInfo(String emoUrl, String coverUrl, String md5, String fileId, byte[] aeskey) {
        this(emoUrl, coverUrl);
        this.md5 = StringUtil.nullToEmpty(md5);
        this.fileId = StringUtil.nullToEmpty(fileId);
        this.aeskey = aeskey;
    }

    public static int getDefaultDynamicEmojiSize() {
        return DEFAULT_DYNAMIC_EMOJI_SIZE;
    }

    public String getEmoUrl() {
        return emoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /** The md5 of the animation; when the message gives none, the md5 of its address. */
    public String getMd5() {
        if (StringUtil.isEmpty(md5) && !StringUtil.isEmpty(emoUrl)) {
            return Md5Util.getMD5(emoUrl.getBytes(StandardCharsets.UTF_8));
        }
        return md5;
    }

    public String getFileId() {
        return fileId;
    }

    public byte[] getAeskey() {
        return aeskey;
    }

    /** Where the animation is kept on this device: the emoji folder, named by the md5. */
    public String getFullFormatedPath() {
        return FileUtil.getDir("emoji") + getMd5();
    }

    /** A still picture (its address names a PNG or JPEG) is no GIF; every other sticker is. */
    public boolean isGif() {
        String url = StringUtil.nullToEmpty(emoUrl).toLowerCase(Locale.ROOT);
        return !(url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg"));
    }

    /** The address is a path on this device rather than a web address or a file id's. */
    public boolean isEmoUrlLocalFile() {
        return !StringUtil.isEmpty(emoUrl) && !StringUtil.isUrl(emoUrl) && StringUtil.isEmpty(fileId);
    }

    public boolean isEmoUrlLocalFileExist() {
        return FileUtil.isFileExist(emoUrl);
    }

    /** The frames once decoded (EmojiManager); null before. */
    public GifImageDrawable getFramesInfo() {
        return framesInfo;
    }

    public void setFramesInfo(GifImageDrawable framesInfo) {
        this.framesInfo = framesInfo;
    }

    public boolean isDecoded() {
        return framesInfo != null;
    }

    /**
     * The still picture: the cover (useCover) or the kept animation's first frame, decoded with
     * the options (null for the defaults); null when the file is not on this device or does not
     * decode, logged when logMissing. A still picture is never animated and keeps no frames, so
     * allowAnimation and recycleFrames change nothing here.
     */
    public Bitmap getStaticBitmap(Context context, boolean useCover, BitmapFactory.Options options,
            boolean allowAnimation, boolean logMissing, boolean recycleFrames) {
        String path = useCover ? coverUrl : getFullFormatedPath();
        Bitmap bitmap = FileUtil.isFileExist(path) ? BitmapFactory.decodeFile(path, options) : null;
        if (bitmap == null && logMissing) {
            Logger2.w("EmojiInfo", "getStaticBitmap: no picture at", path);
        }
        return bitmap;
    }
}
