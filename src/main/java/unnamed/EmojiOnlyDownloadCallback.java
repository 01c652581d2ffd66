/*
 * Finishes a download started by loadOnlyDownload: it copies the fetched file to the formatted
 * path captured at call time and reports to every callback waiting on the url.
 */
package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.utils.FileUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

class EmojiOnlyDownloadCallback implements EmojiDownloadCallback {
    final EmojiCacheManager cacheManager;
    final EmojiInfo info;
    final String url;
    final String fullPath;




    EmojiOnlyDownloadCallback(EmojiCacheManager cacheManager, EmojiInfo info, String url, String fullPath) {
        this.cacheManager = cacheManager;
        this.info = info;
        this.url = url;
        this.fullPath = fullPath;
    }



    /**
     * Calls for any other key are ignored. A non-empty localFile means success: the file is copied
     * to fullPath, and each live waiter hears true with the info from the call that started the
     * download, not its own. An empty path tells each live waiter false. The waiter list is
     * removed in every matching case, even when none exists, so a later request for the url starts
     * over.
     */
    @Override
    public void onCallBack(String key, String localFile) {
        Logger.d("EmojiFile", "loadEmojiFileOnlyDownload loading task callback key:", key, " path:", localFile, this.info.isGif());
        if (StringUtil.equals(this.url, key)) {
            ArrayList<WeakReference<EmojiResultCallback>> callbackList = this.cacheManager.callbackMap.get(key);
            if (callbackList != null) {
                if (!StringUtil.isEmpty(localFile)) {
                    FileUtil.copyFile(localFile, this.fullPath);
                    Iterator it = callbackList.iterator();
                    while (it.hasNext()) {
                        WeakReference<EmojiResultCallback> callHash = (WeakReference) it.next();
                        if (!(callHash == null || callHash.get() == null)) {
                            callHash.get().onResult(this.info, true);
                        }
                    }
                } else {
                    Iterator it2 = callbackList.iterator();
                    while (it2.hasNext()) {
                        WeakReference<EmojiResultCallback> callHash2 = (WeakReference) it2.next();
                        if (!(callHash2 == null || callHash2.get() == null)) {
                            callHash2.get().onResult(this.info, false);
                        }
                    }
                }
            }
            this.cacheManager.callbackMap.remove(key);
        }
    }
}
