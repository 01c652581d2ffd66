/*
 * Keys a selected contact by its hashCode, so items with equal hash codes share one key.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonMultiContactSelectHListView;

public final class ItemHashKeyProvider extends CommonMultiContactSelectHListView.KeyGenerator {
    @Override
    public Object getKey(ContactItem item) {
        return item.hashCode();
    }
}
