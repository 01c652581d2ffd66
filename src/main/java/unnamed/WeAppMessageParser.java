package unnamed;

import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

/**
 * Reads a mini-program message from the link message that carries it: the card's title, the app
 * name (the link's description) and the thumbnail (the link's image).
 */
public class WeAppMessageParser {

    private WeAppMessageParser() {
    }

    /** The mini program the link carries; null for no link. */
    public static WwRichmessage.WeAppMessage parse(WwRichmessage.LinkMessage link) {
        if (link == null) {
            return null;
        }
        WwRichmessage.WeAppMessage wxa = new WwRichmessage.WeAppMessage();
        wxa.title = StringUtil.bytesToString(link.title);
        wxa.appName = StringUtil.bytesToString(link.description);
        wxa.thumbUrl = StringUtil.bytesToString(link.imageUrl);
        wxa.thumbSize = link.imageData == null ? 0 : link.imageData.length;
        return wxa;
    }
}
