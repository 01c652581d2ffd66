package com.tencent.wework.common.utils;

import com.tencent.weworklocal.msg.api.ConversationID;

/**
 * What a confirm dialog shows (Param: title, content, button texts, the target's picture keys) and
 * what it reports when it closes (DialogResult: the button and the text typed into it).
 */
public class CommonDialogUtil {

    private CommonDialogUtil() {
    }

    /** Gets the dialog's result once it closes. */
    public interface DialogResultListener {
        void onResult(DialogResult r);
    }

    /** The closed dialog: the button (DialogInterface.BUTTON_POSITIVE -1, BUTTON_NEGATIVE -2) and the typed text. */
    public static class DialogResult {
        public int clickedButton;
        private CharSequence inputText = "";

        public DialogResult() {
        }

        public DialogResult(int clickedButton, CharSequence inputText) {
            this.clickedButton = clickedButton;
            this.inputText = inputText == null ? "" : inputText;
        }

        public CharSequence getInputText() {
            return inputText;
        }
    }

    /** The contents of a confirm dialog. */
    public static class Param {
        private CharSequence title;
        private CharSequence content;
        private CharSequence confirmText;
        private CharSequence cancelText;
        private PhotoImageKeys photoImageKeys;

        public CharSequence getTitle() {
            return title;
        }

        public void setTitle(CharSequence title) {
            this.title = title;
        }

        public CharSequence getContent() {
            return content;
        }

        public void setContent(CharSequence content) {
            this.content = content;
        }

        public CharSequence getConfirmText() {
            return confirmText;
        }

        public void setConfirmText(CharSequence confirmText) {
            this.confirmText = confirmText;
        }

        public CharSequence getCancelText() {
            return cancelText;
        }

        public void setCancelText(CharSequence cancelText) {
            this.cancelText = cancelText;
        }

        public PhotoImageKeys getPhotoImageKeys() {
            return photoImageKeys;
        }

        public void setPhotoImageKeys(PhotoImageKeys photoImageKeys) {
            this.photoImageKeys = photoImageKeys;
        }

        /** The picture of the dialog's target (a person or a group) and the name shown under it. */
        public static class PhotoImageKeys {
            private final long ownerId;
            private final boolean group;
            private final String avatarKey;
            private ConversationID conversationID;
            private CharSequence desc = "";

            public PhotoImageKeys(long ownerId, boolean isGroup, String avatarKey) {
                this.ownerId = ownerId;
                this.group = isGroup;
                this.avatarKey = avatarKey;
            }

            public boolean isGroup() {
                return group;
            }

            public String getAvatarKey() {
                return avatarKey;
            }

            public void setConversationID(ConversationID conversationID) {
                this.conversationID = conversationID;
            }

            public CharSequence getDesc() {
                return desc;
            }

            public void setDesc(CharSequence desc) {
                this.desc = desc == null ? "" : desc;
            }
        }
    }
}
