package unnamed;

import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

/**
 * Reads the document a link message carries: the first present of its document extensions (the
 * new document, the mail document, the document), else null.
 */
public class TcntDocParser {

    private TcntDocParser() {
    }

    public static WwRichmessage.TcntDocumentMessage fromLinkMessage(WwRichmessage.LinkMessage linkMessage) {
        if (linkMessage == null) {
            return null;
        }
        if (linkMessage.hasExtension(WwRichmessage.nEWTCNTDOCUMENTMESSAGE)) {
            return linkMessage.getExtension(WwRichmessage.nEWTCNTDOCUMENTMESSAGE);
        } else if (linkMessage.hasExtension(WwRichmessage.mAILTCNTDOCUMENTMESSAGE)) {
            return linkMessage.getExtension(WwRichmessage.mAILTCNTDOCUMENTMESSAGE);
        } else if (linkMessage.hasExtension(WwRichmessage.tCNTDOCUMENTMESSAGE)) {
            return linkMessage.getExtension(WwRichmessage.tCNTDOCUMENTMESSAGE);
        }
        return null;
    }
}
