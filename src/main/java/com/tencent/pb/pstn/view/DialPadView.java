/*
 * Inflates its layout into itself and adds one button per KEYS character to the grid. Each key
 * appends its character to the input. Every edit, from a key, the delete key or the keyboard,
 * reaches the callback through afterTextChanged. The dial key hands over the input's current text.
 * The callback may be unset until setCallBack, so both paths check it for null.
 */
package com.tencent.pb.pstn.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.zwfw.YueZhengYi.R;

import unnamed.DialPadCallback;

/**
 * The dial pad: the number typed, the keys 0-9, * and #, a delete key and the dial key. Each
 * change of the number and the dial key reach the callback.
 */
public class DialPadView extends LinearLayout {
    /**
     * The buttons are added in this order, so the grid fills 1, 2, 3 on its first row and ends
     * with *, 0, #.
     */
    private static final String KEYS = "123456789*0#";

    private final EditText mInput;
    private DialPadCallback mCallback;

    public DialPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.dialpad_view_layout, this, true);
        mInput = findViewById(R.id.dialpad_input);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before setCallBack is called are not reported later.
                if (mCallback != null) {
                    mCallback.onInputChanged(s.toString());
                }
            }
        });
        GridLayout keys = findViewById(R.id.dialpad_keys);
        for (int i = 0; i < KEYS.length(); i++) {
            // Copied into a final local so each button's listener appends its own character.
            final char key = KEYS.charAt(i);
            Button button = new Button(context);
            button.setText(String.valueOf(key));
            button.setOnClickListener(view -> mInput.append(String.valueOf(key)));
            keys.addView(button);
        }
        findViewById(R.id.dialpad_delete).setOnClickListener(view -> {
            Editable number = mInput.getText();
            // Delete on an empty input does nothing. Otherwise it removes the last character, so
            // "123" becomes "12", and that edit also fires afterTextChanged.
            if (number.length() > 0) {
                number.delete(number.length() - 1, number.length());
            }
        });
        findViewById(R.id.dialpad_dial).setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.onDial(mInput.getText().toString());
            }
        });
    }

    public void setCallBack(DialPadCallback callback) {
        mCallback = callback;
    }
}
