package unnamed;

import android.content.Context;

import com.tencent.wework.msg.views.MessageListEditTabView;

/**
 * One of the chat's edit tabs (the multi-select's actions): its title and its type (0 forward,
 * 1 favourites, 2 the corp's, 3 delete); a disabled tab takes no tap.
 */
public class TabItemView extends MessageListEditTabView {
    private final int mTabType;

    public TabItemView(Context context, int tabType, int titleRes) {
        super(context);
        mTabType = tabType;
        setTitle(context.getString(titleRes));
    }

    public int getTabType() {
        return mTabType;
    }

    public void setTabEnabled(boolean enabled) {
        setEnabled(enabled);
    }
}
