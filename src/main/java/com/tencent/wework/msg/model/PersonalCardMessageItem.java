/*
 * Shows a contact-card message. parseMessage decodes the card, doRefreshContent builds a summary
 * from the card holder's name, and getCorpName delivers a company line through a callback. The
 * name starts as the card's own name field and is replaced when the contact cache holds the user;
 * how it picks between Chinese and English names depends on whether the user is external, a circle
 * corp friend or a group corp friend. getCorpName answers from the cache right away and can answer
 * again from the fetch callback, so its callback may run more than once.
 */
package com.tencent.wework.msg.model;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.msg.views.MessageListPersonalCardBaseItemView;
import com.tencent.weworklocal.foundation.callback.ICommonStringCallback;
import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.ContactCache;
import unnamed.ContactInfoFetcher;
import unnamed.ConversationManager;
import unnamed.CorpNameCache;
import unnamed.Logger2;
import unnamed.PersonalCardTask;
import unnamed.PersonalCardUserCallback;
import unnamed.StringUtil;

public class PersonalCardMessageItem extends MessageItem<WwRichmessage.PersonalCard> {
    @Override
    protected MessageNano parseMessage(byte[] blob) {
        WwRichmessage.PersonalCard message = null;
        try {
            message = WwRichmessage.PersonalCard.parseFrom(blob);
        } catch (Exception e) {
            // A parse failure is logged and null is returned instead of throwing.
            Logger2.w("PersonalCardMessageItem", "parseMessage", e);
        }
        return message;
    }

    @Override
    protected IMessageItemDefine.RefreshResult doRefreshContent() {
        IMessageItemDefine.RefreshResult result = new IMessageItemDefine.RefreshResult();

        // The task object is created with this item but is not stored here.
        new PersonalCardTask(this);
        // The summary puts the resolved person name into the card summary template.
        result.setSummary(AppContext.getString(R.string.friends_card_summery, new Object[]{getPersonName()}));

        return result;
    }

    @Override
    public CharSequence getQuoteSummary() {
        // Without a parsed card it falls back to the base quote summary, because getPersonName
        // reads fields of the entity and needs it to be non-null.
        if (null == getMessageEntity()) {
            Logger2.w("PersonalCardMessageItem", "message is null");
            return super.getQuoteSummary();
        }

        return StringUtil.trimmed(getPersonName());
    }

    @Override
    protected int getViewType(boolean isOutgoing) {
        // Reads the direction from isOutgoing(): 46 for outgoing, 45 for incoming.
        return isOutgoing() ? 46 : 45;
    }

    @Override
    public String getH5RepresentString(IMessageItemDefine.H5Options h5Context, int userId) {
        return AppContext.getString(R.string.personal_card_message_mail_summary);
    }

    /**
     * Needs a non-null card entity. The card's own name is the fallback. The fetch passes no
     * callback, so only the contact info returned right away is used.
     */
    private String getPersonName() {
        String personName = StringUtil.toSafeString(getMessageEntity().name);
        ContactCache.ContactInfo info = ConversationManager.getInstance().fetchContact(getMessageEntity().vid, new UserSceneType(15, 0L),
                null, true);
        if (null != info && null != info.getUser()) {
            boolean isExternalContact = info.isExternal();
            // External contacts that are neither circle nor group corp friends get their extra
            // info refreshed and are named by the card view's naming rule.
            if (isExternalContact && !info.getUser().isCircleCorpFriend() && !info.getUser().isGroupCorpFriend()) {
                User user = ContactService.getService().RefreshExtraUserInfo(info.getUser());
                personName = MessageListPersonalCardBaseItemView.getPersonName(user);
            } else if (!info.getUser().isCircleCorpFriend() && !info.getUser().isGroupCorpFriend()) {
                if (User.isEngNameMode()) {
                    personName = info.getUser().getEnglishName();
                    if (TextUtils.isEmpty(personName))
                        personName = StringUtil.nullToEmpty(info.getUser().getName());
                } else {
                    personName = info.getUser().getName();
                    if (TextUtils.isEmpty(personName))
                        personName = StringUtil.nullToEmpty(info.getUser().getEnglishName());
                }
            } else {
                // Circle or group corp friends use the same preference order, but it is decided by
                // the user's own circle English-name setting instead of the global mode.
                if (info.getUser().isCircleCorpUserEngNameMode()) {
                    personName = info.getUser().getEnglishName();
                    if (TextUtils.isEmpty(personName))
                        personName = StringUtil.nullToEmpty(info.getUser().getName());
                } else {
                    personName = info.getUser().getName();
                    if (TextUtils.isEmpty(personName))
                        personName = StringUtil.nullToEmpty(info.getUser().getEnglishName());
                }
            }
        }
        return personName;
    }

    /**
     * A null callback returns at once. The fetch callback reports only when the error code is 0
     * and the first returned user's remote id equals the card's vid, which ignores results for
     * other users. If the cache already holds the user, it also answers synchronously, so the
     * callback can fire twice.
     */
    public void getCorpName(ICommonStringCallback callback) {
        if (null == callback)
            return;
        final long vid = getMessageEntity().vid;

        ContactCache.ContactInfo info = ConversationManager.getInstance().fetchContact(vid, new UserSceneType(15, 0L),
                (errorCode, users) -> {
                    Logger2.i("PersonalCardMessageItem", "getCorpName getUser errorCode", errorCode);
                    if (0 == errorCode) {
                        User user = AppContext.getFirstUser(users);
                        if (null != user) {
                            if (vid == user.getRemoteId()) {
                                getCorpName(user, callback);
                            }
                        }
                    }
                }, false);

        if (null != info && null != info.getUser()) {
            getCorpName(info.getUser(), callback);
        }
    }

    public void getCorpName(User user, ICommonStringCallback callback) {
        if (null == user || null == callback)
            return;

        // When the feature is enabled and the user belongs to the same corp, the main unit's party
        // name is used. It is cached by remote id and returned formatted in the title template.
        if (AppContext.featureConfig.isEnabled() && ContactCache.ContactInfo.isSameCorp(user)) {
            if (null != user.getMainUnitInfo() && null != user.getMainUnitInfo().partyName) {
                String corpName = StringUtil.toSafeString(user.getMainUnitInfo().partyName);
                CorpNameCache.cache.put(user.getRemoteId(), corpName);
                callback.onResult(0, AppContext.getString(R.string.friends_card_title_mame, new Object[]{corpName}));
            } else {
                // With no party name, a user fetch is started and the callback is answered right
                // away with whatever CorpNameCache currently holds for this id.
                ContactInfoFetcher.fetchUser(user, new UserSceneType(getConversationId()),
                        new PersonalCardUserCallback(this, callback));
                callback.onResult(0, CorpNameCache.cache.getCorpName(user.getRemoteId()));
            }
        } else {
            // Otherwise the cached contact's corp name is tried first, then the card's corpName
            // field when that is blank, then an empty string. The trimmed result is cached and
            // returned unformatted.
            CharSequence corpName = "";
            ContactCache.ContactInfo info = ConversationManager.getInstance().getContactById(user.getRemoteId());
            if (null != info) {
                corpName = info.getCorpNameText();
            }
            if (StringUtil.isBlank(corpName)) {
                WwRichmessage.PersonalCard msgEntity = getMessageEntity();
                if (null != msgEntity) {
                    corpName = StringUtil.toSafeString(msgEntity.corpName);
                } else {
                    corpName = "";
                }
            }

            String corpRealName = StringUtil.trimmed(corpName).toString();

            CorpNameCache.cache.put(user.getRemoteId(), corpRealName);
            callback.onResult(0, corpRealName);
        }
    }
}
