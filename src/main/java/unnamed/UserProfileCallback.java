/*
 * Completes an openUserProfile call when the contact page flow ends. onDone resolves with no data
 * and reports status 0. onFail forwards the message and reports status 1. Both are timed from the
 * captured startTime, and the numeric code is not used.
 */
package unnamed;

class UserProfileCallback implements OpenApiJsUtil.ResultCallback {
    final JsFuncOpenUserProfile owner;
    final String callbackId;
    final long startTime;

    UserProfileCallback(JsFuncOpenUserProfile owner, String callbackId, long startTime) {
        this.owner = owner;
        this.callbackId = callbackId;
        this.startTime = startTime;
    }

    @Override
    public void onDone() {
        this.owner.resolve(this.callbackId, null);
        this.owner.report(this.owner.reportKey, this.startTime, 0);
    }

    @Override
    public void onFail(int code, String errMsg) {
        this.owner.notifyFail(this.callbackId, errMsg);
        this.owner.report(this.owner.reportKey, this.startTime, 1);
    }
}
