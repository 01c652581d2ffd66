/*
 * Boolean action that finishes the fragment only when it receives true. A false value leaves the
 * fragment open and changes nothing.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;

public class FinishOnTrueAction implements ActionCallback<Boolean> {
    final CommonSelectFragment fragment;

    public FinishOnTrueAction(CommonSelectFragment commonSelectFragment) {
        this.fragment = commonSelectFragment;
    }

    @Override
    public void call(Boolean bool) {
        if (bool) {
            this.fragment.finish();
        }
    }
}
