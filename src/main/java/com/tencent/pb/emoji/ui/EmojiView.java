package com.tencent.pb.emoji.ui;

/**
 * The emoji panel's preview: the big emoji shown in a popup while a finger rests on one. The panel
 * itself is not in the first commit; what is here is the preview's dismissal, which a scrolling
 * list asks for.
 */
public class EmojiView {

    private EmojiView() {
    }

    /** Closes the preview popup when one shows; nothing in this build shows one (no emoji panel). */
    public static void dismissPreviewPopup() {
    }
}
