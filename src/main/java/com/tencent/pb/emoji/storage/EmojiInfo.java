package com.tencent.pb.emoji.storage;

/**
 * A sticker (dynamic expression): its name, and the addresses of its animation and of its still
 * cover. A sticker sent in a message carries no name (field_name is "").
 */
public class EmojiInfo {

    public String field_name = "";

    private final String emoUrl;
    private final String coverUrl;

    public EmojiInfo(String emoUrl, String coverUrl) {
        this.emoUrl = emoUrl;
        this.coverUrl = coverUrl;
    }

    public String getEmoUrl() {
        return emoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
