/*
 * Click handler for a member grid item that shows a toast: a click on an ImageView shows "delete"
 * followed by its tag, and any other view shows "rootView".
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.msg.views.CommonMemberGridItemView;

public class CommonMemberClickListener implements View.OnClickListener {

    final CommonMemberGridItemView memberGridItemView;

    public CommonMemberClickListener(CommonMemberGridItemView memberGridItemView) {
        this.memberGridItemView = memberGridItemView;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof ImageView) {
            // String concatenation means a view with no tag shows "deletenull".
            ToastUtil.show("delete" + view.getTag(), 1);
        } else {
            ToastUtil.show("rootView", 1);
        }
    }
}
