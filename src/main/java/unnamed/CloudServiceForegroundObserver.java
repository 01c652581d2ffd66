/*
 * Foreground observer, created by CloudServiceOpenTipsTask, that decides when to run the task's
 * auth callback once the app is in the foreground. It checks the top activity in a fixed order:
 * tips not wanted, login card showing, splash showing, or ready. Each branch removes this
 * observer. The two delaying branches hand off to CloudServiceActivityObserver or
 * CloudServiceFragmentCallbacks, which later call the callback with true.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.wework.launch.WwMainActivity;

class CloudServiceForegroundObserver implements Observer {

    final CloudServiceOpenTipsTask tipsTask;

    CloudServiceForegroundObserver(CloudServiceOpenTipsTask task) {
        this.tipsTask = task;
    }

    @Override
    public void onChanged(@Nullable Object object) {
        this.handleForegroundResult((Boolean) object);
    }

    public void handleForegroundResult(@Nullable Boolean result) {
        if (result) {
            Activity topActivity = AppUtil.getTopActivity();
            Logger.i("AccountHelp", "[CloudServiceOpenTips] " + this.tipsTask.accountKey + "，进入前台，开始处理", topActivity);

            // This branch reports false and removes the observer.
            if (!AccountHelper.shouldShowOpenTips(this.tipsTask.accountKey, topActivity)) {
                this.tipsTask.callback.onAuthResult(false, topActivity);
                LiveDataHub.getAppForegroundData().removeObserver(this);
            } else if (AccountHelper.isLoginCardShowing(topActivity)) {
                Logger.w("AccountHelp", "[CloudServiceOpenTips] " + this.tipsTask.accountKey + "，在展示登录卡片，延迟授权");
                LiveDataHub.getActivityData().observeForever(new CloudServiceActivityObserver(this));
                LiveDataHub.getAppForegroundData().removeObserver(this);
            } else if (AccountHelper.isSplashShowing(topActivity)) {
                // The fragment callbacks are registered on the top activity's fragment manager
                // with recursive true, so starts of child fragments also reach
                // CloudServiceFragmentCallbacks.
                Logger.w("AccountHelp", "[CloudServiceOpenTips] " + this.tipsTask.accountKey + "，在展示闪屏，延迟授权");
                ((WwMainActivity) topActivity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new CloudServiceFragmentCallbacks(this), true);
                LiveDataHub.getAppForegroundData().removeObserver(this);
            } else {
                this.tipsTask.callback.onAuthResult(true, topActivity);
                LiveDataHub.getAppForegroundData().removeObserver(this);
            }
        } else {
            // While in the background nothing else happens and the observer stays registered.
            Logger.w("AccountHelp", "[CloudServiceOpenTips] " + this.tipsTask.accountKey + "，但是应用在后台，等进入前台再执行");
        }
    }
}
