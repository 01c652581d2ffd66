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
        // The loading footer is shown before loadMoreContacts(true). Over-scroll passes false
        // instead.
        this.fragment.showLoadMoreLoading();
        this.fragment.loadMoreContacts(true);
    }
}
