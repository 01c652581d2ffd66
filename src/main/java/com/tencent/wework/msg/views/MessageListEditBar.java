/*
 * Holds the chat's input row and the quote bar above it, and keeps the text input and the
 * hold-to-talk button in step with the input controller's state. The bar registers itself as the
 * controller's listener; onButtonStateChanged shows the voice button only in state 2 and the input
 * in any other state. The send button hands the current text to OnSendListener; nothing here
 * clears the input or the quote afterwards. setQuotedItem keeps the quoted message and shows or
 * hides the bar, and getQuotedItem returns it for the send.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.msg.model.MessageItem;
import com.zwfw.YueZhengYi.R;

/**
 * The chat's edit bar: the voice/text switch, the input (or the hold-to-talk button in voice mode),
 * the send button, and above them the message being quoted by the reply, if any.
 */
public class MessageListEditBar extends LinearLayout implements MessageEditBarInputControllerView.ButtonStateListener {

    /**
     * Receives the input's live text, which may be empty; nothing here checks it before calling.
     */
    public interface OnSendListener {
        void onSend(CharSequence text);
    }

    /** The controller's state in which the hold-to-talk button replaces the input. */
    private static final int STATE_VOICE = 2;

    private MessageEditBarInputControllerView mInputController;
    private EditText mInput;
    private TextView mVoiceButton;
    private View mQuoteBar;
    private TextView mQuoteText;
    private MessageItem mQuotedItem;
    private OnSendListener mOnSendListener;

    public MessageListEditBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation stacks the inflated children top to bottom.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.message_list_edit_bar_layout, this);
        mInputController = findViewById(R.id.message_edit_bar_input_controller);
        mInput = findViewById(R.id.message_edit_bar_input);
        mVoiceButton = findViewById(R.id.message_edit_bar_voice_button);
        mQuoteBar = findViewById(R.id.message_edit_bar_quote_bar);
        mQuoteText = findViewById(R.id.message_edit_bar_quote_text);
        // Clearing goes through setQuotedItem(null), so the stored item and the bar's visibility
        // change together.
        findViewById(R.id.message_edit_bar_quote_clear).setOnClickListener(v -> setQuotedItem(null));
        findViewById(R.id.message_edit_bar_send).setOnClickListener(v -> {
            if (mOnSendListener != null) {
                mOnSendListener.onSend(getInputText());
            }
        });
        // Registered before the first setButtonState, so this bar is already listening when the
        // state is first set.
        mInputController.addButtonStateListener(this);
        mInputController.setButtonState(1, false);
    }

    public void setOnSendListener(OnSendListener listener) {
        mOnSendListener = listener;
    }

    /** The album button: pictures to send. */
    public void setOnAlbumClickListener(OnClickListener listener) {
        findViewById(R.id.message_edit_bar_album).setOnClickListener(listener);
    }

    public CharSequence getInputText() {
        // Returns the EditText's Editable itself, so later edits show through any reference kept
        // to it.
        return mInput.getText();
    }

    public void setInputText(CharSequence text) {
        mInput.setText(text);
        // Puts the cursor after the new text.
        mInput.setSelection(mInput.length());
    }

    /** Inserts at the cursor (replacing a selection). */
    public void insertText(CharSequence text) {
        Editable editable = mInput.getText();
        // Selection ends may come in either order and are -1 without a selection. Example: start
        // 7, end 3 replaces 3 to 7; both -1 gives start 0 and end 0, so the text is inserted at
        // the beginning.
        int start = Math.max(0, Math.min(mInput.getSelectionStart(), mInput.getSelectionEnd()));
        int end = Math.max(mInput.getSelectionStart(), mInput.getSelectionEnd());
        editable.replace(start, Math.max(start, end), text);
    }

    public TextPaint getTextPaint() {
        return mInput.getPaint();
    }

    public void requestEditFocus() {
        // Puts the controller into state 1, the state the constructor sets, before focusing, so a
        // bar in voice mode (state 2) does not keep the input hidden.
        mInputController.setButtonState(1, true);
        mInput.requestFocus();
    }

    public void clearEditFocus() {
        mInput.clearFocus();
    }

    public MessageItem getQuotedItem() {
        return mQuotedItem;
    }

    /** The message the next send replies to (null: none); shown above the input. */
    public void setQuotedItem(MessageItem item) {
        mQuotedItem = item;
        if (item == null) {
            mQuoteBar.setVisibility(GONE);
            return;
        }
        // The quote line is the string resource formatted with the message's content.
        mQuoteText.setText(getContext().getString(R.string.message_edit_bar_quote, item.getContent()));
        mQuoteBar.setVisibility(VISIBLE);
    }

    public boolean isVoiceMode() {
        return mInputController.getButtonState() == STATE_VOICE;
    }

    @Override
    public void onButtonStateChanged(int oldButtonState, int newButtonState) {
        // Only state 2 counts as voice; every other state shows the input and hides the voice
        // button.
        boolean voice = newButtonState == STATE_VOICE;
        mVoiceButton.setVisibility(voice ? VISIBLE : GONE);
        mInput.setVisibility(voice ? GONE : VISIBLE);
    }
}
