package com.tencent.wework.msg.model;

import java.io.Serializable;

/**
 * One picked picture or video as the album hands it back to the screen that opened it (the list in
 * the result's "album_extra_key_extra_data"): its type (3 a picture), the file to send, the picture
 * shown for it (the video's cover, or the picture itself), where it was picked and whether it goes
 * as the original file.
 */
public class MediaSendData implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int type;
    private final String contentPath;
    private final String thumbnailPath;
    private final int sendSource;
    private final boolean origin;

    public MediaSendData(int type, String contentPath, String thumbnailPath, int sendSource, boolean origin) {
        this.type = type;
        this.contentPath = contentPath;
        this.thumbnailPath = thumbnailPath;
        this.sendSource = sendSource;
        this.origin = origin;
    }

    public int getType() {
        return type;
    }

    public String getContentPath() {
        return contentPath;
    }

    @Override
    public String toString() {
        return "MediaSendData{type=" + type + ", contentPath=" + contentPath + ", thumbnailPath=" + thumbnailPath
                + ", sendSource=" + sendSource + ", origin=" + origin + "}";
    }
}
