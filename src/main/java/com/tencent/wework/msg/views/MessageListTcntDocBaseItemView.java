/*
 * Shows a shared-document link message as a file row and gives it a long-press action menu. On
 * each bind the item's link message is parsed into a document message, which bindDocument uses to
 * set the row's title, icon, background and detail text, or to hide the row when parsing yields
 * null. On long press, handleDebugLongClick walks the codes from getOperationTypes and adds a task
 * entry for each code whose own check passes, then shows the sheet. Subclasses supply only the
 * layouts and the view type. The file row view is looked up once and cached for later binds.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.google.common.primitives.Ints;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import unnamed.ByteStringUtils;
import unnamed.JsApiListener;
import unnamed.DialogUtil2;
import unnamed.DialogUtil2.ActionSheetBuilder;
import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.TcntDocParser;
import unnamed.TcntDocRefreshTask;
import unnamed.TcntDocForwardTask;
import unnamed.TcntDocAttachTask;
import unnamed.TcntDocShowTipTask;
import unnamed.TcntDocSaveTask;
import unnamed.TcntDocRevokeTask;
import unnamed.TcntDocDeleteTask;

public abstract class MessageListTcntDocBaseItemView extends MessageListCommonItemView implements JsApiListener {

    /**
     * Null until the first getFileView call, which finds the row by id and keeps it here.
     */
    private MessageListFileView fileView = null;
    protected WwRichmessage.LinkMessage linkMessage;
    /**
     * Parsed form of linkMessage, replaced on every bind and read by onOperationFailed.
     */
    protected WwRichmessage.TcntDocumentMessage docMessage;
    private MessageItem mMessageItem;

    public MessageListTcntDocBaseItemView(Context context) {
        super(context);
    }

    @Override
    public void bindItem(Conversation2 c, MessageItem item) {
        super.bindItem(c, item);

        System.currentTimeMillis();
        mMessageItem = item;

        // The stored link message is replaced only when the item returns a different instance.
        WwRichmessage.LinkMessage message = item.getLinkMessage();
        if (linkMessage != message) {
            linkMessage = message;
        }

        // This is parsed again on every bind, so docMessage always matches the item last bound. A
        // null result is passed on to bindDocument, which hides the file view.
        docMessage = TcntDocParser.fromLinkMessage(linkMessage);
        this.bindDocument(docMessage);
    }

    @Override
    protected void handleDebugLongClick() {
        // Menu entries follow the order of these codes, so a sent message yields entries in the
        // order 101, 108, 127, 102, 105, 109, 999, each present only if its check passes.
        int[] items = getOperationTypes();

        final ActionSheetBuilder builder = new ActionSheetBuilder();

        for (final int item : items) {

            if (!Ints.contains(items, item)) {
                continue;
            }

            // Each case adds at most one entry; 111 and 100 take effect only if an override of
            // getOperationTypes returns them.
            switch (item) {
                case 109:
                    if (cannotRevoke()) {
                        builder.addItem(AppContext.getString(com.tencent.R.string.delete), new TcntDocDeleteTask(this));
                    }
                    break;
                case 105:
                    if (canRevoke()) {
                        builder.addItem(AppContext.getString(R.string.revoke), new TcntDocRevokeTask(this));
                    }
                    break;
                case 101:
                    if (isNotExpiredOrBurn()) {
                        builder.addItem(AppContext.getString(R.string.common_forward), new TcntDocForwardTask(this));
                    }
                    break;
                case 108:
                    addReplyMenu(builder);
                    break;
                case 127:
                    addAddToBarMenu(builder);
                    break;
                case 102:
                    if (isCanFavorite()) {
                        builder.addItem(AppContext.getString(com.tencent.qmui.R.string.make_favorite), new TcntDocAttachTask(this));
                    }
                    break;
                case 111:
                    builder.addItem(AppContext.getString(R.string.cloud_disk_forward_2), new TcntDocSaveTask(this));
                    break;
                case 999:
                    builder.addItem(AppContext.getString(com.tencent.qmui.R.string.more), new TcntDocShowTipTask(this));
                    break;
                case 100:
                    builder.addItem(AppContext.getString(R.string.common_forward), new TcntDocRefreshTask(this));
                    break;

                default:
                    break;
            }
        }

        // The chosen index goes back to the same builder that collected the entries, so the
        // selection maps to the task added at that position.
        DialogUtil2.showActionSheet(getContext(), null, builder.getItems(),
                (dialog, which) -> builder.onChoice(which));
    }

    /**
     * A null document hides the file view, so nothing from an earlier bind is shown.
     */
    protected void bindDocument(WwRichmessage.TcntDocumentMessage m) {
        if (m == null) {
            getFileView().setVisibility(View.GONE);
            return;
        }
        getFileView().setVisibility(View.VISIBLE);

        // Starts from the word icon and background; docType 0 keeps them and sets the document
        // detail, docType 1 switches to the spreadsheet icon and background, and any other value
        // keeps the word look and sets no detail text.
        int resIcon = R.drawable.tcn_doc_word;
        int resBg = R.color.bg_file_check_file_bg_word;
        int docType = m.docType;
        if (docType == 0) {
            getFileView().setFileDetail(AppContext.getString(R.string.tcnt_doc_ducument));
        } else if (docType == 1) {
            resIcon = R.drawable.tcn_doc_xls;
            getFileView().setFileDetail(AppContext.getString(R.string.tcnt_doc_form));
            resBg = R.color.bg_file_check_file_bg_excel;
        }
        String docTitle = ByteStringUtils.bytesToString(m.title);

        getFileView().setFileTypeBgImage(resBg);
        getFileView().setFileTypeImage(resIcon);
        getFileView().setFileTitle(docTitle);
    }

    @Override
    protected boolean onItemLongClick() {
        return super.onItemLongClick();
    }

    /**
     * Final so subclasses share this one lookup; every call after the first returns the cached
     * view.
     */
    protected final MessageListFileView getFileView() {
        if (null == fileView) {
            fileView = findViewById(R.id.message_list_file_item);
        }

        return fileView;
    }

    /**
     * A sent message gets seven codes built in two concatenated groups; any other state gets only
     * 109, so its menu can offer at most the delete entry.
     */
    protected int[] getOperationTypes() {
        if (isSentOk()) {
            int[] types = new int[0];
            types = Ints.concat(types, new int[] {
                    101,
                    108});

            types = Ints.concat(types, new int[] {
                    127,
                    102,
                    105,
                    109,
                    999});
            return types;
        } else {
            return new int[] {109};
        }
    }

    /**
     * Does nothing when no document was parsed on the last bind.
     */
    @Override
    protected void onOperationFailed() {
        if (docMessage != null) {
            this.readDocumentFields();
        }
    }

    /**
     * Reads docMessage fields directly, so callers must check that it is non-null first.
     */
    protected void readDocumentFields() {
        final String docId = ByteStringUtils.bytesToString(docMessage.docId);
        final int docType = docMessage.docType;
        final String docShareCode = ByteStringUtils.bytesToString(docMessage.docShareCode);
        final long docCreatorID = docMessage.creatorId;
    }

    public void recycle() {

    }
}
