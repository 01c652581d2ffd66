/*
 * Message item that wraps a rich video message together with its source and content types, a
 * playing flag, and a string key derived from the video id.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

public class VideoMessageItem2 extends BaseMessageItem {
    private int mContentType;
    private int mErrorCode = 0;
    private int mFromType;
    private boolean playing;
    private WwRichmessage.VideoMessage videoMessage;
    private Object extra = null;
    private String title = "";
    private boolean autoPlay = true;
    private String videoKey = "";

    public VideoMessageItem2(@NonNull WwRichmessage.VideoMessage videoMessage, int fromType, int contentType) {
        this.videoMessage = videoMessage;
        this.mFromType = fromType;
        this.mContentType = contentType;
        // The key is encoded once at construction, so videoMessage must be non-null, and later
        // changes to its videoId do not update the key.
        this.videoKey = ByteStringUtils.encode(this.videoMessage.videoId);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
