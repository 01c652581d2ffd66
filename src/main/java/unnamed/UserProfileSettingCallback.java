/*
 * Completes an openUserProfileSetting call. onDone resolves with no data and reports status 0.
 * onFail routes the message through the owner's finishWithError, which fails the call and reports
 * status 1. The numeric code is dropped.
 */
package unnamed;

class UserProfileSettingCallback implements OpenApiJsUtil.ResultCallback {
    final JsFuncOpenUserProfileSetting owner;
    final String callbackId;
    final long startTime;

    UserProfileSettingCallback(JsFuncOpenUserProfileSetting owner, String callbackId, long startTime) {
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
        this.owner.finishWithError(this.callbackId, this.startTime, errMsg);
    }
}
