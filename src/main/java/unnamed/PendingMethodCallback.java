package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;

/**
 * A member whose mobile is hidden cannot get a phone call: when the user chooses a network call
 * instead, the member's id goes to the special-item listener the picker was started with, which
 * places that call (and the picker closes).
 */
public class PendingMethodCallback implements VoipCallParamUtil.MobileHiddenTipsListener {
    final CommonSelectFragment fragment;

    public PendingMethodCallback(CommonSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkCallChosen(long userId) {
        CommonSelectFragment.accessHandlePendingSpecialItem(this.fragment, userId);
    }
}
