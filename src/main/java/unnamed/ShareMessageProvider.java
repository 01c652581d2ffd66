package unnamed;

import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

/**
 * Shares a web page as a link message in the app (shareAppMessage).
 */
public interface ShareMessageProvider {

    /** Shares the link titled title; callback makes the link message and hears how the share ended. */
    void shareLink(String title, ShareLinkCallback callback);

    /** Makes the link message when it is sent, and hears the end of the share. */
    interface ShareLinkCallback {
        WwRichmessage.LinkMessage createLinkMessage();

        void onCancel();

        void onFail();

        void onSuccess();
    }
}
