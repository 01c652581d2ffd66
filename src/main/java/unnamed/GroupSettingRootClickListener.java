/*
 * Click handler for a group setting item's root that shows a "rootView" toast.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.GroupSettingGridItemView;

public class GroupSettingRootClickListener implements View.OnClickListener {

    final GroupSettingGridItemView settingGridItemView;

    public GroupSettingRootClickListener(GroupSettingGridItemView settingGridItemView) {
        this.settingGridItemView = settingGridItemView;
    }

    @Override
    public void onClick(View view) {
        // The toast is shown without reading the clicked view.
        ToastUtil.show("rootView", 1);
    }
}
