/*
 * Keys a selected contact by its phone number, normalized before PhoneUtil turns it into a key, so
 * different formats of one number can share a key.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonMultiContactSelectHListView;

public final class PhoneKeyProvider extends CommonMultiContactSelectHListView.KeyGenerator {
    @Override
    public Object getKey(ContactItem item) {
        return PhoneUtil.toKey(PhoneUtil.normalize(item.getPhone()));
    }
}
