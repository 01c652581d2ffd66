package unnamed;

import com.tencent.wework.contact.controller.GlobalSearchFragment;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;

/** The users' full job names (department chain and job) came: the rows show them. */
public class FullJobInfoCallback implements ICommonResultCallback {
    final GlobalSearchFragment fragment;

    public FullJobInfoCallback(GlobalSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errorCode) {
        Logger2.i(GlobalSearchFragment.accessTag(fragment), "refreshFullJobInfo", errorCode);
        if (errorCode == 0) {
            fragment.refreshView();
        }
    }
}
