/*
 * Lists selected contacts for a plain list view, one CommonSelectedDropView per row. Each bound
 * row gets a drop action that reports its contact to the registered DropListener and then redraws
 * the list; the adapter itself removes nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.contact.controller.DropSelectedContractActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.views.CommonSelectedDropView;

import java.util.List;

public class SelectedContactDropAdapter extends BaseListAdapter {
	/**
	 * Kept by reference from the constructor; getCount and getItem read it directly, so changes
	 * the owner makes to it show after a refresh.
	 */
	protected List<ContactItem> mContacts;
	private DropSelectedContractActivity.DropListener mDropListener;
	
	public SelectedContactDropAdapter(Context context, List<ContactItem> contactItems) {
		super(context);
		this.mContacts = contactItems;
	}
	@Override
	public int getCount() {
		return mContacts.size();
	}

	@Override
	public long getItemId(int position) {
		ContactItem contactItem = mContacts.get(position);
        if(contactItem == null) {
            return 0;
        }
        return contactItem.getItemId();
	}
	
	@Override
	protected View newView(int position, ViewGroup parent, int type) {
		CommonSelectedDropView view = new CommonSelectedDropView(mContext);
		ViewUtil.setLayoutParams(parent, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return view;
	}
	
	@Override
	public Object getItem(int position) {
		return mContacts.get(position);
	}

	public void setDropListener (DropSelectedContractActivity.DropListener listener ) {
		mDropListener = listener;
	}

	@Override
	protected void bindView(View convertView, final int position, int type) {
		Object item = getItem(position);
		if ( convertView instanceof CommonSelectedDropView && item instanceof ContactItem) {
			CommonSelectedDropView view = (CommonSelectedDropView)convertView;
			ContactItem contactItem = (ContactItem)item;
			if(position == 0)
				view.setFirstItem();
			view.bindItem(contactItem);
			// The lambda captures the position from this bind, and notifyDrop reads mContacts at
			// that index when the drop happens; the full refresh afterwards rebinds every row with
			// fresh positions.
			view.setDropListener(()-> notifyDrop(position));
		} else {
			Logger2.v("ConversationSelectedAdapter", "bindView", item);
		}
	}
	
	private void notifyDrop (int position) {
		if(mDropListener != null) {
			mDropListener.onDrop(mContacts.get(position));
		}
		notifyDataSetChanged();
	}

}
