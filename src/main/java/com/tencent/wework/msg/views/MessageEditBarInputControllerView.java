/*
 * Drives a small state machine for two image buttons in a message edit bar. The input switch
 * button comes from the inflated layout; the state switch button lives in a ViewStub and is
 * inflated only when first needed. setButtonState picks the visibility and drawables for an
 * integer state and can tell weakly held listeners the old and new state. onClick reads the
 * current state and the clicked view id to pick the next state, and it always notifies. The
 * listener list is created in initData, so listeners can only be added after that has run.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.zwfw.YueZhengYi.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import unnamed.CorpAccountHelper;
import unnamed.Logger2;
import unnamed.ViewUtil;
import unnamed.WeakReferenceList;

public class MessageEditBarInputControllerView extends BaseLinearLayout implements View.OnClickListener {
    /**
     * Receives every state change made with feedback true, including those caused by onClick.
     */
    public static interface ButtonStateListener {

        public void onButtonStateChanged(int oldButtonState, int newButtonState);

    }

    private ImageView inputSwitchButton;
    private ImageView stateSwitchButton;

    private boolean inputEnabled;
    private int buttonState;
    /**
     * Holds listeners through WeakReferences, so a caller must keep its own strong reference or it
     * silently stops being notified.
     */
    private WeakReferenceList<MessageEditBarInputControllerView.ButtonStateListener> buttonStateListeners;

    public MessageEditBarInputControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Because setButtonState returns early when the state is unchanged, calling
        // setButtonState(0, ...) right after construction changes nothing; the initial look is
        // whatever the layout gives.
        buttonState = 0;
    }

    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }

    /**
     * Both the corp-wide voice flag and setInputEnabled must be true; onClick uses this to choose
     * state 3 or state 1 when leaving state 2.
     */
    public boolean isVoiceInputAvailable() {
        return CorpAccountHelper.isVoiceInputSupported() && inputEnabled;
    }

    public void addButtonStateListener(MessageEditBarInputControllerView.ButtonStateListener buttonStateListener) {
        if (buttonStateListener != null) {
            buttonStateListeners.add(buttonStateListener);
        }
    }

    /**
     * With feedback false the buttons are updated silently and no listener hears of it. This suits
     * restoring a state without treating it as a user action.
     */
    public void setButtonState(int buttonState, boolean feedback) {
        // An unchanged state skips both the redraw and the notification, so listeners never see an
        // old state equal to the new one.
        if (this.buttonState == buttonState) {
            return;
        }

        int oldButtonState = this.buttonState;
        this.buttonState = buttonState;

        switch (this.buttonState) {
            // State 1 shows the voice drawable and hides the state button; passing false avoids
            // inflating the stub only to hide it.
            case 1: {
                ViewUtil.show(inputSwitchButton);
                ViewUtil.hide(getStateSwitchButton(false));

                inputSwitchButton.setImageResource(R.drawable.message_eidt_bar_voice_normal);
            } break;

            case 2: {
                ViewUtil.show(inputSwitchButton);
                ViewUtil.hide(getStateSwitchButton(false));

                inputSwitchButton.setImageResource(R.drawable.voice_2_keyboard_normal);
            } break;

            // State 4 is the only state with both buttons visible: voice on the input button and
            // the receipt drawable on the state button.
            case 4: {
                ViewUtil.show(inputSwitchButton);
                ViewUtil.show(getStateSwitchButton(true));

                inputSwitchButton.setImageResource(R.drawable.message_eidt_bar_voice_normal);

                getStateSwitchButton(true).setImageResource(R.drawable.message_edit_bar_receipt_button);
            } break;

            case 5: {
                ViewUtil.hide(inputSwitchButton);
                ViewUtil.show(getStateSwitchButton(true));

                getStateSwitchButton(true).setImageResource(R.drawable.message_edit_bar_receipting_button);
            } break;

            // States 0 and 3, and any other value, hide the input button and show the state button
            // with the "more" drawable.
            default: {
                ViewUtil.hide(inputSwitchButton);
                ViewUtil.show(stateSwitchButton);

                getStateSwitchButton(true).setImageResource(R.drawable.message_edit_bar_more_button);
            } break;
        }

        // Notification happens after the views are updated, so a listener that calls
        // getButtonState already sees the new value.
        if (feedback == true) {
            notifyButtonStateChanged(oldButtonState, this.buttonState);
        }
    }

    public int getButtonState() {
        return buttonState;
    }

    private void notifyButtonStateChanged(int oldButtonState, int newButtonState) {
        if (buttonStateListeners != null) {
            Iterator<WeakReference<MessageEditBarInputControllerView.ButtonStateListener>> iterator = buttonStateListeners.getIterator();
            WeakReference<MessageEditBarInputControllerView.ButtonStateListener> weakRef;

            while (iterator.hasNext() == true) {
                weakRef = iterator.next();
                // A cleared reference is skipped rather than removed, so dead entries stay in the
                // list.
                if (weakRef != null && weakRef.get() != null) {
                    weakRef.get().onButtonStateChanged(oldButtonState, newButtonState);
                }
            }
        }
    }

    private ImageView getStateSwitchButton(boolean isCreated) {
        // Passing false returns the current field, which is null until some call has passed true.
        if (stateSwitchButton == null && isCreated == true) {
            // the button lives in a ViewStub and is inflated on first use
            stateSwitchButton = (ImageView) ViewUtil.inflateStub(this,
                    R.id.vs_state_switch_button, R.id.state_switch_button);

            stateSwitchButton.setOnClickListener(this);
        }
        return stateSwitchButton;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Created here rather than in the constructor; addButtonStateListener depends on this
        // having run.
        this.buttonStateListeners = new WeakReferenceList<>();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so bindView can find them by id.
        return inflater.inflate(R.layout.message_edit_bar_input_controller_layout, this);
    }

    @Override
    public void bindView() {
        super.bindView();

        inputSwitchButton = (ImageView) findViewById(R.id.input_switch_button);
    }

    @Override
    public void initView() {
        inputSwitchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Logger2.d(MessageEditBarInputControllerView.class.getSimpleName(), "onClick", "", buttonState, "getResourceEntryName", getResources().getResourceEntryName(v.getId()));

        // Transitions: from 2, input goes to 3 if voice input is available, else to 1; from 3, the
        // state button goes to 4; from 4, input goes to 2 and the state button to 5; from 5, the
        // state button goes to 3; from any other state, input goes to 2. Example: 2 with voice
        // available → 3 (state button shows "more") → tap it → 4.
        switch (buttonState) {
            case 2: {
                switch (v.getId()) {
                    case R.id.input_switch_button: {
                        if (isVoiceInputAvailable() == true) {
                            setButtonState(3, true);
                        } else {
                            setButtonState(1, true);
                        }
                    } break;
                }
            } break;

            case 3: {
                switch (v.getId()) {
                    case R.id.state_switch_button: {
                        setButtonState(4, true);
                    } break;
                }
             } break;

            case 4: {
                switch (v.getId()) {
                    case R.id.input_switch_button: {
                        setButtonState(2, true);
                    } break;

                    case R.id.state_switch_button: {
                        setButtonState(5, true);
                    } break;
                }
             } break;

            case 5: {
                switch (v.getId()) {
                    case R.id.state_switch_button: {
                        setButtonState(3, true);
                    } break;
                }
            } break;

            default: {
                switch (v.getId()) {
                    case R.id.input_switch_button: {
                        setButtonState(2, true);
                    } break;
                }
             } break;
        }
    }

}
