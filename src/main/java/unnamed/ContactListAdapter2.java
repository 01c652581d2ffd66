/*
 * Feeds a RecyclerView with optional header rows followed by contact rows. Positions below the
 * header count are headers, view type 0, shown as a sort-tips text row; each later position maps
 * to mContacts at position minus that count, view type 1. setData supplies the list and the
 * conversation ID used for titles and department lookups, and must run before binding. Binding
 * fills title, status icon, detail line and photo, then may start department lookups whose
 * callbacks update the user and call notifyItemChanged. In mode 1 a touch on the sort handle
 * starts a drag, and onItemMove and onItemRemove keep the list in step.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wework.common.views.MiddleEllipsizeTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.weworklocal.foundation.logic.search.SearchedUser;
import com.tencent.wework.setting.views.CommonItemTextView;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.GrandLogin;
import com.tencent.weworklocal.msg.api.ConversationID;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemDragHelper.OnItemDragListener, View.OnClickListener{


    private Context mContext;
    /**
     * Header ids added by addHeaderView; the code reads only its size, which is the offset between
     * adapter positions and mContacts indexes, and the department callbacks use it the same way.
     */
    List<Integer> mHeaderViews = null;
    /**
     * Stored by reference from setData and edited in place by onItemMove and onItemRemove, so the
     * list given to setData must support remove and add.
     */
    List<ContactItem> mContacts = new ArrayList<ContactItem>(1);
    /**
     * Set in setData and lowered by onItemRemove; getItemCount is this value plus the header count.
     */
    private int mCount;
    /**
     * Set by setData and passed to the title and search-detail builders; fetchDeptInfo also reads
     * its local id, so it must be set before rows bind.
     */
    private ConversationID mConversationID;
    // 1 shows the sort handle on every item, 0 the normal list
    private int mMode;
    /**
     * When true, section letters are hidden whatever the list size; see shouldShowHeader.
     */
    private boolean mIsLimited = false;
    /**
     * Passed to DepartmentManager.getPathsByUser; in group-unit mode a null value skips the path
     * lookup on bind.
     */
    private SortTaskHelper mSectionListener;
    private boolean mShowDetail = false;
    /**
     * Drag starter that HolderTouchListener calls on ACTION_DOWN over a row's sort handle; a null
     * value means touches start no drag.
     */
    StickyHeaderHelper mHolderTouchListener;


    /**
     * Holds one contact row's views. The section header and identity icon sit in view stubs that
     * are inflated only when first needed, and mBoundItem records which contact the row shows so a
     * late asynchronous title for a recycled row can be dropped.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIdentityIcon;
        private TextView mHeaderView;
        private View mItemView = null;
        private TextView mDetailView;
        public PhotoImageView mPhotoView;
        private MiddleEllipsizeTextView mTitleView;
        private RelativeLayout mRightIconWrap;
        private ImageView mRightArrow;
        private PhotoHelper mPhotoHelper;
        private ContactItem mBoundItem;

        public ContactViewHolder(View v) {
            super(v);
            mItemView = v;
            mTitleView = (MiddleEllipsizeTextView) v.findViewById(com.tencent.wework.login.R.id.tv_main);
            mDetailView = (TextView) v.findViewById(R.id.tv_sub);
            mPhotoView = (PhotoImageView) v.findViewById(com.tencent.qmui.R.id.PhotoView);
            mRightIconWrap = (RelativeLayout) v.findViewById(R.id.right_icon_wrap);
            mRightArrow = (ImageView) v.findViewById(com.tenpay.R.id.right_arrow);

            mPhotoHelper = new PhotoHelper(mPhotoView);
        }

        /**
         * Runs before every bind because holders are recycled; title and detail end up GONE until
         * a non-empty value is set, and passing false to getIdentityIconView never inflates the
         * icon stub just to hide it.
         */
        public void reset() {
            mBoundItem = null;
            mTitleView.setText(null);
            mDetailView.setText(null);
            mRightArrow.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mDetailView.setVisibility(View.GONE);

            ViewUtil.setVisible(getIdentityIconView(false), false);
        }
        /**
         * Style 1 uses the subtitle form of setText and recolors the right text only when
         * matchedColor is a positive resource id, otherwise it keeps the current color; any other
         * style restores the default right color. A null or empty title only clears the text, so
         * after reset the view stays GONE.
         */
        public void bindTitle(CharSequence title, CharSequence subtitle, int style, int matchedColor) {
            if (title != null && title.length() > 0) {
                if (style == 1) {
                    mTitleView.setText(title, subtitle,  true);
                    if(matchedColor > 0) {
                        mTitleView.setRightTextColor(AppContext.getColor(matchedColor));
                    }
                } else  {
                    mTitleView.setText(title, 0, subtitle);
                    mTitleView.setRightTextColor(mTitleView.getDefaultRightTextColor());
                }
                mTitleView.setVisibility(View.VISIBLE);
            } else {
                mTitleView.setText("");
            }
        }
        public void setTitle(CharSequence title, CharSequence subtitle, int matchedColor) {
            bindTitle(title, subtitle, 1, matchedColor);
        }

        public void setRightIcon(int resid) {
            mTitleView.setRightRightDrawable(resid);
        }

        /**
         * A null or empty detail clears the text but leaves visibility as it is, which is GONE
         * right after reset.
         */
        public void setDetail(CharSequence detail) {
            if (detail != null && detail.length() > 0) {
                mDetailView.setText(detail);
                mDetailView.setVisibility(View.VISIBLE);
            } else {
                mDetailView.setText("");
            }
        }

        public void setArrowVisible(Boolean isVisble) {
            if(isVisble == true) {
                mRightArrow.setVisibility(View.VISIBLE);
            } else {
                mRightArrow.setVisibility(View.GONE);
            }
        }

        /**
         * Turns the right arrow into the sort handle and sets its top and bottom margins to the
         * list item's right padding, keeping the existing right margin on both sides. It runs on
         * every bind in mode 1 because reset hides the arrow.
         */
        public void setSortStyle() {
            mRightArrow.setVisibility(View.VISIBLE);
            mRightArrow.setImageResource(R.drawable.contact_list_sort);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRightArrow.getLayoutParams();
            int margin = params.rightMargin;
            int marginV = AppContext.getDimensionPixelSize(com.tencent.qmui.R.dimen.list_item_paddingRight);
            params.setMargins(margin, marginV, margin, marginV);
        }

        /**
         * The icon stub is inflated only when hasModel is true; when ViewUtil.setVisible returns
         * false, the icon is hidden as well.
         */
        public void bindIdentityIcon(boolean hasModel) {
            if (!ViewUtil.setVisible(getIdentityIconView(hasModel), hasModel)) {
                ViewUtil.hide(mIdentityIcon);
                return;
            }
        }

        /**
         * An empty index leaves the stub uninflated and hides a header inflated earlier; the text
         * is set only when the header is shown.
         */
        public void setHeader(String index) {
            boolean hasModel = !StringUtil.isEmpty(index);
            if (!ViewUtil.setVisible(getHeaderView(hasModel), hasModel)) {
                ViewUtil.hide(mHeaderView);
                return;
            }
            mHeaderView.setText(index);
        }

        /**
         * Inflates the stub at most once, and only when there is something to show; otherwise it
         * returns the cached view, which may be null.
         */
        private TextView getHeaderView(boolean hasModel) {
            if (mHeaderView == null) {
                if (mItemView != null && hasModel) {
                    mHeaderView = (TextView) ViewUtil.inflateStub(mItemView, R.id.item_header, R.id.item_header);
                }
            }
            return mHeaderView;
        }

        private ImageView getIdentityIconView(boolean hasModel) {
            if (mIdentityIcon == null) {
                if (mItemView != null && hasModel) {
                    mIdentityIcon = (ImageView) ViewUtil.inflateStub(mItemView, R.id.contact_item_identity_icon, R.id.contact_item_identity_icon);
                }
            }
            return mIdentityIcon;
        }

        private boolean isDetailEnabled() {
            return AppContext.appConfig.isGroupUnitMode() ? true : false;
        }
        /**
         * Shows the display title at once and then asks GovUnitHelper for a unit name. mBoundItem
         * is set first, because the result comes back through bindName, possibly after the holder
         * has been rebound to another contact.
         */
        public void bindContact(ContactItem contactItem) {
            CharSequence title = contactItem.getDisplayTitle(mConversationID, false);
            mBoundItem = contactItem;
            setTitle(title, contactItem.getTitleSuffix(), contactItem.getTitleColorRes());
            GovUnitHelper.fetchUnitNameOrAppend(isDetailEnabled(), contactItem, title, (r) -> bindName(contactItem, r));
        }

        private void bindName(ContactItem item, String title) {
            if (item != mBoundItem) {
                return;
            }
            setTitle(title, item.getTitleSuffix(), item.getTitleColorRes());
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Modes other than 0 and 1 fall back to 0; for example, mode 2 gives the normal list without
     * sort handles.
     */
    public  ContactListAdapter2(Context context, int mode) {
        this.mContext = context;
        if(mode >= 0 && mode <= 1) {
            this.mMode = mode;
        } else {
            this.mMode = 0;
        }
        mHeaderViews = new ArrayList<Integer>();
    }

    public void setShowDetail(boolean showDetail) {
        mShowDetail = showDetail;
    }
    public void setSectionListener(SortTaskHelper listener) {
        mSectionListener = listener;
    }

    /**
     * The list is kept, not copied, and mCount is taken from its size now, so items added to it
     * later are not counted until setData runs again; a null list throws here.
     */
    public void setData(List<ContactItem> contactItems, ConversationID conversationId) {
        this.mContacts = contactItems;
        this.mCount = contactItems.size();
        mConversationID = conversationId;
        notifyDataSetChanged();
    }

    /**
     * Returns a read-only view of the current list, or an empty list when there is none; edits the
     * adapter makes later still show through the view.
     */
    public List<ContactItem> getContacts() {
        return Collections.unmodifiableList(mContacts == null ? new ArrayList<ContactItem>() : mContacts);
    }
    /**
     * Returns the mContacts index of the first contact whose section index matches
     * case-insensitively, or -1. Header rows are not counted, so add the header count to get an
     * adapter position.
     */
    public int getSectionPosition(String section) {
        for(int i = 0; AppContext.sizeOf(mContacts) > i; i++ ) {
            ContactItem contactItem = mContacts.get(i);
            if(contactItem.mSectionIndex != null && contactItem.mSectionIndex.equalsIgnoreCase(section))
                return i;
        }
        return -1;
    }

    /**
     * The count includes header rows: 19 contacts plus one header gives 20, so section letters
     * show unless the adapter is limited.
     */
    public boolean shouldShowHeader() {
        return getItemCount() >= 20 && !mIsLimited;
    }

    /**
     * With one header, position 3 returns mContacts.get(2); header positions and positions at or
     * past getItemCount return null.
     */
    public Object getItem(int position) {
        if (isHeaderPosition(position)) {
            return null;
        }

        if (getItemCount() > position) {
            return mContacts.get(position - mHeaderViews.size());
        } else {
            return null;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType == 0) {
            final CommonItemTextView tipView = new CommonItemTextView(mContext);
            tipView.setHeaderStyle();
            tipView.setText(AppContext.getString(R.string.group_setting_sort_tips));
            holder = new HeaderViewHolder(tipView);
        } else if(1 == viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contact_list_item_layout, null);
            holder = new ContactViewHolder(v);
            final ContactViewHolder viewHolder = (ContactViewHolder)holder;
            v.setTag(viewHolder);
            if(1 == mMode) {
                viewHolder.setSortStyle();
            }
        }


        return holder;
    }

    /**
     * Returns early if the user has no info or already has department entries. Otherwise it
     * obtains a ListStateHelper for the user in this conversation's scene and copies that helper's
     * user info onto the item's user; the update callback it passes ignores updates.
     */
    private void fetchDeptInfo(ContactItem item) {
        final User user = item.getUser();
        if (user.getInfo() == null) {
            return;
        }

        if (user.getInfo().userDeptInfoList != null && user.getInfo().userDeptInfoList.length != 0) {
            return;
        }

        ListStateHelper listStateHelper = ListStateHelper.obtain(user, new UserInfoUpdateCallback(this), new UserSceneType(mConversationID.getConversationLocalId()), true);
        item.mUser.setInfo(listStateHelper.mUser.getInfo());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            return;
        }

        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        viewHolder.reset();

        final ContactItem contactItem = (ContactItem) getItem(position);
        if (contactItem == null) {
            return;
        }

        CharSequence title = contactItem.getDisplayTitle(mConversationID, false);
        viewHolder.bindContact(contactItem);


        int resId = 0;
        // The status icon is chosen only for non-selectable items and only when checkUserCount
        // accepts mCount; work condition 1 maps to the PC-online drawable and other values to
        // WorkConditionUtil's icon, while resId stays 0 when the check fails.
        if (!isSelectable(contactItem) && ContactInfoFetcher.checkUserCount(mCount)) {
            int workCondition = ContactInfoFetcher.getWorkCondition(contactItem.getUser()).first;
            resId = workCondition == 1 ? R.drawable.list_pc_online : WorkConditionUtil.getIconRes(workCondition);
        }
        viewHolder.setRightIcon(resId);

        // 设置detail
        CharSequence detail = "";
        viewHolder.setDetail(detail);

        // There are three detail sources. SaaS-only users get their corp's full name, or a built
        // subtitle when no brief corp info exists. In group-unit mode the cached unit path is
        // used. Otherwise the main department path is used. The last two are refreshed
        // asynchronously by loadDetailPath.
        if (contactItem.mUser.isOnlySaasUser()) {

            GrandLogin.CorpBriefInfo corpBriefInfo;
            if (contactItem.mUser.isOnlySaasUser()
                    && (corpBriefInfo = CorpAccountHelper.getInstance().getBriefCorpInfo(contactItem.mUser.getInfo().corpid)) != null) {
                detail = corpBriefInfo.corpFullName;
                viewHolder.setDetail(detail);
                Logger2.d("ConversationMemberListAdapter", "setDetail only saas user name:", title, "detail", detail);
            } else {
                final boolean isSearchResult = isSelectable(contactItem);
                boolean isHide = contactItem.getUser() != null && contactItem.getUser().isDeptHiden();
                detail = buildSubtitle(contactItem, isSearchResult);
                Logger2.d("ConversationMemberListAdapter", "isHideDepartment  : ", isHide, "attr2",
                        contactItem.getUser().getExtraAttr2(), "detail ", detail, contactItem.getUser() == null ? "contactItem.getUser() == null" :
                                " getMainDeptPath " + contactItem.getUser().getMainDeptPath() + " getFullJobName " + contactItem.getUser().getFullJobName() );

                // In a personal-mode corp, users with a nonzero personal work type get no detail
                // line.
                if (IEnterpriseMgr.get().isCurrentPersonalModeCorp() && contactItem.getUser() != null && contactItem.getUser().getPersonalWorkType() != 0) {
                    detail = "";
                }

                viewHolder.setDetail(detail);
                Logger2.d("ConversationMemberListAdapter", "setDetail user name:", title, "detail", detail);

            }

        } else if(AppContext.appConfig.isGroupUnitMode()) {
            detail = contactItem.mUser.getGroupUnitPath();
            viewHolder.setDetail(detail);
            Logger2.d("ConversationMemberListAdapter", "setDetail mIsSearchResult name:", title, "detail", detail);
            // In group-unit mode the lookup needs the section listener, because getPathsByUser
            // receives it.
            if (mSectionListener != null) {
                loadDetailPath(contactItem);
            }

        } else {
            String subDetail = contactItem.getUser().getMainDeptPath();
            viewHolder.setDetail(subDetail);
            Logger2.d("ConversationMemberListAdapter", "setDetail mIsSearchResult name:", title, "detail", subDetail);
            loadDetailPath(contactItem);
        }

        // Middle ellipsis keeps both the start and the end of a long department path visible.
        viewHolder.mDetailView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        String photoId = contactItem.getPhotoUrl();
        viewHolder.mPhotoView.setContact(photoId);
        viewHolder.mPhotoView.setAlpha(1.0f);

        // Mode 1 reapplies the sort style because reset hid the arrow, and sets a new touch
        // listener on the right icon area so that pressing it starts a drag of this holder.
        if(1 == mMode) {
            viewHolder.setSortStyle();
            viewHolder.mRightIconWrap.setOnTouchListener(new HolderTouchListener(this, holder));
        } else {
            viewHolder.bindIdentityIcon(ContactSorter.getInstance().hasIdentityIcon(contactItem.mUser));
            viewHolder.setArrowVisible(false);
            boolean shouldShowHeader = shouldShowHeader();
            viewHolder.setHeader(shouldShowHeader ? contactItem.mSectionIndex : "");
        }
    }

    /**
     * Fills in missing department info first. In group-unit mode it then asks DepartmentManager
     * for the unit path, handled by DepartmentPathCallback; otherwise it asks the profile's
     * department service for the main department, handled by MainDepartmentCallback2. Both
     * callbacks look the contact up again in mContacts before refreshing its row.
     */
    private void loadDetailPath(ContactItem contactItem) {
        fetchDeptInfo(contactItem);
        if (AppContext.appConfig.isGroupUnitMode()) {
            DepartmentManager.getInstance().getPathsByUser(mSectionListener, contactItem.mUser, mShowDetail, true, true,
                    new DepartmentPathCallback(this, contactItem));
        } else {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                    .GetMainDepartmentWithUser(contactItem.mUser, new MainDepartmentCallback2(this, contactItem));
        }
    }

    /**
     * Returns false here; a subclass can return true to suppress the status icon and pass the flag
     * on to subtitle formatting.
     */
    protected boolean isSelectable(ContactItem contactItem) {
        return false;
    }

    protected CharSequence buildSubtitle(ContactItem contactItem, boolean isSearchResult) {
        return contactItem.isSearchedItem() ? buildSearchSubtitle(contactItem, isSearchResult) : contactItem.formatDetail(contactItem.getDetailSource(), isSelectable(contactItem));
    }

    /**
     * Example: if the raw matched string starts with the external-group nickname label and the
     * first line of the formatted match is not found in the row's display text, the first line of
     * the raw string is returned. In every other case the contact's search detail is returned. Any
     * exception gives an empty string, and a null item gives null.
     */
    protected CharSequence buildSearchSubtitle(ContactItem contactItem, boolean isSearchResult) {
        if (contactItem == null) {
            return null;
        }
        try {
            SearchedUser searchedUser = contactItem.getSearchedObject();
            if (searchedUser != null && searchedUser.getUser() != null && !StringUtil.isEmpty(searchedUser.getUser().mSearchedMatchedStr)) {
                if (searchedUser.getUser().mSearchedMatchedStr.startsWith(AppContext.getString(R.string.external_group_nick_name))) {

                    String searchMatched = contactItem.formatMatchedText(searchedUser.getUser().mSearchedMatchedStr);
                    String[] arr = searchMatched.split("\n");
                    if (arr != null && arr.length > 0) {
                        String searchMatchedFirst = arr[0];

                        String details = contactItem.buildDisplayText(mConversationID, true, isSearchResult, false).toString();
                        if (!StringUtil.isEmpty(searchMatched) && !details.contains(searchMatchedFirst)) {
                            String[] arr1 = searchedUser.getUser().mSearchedMatchedStr.split("\n");
                            if (arr1 != null && arr1.length > 0) {
                                return arr1[0];
                            }
                        }
                    }

                }
            }
            return  contactItem.getSearchDetail(mConversationID);
        } catch (Throwable th) {
            return "";
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int position){
        if (isHeaderPosition(position)) {
            return 0;
        } else {
            ContactItem contactItem =(ContactItem)getItem(position);
            if(contactItem == null) {
                return 0;
            }
            return contactItem.getItemId();
        }
    }

    @Override
    public int getItemCount() {
        return mCount + mHeaderViews.size();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        ContactItem cache = mContacts.get(fromPosition - mHeaderViews.size());
        mContacts.remove(fromPosition - mHeaderViews.size());
        mContacts.add(toPosition - mHeaderViews.size(), cache);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemRemove(int position) {
        mContacts.remove(position - mHeaderViews.size());
        mCount = mContacts.size();
        notifyItemRemoved(position);
    }

    /**
     * Headers always take the first positions; with two headers, positions 0 and 1 are headers.
     */
    private boolean isHeaderPosition(int position) {
        return position < mHeaderViews.size();
    }

    public void setHolderTouchListener(StickyHeaderHelper holderTouchListener) {
        this.mHolderTouchListener = holderTouchListener;
    }

    /**
     * No insert notification is sent, so headers should be added before data is shown.
     */
    public void addHeaderView(int idRes) {
        mHeaderViews.add(idRes);
    }

    public void setLimited(boolean isLimited) {
        mIsLimited = isLimited;
    }
}
