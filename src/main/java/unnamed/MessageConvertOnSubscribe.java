/*
 * Prepares one message for the target conversation and emits the result once. For a non-SaaS
 * target it first stamps a source-network extension into the message info. Then it branches on
 * content type: personal cards get their user id converted (and, for SaaS targets, the corp name
 * filled in), emotions in a SaaS target get their file id replaced by a prepared URL, quote
 * messages are rebuilt from their info, and everything else passes through. A failed asynchronous
 * step or unparsable content emits the original message instead.
 */
package unnamed;

import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.model.QuotableMessageItem;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.tencent.weworklocal.foundation.utils.CloudServiceUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Actions;

final class MessageConvertOnSubscribe implements Observable.OnSubscribe<Message> {

    final Message message;

    final Conversation conversation;

    final MessageManager.ForwardOptions callbackHelper;

    MessageConvertOnSubscribe(Message message, Conversation conversation, MessageManager.ForwardOptions callbackHelper) {
        this.message = message;
        this.conversation = conversation;
        this.callbackHelper = callbackHelper;
    }

    @Override
    public void call(Subscriber<? super Message> subscriber) {
        // A null message or missing info cannot be converted and is passed on as is, even when it
        // is null.
        if (message == null || message.getInfo() == null) {
            subscriber.onNext(message);
            subscriber.onCompleted();
            return;
        }
        WwMessage.Message messageInfo = message.getInfo();
        // A failed step of the conversion still forwards the message, unchanged.
        final Action1<Throwable> passOriginalOnError = throwable -> {
            subscriber.onNext(message);
            subscriber.onCompleted();
        };
        if (!conversation.isSaasConversation()) {
            Integer localNetStatus = null;
            // An ExtraSourceNet already on the message wins. Otherwise the current network status
            // is used unless it is 0, in which case nothing is stamped. For example, no extra and
            // status 2 gives netStatus 2, while no extra and status 0 leaves the info unchanged.
            final WwMessage.ExtraSourceNet extra = MessageItem.getMessageSourceNet(message);
            final int netStatus = NetworkUtil.getNetStatus();
            if (extra != null) {
                localNetStatus = extra.netStatus;
            } else if (netStatus != 0) {
                localNetStatus = netStatus;
            }
            if (localNetStatus != null) {
                // ExtraContent is created on demand so the extension has somewhere to be stored.
                if (messageInfo.extraContent == null) {
                    messageInfo.extraContent = new WwMessage.ExtraContent();
                }
                // A fresh ExtraSourceNet replaces any existing one and carries only netStatus.
                final WwMessage.ExtraSourceNet newExtra = new WwMessage.ExtraSourceNet();
                newExtra.netStatus = localNetStatus;
                messageInfo.extraContent.setExtension(WwMessage.sOURCENET, newExtra);
                message.setInfo(messageInfo);
            }
        }

        final int contentType = messageInfo.contentType;
        switch (contentType) {
            // personal card message
            case 41:
                try {
                    WwRichmessage.PersonalCard personalCard = WwRichmessage.PersonalCard.parseFrom(messageInfo.content);
                    final WwRichmessage.PersonalCard finalPersonalCard = personalCard;
                    // An own-corp card sent into a SaaS conversation has its vid converted with id
                    // type 1 and stored on the card, then its corp name fetched and stored. Only
                    // on completion is the card serialized back and the message emitted.
                    if (conversation.isSaasConversation()
                            && personalCard.corpid == Application.getInstance().getCorpId()) {
                        // Results are applied in side-effect steps, and the outer subscriber is
                        // answered from doOnCompleted. The subscribe call ignores items and sends
                        // errors to passOriginalOnError.
                        MessageConvertUtil.fetchLongValue(personalCard.vid, 1).doOnNext(userId -> {
                            finalPersonalCard.vid = userId;
                        }).flatMap(userId -> {
                            return MessageConvertUtil.fetchStringById(userId);
                        }).doOnNext(corpName -> {
                            finalPersonalCard.corpName = corpName.getBytes();
                        }).doOnCompleted(() -> {
                            subscriber.onNext(attachCardContent(messageInfo, finalPersonalCard,
                                    messageInfo, finalPersonalCard, message));
                            subscriber.onCompleted();
                        }).subscribe(Actions.empty(), passOriginalOnError);
                    } else if (!conversation.isSaasConversation()
                            && personalCard.corpid == Application.getInstance().getCorpId()
                            && CloudServiceUtil.isSaasUserId(personalCard.vid)) {
                        // Reverse direction: a SaaS user id on an own-corp card going to a
                        // non-SaaS conversation is converted with id type 2, and no corp name is
                        // fetched.
                        MessageConvertUtil.fetchLongValue(personalCard.vid, 2).doOnNext(userId -> {
                            finalPersonalCard.vid = userId;
                        }).doOnCompleted(() -> {
                            subscriber.onNext(attachCardContent(messageInfo, finalPersonalCard, messageInfo,
                                    finalPersonalCard, message));
                            subscriber.onCompleted();
                        }).subscribe(Actions.empty(), passOriginalOnError);
                    } else {
                        // Cards from another corp, and own-corp cards that match neither case,
                        // pass through untouched.
                        subscriber.onNext(message);
                        subscriber.onCompleted();
                    }
                    break;
                } catch (InvalidProtocolBufferNanoException e) {
                    // Unparsable card content is not fatal; the original message is still emitted.
                    e.printStackTrace();
                    subscriber.onNext(message);
                    subscriber.onCompleted();
                }
                break;
            // emotion message
            case 29:
                try {
                    final WwRichmessage.EmotionMessage emotionMessage =
                            WwRichmessage.EmotionMessage.parseFrom(messageInfo.content);
                    // Only SaaS targets with a non-empty file id get a prepared URL; a null or
                    // empty fileId passes the message through.
                    if (conversation.isSaasConversation()
                            && !(emotionMessage.fileId == null || emotionMessage.fileId.length == 0)) {
                        MessageConvertUtil.prepareFileObservable(new String(emotionMessage.fileId),
                                emotionMessage.aesKey, callbackHelper).doOnNext(url -> {
                            // An empty URL leaves the emotion's fields as they were, but the
                            // message is still re-serialized and emitted on completion.
                            if (!TextUtils.isEmpty(url)) {
                                emotionMessage.url = url.getBytes();
                                emotionMessage.fileId = url.getBytes();
                                emotionMessage.staticUrl = url.getBytes();
                                // The new URL is also stored in EmojiCacheManager, keyed by the
                                // emotion's MD5 as text.
                                EmojiCacheManager.getInstance().putUrl(StringUtil.bytesToString(emotionMessage.md5), url);
                            }
                        }).doOnCompleted(() -> {
                            emitEmotionMessage(messageInfo, emotionMessage, message, subscriber);
                        }).subscribe(Actions.empty(), passOriginalOnError);
                    } else {
                        subscriber.onNext(message);
                        subscriber.onCompleted();
                    }
                    break;
                } catch (InvalidProtocolBufferNanoException e) {
                    e.printStackTrace();
                    subscriber.onNext(message);
                    subscriber.onCompleted();
                }
                break;
            default:
                // Quote messages are emitted as a new Message built from the info, which may carry
                // the network stamp. Other types keep their original object.
                if (QuotableMessageItem.isQuoteMessage(messageInfo)) {
                    subscriber.onNext(Message.newMessage(messageInfo));
                } else {
                    subscriber.onNext(message);
                }
                subscriber.onCompleted();
                break;
        }
    }

    /**
     * Serializes the updated emotion back into the info content, reattaches the info and emits. It
     * is called from the completion step, so every URL update has run first.
     */
    private static void emitEmotionMessage(WwMessage.Message messageInfo, WwRichmessage.EmotionMessage emotionMessage, Message message, Subscriber<? super Message> subscriber) {
        messageInfo.content = WwRichmessage.EmotionMessage.toByteArray(emotionMessage);
        message.setInfo(messageInfo);
        subscriber.onNext(message);
        subscriber.onCompleted();
    }

    /**
     * Serializes the card into the info's content, sets that info back on the message and returns
     * the same message object. Only the info, card and message parameters are read.
     */
    private Message attachCardContent(WwMessage.Message messageInfo,
                                      WwRichmessage.PersonalCard finalPersonalCard,
                                      WwMessage.Message info,
                                      WwRichmessage.PersonalCard card,
                                      Message message) {
        info.content = WwRichmessage.PersonalCard.toByteArray(card);
        message.setInfo(info);
        return message;
    }
}
