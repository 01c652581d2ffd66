package unnamed;

import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

/**
 * Which online document a link message carries, by its document extension: a Tencent document
 * (tCNTDOCUMENTMESSAGE), a Tencent document of the new version (nEWTCNTDOCUMENTMESSAGE) or a mail
 * document (mAILTCNTDOCUMENTMESSAGE). A null link is none of them.
 */
public class DocumentMessageUtil {

    private DocumentMessageUtil() {
    }

    /** A Tencent document of either version. */
    public static boolean isTcntDocumentMessage(WwRichmessage.LinkMessage linkMsg) {
        return isTcntDocMessage(linkMsg) || isTcnt2DocumentMessage(linkMsg);
    }

    public static boolean isMailDocumentMessage(WwRichmessage.LinkMessage linkMsg) {
        return linkMsg != null && linkMsg.hasExtension(WwRichmessage.mAILTCNTDOCUMENTMESSAGE);
    }

    /** A Tencent document of the new version. */
    public static boolean isTcnt2DocumentMessage(WwRichmessage.LinkMessage linkMsg) {
        return linkMsg != null && linkMsg.hasExtension(WwRichmessage.nEWTCNTDOCUMENTMESSAGE);
    }

    /** A Tencent document of the first version. */
    public static boolean isTcntDocMessage(WwRichmessage.LinkMessage linkMsg) {
        return linkMsg != null && linkMsg.hasExtension(WwRichmessage.tCNTDOCUMENTMESSAGE);
    }
}
