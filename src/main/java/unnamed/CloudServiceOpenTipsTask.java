/*
 * Runnable carrying one cloud-service tips request. It shows the tips title and content at once if
 * asked and the app is in the foreground, then registers a CloudServiceForegroundObserver, which
 * decides when the callback runs.
 */
package unnamed;

final class CloudServiceOpenTipsTask implements Runnable {
    final String accountKey;
    final boolean showTips;
    final String title;
    final String content;
    final AccountHelper.AuthCallback callback;

    CloudServiceOpenTipsTask(String accountKey, boolean showTips, String title, String content,
                             AccountHelper.AuthCallback authCallback) {
        this.accountKey = accountKey;
        this.showTips = showTips;
        this.title = title;
        this.content = content;
        this.callback = authCallback;
    }

    @Override
    public void run() {
        Logger.d("AccountHelp", "[CloudServiceOpenTips] " + this.accountKey + " post delay 2s");
        if (this.showTips && LiveDataHub.isAppForeground()) {
            AccountHelper.showOpenTips(this.title, this.content);
        }

        // observeForever delivers the current value on registration if one is set, so an app
        // already in the foreground is handled right away.
        LiveDataHub.getAppForegroundData().observeForever(new CloudServiceForegroundObserver(this));
    }
}
