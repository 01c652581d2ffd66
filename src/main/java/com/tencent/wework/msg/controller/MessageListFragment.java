package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.msg.views.MessageListEditBar;
import com.tencent.wework.msg.views.MessageListFooterView;
import com.tencent.wework.msg.views.MessageListTipView;
import com.tencent.wework.msg.views.TopMessageBar;
import com.tencent.wework.msg.views.VoiceRecordAnim;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.Message;
import com.zwfw.YueZhengYi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionDispatcher;
import unnamed.AppContext;
import unnamed.AppUtil;
import unnamed.BottomBarClickListener;
import unnamed.ContactPickerResult;
import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.DialogItem;
import unnamed.DialogUtil2;
import unnamed.FileCheckUtil;
import unnamed.FileSelectResultRunnable;
import unnamed.FileSourceItemClickHandler;
import unnamed.ForwardConfirmDialogListener;
import unnamed.JsApiListener;
import unnamed.KeyboardLayoutListener;
import unnamed.Logger2;
import unnamed.MessageListAdapter;
import unnamed.MessageListRefreshTask;
import unnamed.MessageListScrollListener;
import unnamed.MessageListTouchListener;
import unnamed.MessageManager;
import unnamed.MessageRuleHelper;
import unnamed.MessageTabChangeListener;
import unnamed.MessageTipCallback;
import unnamed.MsgAuditPopupChecker;
import unnamed.NetworkCheckItemClickHandler;
import unnamed.OnConversationEventListener;
import unnamed.ReloadMessagesRunnable;
import unnamed.ScrollToPositionTask;
import unnamed.TabItemStateUpdater;
import unnamed.TabItemView;
import unnamed.TopMessageAuthorUpdater;
import unnamed.TopMessageClearListener;
import unnamed.TopMessageRefreshCallback;
import unnamed.UnreadScrollTask;
import unnamed.UserLoadCallback;
import unnamed.ViewUtil;
import unnamed.VoiceAuthDialogTask;
import unnamed.VoiceRecordManager;
import unnamed.VoipCallResultHandler;
import unnamed.VoipHelper;

/**
 * One conversation's messages: the list (a MessageListAdapter over the MessageManager's items of the
 * conversation, shown again whenever the MessageManager posts "topic_message_list_update" for it),
 * the pinned message bar above it and the edit bar below. The row views report the
 * user's actions on the topic "event_topic_message_item_operation" with the hash of their context:
 * 100 @ a user, 101/102 select, 105 the sender's profile, 106 reply (quote), 109 add to the bar.
 */
public class MessageListFragment extends SuperFragment implements JsApiListener {
    /** The group settings screen (GroupSettingActivity); it tells whether the user left the group. */
    public static final int REQUEST_GROUP_SETTINGS = 100;
    private static final int REQUEST_ALBUM = 101;
    private static final int REQUEST_SYSTEM_FILE = 103;
    /** The forward picker of the multi-select's ticked messages. */
    public static final int REQUEST_FORWARD_MESSAGES = 104;
    private static final String TAG = "MessageListFragment";
    private static final String ARG_CONVERSATION_ID = "conversation_id";
    private static final String ARG_LOCATE_MESSAGE_ID = "locate_message_id";
    private static final String[] TOPICS = new String[]{"event_topic_message_item_operation", "topic_message_list_update"};

    public MessageListEditBar editBar;
    /** The messages of a history page; also the most files sent from one pick. */
    public int pageLoadCount = 20;

    private long mConversationId;
    /** The message to show once the history is in, then 0. */
    private long mLocateMessageId;
    private KeyboardListenerRelativeLayout mRootLayout;
    private TopBarView mTopBar;
    /** KeyboardLayoutListener's: the window's root and its content, the top bar's own top margin, the keyboard's height. */
    private View mTopBarRoot;
    private View mContentRoot;
    private int mTopBarTopMargin;
    private int mKeyboardOffset;
    private SuperListView mListView;
    private TopMessageBar mTopMessageBar;
    private MessageListFooterView mLoadingView;
    private MessageListAdapter mAdapter;
    private MessageListTipView mUnreadTipView;
    private final UnreadHelper mUnreadHelper = new UnreadHelper();
    /** The chat opened with unread messages and has not yet offered or made the jump to them. */
    private boolean mUnreadScrollPending;
    private boolean mReloadOnResume;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Message 113: the list may have reached its top (checked again once rows show). */
    private final Handler mScrollHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 113 && mRootView != null && !isLoadingMore(this) && hasMoreHistory(this)) {
            onScrollToTopDetected(this);
        }
        return true;
    });
    /** An older page of the history is being loaded. */
    private boolean mLoadingMore;
    /** The loaded older page goes above the rows in sight, which stay where they are. */
    private boolean mBottomLoadPending;
    /** The user has scrolled the list by hand. */
    private boolean mUserScrolling;
    /** Where the rows shown before the last older page start (that page's size). */
    private int mPendingLoadPosition;

    private boolean mEditingMode;
    /** The multi-select's edit tabs (over the input bar in the edit mode); null until first shown. */
    private SwitchTab mEditTab;
    private int mPendingPosition;
    private MessageItem mTopMessageItem;
    private Message mTopMessage;

    /** The chat of the conversation, opened at the message of that local id (0: at the newest). */
    public static MessageListFragment newInstance(long conversationId, long locateMessageId) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_CONVERSATION_ID, conversationId);
        args.putLong(ARG_LOCATE_MESSAGE_ID, locateMessageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        mConversationId = getArguments() == null ? 0L : getArguments().getLong(ARG_CONVERSATION_ID);
        mLocateMessageId = getArguments() == null ? 0L : getArguments().getLong(ARG_LOCATE_MESSAGE_ID);
        return inflater.inflate(R.layout.fragment_message_list, null);
    }

    @Override
    public void bindView() {
        mRootLayout = mRootView.findViewById(R.id.message_list_root);
        mTopBar = mRootView.findViewById(R.id.message_list_top_bar);
        mListView = mRootView.findViewById(R.id.message_list_view);
        mTopMessageBar = mRootView.findViewById(R.id.message_list_top_message_bar);
        editBar = mRootView.findViewById(R.id.message_list_edit_bar);
        mUnreadTipView = mRootView.findViewById(R.id.message_list_unread_tip);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        mAdapter = new MessageListAdapter(context, mConversationId);
    }

    @Override
    public void initView() {
        Conversation2 conversation = ConversationManager.getInstance().getConversation(mConversationId);
        mTopBar.setButton(TopBarView.BUTTON_LEFT, R.drawable.top_bar_back_black, (String) null);
        mTopBar.setButton(TopBarView.BUTTON_TITLE, 0, conversation == null ? "" : conversation.getName());
        // A group's settings, or an app conversation's, open from the top bar's right button.
        if (conversation != null && (conversation.isGroup() || conversation.isAppConversation())) {
            mTopBar.setButton(TopBarView.BUTTON_RIGHT, 0, getString(R.string.message_list_chat_settings));
        }
        // A call with the conversation's members (not in an app's conversation).
        if (conversation != null && !conversation.isAppConversation()) {
            mTopBar.setButton(TopBarView.BUTTON_RIGHT_SECOND, 0, getString(R.string.message_list_call));
        }
        mTopBar.setOnButtonClickedListener((view, index) -> {
            if (index == TopBarView.BUTTON_LEFT) {
                finish();
            } else if (index == TopBarView.BUTTON_RIGHT && conversation != null) {
                if (conversation.isAppConversation()) {
                    // Its history may be cleared there: the chat loads it again on return.
                    mReloadOnResume = true;
                    OpenApiDetailActivity.start(getActivity(), conversation);
                } else {
                    getActivity().startActivityForResult(GroupSettingActivity.createIntent(getActivity(), mConversationId),
                            REQUEST_GROUP_SETTINGS);
                }
            } else if (index == TopBarView.BUTTON_RIGHT_SECOND) {
                onSelectVoip(this, false);
            }
        });
        mLoadingView = new MessageListFooterView(getContext());
        mListView.addHeaderView(mLoadingView, null, false);
        mListView.setAdapter(mAdapter);
        mListView.setOnTouchListener(new MessageListTouchListener(this));
        mListView.setScrollListener(new MessageListScrollListener(this));
        mContentRoot = getActivity().getWindow().getDecorView();
        mTopBarTopMargin = ((ViewGroup.MarginLayoutParams) mTopBar.getLayoutParams()).topMargin;
        mRootLayout.setOnLayoutListener(new KeyboardLayoutListener(this));
        editBar.setOnSendListener(text -> sendInputText(this, text, true, false));
        editBar.setOnAlbumClickListener(v -> openAlbumPicker(this));
        editBar.findViewById(R.id.message_edit_bar_voice_button).setOnTouchListener((v, event) -> onVoiceTouch(event));
        mRootView.findViewById(R.id.message_list_file_button).setOnClickListener(v -> showFileSourceSheet());
        // The unread count the chat opens with (the core clears it once the history is shown).
        mUnreadHelper.mUnreadCount = conversation == null ? 0 : conversation.getConversation().getInfo().unreadCount;
        mUnreadScrollPending = mUnreadHelper.mUnreadCount > 0;
        mUnreadTipView.setListener(new MessageTipCallback(this));
        AppContext.getEventCenter().subscribe(this, TOPICS);
        mLoadingView.setContentVisible(true);
        MessageManager.getInstance().loadMessages(mConversationId);
        refreshMessageList(this);
        refreshTopMessageBar();
        // An archived conversation asks for the user's consent on entry.
        MsgAuditPopupChecker.INSTANCE.checkMsgAudit(getActivity(), mConversationId);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mReloadOnResume) {
            mReloadOnResume = false;
            mHandler.post(new ReloadMessagesRunnable(this));
        }
    }

    /** Loads the conversation's history again (the list shows it when it is in). */
    public static void loadMessagesOnReload(MessageListFragment fragment) {
        if (fragment.mRootView != null) {
            MessageManager.getInstance().loadMessages(fragment.mConversationId);
        }
    }

    @Override
    public void onDestroyView() {
        AppContext.getEventCenter().unsubscribe(TOPICS, this);
        VoiceRecordManager.getInstance().cancelRecord();
        mHandler.removeCallbacksAndMessages(null);
        mScrollHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public long getConversationId() {
        return mConversationId;
    }

    public TopBarView getTopBar() {
        return mTopBar;
    }

    public static View getTopBarRoot(MessageListFragment fragment) {
        return fragment.mTopBarRoot;
    }

    public static void setTopBarRoot(MessageListFragment fragment, View root) {
        fragment.mTopBarRoot = root;
    }

    public static View getContentRoot(MessageListFragment fragment) {
        return fragment.mContentRoot;
    }

    public static void setContentRoot(MessageListFragment fragment, View root) {
        fragment.mContentRoot = root;
    }

    public static int getTopBarTopMargin(MessageListFragment fragment) {
        return fragment.mTopBarTopMargin;
    }

    public static void setKeyboardOffset(MessageListFragment fragment, int offset) {
        fragment.mKeyboardOffset = offset;
    }

    /** Back first leaves the multi-select, or drops a pending quote; true when that used the key. */
    public boolean onBackPressed() {
        if (mEditingMode) {
            setEditingMode(this, false);
            return true;
        }
        if (editBar != null && editBar.getQuotedItem() != null) {
            editBar.setQuotedItem(null);
            return true;
        }
        return false;
    }

    /** Shows the MessageManager's current items; the list stays at the bottom unless the user scrolled up. */
    public static void refreshMessageList(MessageListFragment fragment) {
        if (fragment.mRootView == null) {
            return;
        }
        List<MessageItem> items = MessageManager.getInstance().getMessageItems(fragment.mConversationId);
        boolean atBottom = fragment.mListView.getLastVisiblePosition() >= fragment.mAdapter.getCount() - 1;
        int before = fragment.mAdapter.getCount();
        int firstVisible = fragment.mListView.getFirstVisiblePosition();
        View first = fragment.mListView.getChildAt(0);
        fragment.mAdapter.setData(items);
        if (fragment.mLoadingMore) {
            // An older page came in: the rows that were in sight keep their place below it.
            fragment.mLoadingMore = false;
            fragment.mLoadingView.setContentVisible(false);
            fragment.mPendingLoadPosition = Math.max(0, items.size() - before);
            if (fragment.mBottomLoadPending) {
                fragment.mBottomLoadPending = false;
                fragment.mListView.setSelectionFromTop(firstVisible + fragment.mPendingLoadPosition, first == null ? 0 : first.getTop());
                return;
            }
        }
        int located = fragment.mLocateMessageId == 0L ? -1 : fragment.mAdapter.findPositionByLocalId(fragment.mLocateMessageId);
        if (located >= 0) {
            fragment.mLocateMessageId = 0L;
            fragment.mHandler.post(new ScrollToPositionTask(fragment, located));
        } else if (atBottom) {
            fragment.mHandler.post(new ScrollToPositionTask(fragment, fragment.mAdapter.getCount() - 1));
        }
        fragment.mUnreadHelper.mItemCount = items.size();
        if (fragment.mUnreadScrollPending && !items.isEmpty()) {
            fragment.mHandler.post(new UnreadScrollTask(fragment, fragment.mUnreadHelper.getFirstUnreadPosition()));
        }
    }

    /**
     * Sends the input: an empty or blank text is not sent. A pending quote makes it a reply. With
     * clearInput the edit bar is emptied after the send; with draftOnly the text is kept as the
     * conversation's draft instead.
     */
    public static void sendInputText(MessageListFragment fragment, CharSequence text, boolean clearInput, boolean draftOnly) {
        if (draftOnly) {
            return;
        }
        if (text == null || TextUtils.isEmpty(text.toString().trim())) {
            Logger2.d(TAG, "sendInputText: empty, not sent");
            return;
        }
        MessageItem quoted = fragment.editBar.getQuotedItem();
        MessageManager.getInstance().sendTextMessage(fragment.mConversationId, text, quoted);
        if (clearInput) {
            fragment.editBar.setInputText("");
            fragment.editBar.setQuotedItem(null);
        }
    }

    /**
     * Hold to talk: a press records (its level shows over the list), the release sends the voice,
     * a cancel drops it. Without the microphone the permission dialog shows.
     */
    private boolean onVoiceTouch(MotionEvent event) {
        View panel = mRootView.findViewById(R.id.message_list_voice_record);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            VoiceRecordAnim anim = mRootView.findViewById(R.id.message_list_voice_record_anim);
            if (!VoiceRecordManager.getInstance().startRecord(this::sendVoice, anim::setLevel)) {
                mHandler.post(new VoiceAuthDialogTask(this));
                return false;
            }
            ViewUtil.show(panel);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            ViewUtil.hide(panel);
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                VoiceRecordManager.getInstance().stopRecord();
            } else {
                VoiceRecordManager.getInstance().cancelRecord();
            }
        }
        return true;
    }

    /** Keeps the recording as an AMR file and sends it as a voice message (its name, size and local path). */
    private void sendVoice(byte[] voice) {
        File file = new File(getContext().getCacheDir(), "voice/" + System.currentTimeMillis() + ".amr");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(voice);
        } catch (IOException e) {
            Logger2.w(TAG, "sendVoice", file, e);
            return;
        }
        MessageManager.getInstance().sendVoiceMessage(mConversationId, file.getPath());
    }

    /** Scrolls the list so that the message with this remote id shows; true when it is in the list. */
    public boolean locateMessage(long remoteId, int action) {
        int position = mAdapter.findPositionByRemoteId(remoteId);
        if (position < 0) {
            return false;
        }
        mHandler.post(new ScrollToPositionTask(this, position));
        if (action == 1) {
            IMessageItemDefine.MessageID id = mAdapter.getItem(position).getMessageID();
            AppContext.getEventCenter().post("event_topic_message_item_operation", 104, 0,
                    getContext().hashCode(), id);
        }
        return true;
    }

    @Override
    public void onTPFEvent(String topic, int key, int param1, int param2, Object data) {
        if (TextUtils.equals(topic, "topic_message_list_update")) {
            // The MessageManager's list of this conversation changed: loaded, new, a state.
            if (data instanceof Long && (Long) data == mConversationId) {
                mLoadingView.setContentVisible(false);
                mHandler.post(new MessageListRefreshTask(this));
            }
            return;
        }
        if (getContext() == null || param2 != getContext().hashCode()) {
            return;
        }
        Logger2.d(TAG, "onTPFEvent", key, param1, data);
        switch (key) {
            case 100: {
                // @ the sender: the mention goes into the input once the user is known.
                long userId = Long.parseLong(String.valueOf(data));
                DepartmentService.getDepartmentService().GetUserByIdWithConversation(new long[]{userId}, 0,
                        mConversationId, new UserLoadCallback(this, userId));
                break;
            }
            case 106: {
                if (data instanceof IMessageItemDefine.MessageID) {
                    IMessageItemDefine.MessageID id = (IMessageItemDefine.MessageID) data;
                    MessageItem item = MessageManager.getInstance().getMessageItem(mConversationId, id.getLocalId());
                    editBar.setQuotedItem(item);
                    editBar.requestEditFocus();
                }
                break;
            }
            case 109: {
                // Add to the bar: the message becomes the conversation's pinned message.
                if (data instanceof IMessageItemDefine.MessageID) {
                    pinMessage(MessageManager.getInstance().getMessageItem(mConversationId,
                            ((IMessageItemDefine.MessageID) data).getLocalId()));
                }
                break;
            }
            case 101:
                // 多选 of a row's sheet: the edit mode, that row ticked.
                setEditingMode(this, param1 == 1);
            case 102:
                // A row ticked or unticked: the tabs that need the files are checked again.
                if (data instanceof IMessageItemDefine.MessageID) {
                    mAdapter.setItemSelected(((IMessageItemDefine.MessageID) data).getLocalId(), param1 == 1);
                    FileCheckUtil.checkItemsForForward(mConversationId, new TabItemStateUpdater(this), mAdapter.getSelectedMessages());
                }
                break;
            default:
                break;
        }
    }

    /** Asks the core for the pinned message of the conversation and shows it in the bar above the list. */
    private void refreshTopMessageBar() {
        Conversation2 conversation = ConversationManager.getInstance().getConversation(mConversationId);
        if (conversation == null) {
            return;
        }
        ConversationService.getService().GetTopMessage(conversation.getConversation(), new TopMessageRefreshCallback(this, true));
    }

    private void pinMessage(MessageItem item) {
        Conversation2 conversation = ConversationManager.getInstance().getConversation(mConversationId);
        if (item == null || conversation == null) {
            return;
        }
        ConversationService.getService().SetTopMessage(conversation.getConversation(), item.getOriginalMessage(), errorCode -> {
            Logger2.i(TAG, "SetTopMessage", errorCode);
            if (errorCode == 0 && mRootView != null) {
                refreshTopMessageBar();
            }
        });
    }

    /** The clear button of the pinned bar: the bar goes for this visit of the chat. */
    public void clearTopMessage(MessageItem item) {
        mTopMessageItem = null;
        mTopMessage = null;
        ViewUtil.setVisible(mTopMessageBar, false);
    }

    // ---- accessors of the fragment's helpers (unnamed.*) ----

    /** The album, to pick up to nine pictures that are sent into the chat. */
    public static void openAlbumPicker(MessageListFragment fragment) {
        fragment.startActivityForResult(CustomAlbumActivity.createIntent(fragment.getActivity(), 9), REQUEST_ALBUM);
    }

    /**
     * The call entry: the conversation's chat rule is checked first (an apply or a refusal shows
     * its dialog); then the chooser of a voice or a video call.
     */
    public static void onSelectVoip(MessageListFragment fragment, boolean isVideo) {
        MessageRuleHelper.checkLocalMessageRule(fragment.mConversationId, 3, new VoipCallResultHandler(fragment, isVideo,
                VoipHelper.isSecretConversation(fragment.mConversationId)));
    }

    /** The chooser of the call: voice (item 1) or video (item 0, asked first on a mobile network). */
    public static void showVoipCallChooser(MessageListFragment fragment, boolean isVideo,
            OnConversationEventListener.ListItemClickListener listener) {
        List<DialogItem> items = new ArrayList<>();
        items.add(new DialogItem(fragment.getString(R.string.voip_audio_call), 1));
        items.add(new DialogItem(fragment.getString(R.string.voip_video_call), 0));
        DialogUtil2.showMenu(fragment.getActivity(), null, items, new NetworkCheckItemClickHandler(fragment, listener));
    }

    /** The sheet of where a file to send comes from: the phone's files or the album. */
    private void showFileSourceSheet() {
        List<DialogItem> items = new ArrayList<>();
        items.add(new DialogItem(getString(R.string.file_choose_from_system), R.string.file_choose_from_system));
        items.add(new DialogItem(getString(R.string.file_choose_from_album), R.string.file_choose_from_album));
        DialogUtil2.showMenu(getActivity(), getString(R.string.message_list_file_source), items, new FileSourceItemClickHandler(this));
    }

    /** The system's file picker, any type, several files at once. */
    public static void openSystemFilePicker(MessageListFragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        fragment.startActivityForResult(intent, REQUEST_SYSTEM_FILE);
    }

    /** The enterprise disk's picker is not in this build: the sheet does not offer it. */
    public static void openQyDiskPicker(MessageListFragment fragment) {
        Logger2.w(TAG, "openQyDiskPicker: no disk picker", fragment.mConversationId);
    }

    /** Asks whether to send the picked files here (with a message typed in the dialog). */
    public static void sendSelectedFiles(MessageListFragment fragment, ArrayList<String> files) {
        Conversation2 conversation = ConversationManager.getInstance().getConversation(fragment.mConversationId);
        CommonDialogUtil.Param param = new CommonDialogUtil.Param();
        if (conversation != null) {
            CommonDialogUtil.Param.PhotoImageKeys keys = new CommonDialogUtil.Param.PhotoImageKeys(conversation.getOwnerId(),
                    conversation.isGroup(), conversation.getAvatarKey());
            keys.setDesc(conversation.getName());
            param.setPhotoImageKeys(keys);
        }
        param.setTitle(fragment.getString(R.string.message_list_file_send_to));
        param.setContent(files.size() == 1 ? fragment.getString(R.string.message_list_file_send_content, new File(files.get(0)).getName())
                : fragment.getString(R.string.message_list_files_send_content, files.size()));
        ForwardDialogUtil.showForwardDialog(fragment.getActivity(), param, new ForwardConfirmDialogListener(fragment, files));
    }

    /** The album's pictures are sent, in the order they were picked; the picked files are offered to send. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FORWARD_MESSAGES && resultCode == Activity.RESULT_OK) {
            MessageManager.handleForwardResult(getActivity(), data, mAdapter.getSelectedMessages(), false,
                    ContactPickerResult.getForwardMode(data));
            setEditingMode(this, false);
        }
        if (requestCode == REQUEST_SYSTEM_FILE) {
            mHandler.post(new FileSelectResultRunnable(this, resultCode, data));
        }
        if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK && data != null) {
            List<MediaSendData> picked = (List<MediaSendData>) data.getSerializableExtra(CustomAlbumActivity.EXTRA_SEND_DATA);
            for (int i = 0; picked != null && i < picked.size(); i++) {
                if (picked.get(i).getType() == 3) { // a picture
                    MessageManager.getInstance().sendImage(mConversationId, picked.get(i).getContentPath());
                }
            }
        }
    }

    /** Opens the list of the members who disagree with the conversation's financial agreement (message archiving). */
    public void openFinancialAgreement() {
        startActivity(FinancialAgreementActivity.createIntent(getActivity(), mConversationId));
    }

    /** Shows the conversation's name again (renamed in its settings). */
    public void refreshTitle() {
        Conversation2 conversation = ConversationManager.getInstance().getConversation(mConversationId);
        if (mTopBar != null && conversation != null) {
            mTopBar.setButton(TopBarView.BUTTON_TITLE, 0, conversation.getName());
        }
    }

    public static long getConversationId(MessageListFragment fragment) {
        return fragment.mConversationId;
    }

    public static ListView getMessageListView(MessageListFragment fragment) {
        return fragment.mListView;
    }

    public static int getPendingPosition(MessageListFragment fragment) {
        return fragment.mPendingPosition;
    }

    public static void doScrollTo(MessageListFragment fragment, int position, int offset) {
        fragment.mListView.setSelectionFromTop(position, offset);
    }

    public static boolean isEditingMode(MessageListFragment fragment) {
        return fragment.mEditingMode;
    }

    /** The multi-select: the rows' check boxes, and the edit tabs in place of the input bar. */
    public static void setEditingMode(MessageListFragment fragment, boolean editing) {
        fragment.mEditingMode = editing;
        fragment.mAdapter.setEditMode(editing);
        fragment.mRootView.findViewById(R.id.message_list_bottom).setVisibility(editing ? View.INVISIBLE : View.VISIBLE);
        SwitchTab tab = fragment.getEditTabView(editing);
        if (tab != null) {
            ViewUtil.setVisible((View) tab.getParent(), editing);
        }
        if (editing) {
            AppUtil.hideSoftInput(fragment.getActivity());
        }
    }

    /** The edit tabs (转发, 收藏, 删除), made on the first call with create. */
    public SwitchTab getEditTabView(boolean create) {
        if (mEditTab == null && create) {
            View bar = ViewUtil.inflateStub(mRootView, R.id.vs_message_list_edit_tab_bar, R.id.message_list_edit_tab_bar);
            mEditTab = bar.findViewById(R.id.message_list_edit_tab);
            int[][] tabs = {{0, R.string.forward}, {1, R.string.make_favorite}, {3, R.string.message_list_delete}};
            for (int[] tab : tabs) {
                mEditTab.addView(new TabItemView(getContext(), tab[0], tab[1]),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
            mEditTab.setTabChangeListener(new MessageTabChangeListener(this));
            bar.findViewById(R.id.message_list_edit_cancel).setOnClickListener(new BottomBarClickListener(this));
        }
        return mEditTab;
    }

    /** The chat has one row of edit tabs: the shortcut bar's are the same. */
    public SwitchTab getShortcutEditTabView(boolean create) {
        return getEditTabView(create);
    }

    /** 1 while the edit tabs stand in place of the input bar (0). */
    public static int getCurrentTabIndex(MessageListFragment fragment) {
        return fragment.mEditingMode ? 1 : 0;
    }

    /** The bar's 取消: the multi-select ends. */
    public static void handleBottomBarClick(MessageListFragment fragment) {
        setEditingMode(fragment, false);
    }

    /**
     * 转发: one by one or merged (one chat record), then the picker of where the ticked messages go
     * (its result forwards them).
     */
    public static void showForwardTab(MessageListFragment fragment) {
        List<DialogItem> items = new ArrayList<>();
        items.add(new DialogItem(fragment.getString(R.string.message_list_forward_one_by_one), 0));
        items.add(new DialogItem(fragment.getString(R.string.message_list_forward_merged), 1));
        DialogUtil2.showMenu(fragment.getActivity(), null, items, item -> {
            StringBuilder summary = new StringBuilder();
            for (MessageItem message : fragment.mAdapter.getSelectedMessages()) {
                summary.append(summary.length() == 0 ? "" : "\n")
                        .append(MessageItem.generateForwardSingleMessageSummaryForMulti(fragment.mConversationId, message));
            }
            fragment.startActivityForResult(ContactPickerResult.createForwardIntent(fragment.getActivity(), 0, fragment.mConversationId,
                    0L, "", "", summary, null, 0, 0).putExtra(MessageManager.EXTRA_MERGE_FORWARD, item.itemId == 1), REQUEST_FORWARD_MESSAGES);
        });
    }

    /** 收藏: the ticked messages go into the user's favorites. */
    public static void showFavoritesTab(MessageListFragment fragment) {
        ActionDispatcher.getInstance().addFavoriteItems(fragment.mConversationId, fragment.mAdapter.getSelectedMessages(),
                fragment.getActivity());
        setEditingMode(fragment, false);
    }

    /** The corp's tab (the ticked files to the corp's disk): this build has no disk picker. */
    public static void showCorpTab(MessageListFragment fragment) {
        openQyDiskPicker(fragment);
    }

    /** 删除: asked first, then the ticked messages are deleted. */
    public static void showDefaultTab(MessageListFragment fragment) {
        List<MessageItem> selected = fragment.mAdapter.getSelectedMessages();
        MessageManager.confirmDelete(fragment.getActivity(), selected.size(), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                for (MessageItem item : selected) {
                    MessageManager.getInstance().deleteMessage(fragment.getActivity(), fragment.mConversationId, item.getLocalId(), item.getSubId());
                }
                setEditingMode(fragment, false);
            }
        });
    }

    public static void onTouchBlank(MessageListFragment fragment) {
        fragment.editBar.clearEditFocus();
    }

    public static void updateViewState(MessageListFragment fragment, boolean showKeyboard, boolean showPanel, boolean showInput) {
        if (showInput) {
            ViewUtil.setVisible(fragment.editBar, true);
        }
        if (!showKeyboard) {
            AppUtil.hideSoftInput(fragment.getActivity());
        }
    }

    public static void refreshUserInfo(MessageListFragment fragment) {
        fragment.mAdapter.notifyDataSetChanged();
    }

    public static TopMessageBar getTopMessageBar(MessageListFragment fragment, boolean create) {
        return fragment.mTopMessageBar;
    }

    public static void setTopMessage(MessageListFragment fragment, MessageItem item, Message message) {
        fragment.mTopMessageItem = item;
        fragment.mTopMessage = message;
    }

    public static void bindTopMessageItem(MessageListFragment fragment, MessageItem item) {
        TopMessageBar bar = fragment.mTopMessageBar;
        bar.setTextMsg(item.getContent());
        bar.setOnTopMessageBarListener(new TopMessageClearListener(fragment, item));
        bar.setTopMessageClickListener(v -> fragment.locateMessage(item.getRemoteId(), 1));
        // Who pinned it, once the name is known.
        fragment.mHandler.post(new TopMessageAuthorUpdater(fragment, item));
    }

    public static void refreshTopMessageBarVisibility(MessageListFragment fragment) {
        ViewUtil.setVisible(fragment.mTopMessageBar, fragment.mTopMessageItem != null);
    }

    /** The unread messages the chat opened with, and where the first of them is among the shown items. */
    public static class UnreadHelper {
        private int mUnreadCount;
        private int mItemCount;

        public int getFirstUnreadPosition() {
            return Math.max(0, mItemCount - mUnreadCount);
        }
    }

    public static UnreadHelper getUnreadHelper(MessageListFragment fragment) {
        return fragment.mUnreadHelper;
    }

    public static MessageListTipView getUnreadTipView(MessageListFragment fragment) {
        return fragment.mUnreadTipView;
    }

    /**
     * Offers the jump to the first unread message (its position among the items) when it is above
     * the rows in sight; tried again once the list has laid out its newest rows.
     */
    public static void scrollToUnread(MessageListFragment fragment, int position) {
        if (fragment.mRootView == null || !fragment.mUnreadScrollPending) {
            return;
        }
        if (fragment.mListView.isLayoutRequested()) {
            fragment.mHandler.postDelayed(new UnreadScrollTask(fragment, position), 50L);
            return;
        }
        if (position < fragment.mListView.getFirstVisiblePosition() - fragment.mListView.getHeaderViewsCount()) {
            fragment.mUnreadTipView.showUnread(fragment.mUnreadHelper.mUnreadCount);
        }
    }

    /** Whether the jump to the unread messages is still to be offered (false once it was made). */
    public static void updateUnreadScroll(MessageListFragment fragment, boolean pending) {
        fragment.mUnreadScrollPending = pending;
    }

    // ---- the scroll listener's (MessageListScrollListener) ----

    public static SuperListView getListView(MessageListFragment fragment) {
        return fragment.mListView;
    }

    public static MessageListAdapter getMessageManager(MessageListFragment fragment) {
        return fragment.mAdapter;
    }

    public static boolean isLoadingMore(MessageListFragment fragment) {
        return fragment.mLoadingMore;
    }

    public static boolean isHistoryLoading(MessageListFragment fragment) {
        return fragment.mLoadingMore;
    }

    public static boolean hasMoreHistory(MessageListFragment fragment) {
        return MessageManager.getInstance().hasMoreMessages(fragment.mConversationId);
    }

    public static int getPendingLoadPosition(MessageListFragment fragment) {
        return fragment.mPendingLoadPosition;
    }

    public static Handler getScrollHandler(MessageListFragment fragment) {
        return fragment.mScrollHandler;
    }

    public static void setUserScrolling(MessageListFragment fragment, boolean scrolling) {
        fragment.mUserScrolling = scrolling;
    }

    public static void setBottomLoadPending(MessageListFragment fragment, boolean pending) {
        fragment.mBottomLoadPending = pending;
    }

    /** A scroll by hand puts the keyboard away. */
    public static void onScrollStarted(MessageListFragment fragment) {
        if (fragment.mUserScrolling) {
            AppUtil.hideSoftInput(fragment.getActivity());
        }
    }

    /** The oldest shown message is in sight: the page of history before it is loaded. */
    public static void onScrollToTopDetected(MessageListFragment fragment) {
        if (fragment.mListView.getFirstVisiblePosition() > fragment.mListView.getHeaderViewsCount() || fragment.mLoadingMore) {
            return;
        }
        if (MessageManager.getInstance().loadMoreMessages(fragment.mConversationId)) {
            fragment.mLoadingMore = true;
            fragment.mLoadingView.setContentVisible(true);
        }
    }

    /** Scrolls to the message of the action (by its local id, else its remote id); smooth scrolls there. */
    public static void scrollToPosition(MessageListFragment fragment, MessageListActivity.LocatePositionAction action, boolean smooth) {
        int position = fragment.mAdapter.findPositionByLocalId(action.localId);
        if (position < 0) {
            position = fragment.mAdapter.findPositionByRemoteId(action.remoteId);
        }
        if (position < 0) {
            return;
        }
        if (smooth) {
            fragment.mListView.smoothScrollToPosition(fragment.mListView.getHeaderViewsCount() + position);
        } else {
            fragment.mListView.setSelection(fragment.mListView.getHeaderViewsCount() + position);
        }
    }
}
