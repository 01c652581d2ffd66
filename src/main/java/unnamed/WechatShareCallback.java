/*
 * Relays the outcome of a WeChat web page share to the JS caller identified by callbackId and
 * passes any failure message through. It reports the elapsed time since startTime under the
 * handler's reportKey, with 0 for success and 1 for failure.
 */
package unnamed;

class WechatShareCallback extends ShareUtils.ShareCallback {
    final ShareWechatMessageHandler owner;
    final String callbackId;
    final long startTime;

    WechatShareCallback(ShareWechatMessageHandler shareWechatMessageHandler, String callbackId, long startTime) {
        this.owner = shareWechatMessageHandler;
        this.callbackId = callbackId;
        this.startTime = startTime;
    }

    @Override
    protected void onSuccess() {
        this.owner.notifySuccess(this.callbackId, null);
        this.owner.report(this.owner.reportKey, this.startTime, 0);
    }

    @Override
    protected void onFail(String msg) {
        this.owner.notifyFail(this.callbackId, msg);
        this.owner.report(this.owner.reportKey, this.startTime, 1);
    }
}
