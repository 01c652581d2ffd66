/*
 * Carries the share parameters from ShareAppMessageHandler to the share provider and reports the
 * outcome. createLinkMessage converts each text field to bytes for the rich message link.
 * onCancel, onFail and onSuccess each first notify the JS caller by callbackId and then report the
 * elapsed time under the handler's reportKey.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

class ShareMessageCallback implements ShareMessageProvider.ShareLinkCallback {
    final ShareAppMessageHandler owner;
    final String title;
    final String link;
    final String desc;
    final String imageUrl;
    final String callbackId;
    final long startTime;

    ShareMessageCallback(ShareAppMessageHandler shareAppMessageHandler, String title, String link, String desc, String imageUrl, String callbackId, long startTime) {
        this.owner = shareAppMessageHandler;
        this.title = title;
        this.link = link;
        this.desc = desc;
        this.imageUrl = imageUrl;
        this.callbackId = callbackId;
        this.startTime = startTime;
    }

    @Override
    public WwRichmessage.LinkMessage createLinkMessage() {
        WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();
        // Null fields become empty byte arrays; getBytes with no argument uses the platform
        // default charset, so how non-ASCII text is encoded depends on it.
        byte[] bytes = this.title == null ? "".getBytes() : this.title.getBytes();
        byte[] bytes2 = this.link == null ? "".getBytes() : this.link.getBytes();
        byte[] bytes3 = this.desc == null ? "".getBytes() : this.desc.getBytes();
        byte[] bytes4 = this.imageUrl == null ? "".getBytes() : this.imageUrl.getBytes();
        try {
            linkMessage.title = bytes;
            linkMessage.linkUrl = bytes2;
            linkMessage.description = bytes3;
            linkMessage.imageUrl = bytes4;
        } catch (Exception e) {
        }
        return linkMessage;
    }

    @Override
    public void onCancel() {
        this.owner.notifyCancel(this.callbackId);
        // A cancel is reported with the same flag 1 as a failure; only a success reports 0.
        this.owner.report(this.owner.reportKey, this.startTime, 1);
    }

    @Override
    public void onFail() {
        this.owner.notifyFail(this.callbackId);
        this.owner.report(this.owner.reportKey, this.startTime, 1);
    }

    @Override
    public void onSuccess() {
        this.owner.notifySuccess(this.callbackId, null);
        this.owner.report(this.owner.reportKey, this.startTime, 0);
    }
}
