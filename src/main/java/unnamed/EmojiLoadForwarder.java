/*
 * Receives the result of the GIF decode started by decodeDownloaded and passes it to everyone who
 * asked for the same key.
 */
package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

class EmojiLoadForwarder implements EmojiResultCallback {
    final EmojiCacheManager cacheManager;
    final ArrayList infoList;
    final String url;




    EmojiLoadForwarder(EmojiCacheManager cacheManager, ArrayList infoList, String key) {
        this.cacheManager = cacheManager;
        this.infoList = infoList;
        this.url = key;

    }



    /**
     * Copies the decoded frames into every EmojiInfo queued under url, so each caller's own info
     * ends up decoded. A null result skips the copy but still clears the entries and notifies.
     * infoMap is cleared before the callbacks run and callbackMap after them; each live waiter
     * gets the decoded info and the success flag.
     */
    @Override
    public void onResult(EmojiInfo info, boolean success) {
        if (info == null) {

            Logger2.w("EmojiFile", "loadEmojiFile after download to decode return null");

        }

        if (info != null) {
            Iterator it = infoList.iterator();
            while (it.hasNext()) {
                ((EmojiInfo) it.next()).setFramesInfo(info.getFramesInfo());
            }
        }
        this.cacheManager.infoMap.remove(this.url);
        ArrayList<WeakReference<EmojiResultCallback>> callLIst = this.cacheManager.callbackMap.get(this.url);
        if (callLIst != null) {
            Iterator it2 = callLIst.iterator();
            while (it2.hasNext()) {
                WeakReference<EmojiResultCallback> listRef = (WeakReference) it2.next();
                if (listRef.get() != null) {
                    listRef.get().onResult(info, success);
                }
            }
        }
        this.cacheManager.callbackMap.remove(this.url);
    }
}
