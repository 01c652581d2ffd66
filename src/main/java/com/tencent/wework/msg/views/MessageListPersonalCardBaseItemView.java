package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.model.PersonalCardMessageItem;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.ContactCache;
import unnamed.ContactInfoFetcher;
import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.DialogUtil2;
import unnamed.LoginCallbacks;
import unnamed.Logger2;
import unnamed.PersonalCardContactDetailCallback;
import unnamed.PersonalCardDialogClickListener;
import unnamed.PersonalCardNameCallback;
import unnamed.PersonalCardRefreshRunnable;
import unnamed.PersonalCardResetRunnable;
import unnamed.PersonalCardShowProgressRunnable;
import unnamed.PersonalCardUpdateRunnable;
import unnamed.PersonalCardUserConvertCallback;
import unnamed.StringUtil;

/**
 * The base of the personal card rows: the shared user's photo, name, job and corp. The card
 * starts from its own name and is bound to the user once the contact is known (a SaaS-only user of
 * the login's corp through its cloud id). A tap opens the user's details, a long press the action
 * sheet.
 */
public abstract class MessageListPersonalCardBaseItemView extends MessageListCommonItemView<PersonalCardMessageItem> {

    private static final String TAG = "MessageListPersonalCardBaseItemView";

    /** Hears the user a fetch found. */
    public interface UserCallback {
        void onUser(User user);
    }

    /** The corp line, filled by PersonalCardNameCallback. */
    public TextView nameView;
    /** The vid of the card's user. */
    public long contactId;

    protected String mDisplayName = "";
    protected String mSubTitle = "";
    protected String mHeadUrl = "";

    private User cardUser;

    public MessageListPersonalCardBaseItemView(Context context) {
        super(context);
    }

    public MessageListPersonalCardBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An outside user's name as the card shows it. */
    public static String getPersonName(User user) {
        return user == null ? "" : StringUtil.nullToEmpty(user.getDisplayName());
    }

    public static void openContactDetail(MessageListPersonalCardBaseItemView view, User user) {
        if (user == null) {
            return;
        }
        ContactDetailActivity.start(view.getContext(), user, 6, 127, false, new UserSceneType(15, 0L));
    }

    /** Looks the card's user up; the callback hears the first user found. */
    public static void fetchUser(MessageListPersonalCardBaseItemView view, UserCallback callback) {
        ContactInfoFetcher.getUserByIdWithScene(new long[]{view.contactId}, new UserSceneType(15, 0L), (errorCode, users) -> {
            Logger2.d(TAG, "fetchUser", errorCode, AppContext.lengthOf(users));
            if (AppContext.lengthOf(users) > 0) {
                callback.onUser(users[0]);
            }
        });
    }

    /** Binds the card to the user: its name, job and photo. */
    public static void setViewUser(MessageListPersonalCardBaseItemView view, User user) {
        if (user == null) {
            return;
        }
        view.cardUser = user;
        view.mDisplayName = getPersonName(user);
        view.mSubTitle = StringUtil.nullToEmpty(user.getMainJob());
        view.mHeadUrl = StringUtil.nullToEmpty(user.getHeadUrl());
        view.refreshCardContent();
    }

    @Override
    public void bindView() {
        super.bindView();
        nameView = (TextView) getContentView().findViewById(R.id.person_corp_name);
    }

    @Override
    public void bindItem(Conversation2 convItem, MessageItem messageItem) {
        super.bindItem(convItem, messageItem);
        if (messageItem == null) {
            return;
        }
        setPersonalCard((WwRichmessage.PersonalCard) messageItem.getMessageEntity());
    }

    /**
     * Shows the card's own name at once, then binds the user: the cached contact, its cloud user
     * when it is a SaaS-only user of the login's corp, or the user a fetch finds.
     */
    public void setPersonalCard(WwRichmessage.PersonalCard personalCard) {
        cardUser = null;
        mDisplayName = "";
        mSubTitle = "";
        mHeadUrl = "";
        if (personalCard == null) {
            return;
        }
        contactId = personalCard.vid;
        mDisplayName = StringUtil.toSafeString(personalCard.name);
        refreshCardContent();

        ContactCache.ContactInfo contact = ConversationManager.getInstance().getContactById(contactId);
        if (contact == null) {
            final long vid = contactId;
            fetchUser(this, user -> {
                if (vid == contactId) {
                    setViewUser(this, user);
                }
            });
        } else if (contact.getUser().isOnlySaasUser() && contact.getUser().isSaasLoginUserSameCorp()) {
            DepartmentService.getDepartmentService().ConvertCloudServiceIds(2, new long[]{contactId}, new PersonalCardUserConvertCallback(this, contact));
        } else {
            setViewUser(this, contact.getUser());
        }
    }

    /** Shows the card's fields; the rows place them. */
    protected void refreshCardContent() {
    }

    /** The corp line: the card's corp, as the message item works it out. */
    protected void updateCardDetail() {
        PersonalCardMessageItem item = getMessageItem();
        if (item != null && item.getMessageEntity() != null) {
            item.getCorpName(new PersonalCardNameCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == getClickTargetView()) {
            openCard();
            return;
        }
        super.onClick(v);
    }

    /**
     * Opens the user's details; an outside user only after the SaaS login is checked
     * (PersonalCardContactDetailCallback).
     */
    private void openCard() {
        if (cardUser == null) {
            fetchUser(this, user -> openContactDetail(this, user));
        } else if (cardUser.isOnlySaasUser()) {
            LoginCallbacks.getInstance().requestLogin(getActivity(), 0, new PersonalCardContactDetailCallback(this, cardUser));
        } else {
            openContactDetail(this, cardUser);
        }
    }

    /**
     * Forward and multi-select, then revoke or delete.
     */
    @Override
    protected void handleDebugLongClick() {
        super.handleDebugLongClick();

        final DialogUtil2.ActionSheetBuilder builder = new DialogUtil2.ActionSheetBuilder();
        builder.addItem(AppContext.getString(R.string.forward), new PersonalCardRefreshRunnable(this));
        builder.addItem(AppContext.getString(R.string.more_sel), new PersonalCardShowProgressRunnable(this));
        if (canRevoke()) {
            builder.addItem(AppContext.getString(R.string.revoke), new PersonalCardUpdateRunnable(this));
        } else {
            builder.addItem(AppContext.getString(com.tencent.R.string.delete), new PersonalCardResetRunnable(this));
        }
        DialogUtil2.showActionSheet(getContext(), null, builder.getItems(), new PersonalCardDialogClickListener(this, builder));
    }
}
