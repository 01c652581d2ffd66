/*
 * Click handler for a group setting grid item: a click on an ImageView toasts "delete" with its
 * tag, and any other view toasts "rootView".
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.msg.views.GroupSettingGridItemView;

public class GroupSettingClickListener implements View.OnClickListener {

    final GroupSettingGridItemView settingGridItemView;

    public GroupSettingClickListener(GroupSettingGridItemView settingGridItemView) {
        this.settingGridItemView = settingGridItemView;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof ImageView) {
            // A missing tag is concatenated as the text "null", giving "deletenull".
            ToastUtil.show("delete" + view.getTag(), 1);
        } else {
            ToastUtil.show("rootView", 1);
        }
    }
}
