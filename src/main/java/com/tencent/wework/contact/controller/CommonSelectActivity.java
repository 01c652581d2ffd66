/*
 * Runs the contact picker screen: readParams turns the intent's extras into SelectParams, initView
 * seeds the selection from the initial contacts and adds the first page, and the pages ask this
 * activity for check states and report picks back through the listener methods. The shared
 * selection lives in mSelected, keyed by item type and id in pick order, and refreshBottomBar
 * redraws the count and confirm button after each change. A pick ends the picker through confirm
 * or finishWithResult, which sets RESULT_OK, calls the callback stored in the intent and finishes,
 * while finish on its own reports a cancel. The drop list and the returned picks for conversation
 * creation or multi-forward come back through onActivityResult.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.Department;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AccountUtil;
import unnamed.ContactLoader;
import unnamed.ContactPickerResult;
import unnamed.Conversation2;
import unnamed.GlobalDataHolder;
import unnamed.ListStateHelper;
import unnamed.Logger2;

/**
 * The contact picker's screen. It reads its SelectParams from the intent, shows the first
 * CommonSelectFragment page (further pages stack in the same container), and holds the selection
 * every page shows. A single pick, or the confirm button of a multi-select, ends it: the picked
 * contacts go back in the result (and to the callback it was started with).
 */
public class CommonSelectActivity extends SuperActivity implements CommonSelectFragment.ItemSelectListener,
        CommonSelectFragment.SelectStateListener {
    /**
     * Request code for the drop list that openDropList starts; onActivityResult reads the removed
     * items back when that screen returns.
     */
    private static final int REQUEST_DROP_LIST = 1001;
    /**
     * A returned pick with this code and RESULT_OK is turned into a conversation by
     * createConversation.
     */
    private static final int REQUEST_CREATE_CONVERSATION = 2008;
    /**
     * A returned pick with this code and RESULT_OK is handed straight to finishWithResult as this
     * picker's own result.
     */
    private static final int REQUEST_MULTI_FORWARD = 2010;

    /**
     * Set once in initView and public so the pages can read the same params; isFixed,
     * isHostFedScene and refreshBottomBar dereference it, so they need initView to have run first.
     */
    public CommonSelectFragment.SelectParams selectParams;
    /**
     * The shared selection, keyed by keyOf so one id under two types stays two entries;
     * LinkedHashMap keeps pick order, which is the order confirm returns, and putting an existing
     * key replaces the item but keeps its place.
     */
    private final Map<String, ContactItem> mSelected = new LinkedHashMap<>();
    /**
     * Only this first page is held here, so refreshConversationList and refreshPages reach only
     * it.
     */
    private CommonSelectFragment mFragment;
    private TextView mSummaryView;
    private View mBottomBar;
    private TextView mSelectedCountView;
    private Button mConfirmButton;
    /**
     * Set once a result or a cancel has gone to the callback, so finish, which finishWithResult
     * also calls, does not report a cancel after a pick, and repeated finish calls report at most
     * once.
     */
    private boolean mResultDelivered;
    /**
     * Pages already loaded by the back-stack listener; Set.add returns false for a page seen
     * before, so a page that comes back on top is not loaded a second time.
     */
    private final Set<CommonSelectFragment> mLoadedPages = new HashSet<>();

    @Override
    public View initLayout(LayoutInflater inflater) {
        // With no parent passed, the inflater does not apply the root's layout params from the
        // XML.
        return inflater.inflate(R.layout.activity_common_select, null);
    }

    @Override
    public void bindView() {
        // Looked up once here; refreshBottomBar returns early while mBottomBar is still null, so
        // calls made before this point draw nothing.
        mSummaryView = findViewById(R.id.common_select_summary);
        mBottomBar = findViewById(R.id.common_select_bottom_bar);
        mSelectedCountView = findViewById(R.id.common_select_selected_count);
        mConfirmButton = findViewById(R.id.common_select_confirm);
    }

    @Override
    public void initView() {
        // The params are read first because the seeding loop, the fragment setup and the bottom
        // bar all read them.
        selectParams = readParams(getIntent());
        if (selectParams.initContacts != null) {
            for (ContactItem item : selectParams.initContacts) {
                // Seeding goes through keyOf, so duplicate initial contacts collapse to one entry
                // at the position of the first one met.
                mSelected.put(keyOf(item), item);
            }
        }
        CharSequence summary = getIntent().getCharSequenceExtra(ContactPickerResult.EXTRA_FORWARD_SUMMARY);
        mSummaryView.setText(summary);
        // An empty summary hides the view just as a null one does, so no blank strip shows.
        mSummaryView.setVisibility(summary == null || summary.length() == 0 ? View.GONE : View.VISIBLE);
        mSelectedCountView.setOnClickListener(view -> openDropList());
        mConfirmButton.setOnClickListener(view -> confirm());
        // All page setup is done before the transaction adds the page, so it starts with the
        // listeners, the out-friend type and the seeded selection in place.
        mFragment = new CommonSelectFragment(this, selectParams);
        mFragment.setItemSelectListener(this);
        mFragment.setSelectStateListener(this);
        mFragment.setOutFriendType(selectParams.outFriendType);
        mFragment.setMainTopBarContainerId(R.id.common_select_container);
        // The page gets a copy of the seeded items, so its list does not alias mSelected; later
        // changes reach it through this activity's query methods.
        mFragment.setSelectedIds(new ArrayList<>(mSelected.values()), selectParams.initIds, selectParams.fixedItemIds);
        // The first page is on the back stack too, so popping it can leave the container empty;
        // onBackPressed then finishes because the top is no longer a CommonSelectFragment.
        getSupportFragmentManager().beginTransaction().add(R.id.common_select_container, mFragment)
                .addToBackStack(null).commit();
        // The first page of the scenes that list what the host hands them (conversations, members).
        ContactLoader.loadFirstPage(selectParams, mFragment);
        // A page opened from a row of a host-fed scene loads its own kind (groups, members, the org
        // tree); the page that comes back on top when one above it is popped refreshes its bar and rows.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // Runs on every push and pop; top is whatever the container shows now, or null once
            // the last page is gone.
            Fragment top = getSupportFragmentManager().findFragmentById(R.id.common_select_container);
            if (top instanceof CommonSelectFragment) {
                CommonSelectFragment page = (CommonSelectFragment) top;
                // The checks run in order: not the first page (ContactLoader fills that one), a
                // host-fed scene, no list handed to the page, and first time seen;
                // mLoadedPages.add comes last so a page failing an earlier check is not marked as
                // loaded.
                if (page != mFragment && isHostFedScene() && page.sourceList == null && mLoadedPages.add(page)) {
                    page.loadByOutFriendType();
                }
                // Called for each page reaching the top, new or returning, whether or not it was
                // just loaded.
                page.onTopResume();
            }
        });
        // Draws the bar from the seeded selection before any pick is made.
        refreshBottomBar();
    }

    /** The scenes whose pages list only what they are handed (CommonSelectFragment.loadDefaultData). */
    private boolean isHostFedScene() {
        // The scene numbers stand as given; a scene missing from this list gets no load from the
        // back-stack listener.
        switch (selectParams.sceneType) {
            case 102: case 103: case 105: case 110: case 116: case 118: case 119: case 120: case 2001: case 2002:
                return true;
            default:
                return false;
        }
    }

    /** Back goes to the page on top: it leaves search, pops itself, or closes the picker. */
    @Override
    public void onBackPressed() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.common_select_container);
        // handleBackKeyClicked is asked only when the top is a page; a false from it, or no page
        // at all, closes the picker through finish, which reports the cancel.
        if (!(top instanceof CommonSelectFragment) || !((CommonSelectFragment) top).handleBackKeyClicked()) {
            finish();
        }
    }

    /** Closing without a pick tells the callback it was cancelled. */
    @Override
    public void finish() {
        // The flag is set before notifying, so a callback that calls finish again does not report
        // a second time.
        if (!mResultDelivered) {
            mResultDelivered = true;
            // A cancel carries an empty array, not null.
            notifyListener(true, new ContactItem[0]);
        }
        super.finish();
    }

    // ---- the selection the pages show ----

    private static String keyOf(ContactItem item) {
        // Type and id joined by a colon: type 1 with id 42 gives "1:42", and the same id under
        // type 2 gives "2:42", a different key.
        return item.mType + ":" + item.getItemId();
    }

    public List<ContactItem> getSelectedItems() {
        // A copy in pick order, so callers can change it without touching the selection.
        return new ArrayList<>(mSelected.values());
    }

    private static boolean contains(long[] ids, long id) {
        // A null id list counts as empty, so an absent extra fixes or disables nothing.
        if (ids != null) {
            for (long each : ids) {
                if (each == id) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isFixed(ContactItem item) {
        // Type 2 items are matched against fixedDeptIds and every other type against fixedItemIds,
        // so the same id under type 2 and under another type is fixed separately.
        return item.mType == 2 ? contains(selectParams.fixedDeptIds, item.getItemId())
                : contains(selectParams.fixedItemIds, item.getItemId());
    }

    /** 1 picked (or fixed in the selection), 0 not. */
    public int getCheckState(ContactItem item) {
        // A fixed item reads as picked even when it is not in mSelected; confirm returns it only
        // if it is also in mSelected.
        return mSelected.containsKey(keyOf(item)) || isFixed(item) ? 1 : 0;
    }

    /** Fixed and disabled rows can't be picked or dropped. */
    public boolean isItemUnselectable(ContactItem item) {
        // Disabled ids are matched against items of every type, while fixed ids use the per-type
        // split of isFixed.
        return isFixed(item) || contains(selectParams.disabledItemIds, item.getItemId());
    }

    public boolean isDepartmentDisabled(ContactItem item) {
        // With departmentCanBeSelected false every row asked about is disabled, whatever its fixed
        // or disabled state.
        return !selectParams.departmentCanBeSelected || isItemUnselectable(item);
    }

    public void setItemSelected(ContactItem item, boolean selected) {
        // Unlike setItemsSelected, no fixed, disabled or type-4 check is made here.
        select(item, selected);
        refreshBottomBar();
    }

    public void setItemsSelected(List<ContactItem> items, boolean selected) {
        for (ContactItem item : items) {
            // Type-4 items and fixed or disabled ones are skipped, so a select-all or drop-all
            // leaves them as they were; the bar is redrawn once after the loop, even for an empty
            // list.
            if (item.mType != 4 && !isItemUnselectable(item)) {
                select(item, selected);
            }
        }
        refreshBottomBar();
    }

    private void select(ContactItem item, boolean selected) {
        if (selected) {
            mSelected.put(keyOf(item), item);
        } else {
            // Removing a key that is not there does nothing, so dropping an unpicked item changes
            // no state.
            mSelected.remove(keyOf(item));
        }
    }

    private HashSet<Long> selectedIds(int type) {
        // Built fresh on each call by scanning the whole selection, so its cost grows with the
        // number of picks.
        HashSet<Long> ids = new HashSet<>();
        for (ContactItem item : mSelected.values()) {
            if (item.mType == type) {
                ids.add(item.getItemId());
            }
        }
        return ids;
    }

    /** The page's department is picked as a unit. */
    public boolean isDepartmentAllSelected(Department department) {
        // Compares the department's remote id with the ids of picked type-2 items; a null
        // department reads as not picked.
        return department != null && selectedIds(2).contains(department.getRemoteId());
    }

    /** Every listed id is picked (or fixed). */
    public boolean isAllSelected(HashSet<Long> ids) {
        // Ids of type 1 and type 3 picks are pooled, so an id counts under either type, and
        // fixedItemIds count as well. Example: ids {5, 7} with 5 picked as type 1 and 7 in
        // fixedItemIds gives true; with 7 in neither, false.
        HashSet<Long> picked = selectedIds(1);
        picked.addAll(selectedIds(3));
        for (long id : ids) {
            if (!picked.contains(id) && !contains(selectParams.fixedItemIds, id)) {
                return false;
            }
        }
        // An empty id set gives false, so an empty page does not show as all picked.
        return !ids.isEmpty();
    }

    /** Every listed member of the department page is picked. */
    public boolean isAllDepartmentMemberSelected(HashSet<Long> ids) {
        // Same rule as isAllSelected, so type-2 picks do not count toward it.
        return isAllSelected(ids);
    }

    /**
     * True when picking these is blocked before the page's own checks (the most it takes, the
     * chat rules): one of them is fixed or disabled.
     */
    public boolean handlePreSelected(Collection<ContactItem> items, int type, boolean showTips) {
        // The first fixed or disabled item ends the scan with true; an empty collection gives
        // false.
        for (ContactItem item : items) {
            if (isItemUnselectable(item)) {
                return true;
            }
        }
        return false;
    }

    /** The forward picker's first page lists the conversations again. */
    public void refreshConversationList() {
        // isAdded keeps the refresh from reaching a page that is not attached.
        if (mFragment != null && mFragment.isAdded()) {
            mFragment.updateData();
        }
    }

    @Override
    public void onItemSelected(CommonSelectFragment fragment, ContactItem item, boolean selected) {
        // A type-4 row changes no selection but can still reach the single-select confirm below.
        if (item.mType != 4) {
            if (selected && !selectParams.multiSelect) {
                // Single select holds one entry: the old pick is cleared before the new one goes
                // in.
                mSelected.clear();
            }
            setItemSelected(item, selected);
        }
        if (selected && !selectParams.multiSelect) {
            // confirm returns early on an empty selection, so a single-select tap on a type-4 row
            // with nothing picked does not close the picker.
            confirm();
        }
    }

    @Override
    public void onAllItemsSelected(List<ContactItem> items, boolean selected) {
        setItemsSelected(items, selected);
    }

    @Override
    public void onParamsChanged(CommonSelectFragment.SelectParams params) {
        // Both state callbacks only redraw the bar; the selection itself is kept here, not read
        // from the page.
        refreshBottomBar();
    }

    @Override
    public void onSelectionChanged(boolean cancelled, ContactItem[] items) {
        refreshBottomBar();
    }

    private void refreshBottomBar() {
        // Guards calls that arrive before bindView has found the views.
        if (mBottomBar == null) {
            return;
        }
        int count = mSelected.size();
        // The bar shows only in multi-select; in single select a pick confirms at once.
        mBottomBar.setVisibility(selectParams.multiSelect ? View.VISIBLE : View.GONE);
        mSelectedCountView.setText(getString(R.string.contact_picker_selected_count, count));
        // The button text carries the count only when something is picked.
        mConfirmButton.setText(count > 0 ? getString(R.string.common_ok_count_int, count) : getString(R.string.common_ok));
        // At least one pick is needed even when minSelectedCount is 0 or negative:
        // minSelectedCount 3 with 2 picked leaves it disabled, and minSelectedCount 0 still needs
        // 1.
        mConfirmButton.setEnabled(count >= Math.max(1, selectParams.minSelectedCount));
    }

    // ---- the drop list, the result ----

    private void openDropList() {
        // Only picks that carry a user go to the drop list; other picks stay selected and are not
        // shown there.
        ArrayList<ContactItem> users = new ArrayList<>();
        for (ContactItem item : mSelected.values()) {
            if (item.mUser != null) {
                users.add(item);
            }
        }
        // With no users there is nothing to drop, so the tap does nothing.
        if (users.isEmpty()) {
            return;
        }
        // The list goes through the global holder under this key, not through the intent.
        GlobalDataHolder.getInstance().put("drop_list_data", users);
        startActivityForResult(new Intent(this, DropSelectedContractActivity.class), REQUEST_DROP_LIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DROP_LIST) {
            // The removed items come back through the holder whatever the result code; the key is
            // cleared at once so the same list is not applied again on a later return.
            Object removed = GlobalDataHolder.getInstance().get("drop_list_back_data");
            GlobalDataHolder.getInstance().put("drop_list_back_data", null);
            if (removed instanceof List) {
                // setItemsSelected skips fixed, disabled and type-4 items in the returned list, so
                // those stay selected.
                setItemsSelected((List<ContactItem>) removed, false);
                // Only the first page's adapter is redrawn here.
                refreshPages();
            }
        } else if (requestCode == REQUEST_CREATE_CONVERSATION && resultCode == RESULT_OK) {
            createConversation(ContactPickerResult.getSelectedContacts(data));
        } else if (requestCode == REQUEST_MULTI_FORWARD && resultCode == RESULT_OK) {
            // The multi-forward picker's picks are what this picker returns.
            finishWithResult(ContactPickerResult.getSelectedContacts(data));
        }
    }

    /**
     * The conversation of the picked users, a department counting as all its users: made (or
     * found, for one user), then returned as this picker's pick.
     */
    private void createConversation(ContactItem[] picked) {
        // The LinkedHashSet drops a user met twice, also when a party expansion repeats a picked
        // user, and keeps first-met order.
        LinkedHashSet<Long> vids = new LinkedHashSet<>();
        List<Long> parties = new ArrayList<>();
        for (ContactItem item : picked) {
            // Items of other types add nothing to the conversation.
            if (item.mType == 1) {
                vids.add(item.getItemId());
            } else if (item.mType == 2) {
                parties.add(item.getItemId());
            }
        }
        // The parties are expanded one after another, each callback starting the next, and the
        // conversation is made only after the last one.
        expandParties(parties, vids);
    }

    private void expandParties(List<Long> parties, LinkedHashSet<Long> vids) {
        if (!parties.isEmpty()) {
            // remove(0) shrinks the shared list, so each recursive call moves on to the next
            // party; the list and vids are shared by the whole chain of callbacks.
            ListStateHelper.getPartyAllVid(parties.remove(0), (errorCode, partyVids) -> {
                if (errorCode != 0) {
                    Logger2.w("CommonSelectActivity", "expandParties", errorCode, "");
                    // A failed expansion stops the whole chain: no conversation is made and the
                    // picker stays open.
                    return;
                }
                if (partyVids != null) {
                    for (long vid : partyVids) {
                        vids.add(vid);
                    }
                }
                expandParties(parties, vids);
            });
            return;
        }
        // The current account's own id is removed after all expansion, so a party that contains it
        // does not add it back.
        vids.remove(AccountUtil.getVid());
        long[] ids = new long[vids.size()];
        int i = 0;
        for (long vid : vids) {
            ids[i++] = vid;
        }
        // The ids are resolved to users first, and those users go to CreateConversation in the
        // nested callback.
        DepartmentService.getDepartmentService().GetUserByIdWithScene(ids, 0, 0L, null, (errorCode, users) ->
                ConversationService.getService().CreateConversation("", users, null, null, false, true, 0, null,
                        (code, conversation, errMsg) -> {
                            // Only a success code with a conversation returns a pick, wrapped as a
                            // type-3 item.
                            if (code == 0 && conversation != null) {
                                finishWithResult(new ContactItem[] {
                                        new ContactItem(3, new Conversation2(conversation), false)});
                            } else {
                                // On failure the error is logged and the picker stays open.
                                Logger2.w("CommonSelectActivity", "createConversation", code, errMsg);
                            }
                        }));
    }

    private void refreshPages() {
        // The adapter may still be null before the page has built it.
        if (mFragment != null && mFragment.adapter != null) {
            mFragment.adapter.notifyDataSetChanged();
        }
    }

    private void confirm() {
        // A confirm with nothing picked returns here and the picker stays open.
        if (mSelected.isEmpty()) {
            return;
        }
        finishWithResult(mSelected.values().toArray(new ContactItem[0]));
    }

    private void finishWithResult(ContactItem[] items) {
        // The result starts as a copy of the starting intent, so its extras go back with the
        // picks; clearing the component stops the result from naming this activity.
        Intent result = new Intent(getIntent());
        result.setComponent(null);
        result.putExtra(ContactPickerResult.EXTRA_SELECTED_CONTACTS, items);
        setResult(RESULT_OK, result);
        // The flag goes up before finish so finish does not also report a cancel.
        mResultDelivered = true;
        // The callback hears the pick before the activity finishes.
        notifyListener(false, items);
        finish();
    }

    private void notifyListener(boolean cancelled, ContactItem[] items) {
        // The callback is looked up from the starting intent on each call; an object of any other
        // kind, or none, means no callback runs.
        Object listener = PendingMethod.getPendingMethod(getIntent(), ContactPickerResult.EXTRA_ON_SELECT_RESULT);
        if (listener instanceof ContactPickerResult.PickerListener) {
            ((ContactPickerResult.PickerListener) listener).onContactsSelected(cancelled, items);
        } else if (listener instanceof ContactPickerResult.ItemHandler) {
            ((ContactPickerResult.ItemHandler) listener).onSpecialItemClick(this, cancelled, items);
        }
    }

    /** The params a picker was started with: what SelectParams.toIntent wrote, over the defaults. */
    public static CommonSelectFragment.SelectParams readParams(Intent intent) {
        // Each absent extra keeps the default already in the fresh params, since that default is
        // passed as the fallback.
        CommonSelectFragment.SelectParams params = new CommonSelectFragment.SelectParams();
        params.allowAtAll = intent.getBooleanExtra("SELECT_EXTRA_KEY_IS_ALLOW_AT_ALL", params.allowAtAll);
        params.showMultiSelectBanner = intent.getBooleanExtra("extra_key_show_multi_select_banner", params.showMultiSelectBanner);
        params.title = stringOf(intent, "extra_key_select_title", params.title);
        // The pages show titleText: the title the picker was started with.
        params.titleText = params.title;
        params.tipsTitle = stringOf(intent, "extra_key_select_tips_title", params.tipsTitle);
        params.tip = stringOf(intent, "extra_key_select_tips", params.tip);
        params.confirmType = intent.getIntExtra("extra_key_select_confirm_type", params.confirmType);
        params.confirmBtnTextNormal = intent.getIntExtra("select_extra_key_confirm_btn_text_normal", params.confirmBtnTextNormal);
        params.confirmBtnTextWithCount = intent.getIntExtra("select_extra_key_confirm_btn_text_with_count", params.confirmBtnTextWithCount);
        params.popupAnimation = intent.getBooleanExtra("popupAnimation", params.popupAnimation);
        params.multiSelect = intent.getBooleanExtra("extra_key_multi_select", params.multiSelect);
        params.sceneType = intent.getIntExtra("extra_key_select_sense", params.sceneType);
        params.fromType = intent.getIntExtra("extra_key_select_from", params.fromType);
        params.reportSense = intent.getIntExtra("extra_key_report_sense", params.reportSense);
        params.conversationId = intent.getLongExtra("extra_key_select_conver_id", params.conversationId);
        params.localInterior = intent.getBooleanExtra("select_extra_key_local_interior", params.localInterior);
        params.mItemFilterType = intent.getIntExtra("extra_key_item_filter_type", params.mItemFilterType);
        params.indexDataSourceType = intent.getIntExtra("select_extra_key_index_page_data_source_type", params.indexDataSourceType);
        params.mMaxSelectCount = intent.getIntExtra("select_extra_key_max_select_count", params.mMaxSelectCount);
        params.maxContainsFixedId = intent.getBooleanExtra("select_extra_key_max_contains_fixed_id", params.maxContainsFixedId);
        params.mMaxSelectExceedLimitText = stringOf(intent, "select_extra_key_max_select_exceed_limit_text", params.mMaxSelectExceedLimitText);
        params.initContacts = contactsOf(intent, "extra_key_select_init_data", params.initContacts);
        params.fixedItemIds = idsOf(intent, "select_extra_key_fixed_item_ids", params.fixedItemIds);
        params.fixedItemByInviteId = intent.getBooleanExtra("select_extra_key_fixed_item_by_invite_id", params.fixedItemByInviteId);
        params.fixedDeptIds = idsOf(intent, "select_extra_key_fixed_dept_ids", params.fixedDeptIds);
        params.fixedRemoveWarning = stringOf(intent, "select_extra_key_warning_remove_fixed_item", params.fixedRemoveWarning);
        params.disabledItemIds = idsOf(intent, "select_extra_key_disabled_item_ids", params.disabledItemIds);
        params.needResortByAz = intent.getBooleanExtra("select_extra_key_need_resort_by_az", params.needResortByAz);
        params.azIndexVisibleLimit = intent.getIntExtra("select_extra_key_az_index_visible_limit", params.azIndexVisibleLimit);
        params.bottomActionBarState = intent.getIntExtra("select_extra_key_bottom_action_bar_state", params.bottomActionBarState);
        params.bottomMultiSelectTitleState = intent.getIntExtra("select_extra_key_bottom_multi_select_title_state", params.bottomMultiSelectTitleState);
        params.redEnvelopeSingleValue = intent.getFloatExtra("select_extra_key_redenvlop_single_value", params.redEnvelopeSingleValue);
        params.multiSelectViewState = intent.getIntExtra("select_extra_key_multi_select_view_state", params.multiSelectViewState);
        params.isConfirmBtnAlwaysEnabled = intent.getBooleanExtra("select_extra_key_is_for_attendance", params.isConfirmBtnAlwaysEnabled);
        params.multiSelectViewShowBottom = intent.getBooleanExtra("select_extra_key_is_multi_select_view_show_bottom", params.multiSelectViewShowBottom);
        params.multiSelectViewShowBottomNotifyTips = intent.getBooleanExtra("select_extra_key_is_multi_select_view_show_bottom_notify_tips", params.multiSelectViewShowBottomNotifyTips);
        params.multiSelectViewIconChecked = intent.getBooleanExtra("select_extra_key_is_multi_select_view_icon_checked", params.multiSelectViewIconChecked);
        // Not taken from the intent: the department cache is read at the time the params are
        // built.
        params.cacheDepartment = Department.getCacheDepartment();
        Bundle savedData = intent.getBundleExtra("select_extra_key_key_saved_data");
        // A missing bundle keeps the default savedData.
        params.savedData = savedData != null ? savedData : params.savedData;
        params.initIds = idsOf(intent, "select_extra_key_select_init_ids", params.initIds);
        params.initDeptIds = idsOf(intent, "select_extra_key_select_init_dept_ids", params.initDeptIds);
        params.initConvIds = idsOf(intent, "select_extra_key_select_init_conv_ids", params.initConvIds);
        params.isSelectDepartmentChildren = intent.getIntExtra("select_extra_key_is_select_department_children", params.isSelectDepartmentChildren);
        params.needOutFriendFolder = intent.getBooleanExtra("select_extra_key_is_need_out_friend_folder", params.needOutFriendFolder);
        params.showInviteWechat = intent.getBooleanExtra("select_extra_key_show_invite_wechat", params.showInviteWechat);
        params.showFrameworkFolder = intent.getBooleanExtra("select_extra_key_is_show_framework_folder", params.showFrameworkFolder);
        params.showCircleCorpFolder = intent.getBooleanExtra("select_extra_key_is_show_circle_corp_folder", params.showCircleCorpFolder);
        params.showWorkmateFolder = intent.getBooleanExtra("select_extra_key_is_show_workmate_folder", params.showWorkmateFolder);
        params.showImportantContactFolder = intent.getBooleanExtra("select_extra_key_is_show_important_contact_folder", params.showImportantContactFolder);
        params.showStarContactFolder = intent.getBooleanExtra("select_extra_key_is_show_star_contact_folder", params.showStarContactFolder);
        params.showCloudDiskFolder = intent.getBooleanExtra("select_extra_key_is_show_cloud_disk_folder", params.showCloudDiskFolder);
        params.showVipFolder = intent.getBooleanExtra("select_extra_key_is_show_vip_folder", params.showVipFolder);
        params.showGroupConvFolder = intent.getBooleanExtra("select_extra_key_is_show_group_conv_folder", params.showGroupConvFolder);
        params.supportChooseGroupMember = intent.getBooleanExtra("SELECT_EXTRA_KEY_isSupportChooseGroupMember", params.supportChooseGroupMember);
        params.outGroupConvItemEnabled = intent.getBooleanExtra("select_extra_key_is_out_group_conv_item_enabled", params.outGroupConvItemEnabled);
        params.showWechatFriendFolder = intent.getBooleanExtra("select_extra_key_is_show_wechat_friend_folder", params.showWechatFriendFolder);
        params.departmentCanBeSelected = intent.getBooleanExtra("select_extra_key_is_department_can_be_selected", params.departmentCanBeSelected);
        params.needLoadFrameworkAuto = intent.getBooleanExtra("select_extra_key_is_need_load_framework_auto", params.needLoadFrameworkAuto);
        params.loadDepartmentAutoSkipRoot = intent.getBooleanExtra("select_extra_key_load_department_auto_skip_root", params.loadDepartmentAutoSkipRoot);
        params.isShowAllSelectBtn = intent.getBooleanExtra("select_extra_key_is_show_all_select_btn", params.isShowAllSelectBtn);
        params.showAllSelectBtnForce = intent.getBooleanExtra("select_extra_key_is_show_all_select_btn_force", params.showAllSelectBtnForce);
        params.searchDataModel = intent.getIntExtra("select_extra_key_search_data_model", params.searchDataModel);
        params.showConvFolder = intent.getBooleanExtra("select_extra_key_show_conv_folder", params.showConvFolder);
        params.initUsers = contactsOf(intent, "select_extra_key_users_init", params.initUsers);
        params.indexTitle = stringOf(intent, "select_extra_key_index_title", params.indexTitle);
        params.showTodoAdd = intent.getBooleanExtra("select_extra_key_is_show_todo_add", params.showTodoAdd);
        params.showShareToBbs = intent.getBooleanExtra("select_extra_key_is_show_share_to_bbs", params.showShareToBbs);
        params.showCreateNewConversationItem = intent.getBooleanExtra("select_extra_key_is_show_create_new_conversation_item", params.showCreateNewConversationItem);
        params.showCreateConversationFromSystemItem = intent.getBooleanExtra("select_extra_key_is_show_create_conversation_from_system_item", params.showCreateConversationFromSystemItem);
        params.showCreateConversationFromMailMemberItem = intent.getBooleanExtra("select_extra_key_is_show_create_conversation_from_mail_member_item", params.showCreateConversationFromMailMemberItem);
        params.showSaveToCloudDiskItem = intent.getBooleanExtra("select_extra_key_is_show_save_to_cloud_disk_item", params.showSaveToCloudDiskItem);
        params.mIsSupportSearch = intent.getBooleanExtra("select_extra_key_is_support_search", params.mIsSupportSearch);
        params.filterWechatUser = intent.getBooleanExtra("select_extra_key_is_filter_wechat_user", params.filterWechatUser);
        params.filterTypeForOutFriends = intent.getIntExtra("select_extra_key_filter_type_for_out_friends", params.filterTypeForOutFriends);
        params.filterInternalCustomer = intent.getBooleanExtra("select_extra_key_is_filter_internal_customer", params.filterInternalCustomer);
        params.outFriendType = intent.getIntExtra("select_extra_key_out_friend_type", params.outFriendType);
        params.onlyMultiConv = intent.getBooleanExtra("select_extra_key_is_only_multi_conv", params.onlyMultiConv);
        params.extraDataStr = stringOf(intent, "extra_key_extra_data_str", params.extraDataStr);
        params.extraDataLong1 = intent.getLongExtra("extra_key_extra_data_long1", params.extraDataLong1);
        params.extraDataLong2 = intent.getLongExtra("extra_key_extra_data_long2", params.extraDataLong2);
        params.outCanSortByCorp = intent.getBooleanExtra("select_extra_key_is_out_can_sort_by_crop", params.outCanSortByCorp);
        params.needUserFilter = intent.getBooleanExtra("select_extra_key_need_user_filter", params.needUserFilter);
        params.fixedIconResId = intent.getIntExtra("show_fixed_icon_res_id", params.fixedIconResId);
        params.emptyDrawableRes = intent.getIntExtra("select_extra_key_empty_drawable_res", params.emptyDrawableRes);
        params.emptyDescText = stringOf(intent, "select_extra_key_empty_desc_text", params.emptyDescText);
        params.mWxaTitle = stringOf(intent, "select_extra_key_forward_wxa_title", params.mWxaTitle);
        params.mWxaThumbUrl = stringOf(intent, "select_extra_key_forward_wxa_thumb_url", params.mWxaThumbUrl);
        params.mWxaThumbFileId = stringOf(intent, "select_extra_key_forward_wxa_thumb_file_id", params.mWxaThumbFileId);
        params.forwardThumbSize = intent.getIntExtra("select_extra_key_forward_wxa_thumb_size", params.forwardThumbSize);
        params.forwardThumbAesKey = stringOf(intent, "select_extra_key_forward_wxa_thumb_aes_key", params.forwardThumbAesKey);
        params.mIsWxa = intent.getBooleanExtra("select_extra_key_forward_is_wxa", params.mIsWxa);
        params.multiSelectWhenCreateNewConversation = intent.getBooleanExtra("SELECT_EXTRA_KEY_isMutliSelectWhenCreateNewConversation", params.multiSelectWhenCreateNewConversation);
        params.isMergeForward = intent.getBooleanExtra("select_extra_key_is_merge_forward", params.isMergeForward);
        params.showInnerService = intent.getBooleanExtra("select_extra_key_is_show_inner_service", params.showInnerService);
        params.showGroupSendPersonal = intent.getBooleanExtra("slect_extra_key_is_show_group_send_persenal", params.showGroupSendPersonal);
        params.isForwardDocDiscuss = intent.getBooleanExtra("select_extra_key_forward_is_doc_discuss", params.isForwardDocDiscuss);
        params.forwardDocDiscussContent = stringOf(intent, "select_extra_key_forward_doc_discuss_content", params.forwardDocDiscussContent);
        params.forwardDocDiscussTitle = stringOf(intent, "select_extra_key_forward_doc_discuss_title", params.forwardDocDiscussTitle);
        params.minSelectedCount = intent.getIntExtra("select_extra_key_min_selected_count", params.minSelectedCount);
        params.minSelectedCountWhenCreateNewConv = intent.getIntExtra("select_extra_key_min_selected_count_when_create_new_conv", params.minSelectedCountWhenCreateNewConv);
        params.fixMeWhenCreateNewConv = intent.getBooleanExtra("select_extra_key_fix_me_when_create_new_conv", params.fixMeWhenCreateNewConv);
        params.needConvertToCloud = intent.getBooleanExtra("select_extra_key_need_convert_to_cloud", params.needConvertToCloud);
        params.forceHideGroupConversationFolder = intent.getBooleanExtra("SELECT_EXTRA_KEY_forceHideGroupConversationFolder", params.forceHideGroupConversationFolder);
        params.fromMeeting = intent.getBooleanExtra("select_extra_key_id_from_meeting", params.fromMeeting);
        params.disableGroupConvSelectWechatUser = intent.getBooleanExtra("select_extra_key_is_disable_group_conv_select_wechat_user", params.disableGroupConvSelectWechatUser);
        params.showTipsForwardToExternalFolder = intent.getBooleanExtra("select_extra_key_show_tips_forward_to_external_folder", params.showTipsForwardToExternalFolder);
        params.showTipsExternalForwardToInnerFolder = intent.getBooleanExtra("select_extra_key_show_tips_external_forward_to_inner_folder", params.showTipsExternalForwardToInnerFolder);
        // hasMessageRule tells an absent rule apart from one passed with the default value, which
        // messageRule alone cannot.
        params.hasMessageRule = intent.hasExtra("select_extra_key_message_rule");
        params.messageRule = intent.getIntExtra("select_extra_key_message_rule", params.messageRule);
        return params;
    }

    private static String stringOf(Intent intent, String key, String fallback) {
        // hasExtra decides, so an extra present with a null value yields null rather than the
        // fallback.
        return intent.hasExtra(key) ? intent.getStringExtra(key) : fallback;
    }

    private static long[] idsOf(Intent intent, String key, long[] fallback) {
        // As with stringOf, a present extra wins even when it holds null or an empty array.
        return intent.hasExtra(key) ? intent.getLongArrayExtra(key) : fallback;
    }

    private static ContactItem[] contactsOf(Intent intent, String key, ContactItem[] fallback) {
        // Unlike stringOf and idsOf, a null result here falls back to the default.
        ContactItem[] items = ContactPickerResult.contactsOf(intent, key);
        return items != null ? items : fallback;
    }
}
