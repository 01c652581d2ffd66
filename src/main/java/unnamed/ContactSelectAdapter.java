/*
 * Adapts a list of ContactItem rows for a contact picker shown in a ListView. newView builds a
 * view for each row according to its view type, and bindView fills it with title, detail line,
 * avatar or media thumbnail, dividers and a check box. Selection is stored in one of two places.
 * When selectionMode is 1 the adapter keeps its own selectedItems list, backed by a hash-set
 * cache. Otherwise reads and writes go to the host CommonSelectActivity found in mContext. Row
 * rules such as isItemSelectable, isItemDisabled, isItemUnselectable and isCheckBoxHidden combine
 * sceneType, selectMode, mItemFilterType and the preset id sets, and bindView reads them again on
 * every row, so a changed setting shows on the next bind.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.tencent.wework.common.views.CommonListLoadingView;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.controller.GlobalSearchFragment;
import com.tencent.wework.contact.controller.SelectFactoryConstant;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.views.CommonListFooterItemView;
import com.tencent.wework.contact.views.CommonListHeaderGrayView;
import com.tencent.wework.contact.views.CommonListHeaderView;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.contact.views.ContactSearchTipsItemView;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwDepartment;
import com.tencent.weworklocal.msg.api.ConversationID;
import com.zwfw.YueZhengYi.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * APP应用内公共的通讯录列表选择适配器
 */
public class ContactSelectAdapter extends ContactListAdapterBase {

    /**
     * Carries a yes/no outcome together with the item it concerns and a title text.
     */
    public interface ResultWithTextCallback {
        void onResult(boolean result, Object item, CharSequence title);
    }
    /**
     * Single yes/no answer, used by checkDepartmentSelectable, which may call it at once or later
     * from an asynchronous department query.
     */
    public interface BooleanResultCallback {
        void onResult(boolean result);
    }

    /**
     * Base for the detail-line binders, giving ListItemBinder access to the list view and to the
     * adapter's data list. The list view reference is static, so every binder of every adapter
     * shares the one registered by newView. Each binder keeps its own adapter reference. Both
     * references are weak, so a collected view or adapter reads back as null instead of being kept
     * alive.
     */
    abstract static class ListViewBinder extends ListItemBinder {
        /**
         * Filled by newView on the first view an adapter creates; stays null until then.
         */
        private static WeakReference<ListView> listViewRef;
        private WeakReference<ContactSelectAdapter> adapterRef;

        ListViewBinder(ContactSelectAdapter adapter) {
            adapterRef = new WeakReference(adapter);
        }

        /**
         * Replaces the shared reference, so the most recent adapter to create a view decides which
         * ListView all binders see.
         */
        public static void setListView(ListView listView) {
            listViewRef = new WeakReference(listView);
        }

        @Override
        public ListView getListView() {
            // Null both before any adapter has created a view and after the ListView has been
            // collected.
            return listViewRef == null ? null : listViewRef.get();
        }

        @Override
        public List<ContactItem> getAdapterDataList() {
            // Reads the adapter's mDataList field at call time, so a list replaced by
            // sortDataListByAz or filterDataList is seen on the next call.
            ContactSelectAdapter adapter = adapterRef.get();
            return adapter == null ? null : adapter.mDataList;
        }
    }

    /**
     * Per-row state attached with setTag to each CommonListItemView that newView creates. bindView
     * fills item and title, then calls refreshTitle to draw the title. userCallback is constructed
     * with this holder.
     */
    static class ViewHolder {
        public CommonListItemView itemView = null;
        public final IGetUserByIdCallback userCallback = new UserByIdResultCallback(this);
        public long userId;
        /**
         * loadAvatar dereferences this value, so it must be set before a user result reaches
         * loadAvatar.
         */
        public String phoneNumber;
        public ContactSelectAdapter adapter;
        /**
         * Reused list that holds at most the one head URL passed to setPhotoList.
         */
        private List<String> avatarUrls = new ArrayList();
        public ContactItem item;
        public CharSequence title;

        /**
         * True only in multi-unit mode with a bound item, when either the adapter prefers search
         * titles or the item is a search result. The value is passed to
         * GovUnitHelper.fetchUnitNameOrAppend.
         */
        private boolean isSearchTitleVisible() {
            return AppContext.config.isMultiUnitMode() && this.item != null && (this.adapter.preferSearchTitle || this.item.mIsSearchResult);
        }

        private void bindTitle(String text) {
            // Departments that DepartmentService flags for the cross-deploy tag, and cross-deploy
            // conversations, get the tagged title. Every other row gets the item's icon, tag and
            // extra text.
            if ((this.item.mDepartment != null && DepartmentService.getDepartmentService().IsNeedShowCrossDeployDepartmentTag(this.item.mDepartment.getRemoteId())) || (this.item.mConvsationItem != null && this.item.mConvsationItem.isCrossDeploy())) {
                this.itemView.setTitleWithCrossDeployTag(text);
            } else {
                this.itemView.setMainInfo(text, this.item.getTitleIcon(), this.item.getTitleTag(), this.item.getTitleExtra());
            }
        }

        /**
         * Draws the plain title at once so the row is never blank. It then hands the same title to
         * GovUnitHelper, whose callback may redraw the row with different text. item and title
         * must both be set first, as bindView does just before calling this.
         */
        public void refreshTitle() {
            String title = this.title.toString();
            bindTitle(title);
            ViewHolder e1 = this;
            GovUnitHelper.fetchUnitNameOrAppend(isSearchTitleVisible(), this.item, this.title, text -> e1.updateTitleAsync(text));
        }

        /**
         * Runs from the GovUnitHelper callback. After rebinding the title it asks the adapter for
         * a full rebind so the list redraws with the new text.
         */
        private void updateTitleAsync(String text) {
            bindTitle(text);
            this.adapter.notifyDataSetChanged();
        }

        /**
         * Shows a fetched user's head image. The image is skipped when there is no state, the URL
         * is empty, the state's mobile differs from this holder's phoneNumber, or no view is
         * attached. The mobile check drops a result that belongs to a different number than the
         * one this holder now holds.
         */
        final void loadAvatar(User user) {
            if (user == null) {
                return;
            }
            ListStateHelper state = ListStateHelper.fromUser(user, null);
            if (state == null) {
                return;
            }

            final String photoUrl = state.mHeadUrl;
            if (EmptyStrings.isEmpty(photoUrl) || !this.phoneNumber.equals(state.mMobile) || this.itemView == null) {
                return;
            }
            this.avatarUrls.clear();
            this.avatarUrls.add(photoUrl);
            // If the photo view is not ready yet and an adapter is known, the adapter rebinds all
            // rows instead of setting the photo now. Without an adapter it falls through and sets
            // the photo directly.
            if (!this.itemView.isPhotoReady()) {
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            }
            this.itemView.setPhotoList(this.avatarUrls, R.drawable.contact_avatar_default, false, -1);
        }
    }

    /**
     * Read once when the class loads. bindView picks the wider A–Z padding when useAzPadding is
     * set and the plain padding otherwise.
     */
    private static int listItemPaddingWithAz = AppContext.context.getResources().getDimensionPixelSize(R.dimen.list_item_paddingRight_with_az);
    private static int listItemPadding = AppContext.context.getResources().getDimensionPixelSize(com.tencent.qmui.R.dimen.list_item_paddingRight);
    /**
     * Uses the runtime class name, so log lines from a subclass carry the subclass name.
     */
    protected final String TAG = getClass().getSimpleName();
    public CommonSelectFragment.SelectParams selectParams = null;
    public CommonSelectFragment.ViewOptions departmentParams = null;
    private View.OnClickListener itemClickListener = null;
    /**
     * Detail-line binder for unit-group mode search results and for user rows in the scenes
     * isContactPickerMode lists.
     */
    private final ListItemBinder userBinder = new UnitGroupPathUpdater(this, this);
    /**
     * Used for search results of type 1 whose user belongs to the current enterprise. Built in the
     * constructor.
     */
    private final ListItemBinder departmentBinder;
    /**
     * Used for search results of type 5 when multi-unit mode is on. Built in the constructor.
     */
    private final ListItemBinder unitSearchBinder;
    private boolean departmentCheckHidden = false;
    private boolean departmentSelectable = true;
    public boolean preferSearchTitle = true;
    private boolean excludeGuidanceUnits = false;
    UnitSearchHelper stateHolder = new UnitSearchHelper();
    private ContactSelectAdapter.SelectionChangeListener changeListener = null;
    /**
     * Hash copy of selectedItems, so getCheckState can run fast contains checks in selection mode
     * 1. Rebuilt by getSelectedItemsSnapshot.
     */
    private Set<ContactItem> selectedItemCache = new HashSet();
    protected boolean autoCheckEnabled = false;
    private int checkBoxResId = 0;
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set after the first newView call, once the parent ListView has been handed to
     * ListViewBinder.
     */
    private boolean listViewInitialized;
    /**
     * Given to items with detail info as their detail-loaded callback in bindView.
     */
    private final Runnable refreshTask = new NotifyDataSetChangedTask(this);
    private boolean showSubText = true;
    private boolean hideSectionIndex = false;
    protected int mItemFilterType = 0;
    private boolean unitGroupMode = false;
    /**
     * Items fixed by setSelectedIds. They count toward the mode-1 limit and to countSelected, and
     * in select mode they render as disabled.
     */
    protected List<ContactItem> preselectedItems = null;
    /**
     * Filled from the user id array of setSelectedIds. These ids make type 1 rows disabled.
     */
    protected Set<Long> selectedUserIds = new HashSet();
    /**
     * Filled from the department id array of setSelectedIds. These ids make type 2 rows disabled.
     */
    protected Set<Long> selectedDepartmentIds = new HashSet();
    protected List<ContactItem> selectedItems = new ArrayList();
    private boolean useAzPadding = false;
    protected int sceneType = 0;
    protected boolean selectMode = false;
    boolean autoExpand = false;
    /**
     * Loaded once from the current profile on the first isSelfPhone call, then reused.
     */
    private String loginMobile = null;
    /**
     * Only the value 1 switches to the adapter-held selectedItems. Any other value, including this
     * default of 2, sends selection calls to a CommonSelectActivity host when there is one.
     */
    private int selectionMode = 2;
    protected long mConversationId = 0;
    static String recentTagText = AppContext.getString(R.string.contact_recent_tag);
    /**
     * Size 14 measured in dip, because the second constructor argument is true. These span objects
     * are shared by every string appendRecentTag builds.
     */
    static AbsoluteSizeSpan recentTagSizeSpan = new AbsoluteSizeSpan(14, true);
    static ForegroundColorSpan recentTagColorSpan = new ForegroundColorSpan(AppContext.context.getResources().getColor(com.tencent.qmui.R.color.common_text_color_with_white_background_light));
    SortTaskHelper selectionHost;

    public ContactSelectAdapter(Context context) {
        // Passes false as the second constructor argument.
        this(context, false);
    }

    public void setExcludeGuidanceUnits(boolean excludeGuidanceUnits) {
        this.excludeGuidanceUnits = excludeGuidanceUnits;
    }

    public void setDepartmentSelectable(boolean departmentSelectable) {
        this.departmentSelectable = departmentSelectable;
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    public void setSelectionHost(SortTaskHelper selectionHost) {
        this.selectionHost = selectionHost;
    }

    public ContactSelectAdapter(Context context, boolean autoExpandOnDepartmentIndex) {
        super(context);
        // The multi-unit flag is read once here, so departmentBinder keeps the value it had when
        // the adapter was built.
        boolean groupBoss = AppContext.config.isMultiUnitMode();
        this.departmentBinder = new MainDeptPathUpdater(this, this, groupBoss);
        this.unitSearchBinder = new DeptChainPathUpdater(this, this);
    }

    public void setUnitGroupMode(boolean unitGroupMode) {
        this.unitGroupMode = unitGroupMode;
    }

    @Override
    public List<ContactItem> getContactItems() {
        return this.mDataList;
    }

    public void sortDataListByAz() {
        // Replaces mDataList with the sorted result but does not notify; callers must call
        // notifyDataSetChanged to redraw.
        List list = ContactSorter.sortByAZComparator(this.mDataList);
        this.mDataList = list;
    }

    public void filterDataList() {
        // Passes the current user id and mConversationId to the filter and stores the returned
        // list. Like the sort, it does not notify.
        List list = ContactSorter.filterConversationMembers(this.mDataList, ContactSorter.getInstance().getCurrentUserId(), this.mConversationId);
        this.mDataList = list;
    }

    public List<ContactItem> getSelectedItems() {
        // In mode 1 this returns the live selectedItems list. A caller that changes it directly
        // bypasses the cache rule described in getSelectedItemsSnapshot.
        if (this.selectionMode == 1) {
            return this.selectedItems;
        } else {
            // Without a CommonSelectActivity host, the adapter's own list is returned even outside
            // mode 1.
            if (this.mContext instanceof CommonSelectActivity) {
                return ((CommonSelectActivity) this.mContext).getSelectedItems();
            }
            return this.selectedItems;
        }
    }

    /**
     * Makes these the chosen items: in selection mode 1 the adapter's own list, otherwise the
     * host activity's selection. notify redraws the rows.
     */
    public void setSelectedItems(List<ContactItem> items, boolean notify) {
        // Copying is skipped when the caller passes the adapter's own list, because clearing it
        // first would empty the source. The cache is cleared so the next check-state lookup
        // rebuilds it.
        if (this.selectionMode == 1) {
            if (items != this.selectedItems) {
                this.selectedItems.clear();
                if (items != null) {
                    this.selectedItems.addAll(items);
                }
                this.selectedItemCache.clear();
            }
        } else if (this.mContext instanceof CommonSelectActivity && items != null) {
            ((CommonSelectActivity) this.mContext).setItemsSelected(items, true);
        }
        // Rows are redrawn only when notify is true. A caller that passes false must notify on its
        // own for the check boxes to update.
        if (notify) {
            this.notifyDataSetChanged();
        }
    }

    public void setCheckBoxResId(int checkBoxResId) {
        this.checkBoxResId = checkBoxResId;
    }

    public void setHideSectionIndex(boolean hideSectionIndex) {
        this.hideSectionIndex = hideSectionIndex;
    }

    public boolean isSelectMode() {
        return this.selectMode;
    }

    protected boolean isAvatarEnabled() {
        return true;
    }

    protected boolean isItemSubtitleEnabled(ContactItem item) {
        return false;
    }

    public void setUseAzPadding(boolean useAzPadding) {
        this.useAzPadding = useAzPadding;
    }

    /**
     * Each call replaces the previous preset: both id sets are cleared first. A null array leaves
     * its set empty, and repeated ids collapse into one entry. The second array fills
     * selectedUserIds and the third fills selectedDepartmentIds.
     */
    public void setSelectedIds(List<ContactItem> selectedItems, long[] errResults, long[] departmentIds) {
        this.preselectedItems = selectedItems;
        this.selectedUserIds.clear();
        this.selectedDepartmentIds.clear();
        int i;
        if (errResults != null) {
            for (i = 0; i != errResults.length; i += 1) {
                this.selectedUserIds.add(errResults[i]);
            }
        }
        if (departmentIds != null) {
            for (i = 0; i != departmentIds.length; i += 1) {
                this.selectedDepartmentIds.add(departmentIds[i]);
            }
        }

    }

    public boolean isItemDisabledAt(int position) {
        // Looks up the row and applies isItemDisabled. A null row gives false.
        return isItemDisabled((ContactItem) getItem(position));
    }

    //项目是否渲染不可以选中状态
    public boolean isItemDisabled(ContactItem item) {
        // Outside select mode only the preset id sets disable a row. In select mode the checks run
        // in order: the own phone in scene 104, then a department rule delegated to the host
        // activity, then the internal-only conversation rule, then departed items, preselected
        // items and the preset id sets.
        if (item == null) {
            return false;
        } else if (!this.selectMode) {
            return item.mType == 1 && this.selectedUserIds.contains(item.getItemId()) || item.mType == 2 && this.selectedDepartmentIds.contains(item.getItemId());
        } else {
            // Scene 104 greys out the row whose phone matches the logged-in user's own mobile.
            if (104 == this.sceneType && this.isSelfPhone(item.getPhone())) {
                return true;
            } else {
                if (FeatureFlags.departmentSelectEnabled) {
                    int type = this.sceneType;
                    // Department rows in scenes 100 and 1000 are decided entirely by the host
                    // activity when the feature flag is on and the host is a CommonSelectActivity.
                    // Every other case falls through to the checks below.
                    if (100 == type || 1000 == type) {
                        if (2 == item.mType && this.mContext instanceof CommonSelectActivity) {
                            return ((CommonSelectActivity) this.mContext).isDepartmentDisabled(item);
                        }
                    }
                }

                ConversationManager manager = ConversationManager.getInstance();
                // In a conversation limited to internal members, user rows from outside the
                // current enterprise cannot be picked.
                if (manager.isInternalOnly(this.mConversationId) && item.mType == 1 && !AccountUtil.isCurrentEnterpriseUser(item.mUser)) {
                    return true;
                } else {
                    // Departed items are always disabled. Preselected items are matched with
                    // ContactItem.containsItem, which is told to match by phone when
                    // isPhoneFilterMode is true.
                    return item.isDeparted() ? true : (this.preselectedItems != null && ContactItem.containsItem(this.preselectedItems, item, this.isPhoneFilterMode())) || item.mType == 1 && this.selectedUserIds.contains(item.getItemId()) || item.mType == 2 && this.selectedDepartmentIds.contains(item.getItemId());
                }
            }
        }
    }

    private boolean isPhoneFilterMode() {
        // Phone matching applies only in select mode with scene 104.
        return this.selectMode && 104 == this.sceneType;
    }

    protected boolean isSelfPhone(String errResults) {
        // The number is normalized first, and matching then uses contains. A stored number with
        // extra leading digits, such as a country-code prefix in front of the login mobile, still
        // counts as the user's own.
        String rawPhone = PhoneNumberFormatter.normalize(errResults);

        //处理带国家码前缀与不带前缀的号码
        boolean ret = false;
        try {
            if (this.loginMobile == null) {
                this.loginMobile = AccountUtil.getProfile(null, true).mMobile;
            }

            // An empty login mobile never matches. That check keeps contains, which is true for an
            // empty string, from marking every number as the user's own.
            if (!this.loginMobile.isEmpty() && rawPhone.contains(this.loginMobile)) {
                ret = true;
            }
        } catch (Exception e) {
            Logger2.w(this.TAG, "filterSelf err: ", e);
        }

        return ret;
    }

    /**
     * Sets the three inputs most row rules read. Call it before the list binds, or notify
     * afterwards so existing rows pick up the new rules.
     */
    public void configure(boolean selectMode, int sceneType, int itemFilterType) {
        this.selectMode = selectMode;
        this.sceneType = sceneType;
        this.mItemFilterType = itemFilterType;
    }

    public void setConversationId(long conversationId) {
        this.mConversationId = conversationId;
    }

    public boolean isExceedLimit(int sceneType, List<ContactItem> items) {
        // Ids go into a set, so duplicate items count once. For example, items with ids 5, 5 and 7
        // pass the array [5, 7] on to checkSelectLimit. The order of that array is whatever the
        // HashSet yields.
        Set<Long> set = new HashSet();
        for (ContactItem item : items) {
            set.add(item.getItemId());
        }

        return this.checkSelectLimit(sceneType, Longs.toArray(set));
    }

    /**
     * Returns true when the limit is reached or exceeded and false when more may be picked. Mode 1
     * ignores the items argument and compares selected plus preselected counts with
     * getMaxSelectCount. In scene 109, for example, the maximum is 3: two picks give false and
     * three give true.
     */
    public boolean checkSelectLimit(int sceneType, long[] items) {
        boolean result = true;
        if (this.selectionMode == 1) {
            int totalSelectedCount = this.selectedItems.size();
            if (this.preselectedItems != null) {
                totalSelectedCount += this.preselectedItems.size();
            }

            if (totalSelectedCount < getMaxSelectCount(sceneType, false)) {
                result = false;
            }
            return result;
        }

        int selectSize = items == null ? 0 : items.length;
        if (this.mContext instanceof CommonSelectActivity) {
            CommonSelectActivity activity = (CommonSelectActivity) this.mContext;
            int maxLimit;
            // A positive mMaxSelectCount on the activity overrides the scene table. Zero or a
            // negative value falls back to getMaxSelectCount.
            if (activity.selectParams.mMaxSelectCount > 0) {
                maxLimit = activity.selectParams.mMaxSelectCount;
            } else {
                maxLimit = getMaxSelectCount(sceneType, false);
            }

            // Scene 128 adds the new count to the activity's selection without removing
            // duplicates. With a limit of 20, 18 selected plus 2 new gives 20, which is not below
            // 20, so the result is true.
            if (128 == sceneType) {
                return activity.getSelectedItems().size() + (items == null ? 0 : items.length) < maxLimit ? false : result;
            }

            // Scene 2001 also counts the sorter's extra selected items on top of the activity
            // selection and the new items.
            if (2001 == sceneType) {
                return activity.getSelectedItems().size() + (items == null ? 0 : items.length) + ContactSorter.getInstance().getExtraSelectedItems().size() < maxLimit ? false : result;
            }

            // Other scenes count the union from countSelected. When new ids are passed, only going
            // strictly over the limit blocks: with a limit of 300, a union of 300 is allowed and
            // 301 is blocked. With no new ids, reaching 300 already counts as full.
            int selectedCount = countSelected(activity, this.preselectedItems, items);
            if (selectSize > 0) {
                return selectedCount > maxLimit ? result : false;
            }
            return selectedCount < maxLimit ? false : result;
        }
        // Outside mode 1 with no CommonSelectActivity host, nothing is ever reported as over the
        // limit.
        return false;
    }

    //批量选择过滤已选中
    public long[] excludeAlreadySelected(long[] ids) {
        // Null or empty input, and any host that is not a CommonSelectActivity, get the same array
        // back unchanged.
        if (null != ids && 0 != ids.length) {
            if (this.mContext instanceof CommonSelectActivity) {
                List<ContactItem> list = ((CommonSelectActivity) this.mContext).getSelectedItems();
                // LinkedHashSet keeps the first-seen order and drops repeats. Only user items of
                // the current selection are removed, so department ids are never filtered here.
                // For example, ids [4, 9, 4, 12] with user 9 already selected give [4, 12].
                LinkedHashSet<Long> set = new LinkedHashSet(ids.length);
                for (long id : ids) {
                    set.add(id);
                }

                for (ContactItem item : list) {
                    if (item.mUser != null) {
                        set.remove(item.mUser.getRemoteId());
                    }
                }

                return Longs.toArray(set);
            } else {
                return ids;
            }
        } else {
            return ids;
        }
    }

    //计算已选内容
    public static int countSelected(CommonSelectActivity activity, List<ContactItem> items, long[] remoteIds) {
        // Builds one set of ids from preselected items, the activity's selection, the fixed item
        // and department ids, and the new remote ids, so an id found in several sources counts
        // once. For example, preselected {1, 2}, activity {2, 3} and new {3, 4} give 4.
        Set<Long> set = new HashSet();
        if (AppContext.sizeOf(items) > 0) {
            for (ContactItem item : items) {
                set.add(item.getItemId());
            }
        }

        if (activity == null) {
            // Without an activity, only the preselected items are counted, and the remote ids are
            // ignored.
            return AppContext.sizeOf(set);
        }

        if (AppContext.sizeOf(activity.getSelectedItems()) > 0) {
            for (ContactItem item : activity.getSelectedItems()) {
                // In scene 100, selected departments do not count toward the limit.
                if (activity.selectParams.sceneType == 100 && item.getType() == 2) {
                    continue;
                }
                set.add(item.getItemId());
            }
        }

        CommonSelectFragment.SelectParams args = activity.selectParams;
        if (args != null) {
            if (activity.selectParams.fixedItemIds != null) {
                for (long id : activity.selectParams.fixedItemIds) {
                    set.add(id);
                }
            }
            if (activity.selectParams.fixedDeptIds != null) {
                for (long id : activity.selectParams.fixedDeptIds) {
                    set.add(id);
                }
            }
        }

        if (remoteIds != null) {
            for (long id : remoteIds) {
                set.add(id);
            }
        }

        return AppContext.sizeOf(set);
    }

    public boolean canSelectAt(int sceneType) {
        // An empty array makes checkSelectLimit take its no-new-items path, so the result is true
        // as soon as the count has reached the limit.
        return this.checkSelectLimit(sceneType, new long[0]);
    }

    public static int getMaxSelectCount(int sceneType, boolean byUm) {
        // Fixed per-scene caps. byUm only matters for scene 104, where it raises 8 to 9. Scenes
        // 110 to 112 take their cap from VoipCallParamUtil. Scene 126 allows 2000. Every unlisted
        // scene gets 2000 when the account has a large limit and 300 otherwise.
        if (102 == sceneType) {
            return 9;
        } else if (107 == sceneType) {
            return 9;
        } else if (104 == sceneType) {
            return byUm ? 9 : 8;
        } else if (109 == sceneType) {
            return 3;
        } else if (sceneType != 110 && sceneType != 111 && sceneType != 112) {
            if (117 == sceneType) {
                return 300;
            } else if (124 == sceneType) {
                return 20;
            } else {
                return 126 == sceneType ? 2000 : (AccountUtil.isLargeSelectLimit() ? 2000 : 300);
            }
        } else {
            return VoipCallParamUtil.getMaxMemberCount();
        }
    }

    @Override
    public boolean isCheckedAt(int position) {
        // Only state 1 counts as checked. Other states, such as the -1 that bindView draws with
        // the half-checked background, count as unchecked.
        return this.getCheckState((ContactItem) this.getItem(position)) == 1;
    }

    public boolean isChecked(ContactItem item) {
        return this.getCheckState(item) == 1;
    }

    public int getCheckStateAt(int position) {
        return this.getCheckState((ContactItem) this.getItem(position));
    }

    //获取item的选中状态
    public int getCheckState(ContactItem item) {
        // Returns 1 for checked and 0 for unchecked. In delegated mode any value the activity
        // reports is passed through.
        if (item == null) {
            return 0;
        } else if (item.getItemId() == 200003L) {
            return this.getSelectedItems().size() == this.getCount() - 1 ? 1 : 0;
        } else if (this.selectionMode == 1) {
            // Mode 1 answers from the hash snapshot instead of scanning the list for each row.
            return this.getSelectedItemsSnapshot().contains(item) ? 1 : 0;
        } else {
            return this.mContext instanceof CommonSelectActivity ? ((CommonSelectActivity) this.mContext).getCheckState(item) : 0;
        }
    }

    private Collection<ContactItem> getSelectedItemsSnapshot() {
        // The cache is rebuilt only when its size differs from selectedItems. updateSelection
        // clears the cache after each change, so the next lookup rebuilds it. Callers that
        // change selectedItems in any other way must keep
        // the sizes different or clear the cache. The set gives getCheckState hash lookups while
        // rows are bound.
        if (this.selectedItemCache.size() != this.selectedItems.size()) {
            this.selectedItemCache.clear();
            this.selectedItemCache.addAll(this.selectedItems);
        }

        return this.selectedItemCache;
    }

    public int getPositionForSection(String key) {
        // A null key, or a key no row carries, maps to position 0. Matching ignores case and stops
        // at the first row whose section index equals the key.
        if (key == null) {
            return 0;
        } else {
            for (int i = 0; i < this.getCount(); ++i) {
                if (key.equalsIgnoreCase(((ContactItem) this.getItem(i)).mSectionIndex)) {
                    return i;
                }
            }

            return 0;
        }
    }

    public void setItemChecked(ContactItem item, boolean checked) {
        // Does not notify, unlike setItemCheckedAt; the caller redraws when ready.
        this.updateSelection(item, checked);
    }

    public void setItemCheckedAt(int position, boolean checked) {
        ContactItem item = (ContactItem) this.getItem(position);
        if (item != null) {
            this.updateSelection(item, checked);
            // Redraws only when the position held an item.
            this.notifyDataSetChanged();
        }
    }

    private void updateSelection(ContactItem item, boolean selected) {
        // Null rows, type 4 rows and rows the host marks unselectable are ignored without calling
        // the listener.
        if (item != null && item.mType != 4) {
            if (this.isItemUnselectable(item)) {
                return;
            }

            if (this.selectionMode == 1) {
                if (!selected) {
                    // Remove first and add only when absent, so the mode-1 list never holds
                    // duplicates. The cache is cleared afterwards so the next getCheckState call
                    // rebuilds it.
                    this.selectedItems.remove(item);
                } else if (!this.selectedItems.contains(item)) {
                    this.selectedItems.add(item);
                }
                this.selectedItemCache.clear();
            } else if (this.mContext instanceof CommonSelectActivity) {
                ((CommonSelectActivity) this.mContext).setItemSelected(item, selected);
            }

            // The listener runs after every accepted call, even when the item was already in the
            // requested state.
            if (this.changeListener != null) {
                this.changeListener.onDataChanged();
            }

        }
    }

    private boolean isCheckBoxHidden(ContactItem item) {
        // Department rows always hide the box, in scene 126 and in every other scene. A selectable
        // row shows it. For any other row the box is hidden for the listed special ids and for
        // read-only items.
        if (this.sceneType == 126 && item.mType == 2) {
            return true;
        } else if (item.mType == 2) {
            return true;
        } else if (this.isItemSelectable(item)) {
            return false;
        } else {
            return item.getItemId() != -200000L && item.getItemId() != -200001L ? (item.getItemId() == -200017L ? true : (item.getItemId() == -200002L ? true : (item.getItemId() == -200007L ? true : (item.getItemId() == -200003L ? true : (item.getItemId() == -200005L ? true : (item.getItemId() == -200010L ? true : (item.getItemId() == -200008L ? true : (item.getItemId() == -200009L ? true : item.isReadOnly())))))))) : true;
        }
    }

    //设置自动选中状态
    public void setAutoCheckEnabled(boolean autoCheckEnabled) {
        this.autoCheckEnabled = autoCheckEnabled;
    }

    //分割线处理
    protected int getDividerType(ContactItem previousItem, ContactItem currentItem) {
        // Returns 8 or 0 in most cases, and 4 for a second consecutive phone-contact row of source
        // 0 with the same contact id. bindView treats 0 as the case where a photo is drawn and
        // passes the number on to setDividerType.
        if (currentItem.isActionItem()) {
            return 8;
        } else {
            if (currentItem.isEntranceItem()) {
                return 8;
            } else {
                if (currentItem.mType == 6) {
                    // Collection rows of content types 1 and 6 give 8, the other listed types give
                    // 0, and an unlisted type falls through to the checks below.
                    switch (currentItem.mCollectionItem.mContentType) {
                        case 1:
                        case 6:
                            return 8;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 7:
                        case 8:
                            return 0;
                    }
                }

                if (previousItem != null && previousItem.mPhoneContactBaseInfo != null && currentItem.mPhoneContactBaseInfo != null
                        && currentItem.mPhoneContactBaseInfo.getSource() == 0 && previousItem.mPhoneContactBaseInfo.getContactId() == currentItem.mPhoneContactBaseInfo.getContactId()) {
                    return 4;
                }
                // Recent, group, action, tag and the three listed special entries give 8. Every
                // other row gives 0.
                return !ContactLoader.isRecentEntry(currentItem) && !ContactLoader.isGroupEntry(currentItem) && !ContactLoader.isActionEntry(currentItem) && !ContactLoader.isTagEntry(currentItem) && !ContactLoader.isSpecialEntry(currentItem, -200005) && !ContactLoader.isSpecialEntry(currentItem, -200010) && !ContactLoader.isSpecialEntry(currentItem, -200014) ? 0 : 8;
            }
        }
    }

    protected boolean isSameEnterprise(ContactItem nextItem, ContactItem nextNextItem) {
        // Looks ahead instead of back: true when the next row is a phone contact with the same
        // contact id and the current row has source 0. bindView uses it to choose the short body
        // divider.
        if (nextNextItem != null && nextNextItem.mPhoneContactBaseInfo != null && nextItem.mPhoneContactBaseInfo != null) {
            return nextItem.mPhoneContactBaseInfo.getSource() == 0 && nextNextItem.mPhoneContactBaseInfo.getContactId() == nextItem.mPhoneContactBaseInfo.getContactId();
        } else {
            return false;
        }
    }

    protected boolean isSameGroupAsNeighbors(ContactItem previousItem, ContactItem currentItem, ContactItem nextItem) {
        // A row that shares a group with either neighbour shows the group detail text in place of
        // its normal detail.
        return ContactItem.isSameGroup(previousItem, currentItem) || ContactItem.isSameGroup(currentItem, nextItem);
    }

    private boolean isItemSelectable(ContactItem item) {
        // The checks run in order, so a department filtered out by departmentParams stays
        // unselectable even if a later rule would allow it.
        if (this.isDepartmentFilteredOut(item)) {
            return false;
        } else {
            if (item.mType == 3 && this.selectParams != null && this.selectParams.disableGroupSelect) {
                return false;
            }

            // These special entry ids can be picked in any mode, even outside select mode.
            if (item.getItemId() == -200002L || item.getItemId() == -200007L || item.getItemId() == -200005L || item.getItemId() == -200014L || item.getItemId() == -1112L || item.getItemId() == -200015L || item.getItemId() == -200022L || item.getItemId() == -200035L || item.getItemId() == -200036L || item.getItemId() == -200037L || item.getItemId() == -200039L || item.getItemId() == -200038L) {
                return true;
            }

            if (126 == this.sceneType) {
                // In scene 126 every row except departments can be picked. Departments can be
                // picked too unless the filter type is 32 and the adapter is not in select mode.
                return item.mType != 2 || this.mItemFilterType != 32 || this.selectMode;
            }

            if (!this.selectMode) {
                return false;
            }

            if (117 == this.sceneType) {
                return true;
            }

            // A department must first pass isDepartmentVisible. Under permission limits
            // ListStateHelper decides per department. Otherwise the adapter flag, the feature flag
            // and a scene in the list must all allow it.
            if (item.mType == 2) {
                if (!this.isDepartmentVisible(item)) {
                    return false;
                }

                if (AppContext.config.isDepartmentPermissionLimited()) {
                    return ListStateHelper.isDepartmentSelectable(item.mDepartment.getRemoteId());
                }

                return this.departmentSelectable && FeatureFlags.departmentSelectEnabled && (100 == this.sceneType || 1000 == this.sceneType || 124 == this.sceneType || this.sceneType == 110 || this.sceneType == 112 || this.sceneType == 111);
            }

            if (item.isActionItem()) {
                return false;
            }

            // Action items and the four listed special ids are never selectable here. Other rows
            // can be picked unless they are read-only.
            return item.getItemId() != -200000L && item.getItemId() != -200017L && item.getItemId() != -200001L && item.getItemId() != -200003L ? !item.isReadOnly() : false;
        }
    }

    private boolean isDepartmentVisible(ContactItem item) {
        // Deploy mode 0 shows every department. In other modes one fixed id and every root
        // department, whose parent id is 0, are hidden. Guidance units and paths are hidden as
        // well when excludeGuidanceUnits is set.
        if (AppContext.config.getDeployMode() == 0) {
            return true;
        } else {
            if (item.getItemId() == 9223372036854775706L) {
                return false;
            } else if (item.getType() == 2 && item.getDepartment() != null && item.getDepartment().getInfo().parentDepartmentRemoteId == 0L) {
                return false;
            } else {
                return !this.excludeGuidanceUnits || item.getType() != 2 || item.getDepartment() == null || item.getDepartment().getNodeType() != Department.NodeType.GuidanceUnit && item.getDepartment().getNodeType() != Department.NodeType.GuidancePath;
            }
        }
    }

    private boolean isDepartmentFilteredOut(ContactItem item) {
        // Only applies to department rows, and only when departmentParams has been set.
        return item.mType == 2 && this.departmentParams != null ? !this.departmentParams.departmentSelectable : false;
    }

    private boolean isSearchFooterAt(int position) {
        // True for a search-result item row followed directly by a section header, that is, the
        // last row of one search group. A row with no next item gives false.
        ContactItem currentItem = (ContactItem) this.getItem(position);
        ContactItem nextItem = (ContactItem) this.getItem(position + 1);
        boolean result = true;
        if (nextItem != null && currentItem != null) {
            return currentItem.getViewType() != 1 || nextItem.getViewType() != 0 || !currentItem.mIsSearchResult ? false : result;
        } else {
            return false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null rows and view types of 10 or more map to 9. This keeps every type inside the 0 to 9
        // range that getViewTypeCount promises to the ListView.
        ContactItem item = (ContactItem) this.getItem(position);
        if (item == null) {
            return 9;
        } else {
            return item.getViewType() >= 10 ? 9 : item.getViewType();
        }
    }

    @Override
    public int getViewTypeCount() {
        return 10;
    }

    @Override
    protected View newView(int position, ViewGroup parent, int viewType) {
        // The first view registers its parent with ListViewBinder. Any parent that is not a
        // ListView throws, because the binders need the ListView.
        if (!this.listViewInitialized) {
            if (parent instanceof ListView) {
                this.listViewInitialized = true;
                ListViewBinder.setListView((ListView) parent);
            } else {
                throw new RuntimeException("parent must listview");
            }
        }

        ContactItem item = (ContactItem) this.getItem(position);
        // The fixed layouts are: 0 header, 4 grey header, 2 footer, 6 plain spacer, 7 search tips
        // and 8 loading. Every other type gets an item row with a ViewHolder.
        if (item.getViewType() == 0) {
            return new CommonListHeaderView(this.mContext);
        } else if (item.getViewType() == 4) {
            return new CommonListHeaderGrayView(this.mContext);
        } else if (item.getViewType() == 2) {
            return new CommonListFooterItemView(this.mContext);
        } else if (item.getViewType() == 6) {
            return new TextView(this.mContext);
        } else if (item.getViewType() == 7) {
            return new ContactSearchTipsItemView(this.mContext);
        } else if (item.getViewType() == 8) {
            return new CommonListLoadingView(this.mContext);
        } else {
            CommonListItemView itemView = new CommonListItemView(this.mContext, null, this.getItemLayoutStyle());
            // A check box resource id of 0 means none was configured, so the default check box
            // background is used.
            int resId = this.checkBoxResId == 0 ? R.drawable.common_contact_check_box_background : this.checkBoxResId;
            itemView.setItemCheckedRes(resId);
            ContactSelectAdapter.ViewHolder holder = new ContactSelectAdapter.ViewHolder();
            holder.itemView = itemView;
            holder.adapter = this;
            itemView.setTag(holder);
            // The listener goes on the check box only. bindView tags that box with the position
            // and the adapter so the listener can tell which row it belongs to.
            if (this.itemClickListener != null) {
                itemView.getCheckBoxView().setOnClickListener(this.itemClickListener);
            }

            return itemView;
        }
    }

    /**
     * Returns the title unchanged when it is null or show is false. Otherwise the tag text is
     * appended and styled from the old end to the new end. For example, a three-character title
     * gets the size and colour spans from index 3 to the end of the string.
     */
    public static CharSequence appendRecentTag(CharSequence title, boolean show) {
        if (title != null && show) {
            SpannableString spannableString = new SpannableString(title + recentTagText);
            int start = title.length();
            int end = spannableString.length();
            spannableString.setSpan(recentTagSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(recentTagColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else {
            return title;
        }
    }

    @Override
    protected void bindView(View view, int positon, int lastSelected) {
        ContactItem item = (ContactItem) this.getItem(positon);
        if (item != null) {
            ContactItem previousItem = null;
            // Neighbour lookups are wrapped so that a failing lookup at either end of the list
            // leaves the neighbour null.
            try {
                previousItem = (ContactItem) getItem(positon - 1);
            } catch (Exception e) {

            }
            ContactItem nextItem = null;
            try {
                nextItem = (ContactItem) getItem(positon + 1);
            } catch (Exception e) {

            }
            CommonListItemView itemView;
            if (item.getViewType() == 0) {
                CommonListHeaderView headerView = (CommonListHeaderView) view;
                headerView.setTitle(item.getSectionTitle());
                headerView.setBottomDividerVisible(isNewSection(item, nextItem));
                if (item.getItemId() == -1114L) {
                    headerView.setTitleDividerLeftMargin(AppContext.getDimensionPixelSize(R.dimen.contact_list_avata_left_right_margin));
                } else {
                    headerView.setTitleDividerLeftMargin(AppContext.getDimensionPixelSize(R.dimen.contact_list_avata_left_right_margin));
                }
            } else if (item.getViewType() == 4) {
                CommonListHeaderGrayView headerView = (CommonListHeaderGrayView) view;
                headerView.setTitle(item.getSectionTitle());
                headerView.setBottomDividerVisible(isNewSection(item, nextItem));
                headerView.setTopDividerVisible(false);
                headerView.setBackgroundColor(AppContext.getColor(com.tencent.qmui.R.color.common_background_color));
            } else if (item.getViewType() == 2) {
                CommonListFooterItemView footerView = (CommonListFooterItemView) view;
                footerView.setMoreText(item.getSectionTitle());
                // A footer that is not the last row shows a top divider and no bottom divider. The
                // last row shows only its bottom line.
                if (positon < this.getCount() - 1) {
                    footerView.setTopDividerVisible(true);
                    footerView.setBottomDividerVisible(false);
                } else {
                    footerView.setBottomLineVisible(true);
                }
            } else if (item.getViewType() == 6) {
                TextView footerView = (TextView) view;
                // -1 is MATCH_PARENT, so the spacer spans the full width at the footer divider
                // height.
                footerView.setLayoutParams(new ViewGroup.LayoutParams(-1, AppContext.getDimensionPixelSize(R.dimen.list_item_footer_divider_height)));
                footerView.setBackgroundColor(AppContext.getColor(com.tencent.qmui.R.color.common_background_color));
            } else if (item.getViewType() == 7) {
                ContactSearchTipsItemView tipsView = (ContactSearchTipsItemView) view;
                tipsView.setMode(item.mExtraIntValue);
            } else if (item.getViewType() == 8) {
                CommonListLoadingView loadingView = (CommonListLoadingView) view;
                loadingView.setThickDivVisible(item.isShowThickDiv);
            } else if (item.getViewType() == 1) {
                itemView = (CommonListItemView) view;
                // Rows are recycled, so the right text is cleared first. Scene 100 fills it again
                // later.
                itemView.setRightText("");
                int rightPadding = this.useAzPadding ? listItemPaddingWithAz : listItemPadding;
                itemView.setContentRightPadding(rightPadding);
                int resId = this.getCheckBoxRes(item);
                itemView.setItemCheckedRes(resId);
                ConversationID conversationId = new ConversationID(this.mConversationId);
                // Search results take their title from getSearchTitle. The conversation id is
                // passed only when avatars are enabled.
                if (item.mIsSearchResult) {
                    ContactSelectAdapter.ViewHolder holder = (ContactSelectAdapter.ViewHolder) view.getTag();
                    Spannable title = item.getSearchTitle(!this.isAvatarEnabled() ? null : conversationId, false);
                    Logger.d(this.TAG, "bindView SearchResult main title:", title);
                    holder.item = item;
                    holder.title = title;
                    holder.refreshTitle();
                    // A holder created by another adapter stops binding after its title is set.
                    if (holder.adapter != this) {
                        Logger.d(this.TAG, "bindView adpater not equal", this, holder.adapter);
                        return;
                    }

                    if (item.hasDetailInfo()) {
                        // Lets items whose details load later trigger refreshTask.
                        item.setDetailLoadedCallback(this.refreshTask);
                        boolean useOuterNewPath = AppContext.config.isMultiUnitMode();
                        if (this.unitGroupMode) {
                            Logger.d(this.TAG, "bindView subText unitGroup searchResult");
                            this.userBinder.bindDetailInfo(item, itemView);
                        } else if (item.getSearchResultType() == 1 && AccountUtil.isCurrentEnterpriseUser(item.mUser)) {
                            Logger.d(this.TAG, "bindView subText user searchResult", item.getUser().getName());
                            this.departmentBinder.bindDetailInfo(item, itemView);
                        } else if (useOuterNewPath && item.getSearchResultType() == 5) {
                            Logger.d(this.TAG, "bindView subText unitSearch department searchResult");
                            this.unitSearchBinder.bindDetailInfo(item, itemView);
                        } else {
                            Spannable subTitle = item.getSearchDetail(CommonSelectFragment.mSearchKey);
                            Logger.d(this.TAG, "bindView subText other searchResult", subTitle);
                            // A non-empty detail is kept instead of being blanked when the new
                            // detail is empty and the view was last bound to the same item id,
                            // which is stored under R.id.tag below.
                            if (!TextUtils.isEmpty(itemView.getDetailInfo()) && TextUtils.isEmpty(subTitle) && itemView.getTag(R.id.tag) != null && itemView.getTag(R.id.tag) instanceof Long && (Long) itemView.getTag(R.id.tag) == item.getItemId()) {
                                Logger.d(this.TAG, "bindView id: " + item.getItemId() + " 之前不为空，现在要设置为空，跳过");
                            } else {
                                itemView.setDetailInfo((CharSequence) subTitle);
                            }
                        }
                    } else {
                        itemView.setDetailInfo("");
                    }

                    itemView.setItemBackgroundCheckTransparent(null, this.getItemLayoutStyle());
                    itemView.setTag(R.id.tag, item.getItemId());
                } else {
                    ContactSelectAdapter.ViewHolder holder = (ContactSelectAdapter.ViewHolder) view.getTag();
                    CharSequence txt = item.getMainTitle(!this.isAvatarEnabled() ? null : conversationId, this.getCount(), this.isItemSubtitleEnabled(item));
                    Logger.d(this.TAG, "bindView notSearchResult main title:", txt, "viewType:", item.getViewType());
                    holder.item = item;
                    holder.title = txt;
                    holder.refreshTitle();
                    if (this.isSameGroupAsNeighbors(previousItem, item, nextItem)) {
                        itemView.setDetailInfo(item.getGroupDetail(true));
                    } else if (item.hasDetailInfo()) {
                        // User rows in the picker scenes get their detail line from userBinder.
                        // Other rows build it from item data and fall back to the default detail
                        // when the built text is empty.
                        if (this.isContactPickerMode(item)) {
                            this.userBinder.bindDetailInfo(item, itemView);
                        } else {
                            CharSequence charOrText = "";
                            // With showSubText off, the detail line is set to empty text.
                            if (this.showSubText) {
                                charOrText = item.buildDetailInfo(AppContext.getDimensionPixelSize(com.tencent.qmui.R.dimen.list_item_sub_text_size), item.getDetailSource(), this.getSearchKeyword());
                                if (TextUtils.isEmpty(charOrText)) {
                                    charOrText = item.getDefaultDetail();
                                }
                            }

                            itemView.setDetailInfo(charOrText);
                        }
                    } else {
                        itemView.setDetailInfo("");
                    }

                    if (this.sceneType == 100) {
                        // Scene 100 passes the user and the search keyword to
                        // CorpAccountHelper.loadCorpTag, with a RightTextCallback built around
                        // this view. Other scenes clear the right text.
                        CorpAccountHelper.loadCorpTag(item.getUser(), this.getSearchKeyword(), new RightTextCallback(this, itemView));
                    } else {
                        itemView.setRightText("");
                    }
                }

                this.bindBadge(item, itemView);
                int suffixIconRes = item.isDeparted() ? R.drawable.common_list_desert_icon : 0;
                itemView.setSuffixIcon(suffixIconRes);
                boolean itemUnselectable = this.isItemUnselectable(item);
                // Unselectable rows are drawn with a mask but still bound normally.
                itemView.setMask(itemUnselectable);
                int itemAction = item.getMainActionIconRes();
                if (ContactLoader.isActionEntry(item)) {
                    if (itemAction != 0) {
                        itemView.setMainActionIcon(null, AppContext.getDrawable(itemAction));
                    }
                } else if (itemAction != 0) {
                    itemView.setMainActionIcon(null, AppContext.getDrawable(itemAction));
                }

                if (!this.hideSectionIndex) {
                    itemView.setHeaderText(item.mSectionIndex);
                }

                int dividerType = this.getDividerType(previousItem, item);
                // Only divider type 0 draws a head photo or collection thumbnail. Other divider
                // types skip the picture setup.
                boolean withHeadPhoto = dividerType == 0;
                if (withHeadPhoto) {
                    if (5 == item.mType && item.mPhoneContactBaseInfo != null && item.mPhoneContactBaseInfo.getSource() == 0) {
                        itemView.setHeadPhotoText(item.mPhoneContactBaseInfo.getDisplayName());
                    } else {
                        itemView.setHeadPhotoText("");
                    }

                    itemView.setVideoIconVisible(false);
                    // Mail rows store their mail under this tag. The tag is cleared first so a
                    // recycled view does not keep a mail from an earlier row.
                    if (itemView.getTag(R.id.common_select_adapter_view_tag_mail) != null) {
                        itemView.setTag(R.id.common_select_adapter_view_tag_mail, null);
                    }

                    if (item.mType == 6) {
                        // Collection content type 2 is an image, 4 a video, and 8 a link with a
                        // preview picture. Any other content type falls back to the item's photo
                        // list.
                        int contentType = item.mCollectionItem.mContentType;
                        if (contentType == 2) {
                            int videoRes;
                            boolean crossNetwork = MessageItem.isCrossNetworkLimited(item.mCollectionItem.message);
                            // When the message is cross-network limited, the file id or URL is
                            // passed as null and a limited-network placeholder is shown instead of
                            // the default picture.
                            if (crossNetwork) {
                                videoRes = R.drawable.ic_cross_network_limited;
                            } else {
                                videoRes = R.drawable.favorite_list_image_default_pic;
                            }

                            boolean isCdn = MessageItem.isFileIdModePic(item.mCollectionItem.message.getContentType());
                            String url;
                            if (isCdn) {
                                Logger2.v("jdoe", "bindView() collection item: type image: cdn");
                                // Both calls pass the same placeholder and key material. The fifth
                                // argument is 0 on the thumbnail-id branch and 1 on the file-id
                                // branch.
                                if (MessageItem.isFtnPic(item.mCollectionItem.message.getContentType())) {
                                    String thumbFileId = crossNetwork ? null : StringUtil.bytesToString(item.mCollectionItem.message.getFileContent().thumbnailFileId);
                                    itemView.setCollectionCDNImageOrVideo(videoRes, thumbFileId, item.mCollectionItem.message.getFileEncryptSize(), item.mCollectionItem.message.getFileContent().aesKey, 0, item.mCollectionItem.message.getFileEncryptKey(), item.mCollectionItem.message.getFileRandomKey(), item.mCollectionItem.message.getFileSessionId());
                                } else {
                                    url = crossNetwork ? null : StringUtil.bytesToString(item.mCollectionItem.message.getFileContent().fileId);
                                    itemView.setCollectionCDNImageOrVideo(videoRes, url, item.mCollectionItem.message.getFileEncryptSize(), item.mCollectionItem.message.getFileContent().aesKey, 1, item.mCollectionItem.message.getFileEncryptKey(), item.mCollectionItem.message.getFileRandomKey(), item.mCollectionItem.message.getFileSessionId());
                                }
                            } else {
                                url = crossNetwork ? null : StringUtil.bytesToString(item.mCollectionItem.message.getFileContent().url);
                                Logger2.v("jdoe", "bindView() collection item: type image: normal: " + url);
                                itemView.setCollectionNormalImageOrVideo(url, item.getDefaultPhotoRes());
                            }
                        } else if (contentType == 4) {
                            int videoRes;
                            boolean crossNetwork = MessageItem.isCrossNetworkLimited(item.mCollectionItem.message);
                            if (crossNetwork) {
                                videoRes = R.drawable.ic_cross_network_limited;
                            } else {
                                videoRes = R.drawable.favorite_list_image_default_pic;
                            }

                            boolean isCdn = MessageItem.isFileIdModeVideoThumbnailPic(item.mCollectionItem.message.getContentType());
                            String thumbFileId;
                            if (isCdn) {
                                if (MessageItem.isFtnVideoThumbnailPic(item.mCollectionItem.message.getContentType())) {
                                    thumbFileId = crossNetwork ? null : StringUtil.bytesToString(item.mCollectionItem.message.getVideoMessage().thumbnailFileId);
                                    itemView.setCollectionCDNImageOrVideo(videoRes, thumbFileId, item.mCollectionItem.message.getFileEncryptSize(), item.mCollectionItem.message.getVideoMessage().aesKey, 0, item.mCollectionItem.message.getFileEncryptKey(), item.mCollectionItem.message.getFileRandomKey(), item.mCollectionItem.message.getFileSessionId());
                                } else {
                                    thumbFileId = crossNetwork ? null : StringUtil.bytesToString(item.mCollectionItem.message.getVideoMessage().videoId);
                                    itemView.setCollectionCDNImageOrVideo(videoRes, thumbFileId, item.mCollectionItem.message.getFileEncryptSize(), item.mCollectionItem.message.getVideoMessage().aesKey, 1, item.mCollectionItem.message.getFileEncryptKey(), item.mCollectionItem.message.getFileRandomKey(), item.mCollectionItem.message.getFileSessionId());
                                }
                            } else {
                                thumbFileId = crossNetwork ? null : StringUtil.bytesToString(item.mCollectionItem.message.getVideoMessage().previewImgUrl);
                                itemView.setCollectionNormalImageOrVideo(thumbFileId, videoRes);
                            }

                            // The video icon was hidden earlier for this bind and is shown only
                            // for video collection items.
                            itemView.setVideoIconVisible(true);
                        } else if (contentType == 8) {
                            itemView.setCollectionNormalImageOrVideo(StringUtil.bytesToString(item.mCollectionItem.message.getLinkMessage().imageUrl), R.drawable.favorite_web_detail_default_pic);
                        } else {
                            itemView.setPhotoList(item.getPhotoUrls(), item.getDefaultPhotoRes(), item.isGroupConversation(), -1);
                        }
                    } else if (item.mType == 7) {
                        itemView.setTag(R.id.common_select_adapter_view_tag_mail, item.mMail);
                        // The mail avatar is fetched asynchronously at a size chosen by screen
                        // density, and AvatarPhotoCallback receives the item and this view.
                        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                                .GetMailService()
                                .getAvatarUrl(MailUtil.toMailAddress(item.mMail.getMail()), this.getAvatarSize(), new AvatarPhotoCallback(this, item, itemView));
                    } else if (item.mType == 4) {
                        // Two special ids use the item's own default resource. The only other id
                        // handled here gets its type-based default photo.
                        if (item.getItemId() != -10009L && item.getItemId() != -200008L) {
                            if (item.getItemId() == -200001L) {
                                itemView.setPhotoList(null, item.getDefaultPhotoRes(), item.isGroupConversation(), -1);
                            } else if (item.getItemId() == -200008L) {
                                itemView.setPhotoList(null, item.getDefaultPhotoRes(), item.isGroupConversation(), -1);
                            }
                        } else {
                            itemView.setPhotoList(null, item.mSpecialItemDefaultResId, item.isGroupConversation(), -1);
                        }
                    } else {
                        // The default photo depends on getSpecialItemType, which is derived from
                        // the adapter's entry item id.
                        itemView.setPhotoList(item.getPhotoUrls(), item.getDefaultPhotoResForType(this.getSpecialItemType()), item.isGroupConversation(), -1);
                    }
                }

                itemView.setDividerType(dividerType);
                // A row followed by a phone contact with the same contact id gets the short
                // divider style.
                boolean enterprise = this.isSameEnterprise(item, nextItem);
                if (enterprise) {
                    itemView.setBodyDividerShortStyleEnabled(true, this.isSelectMode());
                } else {
                    itemView.setBodyDividerShortStyleEnabled(false, this.isSelectMode());
                }

                if (item.mType == 2) {
                    // Department rows prefetch their department data each time they are bound.
                    ListStateHelper.prefetchDepartment(item.mDepartment.getRemoteId(), null);
                }

                itemView.setCheckBoxState(this.isCheckBoxHidden(item), this.isDetailVisible(item));
                boolean selectable = this.isItemSelectable(item);
                // By operator precedence this reads as (unselectable and either scene 126 or
                // permission-limited) or deploy mode not 0. Any non-zero deploy mode resets the
                // check box on every row.
                if (!selectable && (126 == this.sceneType || AppContext.config.isDepartmentPermissionLimited()) || AppContext.config.getDeployMode() != 0) {
                    itemView.resetCheckBox();
                }

                if (selectable) {
                    // Disabled users and departments show a box that cannot be pressed, whatever
                    // their check state.
                    if (item.mType == 1 && this.isItemDisabledAt(positon)) {
                        itemView.setItemCheckEnable(false);
                    } else if (item.mType == 2 && this.isItemDisabledAt(positon)) {
                        itemView.setItemCheckEnable(false);
                    } else if (item.mIsSearchResult) {
                        // In search results, outside friends stay unpickable unless the corp
                        // allows outside friends or the friend belongs to the group corp.
                        if (item.getUser() != null && item.getUser().isOutFriend() && !CorpAccountHelper.isCorpAllowOutFriend() && !item.getUser().isGroupCorpFriend()) {
                            itemView.setItemCheckEnable(false);
                        } else {
                            itemView.setItemCheckEnable(true);
                            itemView.setItemChecked(this.isCheckedAt(positon));
                            int checkedRes = this.getCheckStateAt(positon);
                            // A check state of -1 gets the half-checked background. States 0 and 1
                            // use the item's own check box resource.
                            resId = checkedRes == -1 ? R.drawable.common_circle_check_box_semi_background : this.getCheckBoxRes(item);
                            itemView.setItemCheckedAndRes(checkedRes, resId);
                        }
                    } else if (this.isItemDisabledAt(positon)) {
                        itemView.setItemCheckEnable(false);
                    } else {
                        itemView.setItemCheckEnable(true);
                        itemView.setItemChecked(this.isCheckedAt(positon));
                        int checkedRes = this.getCheckStateAt(positon);
                        resId = checkedRes == -1 ? R.drawable.common_circle_check_box_semi_background : this.getCheckBoxRes(item);
                        itemView.setItemCheckedAndRes(checkedRes, resId);
                    }

                    // departmentCheckHidden hides the box only on selectable department rows.
                    // Unselectable rows never reach this point.
                    if (this.departmentCheckHidden && item.mType == 2) {
                        itemView.setCheckBoxVisible(false);
                    }
                }

                if (itemView.getCheckBoxView() != null) {
                    // The plain tag holds the position and R.id.select_cb holds this adapter. The
                    // shared click listener needs both to map a box back to its row.
                    itemView.getCheckBoxView().setTag(positon);
                    itemView.getCheckBoxView().setTag(R.id.select_cb, this);
                }

                if (itemView.isHeaderEnabled()) {
                    // A section divider is drawn only on item rows that carry a section index, and
                    // only when the row view has its header enabled.
                    itemView.setSectionDividerVisible(hasSectionIndex(item));
                } else {
                    itemView.setSectionDividerVisible(false);
                }

                if (needsBottomDivider(item, nextItem)) {
                    itemView.setBottomDividerVisible(needsBottomDivider(item, nextItem));
                    itemView.setBottomDividerNoMargin(false);
                } else {
                    itemView.setBottomDividerVisible(false);
                }

                // Marks the last row of a search group with a footer divider.
                itemView.setFooterDividerVisible(this.isSearchFooterAt(positon));
            }
        }
    }

    private void bindBadge(ContactItem item, CommonListItemView itemView) {
        // An empty detail line is collapsed for types 2, 3 and 4 and for chat items. Other types
        // keep the empty line.
        if (StringUtil.isBlank(itemView.getDetailInfo())) {
            if (item.mType == 2 || item.mType == 3 || item.mType == 4 || GlobalSearchFragment.isChatItem(item)) {
                itemView.hideDetailInfo();
            }
        }
    }

    private boolean isContactPickerMode(ContactItem item) {
        // Lists the scenes where user rows use userBinder for their detail line.
        if (item.getType() == 1) {
            if (this.sceneType == 2001 || this.sceneType == 2002 || this.sceneType == 118 || this.sceneType == 119 || this.sceneType == 120 || this.sceneType == 110) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getSpecialItemType() {
        // Maps the adapter's entry item id to a special type: 2, 3 or 4 for the listed ids, and 0
        // for any other id.
        if (this.getEntryItemId() == -200019L) {
            return 2;
        } else if (this.getEntryItemId() != -200035L && this.getEntryItemId() != -200039L) {
            return this.getEntryItemId() != -200022L && this.getEntryItemId() != -200038L ? 0 : 3;
        } else {
            return 4;
        }
    }

    protected int getCheckBoxRes(ContactItem item) {
        // A null item gives resource id 0.
        return item != null ? item.getCheckBoxRes() : 0;
    }

    //获取头像尺寸
    private int getAvatarSize() {
        // Maps screen density to an avatar size. A density of 1.0 or less gives 64, exactly 1.5
        // gives 80, 3.0 or more gives 160, and anything else gives 100. For example, 2.0 and 1.3
        // both give 100.
        float density = AppContext.getDensity();
        if (density <= 1.0F) {
            return 64;
        } else if (density == 1.5D) {
            return 80;
        } else if (density >= 3.0F) {
            return 160;
        } else {
            return 100;
        }
    }

    private boolean isDetailVisible(ContactItem item) {
        // Scene 126 with filter type 32 outside select mode always shows the detail arrow on
        // departments. Otherwise a selectable row never shows it, and in select mode a
        // non-selectable row shows it when read-only outside scene 100 or when it is a department.
        if (this.sceneType == 126 && item.mType == 2 && this.mItemFilterType == 32 && !this.selectMode)
            return true;
        if (this.isDepartmentFilteredOut(item)) {
            return false;
        } else if (this.isItemSelectable(item)) {
            return false;
        } else if (!this.isSelectMode()) {
            return false;
        } else if (this.sceneType != 100 && item.isReadOnly()) {
            return true;
        } else {
            return item.mType == 2;
        }
    }

    static boolean isNewSection(ContactItem previousItem, ContactItem currentItem) {
        if (previousItem != null && currentItem != null) {
            return currentItem.mSectionIndex != null ? true : true;
        } else {
            return false;
        }
    }

    static boolean needsBottomDivider(ContactItem previousItem, ContactItem currentItem) {
        if (previousItem == null) {
            return false;
        } else if (previousItem.getViewType() != 0 && 4 != previousItem.getViewType()) {
            if (currentItem == null && previousItem != null) {
                return true;
            } else if (2 == currentItem.getViewType()) {
                return true;
            } else if (4 == previousItem.mType && ContactItem.SpecialItemIds.needsDividerAfter(previousItem.getItemId())) {
                return true;
            } else if (4 == currentItem.mType && ContactItem.SpecialItemIds.needsDividerBefore(currentItem.getItemId())) {
                return true;
            } else if (1 == currentItem.getViewType() && currentItem.mSectionIndex != null) {
                return true;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    static boolean hasSectionIndex(ContactItem item) {
        // True only for item rows, view type 1, that carry a section index. A null item gives
        // false.
        if (item == null) {
            return false;
        } else {
            return 1 == item.getViewType() && item.mSectionIndex != null ? true : false;
        }
    }

    public void setItemClickListener(View.OnClickListener listener) {
        // Attached to each row's check box when newView creates the row. Rows created before the
        // call keep the earlier listener.
        this.itemClickListener = listener;
    }

    /**
     * selectListener is the target state. Only rows of the requested types (a null set means all
     * types) that are selectable, enabled and not already in that state are gathered. When
     * selecting, an over-limit batch returns false and changes nothing. For example, with a limit
     * of 300, 290 already selected and 20 gathered, the union reaches 310, so the result is false.
     */
    public boolean selectAll(Set<Integer> items, boolean selectListener, CommonSelectFragment.ItemSelectListener callback) {
        List<ContactItem> selectedContactItems = new ArrayList();

        for (int i = 0; i < this.getCount(); ++i) {
            ContactItem item = (ContactItem) this.getItem(i);
            if (item != null && (items == null || items.contains(item.mType)) && !this.isItemUnselectable(item) && !this.isItemDisabledAt(i) && this.isCheckedAt(i) != selectListener) {
                // Users that need more than a direct chat are skipped and logged. So are users who
                // are outside contacts only when the corp does not allow outside friends.
                if (item.getUser() != null && ContactManager.checkChatPermission(item.getUser()) != ContactManager.ChatPermissionCheckResult.DirectChat) {
                    Logger.i(this.TAG, "setAllItemSelected", item.getUser().toStringVidName(), "无法直接聊天，全选跳过此人");
                } else if (!CorpAccountHelper.isCorpAllowOutFriend() && item.getUser() != null && item.getUser().isOnlySaasUser()) {
                    Logger.i(this.TAG, "setAllItemSelected", item.getUser().toStringVidName(), "个人无外联权限，无法选择外部联系人");
                } else {
                    selectedContactItems.add(item);
                }
            }
        }

        if (selectListener && this.isExceedLimit(this.sceneType, selectedContactItems)) {
            return false;
        } else {
            // The batch goes to the host activity and the change listener. The list is then
            // redrawn and the callback gets the exact items that changed.
            this.notifyBatchSelected(selectedContactItems, selectListener);
            this.notifyDataSetChanged();
            if (callback != null) {
                callback.onAllItemsSelected(selectedContactItems, selectListener);
            }

            return true;
        }
    }

    private void notifyBatchSelected(List<ContactItem> items, boolean selectListener) {
        // An empty batch changes nothing and calls no listener.
        if (items != null && items.size() > 0) {
            if (this.mContext instanceof CommonSelectActivity) {
                ((CommonSelectActivity) this.mContext).setItemsSelected(items, selectListener);
            }

            if (this.changeListener != null) {
                this.changeListener.onDataChanged();
            }

        }
    }

    public boolean isAllDirectChatSelected() {
        // Returns false at the first unchecked, selectable user row that allows a direct chat.
        // Every other row is skipped, so an empty list gives true.
        int position = 0;

        while (true) {
            if (position < this.getCount()) {
                ContactItem item = (ContactItem) this.getItem(position);
                if (item == null || item.mType != 1 || this.isCheckedAt(position) || ContactManager.checkChatPermission(item.getUser()) != ContactManager.ChatPermissionCheckResult.DirectChat || this.isItemUnselectable(item)) {
                    ++position;
                    continue;
                }

                return false;
            }

            return true;
        }
    }

    public boolean isAllChecked(Set<Integer> items) {
        // Every item row of the given types must report checked; a null type set accepts every
        // type. An empty list gives true.
        for (int i = 0; i < this.getCount(); ++i) {
            ContactItem item = (ContactItem) this.getItem(i);
            if (item == null || item.getViewType() != 1 || (items != null && !items.contains(item.mType))) {
                continue;
            }
            if (!this.isCheckedAt(i)) {
                return false;
            }
        }

        return true;
    }

    public void setChangeListener(ContactSelectAdapter.SelectionChangeListener listener) {
        this.changeListener = listener;
    }

    protected boolean isItemUnselectable(ContactItem item) {
        // Null and departed items are always unselectable. Otherwise a CommonSelectActivity host
        // decides, and without one every other item can be picked.
        if (item == null) {
            return true;
        } else if (item.isDeparted()) {
            return true;
        } else {
            return this.mContext instanceof CommonSelectActivity ? ((CommonSelectActivity) this.mContext).isItemUnselectable(item) : false;
        }
    }

    //检查该部门是否可选
    public void checkDepartmentSelectable(ContactItem item, BooleanResultCallback callback) {
        // Answers through the callback, which may run at once or after an asynchronous query.
        // Non-department items always get true. A department item needs selectParams set, since
        // both department branches read it.
        boolean departmentItem = item != null && item.mType == 2;
        if (!departmentItem) {
            callback.onResult(true);
        } else if (this.sceneType == 126 && this.selectParams.loadDepartmentAutoSkipRoot) {
            Department department = item.mDepartment;
            if (department != null) {
                WwDepartment.Department info = department.getInfo();
                // Outside multi-unit mode a root department, whose parent id is 0, is refused.
                if (!AppContext.config.isMultiUnitMode() && info != null && info.parentDepartmentRemoteId == 0L) {
                    callback.onResult(false);
                    return;
                }
            }

            // Without filter flag 8 the department is accepted. With the flag, a null department
            // is refused and one with child departments is accepted.
            if (!AppContext.hasFlag(this.mItemFilterType, 8L)) {
                callback.onResult(true);
            } else if (department == null) {
                callback.onResult(false);
            } else {
                if (department.getChildDepartmentsCount() > 0) {
                    callback.onResult(true);
                } else {
                    // A department with no child departments is checked with a paged query for up
                    // to 1000 entries from offset 0. ContactDepartmentCheckCallback then gives the
                    // answer.
                    DepartmentContactHelper.getContactDepartmentsPaged(department, new ContactDepartmentCheckCallback(this, callback), 0L, 1000, false);
                }
            }
        } else if (this.selectParams.indexDataSourceType == SelectFactoryConstant.IndexDataType.RawDepartment.ordinal()) {
            // Raw-department data sources refuse department selection here.
            callback.onResult(false);
        } else {
            callback.onResult(true);
        }
    }

    public void setDepartmentCheckHidden(boolean departmentCheckHidden) {
        this.departmentCheckHidden = departmentCheckHidden;
    }

    /**
     * Called after each accepted single change and after each non-empty batch selection.
     */
    public interface SelectionChangeListener {
        void onDataChanged();
    }
}
