/*
 * Click handler for a member grid item's root that shows a "rootView" toast.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.CommonMemberGridItemView;

public class CommonMemberRootClickListener implements View.OnClickListener {

    final CommonMemberGridItemView memberGridItemView;

    public CommonMemberRootClickListener(CommonMemberGridItemView memberGridItemView) {
        this.memberGridItemView = memberGridItemView;
    }

    @Override
    public void onClick(View view) {
        // The toast is the same whichever view was clicked; the view argument is not read.
        ToastUtil.show("rootView", 1);
    }
}
