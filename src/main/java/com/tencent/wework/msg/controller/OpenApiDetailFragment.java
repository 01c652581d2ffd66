/*
 * Shows the settings page of one app conversation and turns its switches into calls on the app's
 * services. initData reads the app id and display fields from the arguments and looks up the app's
 * conversation; bindView finds the views; initView fills them, binds the switch listeners and
 * subscribes to the two topics that onDestroy later unsubscribes. Switch changes are handled by
 * separate listener classes that reach back into this fragment through the static accessors at the
 * end, while onTPFEvent re-checks switches when those topics report a change. App id 10077 gets a
 * reduced page with most rows hidden.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.common.primitives.Longs;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CommonDescriptionView;
import com.tencent.wework.common.views.CommonSummaryView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.common.web.multiWindows.MultiWindows;
import com.tencent.wework.setting.model.AppItemData;
import com.tencent.wework.setting.views.CommonItemView;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.OpenApiService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.DomainInfo;
import com.tencent.weworklocal.foundation.model.pb.WwLoginKeys;
import com.zwfw.YueZhengYi.R;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.DialogUtil2;
import unnamed.FeatureSwitch;
import unnamed.Logger2;
import unnamed.MessageManager;
import unnamed.MessageSendRequest;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.WindowExtraFactory;
import unnamed.StickyListener;
import unnamed.NoDisturbListener;
import unnamed.ReceiveMsgListener;
import unnamed.ForceOpenListener;
import unnamed.LocationListener;
import unnamed.AppInfoQueryListener;
import unnamed.ClearHistoryListener;

public class OpenApiDetailFragment extends SuperFragment implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private static String TAG = "OpenApiDetailFragment";
    /**
     * Subscribed in initView and unsubscribed in onDestroy; onTPFEvent matches the first topic for
     * sticky and no-disturb updates and the second for the location setting.
     */
    private static String[] TOPICS = {"event_topic_conversation_updata", "event_topic_setting_update"};
    /**
     * Stays 0 when no arguments were passed; every lookup and switch on this page is keyed by it.
     */
    private long mAppId = 0;
    private String iconUrl;
    private String description;
    private TopBarView mTopBarView;
    private AppItemData appItem;
    private String homePageUrl;
    private String mName;
    /**
     * Defaults to 100 when the arguments carry no from-type.
     */
    private int mFromType = 100;
    private String collecMessageUrl;
    /**
     * Local id of the app's conversation, found by app id in initData; left 0 when no conversation
     * matches, and then passed on as is to the message search.
     */
    private long mConversationId;
    private CommonDescriptionView descriptionView;

    private CommonItemView stickyItemView;
    private CommonItemView noDisturbItemView;
    private CommonItemView locationItemView;
    /**
     * Above 0 shows the location row; 0 or less hides it.
     */
    private int enableLocation = 0;
    /**
     * Stays null when no conversation is found for mConversationId; it is passed to
     * ChangeAppRecvNewsMode and exposed to the listeners.
     */
    private Conversation conversation = null;
    private CommonItemView contentSearchView;
    private CommonSummaryView summaryView;
    private CommonItemView appEntryView;
    private CommonItemView collecMessageEntryView;
    private View clearHistoryView;
    private CommonItemView gestureItemView;
    private CommonItemView receiveMsgItemView;
    private ConfigurableTextView receiveMsgTipsView;
    private long emergencyAppId;
    private boolean isMiniApp;
    /**
     * When non-null at destroy time, its ids are written to the profile's second-auth setting.
     */
    private Set<Long> secondAuthAppIds;
    private CommonItemView addMsgNotificationItemView;
    private ConfigurableTextView addMsgNotificationTipsView;
    private View clearHistoryContainer;
    private View summaryDescDivider;
    private View commonDivider;

    public OpenApiDetailFragment() {

    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        Bundle data = getArguments();
        if (data != null) {
            mAppId = data.getLong("extra_key_open_id", 0);
            iconUrl = data.getString("extra_key_icon_url", "");
            mName = data.getString("extra_key_title", "");
            description = data.getString("extra_key_description", "");
            homePageUrl = data.getString("extra_key_app_home_page", "");
            appItem = data.getParcelable("extra_key_app_item_data");
            emergencyAppId = data.getLong("extra_key_emergency_app_id", 0);
            // The conversation is resolved by app id to get its local id and mini-app flag; both
            // keep their defaults when none exists.
            Conversation2 conversation2 = ConversationManager.getInstance().getConversation2ById(mAppId);
            if (conversation2 != null) {
                mConversationId = conversation2.getLocalId();
                isMiniApp = conversation2.isMiniAppConversation();
            }
            mFromType = data.getInt("extra_key_from_type", 100);
            enableLocation = data.getInt("extra_key_enable_location", enableLocation);
            // The collect-message URL is formatted from the FeatureSwitch template with the app id
            // and the thread's CPU time, then converted by AppContext.toUrl; both forms are
            // logged.
            String tempCollecMessageUrl = AppContext.getString(FeatureSwitch.COLLEC_MESSAGE_URL_FORMAT,
                    mAppId, SystemClock.currentThreadTimeMillis());
            collecMessageUrl = AppContext.toUrl(tempCollecMessageUrl);
            Logger2.i(TAG, "initData tempCollecMessageUrl: " + tempCollecMessageUrl
                    + " mCollecMessageUrl: " + collecMessageUrl);
        }
        // Runs even without arguments; this second lookup uses the local id found above, so with
        // no match it looks up id 0.
        Conversation2 conversation2 = ConversationManager.getInstance().getConversation(mConversationId);
        if (conversation2 != null) {
            conversation = conversation2.getConversation();
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.open_api_detail_layout, null);
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = getRootView().findViewById(com.tencent.qmui.R.id.top_bar_view);
        summaryView = this.getRootView().findViewById(R.id.open_api_summary_view);
        descriptionView = this.getRootView().findViewById(R.id.open_api_description_view);
        stickyItemView = this.getRootView().findViewById(R.id.open_api_description_sticky_view);
        noDisturbItemView = this.getRootView().findViewById(R.id.open_api_description_no_disturb_view);
        locationItemView = this.getRootView().findViewById(R.id.open_api_location_view);
        contentSearchView = this.getRootView().findViewById(R.id.open_api_content_search);
        appEntryView = this.getRootView().findViewById(R.id.open_app_entry);
        collecMessageEntryView = this.getRootView().findViewById(R.id.open_app_collec_message_entry);
        gestureItemView = this.getRootView().findViewById(R.id.open_api_gesture_view);
        receiveMsgItemView = getRootView().findViewById(R.id.open_api_receive_msg);
        receiveMsgTipsView = getRootView().findViewById(R.id.open_api_receive_msg_tips);
        addMsgNotificationItemView = getRootView().findViewById(R.id.open_api_add_msg_notification);
        addMsgNotificationTipsView = getRootView().findViewById(R.id.open_api_add_msg_notification_tips);
        clearHistoryView = this.getRootView().findViewById(R.id.open_api_clear_history);
        clearHistoryContainer = this.getRootView().findViewById(R.id.open_api_clear_history_container);
        summaryDescDivider = getRootView().findViewById(R.id.open_api_summary_desc_divider);
        commonDivider = getRootView().findViewById(R.id.common_divider);
    }

    @Override
    public void initView() {
        super.initView();
        mTopBarView.setDefaultStyle(R.string.open_api_detail);
        mTopBarView.setOnButtonClickedListener(this);
        // App id 10077 gets a fallback drawable for its photo; every other app uses the icon URL
        // alone.
        if (mAppId == 10077L) {
            summaryView.setPhoto(iconUrl, R.drawable.item_icon_emergency_notify);
        } else {
            summaryView.setPhoto(iconUrl);
        }
        summaryView.setTitle(mName);

        descriptionView.setTitle(AppContext.getString(com.tencent.qmui.R.string.open_api_description));
        descriptionView.setContent(description);

        // Must run before the mini-app block below, which overwrites the sticky row's label set
        // inside this call.
        initSettingItems();

        contentSearchView.setSwitchVisible(true);
        contentSearchView.setContentInfo(AppContext.getString(R.string.group_setting_search_history));
        contentSearchView.setOnClickListener(this);
        // The search row is labeled and made clickable but kept hidden.
        ViewUtil.setVisible(contentSearchView, false);

        ViewUtil.setVisible(receiveMsgItemView, AppContext.featureConfig.isReceiveMsgEnabled());
        ViewUtil.setVisible(receiveMsgTipsView, AppContext.featureConfig.isReceiveMsgEnabled());
        initAppEntry();
        initCollecMessageEntry();

        // Subscribing here lets onTPFEvent update the switches; onDestroy ends the subscription.
        AppContext.getEventCenter().subscribe(this, TOPICS);
        clearHistoryView.setOnClickListener(this);
        if (isMiniApp) {
            ViewUtil.hide(clearHistoryContainer);
            summaryView.setTitleRightDrawable(com.tencent.qmui.R.drawable.mini_app_icon_gray);
            stickyItemView.setContentInfo(AppContext.getString(R.string.conversation_list_item_stickied));
            appEntryView.setContentInfo(AppContext.getString(R.string.open_wx_app_enter));
        }
        // Runs last so it hides rows that earlier steps made visible, such as the app entry and
        // the receive-message row; removing the sticky row's top margin lets it sit directly under
        // the summary.
        if (mAppId == 10077L) {
            hideItemsForEmergencyApp();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) stickyItemView.getLayoutParams();
            lp.topMargin = 0;
            stickyItemView.setLayoutParams(lp);
        }
    }

    /**
     * Hides every detail row except the summary and the sticky switch, including the dividers and
     * the clear-history container.
     */
    private void hideItemsForEmergencyApp() {
        ViewUtil.hide(commonDivider);
        ViewUtil.hide(summaryDescDivider);
        ViewUtil.hide(descriptionView);
        ViewUtil.hide(noDisturbItemView);
        ViewUtil.hide(locationItemView);
        ViewUtil.hide(contentSearchView);
        ViewUtil.hide(appEntryView);
        ViewUtil.hide(collecMessageEntryView);
        ViewUtil.hide(gestureItemView);
        ViewUtil.hide(receiveMsgItemView);
        ViewUtil.hide(addMsgNotificationItemView);
        ViewUtil.hide(receiveMsgTipsView);
        ViewUtil.hide(addMsgNotificationTipsView);
        ViewUtil.hide(clearHistoryContainer);
    }

    private void initSettingItems() {
        stickyItemView.setContentInfo(AppContext.getString(R.string.open_app_stickied));
        // Sticky and no-disturb states come from FeatureSwitch after ensureLoaded; each listener
        // gets this fragment so it can read the views and app id back through the static
        // accessors.
        FeatureSwitch.ensureLoaded();
        stickyItemView.setAccessoryChecked(FeatureSwitch.isStickied(mAppId), new StickyListener(this));
        noDisturbItemView.setContentInfo(AppContext.getString(R.string.conversation_no_disturb));
        noDisturbItemView.setAccessoryChecked(FeatureSwitch.isNoDisturb(mAppId), new NoDisturbListener(this));

        // The domain info holds a comma-separated list of app ids whose message receiving is
        // forced on. Each entry is mapped to an app item whose getAppId is compared with mAppId;
        // for example with the list "12,34", if item 34's app id equals mAppId the flag is set. A
        // non-numeric entry makes Integer.valueOf throw NumberFormatException.
        WwLoginKeys.DomainsInfo domainsInfo = DomainInfo.get();
        boolean isForceOpenRecvMsg = false;
        if (domainsInfo != null) {
            String appIds = StringUtil.bytesToString(domainsInfo.ww243ForceOpenMsgAppid);

            if (!StringUtil.isEmpty(appIds)) {
                List<String> appIdList = Arrays.asList(appIds.split(","));
                for (String appIdStr : appIdList) {
                    AppItemData appItemData = FeatureSwitch.getAppItemById(Integer.valueOf(appIdStr));
                    if (appItemData != null) {
                        if (appItemData.getAppId() == mAppId) {
                            isForceOpenRecvMsg = true;
                        }
                    }
                }
            }
        }

        // When forced, both rows show a fixed text instead of a switch, and if receiving is
        // currently off it is turned on for this conversation and the force flag in FeatureSwitch
        // is set to false.
        if (isForceOpenRecvMsg) {
            receiveMsgItemView.setRightText(AppContext.getString(R.string.open_api_force_open_receive_msg));
            addMsgNotificationItemView.setRightText(AppContext.getString(R.string.open_api_force_open_add_msg_notifi));
            receiveMsgItemView.hideAccessory();
            addMsgNotificationItemView.hideAccessory();
            if (!OpenApiService.getService().IsAppRecvNewsOpen(mAppId)) {
                OpenApiService.getService().ChangeAppRecvNewsMode(conversation, true, mAppId);
                FeatureSwitch.setForceOpenRecvMsg(mAppId, false);
            }
        } else {
            // Otherwise the receive row becomes a switch showing the current state, and the app
            // info is queried so ForceOpenListener can react; for app 10077 the query uses
            // emergencyAppId instead.
            receiveMsgItemView.setAccessoryChecked(OpenApiService.getService().IsAppRecvNewsOpen(mAppId),
                    new ReceiveMsgListener(this));
            FeatureSwitch.queryAppInfo(mAppId == 10077L ? emergencyAppId : mAppId,
                    new ForceOpenListener(this));
        }
        ViewUtil.setVisible(locationItemView, enableLocation > 0);
        if (enableLocation > 0) {
            locationItemView.setContentInfo(AppContext.getString(R.string.open_api_detail_supply_location));
            FeatureSwitch.ensureLoaded();
            // A null stored value counts as disabled.
            Boolean enableLocation = FeatureSwitch.getLocationEnabled(mAppId);
            locationItemView.setAccessoryChecked(enableLocation != null && enableLocation, new LocationListener(this));
        }
        // Queried for every app, in addition to the force-open query in the branch above.
        FeatureSwitch.queryAppInfo(mAppId, new AppInfoQueryListener(this));
    }



    /**
     * Only asks for confirmation here; ClearHistoryListener receives the dialog result.
     */
    private void clearHistory() {
        DialogUtil2.showConfirmDialog(getContext(), null,
                AppContext.getString(R.string.open_api_setting_clear_all_message_warning),
                AppContext.getString(R.string.open_api_setting_clear_all_message),
                AppContext.getString(com.tencent.qmui.R.string.common_cancel),
                new ClearHistoryListener(this));
    }

    private void openMessageSearch() {
        MessageSearchActivity.start(getActivity(), mConversationId);
    }

    /**
     * Opens the URL built in initData in a web page titled with the collect-message string.
     */
    private void openCollecMessageList() {
        final int fromType = mFromType;
        Logger2.i(TAG, "enterCollecMessageList mCollecMessageUrl: " + collecMessageUrl);
        JsWebActivity.open(getActivity(), AppContext.getString(R.string.open_app_collec_message), collecMessageUrl);
    }

    /**
     * Picks the first matching way to open the app: an offline package when offlineAppFileid is
     * neither empty nor "0", the mini app for mini-app conversations, a jump by openId with mode 2
     * when there is no home page URL, and otherwise a recorded open followed by an app message
     * request. Nothing happens when no app item was passed.
     */
    private void enterApp() {
        Logger2.i(TAG, "mAppItem is null:", (appItem == null), "mHomePageurl: ", homePageUrl);
        if (null == appItem) {
            return;
        }
        if (!appItem.offlineAppFileid.isEmpty() && !appItem.offlineAppFileid.equals("0")) {
            MultiWindows.WindowExtra extra = WindowExtraFactory.INSTANCE.create(String.valueOf(appItem.appOpenId), "");
            MultiWindows.openHelper.open(appItem, extra, getActivity());
        } else if (isMiniApp) {
            // Without an app URL the mini app cannot be opened, so a toast is shown and the method
            // returns.
            if (appItem.getAppUrl() == null) {
                ToastUtil.show("打开小程序失败");
                return;
            }
            FeatureSwitch.openMiniApp(getContext(), IdKey_78503230.FromScene.PROFILE,
                    appItem.getAppUrl(), "");
        } else if (StringUtil.isEmpty(homePageUrl)) {
            ConversationManager.jumpToApp(appItem.openId, 2);
        } else {
            // The same request id ties the recorded open to the message request sent next, which
            // carries the current time and the app id.
            long timestamp = System.currentTimeMillis();
            String requestId = AppContext.generateId();
            FeatureSwitch.recordAppOpen(requestId, mName, homePageUrl, mAppId);
            if (!TextUtils.isEmpty(homePageUrl)) {
                FeatureSwitch.sendAppMessage(new MessageSendRequest.Options(
                                2,
                                2,
                                timestamp, 0L, mAppId, 0L, requestId, true),
                        "", 3, null, null);
            }
        }
    }

    private void initAppEntry() {
        ViewUtil.setVisible(appEntryView, true);
        // Visibility is set first so isShowable reflects it before the row is labeled and made
        // clickable.
        if (ViewUtil.isShowable(appEntryView)) {
            appEntryView.setSwitchVisible(true);
            appEntryView.setContentInfo(AppContext.getString(R.string.open_app_enter));
            appEntryView.setOnClickListener(this);
        }
    }

    private void initCollecMessageEntry() {
        // The entry appears only when initData built a URL and the feature is enabled; the click
        // listener is bound only when setVisible reports the row as shown.
        boolean show = !TextUtils.isEmpty(collecMessageUrl)
                && AppContext.featureConfig.isCollecMessageEnabled();
        if (ViewUtil.setVisible(collecMessageEntryView, show)) {
            collecMessageEntryView.setOnClickListener(this);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {
        // The left button closes the page. Other buttons are ignored.
        switch (buttonType) {
            case TopBarView.BUTTON_LEFT:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches by view id to the four clickable rows bound in initView and its helpers.
        switch (id) {
            case R.id.open_app_entry:
                enterApp();
                break;
            case R.id.open_app_collec_message_entry:
                openCollecMessageList();
                break;
            case R.id.open_api_content_search:
                openMessageSearch();
                break;
            case R.id.open_api_clear_history:
                clearHistory();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTPFEvent(String topic, int eventType, int arg1, int num, Object object) {
        super.onTPFEvent(topic, eventType, arg1, num, object);
        if (TextUtils.equals(topic, "event_topic_conversation_updata")) {
            switch (eventType) {
                // Event 103 carries the sticky state and 107 the no-disturb state in arg1, where
                // any positive value means on.
                case 103:
                    stickyItemView.setChecked(arg1 > 0);
                    break;
                case 107:
                    noDisturbItemView.setChecked(arg1 > 0);
                    break;
            }
        } else if (TextUtils.equals(topic, "event_topic_setting_update")) {
            // Event 100 on the setting topic carries the location state in arg1, checked the same
            // way.
            if (eventType == 100) {
                Logger2.d(TAG,"onTPFEvent","EVENT_CODE_SETTING_UPDATE","arg1",arg1);
                locationItemView.setChecked(arg1 > 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the subscribe call in initView so events stop reaching this fragment once it is
        // destroyed.
        AppContext.getEventCenter().unsubscribe(TOPICS, this);
        if (secondAuthAppIds != null) {
            // The set is converted to a long array and saved as the current profile's app
            // second-auth list.
            long[] longArr = Longs.toArray(secondAuthAppIds);
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().
                    SetAppSecondAuth(longArr);
        }
    }

    private void openApp() {
        // Looks up the conversation by app id again and opens it with no result callback; reached
        // from outside only through openAppOf.
        Conversation2 conversation2 = ConversationManager.getInstance().getConversation2ById(mAppId);
        MessageManager.getInstance().openConversation(getContext(), conversation2, (ICommonResultCallback) null);
    }

    // Accessors used by the setting listeners.

    public static long getAppId(OpenApiDetailFragment fragment) {
        return fragment.mAppId;
    }

    public static CommonItemView getStickyItemView(OpenApiDetailFragment fragment) {
        return fragment.stickyItemView;
    }

    public static CommonItemView getNoDisturbItemView(OpenApiDetailFragment fragment) {
        return fragment.noDisturbItemView;
    }

    public static Conversation getConversation(OpenApiDetailFragment fragment) {
        return fragment.conversation;
    }

    public static CommonItemView getReceiveMsgItemView(OpenApiDetailFragment fragment) {
        return fragment.receiveMsgItemView;
    }

    public static CommonItemView getAddMsgNotificationItemView(OpenApiDetailFragment fragment) {
        return fragment.addMsgNotificationItemView;
    }

    public static String getName(OpenApiDetailFragment fragment) {
        return fragment.mName;
    }

    public static CommonItemView getLocationItemView(OpenApiDetailFragment fragment) {
        return fragment.locationItemView;
    }

    public static CommonItemView getGestureItemView(OpenApiDetailFragment fragment) {
        return fragment.gestureItemView;
    }

    /**
     * Lets the listeners open the app conversation, since openApp is private.
     */
    public static void openAppOf(OpenApiDetailFragment fragment) {
        fragment.openApp();
    }
}
