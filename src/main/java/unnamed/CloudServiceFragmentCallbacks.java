/*
 * Fragment lifecycle listener used while a splash delays a cloud-service authorization. On each
 * fragment start it checks whether the splash is gone, and if so calls the task's callback with
 * true and unregisters itself.
 */
package unnamed;

import androidx.fragment.app.Fragment;

class CloudServiceFragmentCallbacks extends FragmentLifecycle.FragmentLifecycleCallbacks {

    final CloudServiceForegroundObserver parentObserver;

    CloudServiceFragmentCallbacks(CloudServiceForegroundObserver observer) {
        this.parentObserver = observer;
    }

    @Override
    public void onFragmentStarted(FragmentLifecycle manager, Fragment fragment) {
        // Fragments without an activity are skipped, because both the splash check and
        // unregistering need that activity.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        Logger.i("AccountHelp", "[CloudServiceOpenTips] " + this.parentObserver.tipsTask.accountKey + "，监听onFragmentStarted：" + fragment);

        if (!AccountHelper.isSplashShowing(fragment.getActivity())) {
            this.parentObserver.tipsTask.callback.onAuthResult(true, fragment.getActivity());
            fragment.getActivity().getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this);
        }
    }
}
