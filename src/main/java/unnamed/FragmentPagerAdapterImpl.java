/*
 * Pager adapter whose pages come from the fragment's page array and whose count comes from its
 * page info. The two must agree, or getItem throws for an index past the array's end.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.tencent.wework.msg.controller.MessageListFragment;

public class FragmentPagerAdapterImpl extends BasePagerAdapter {
    final MessageListFragment fragment;

    public FragmentPagerAdapterImpl(MessageListFragment fragment, FragmentLifecycle fragmentLifecycle) {
        super(fragmentLifecycle);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int i) {
        return MessageListFragment.getPageFragments(fragment)[i];
    }

    @Override
    public int getCount() {
        return MessageListFragment.getPageInfo(fragment).getPageCount();
    }
}
