package com.tencent.pb.emoji.ui;

import android.widget.PopupWindow;

/**
 * The emoji panel's preview: the big emoji shown in a popup while a finger rests on one. The panel
 * itself is not in the first commit; what is here is the preview's dismissal, which a scrolling
 * list asks for.
 */
public class EmojiView {
    private static PopupWindow sPreviewPopup;

    private EmojiView() {
    }

    /** The preview popup shown now (null: none). */
    public static void setPreviewPopup(PopupWindow popup) {
        sPreviewPopup = popup;
    }

    /** Closes the preview popup when one shows. */
    public static void dismissPreviewPopup() {
        if (sPreviewPopup != null && sPreviewPopup.isShowing()) {
            sPreviewPopup.dismiss();
        }
        sPreviewPopup = null;
    }
}
