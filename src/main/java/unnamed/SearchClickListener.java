package unnamed;

import android.view.View;

import com.tencent.wework.contact.controller.CommonSelectFragment;

public class SearchClickListener implements View.OnClickListener {
    final CommonSelectFragment fragment;

    public SearchClickListener(CommonSelectFragment commonSelectFragment) {
        this.fragment = commonSelectFragment;
    }

    @Override
    public void onClick(View view) {
        // The loading view is shown before loadDataNoSearch(true). Over-scroll passes false
        // instead.
        this.fragment.showLoadingView();
        this.fragment.loadDataNoSearch(true);
    }
}
