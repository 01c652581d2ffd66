package unnamed;

import android.view.View;
import android.widget.ListView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonListItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills a row's detail line with text that is loaded later. Each item has a state: 0 not
 * loaded, 1 loading, 2 loaded. When a load ends, refreshDetailInfo puts the text on the row that
 * shows the item, if that row is on screen.
 */
public abstract class ListItemBinder {
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;

    private final Map<Long, Integer> states = new HashMap<>();

    public abstract ListView getListView();

    public abstract List<ContactItem> getAdapterDataList();

    /**
     * The text known now for the item; empty while nothing is known.
     */
    public abstract CharSequence getDetailInfo(ContactItem item);

    /**
     * Starts loading the item's text. True means a load started and the item is now loading.
     */
    public abstract boolean loadDetailInfo(ContactItem item);

    protected Long getItemKey(ContactItem item) {
        return item.getItemId();
    }

    protected int getInfoState(ContactItem item) {
        Integer state = this.states.get(getItemKey(item));
        return state == null ? STATE_NONE : state;
    }

    protected void markLoading(ContactItem item) {
        this.states.put(getItemKey(item), STATE_LOADING);
    }

    protected void markLoaded(ContactItem item) {
        this.states.put(getItemKey(item), STATE_LOADED);
    }

    /**
     * An item not loaded yet starts its load; the row shows the text known now.
     */
    public void bindDetailInfo(ContactItem item, CommonListItemView itemView) {
        if (getInfoState(item) == STATE_NONE && loadDetailInfo(item)) {
            markLoading(item);
        }
        itemView.setDetailInfo(getDetailInfo(item));
    }

    /**
     * The item's text is loaded: the row on screen that shows it takes the new text.
     */
    protected void refreshDetailInfo(ContactItem item) {
        markLoaded(item);
        ListView listView = getListView();
        List<ContactItem> list = getAdapterDataList();
        if (listView == null || list == null) {
            return;
        }
        int position = list.indexOf(item);
        if (position < 0) {
            return;
        }
        int index = position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition();
        if (index < 0 || index >= listView.getChildCount()) {
            return;
        }
        View view = listView.getChildAt(index);
        if (view instanceof CommonListItemView) {
            ((CommonListItemView) view).setDetailInfo(getDetailInfo(item));
        }
    }
}
