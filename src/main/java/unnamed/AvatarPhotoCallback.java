/*
 * Applies an avatar URL fetched asynchronously to a list row, but only while the row still shows
 * the same contact, and falls back to the contact's own photo URLs when the URL is empty.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.weworklocal.foundation.callback.GetAvatarUrlCallback;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

class AvatarPhotoCallback implements GetAvatarUrlCallback {

    final ContactSelectAdapter adapter;
    final ContactItem contactItem;
    final CommonListItemView itemView;

    AvatarPhotoCallback(ContactSelectAdapter adapter, ContactItem contactItem, CommonListItemView itemView) {
        this.adapter = adapter;
        this.contactItem = contactItem;
        this.itemView = itemView;
    }

    @Override
    public void onResult(int result, String avatarUrl) {
        // The row view may have been reused for another contact while the request ran, so
        // comparing the mail tag stored on the view drops stale results; a null mail never
        // matches.
        if (result == 0 && this.contactItem.mMail != null && this.contactItem.mMail.equals(this.itemView.getTag(R.id.common_select_adapter_view_tag_mail))) {
            if (!TextUtils.isEmpty(avatarUrl)) {
                List<String> photoList = new ArrayList();
                photoList.add(avatarUrl);
                itemView.setPhotoList(photoList, this.contactItem.getPhotoType(), this.contactItem.isGroupConversation(), -1, true);
            } else {
                itemView.setPhotoList(this.contactItem.getPhotoUrls(), this.contactItem.getPhotoType(), this.contactItem.isGroupConversation(), -1);
            }
        }
    }
}
