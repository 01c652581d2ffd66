/*
 * Exposes the fragment's current selection state to SelectListHelper. Multi-select comes from
 * selectParams, search mode from the fragment, and the select type is the scene type. The search
 * key is read at each call.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;

import org.jetbrains.annotations.NotNull;

public class SelectionStateProvider implements SelectListHelper.CommonSelectProvider {
    final CommonSelectFragment fragment;

    public SelectionStateProvider(CommonSelectFragment commonSelectFragment) {
        this.fragment = commonSelectFragment;
    }

    @Override
    public boolean isSelectMode() {
        return this.fragment.selectParams.multiSelect;
    }

    @Override
    public boolean isSearchMode() {
        return this.fragment.isSearchMode;
    }

    @Override
    public int getSelectType() {
        return this.fragment.selectParams.sceneType;
    }

    @Override
    @NotNull
    public String getSearchKey() {
        // mSearchKey is static, so every fragment instance shares this value.
        return CommonSelectFragment.mSearchKey;
    }
}
