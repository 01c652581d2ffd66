/*
 * Strip of three selectable conversation group labels in a RadioGroup inside a linked scroll view.
 * Labels are addressed by index 0, 1 or 2, mapped in each method's switch to the first, second or
 * third button; other values change no button. Check changes go to
 * ConversationGroupLabelCheckListener, which gets this view and reaches the listener and buttons
 * through the static getters. Dot visibility set through showLabelDot and hideLabelDot is also
 * saved in shared preferences per index.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zwfw.YueZhengYi.R;

import unnamed.ConversationGroupLabelCheckListener;
import unnamed.SharedPrefsHelper;

public class ConversationGroupLabelView extends FrameLayout {

    private RadioGroup radioGroup;
    private ConversationGroupLabelRadioButton firstButton;
    private ConversationGroupLabelRadioButton secondButton;
    private ConversationGroupLabelRadioButton thirdButton;
    private ConversationGroupLabelScrollView scrollView;
    private GroupLabelListener labelListener;

    /**
     * Static accessors let the check listener class, which lives in another package, reach this
     * view's private state.
     */
    public static GroupLabelListener getGroupLabelListener(ConversationGroupLabelView view) {
        return view.labelListener;
    }

    public static ConversationGroupLabelRadioButton getFirstButton(ConversationGroupLabelView view) {
        return view.firstButton;
    }

    public static ConversationGroupLabelRadioButton getSecondButton(ConversationGroupLabelView view) {
        return view.secondButton;
    }

    public static ConversationGroupLabelRadioButton getThirdButton(ConversationGroupLabelView view) {
        return view.thirdButton;
    }

    public ConversationGroupLabelView(Context context) {
        this(context, null);
    }

    public ConversationGroupLabelView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr; the three-argument constructor does all inflation and
        // binding.
        this(context, attrs, -1);
    }

    public ConversationGroupLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.conversation_group_label, this);
        radioGroup = (RadioGroup) findViewById(R.id.conversation_group_label_radio_group);
        firstButton = (ConversationGroupLabelRadioButton) findViewById(R.id.group_label_0);
        secondButton = (ConversationGroupLabelRadioButton) findViewById(R.id.group_label_1);
        thirdButton = (ConversationGroupLabelRadioButton) findViewById(R.id.group_label_2);
        scrollView = (ConversationGroupLabelScrollView) findViewById(R.id.scroll_view);
        radioGroup.setOnCheckedChangeListener(new ConversationGroupLabelCheckListener(this));

    }

    public void setGroupLabelListener(GroupLabelListener labelListener) {
        this.labelListener = labelListener;
    }

    /**
     * 当前选中的是？
     */
    public int getCheckedIndex() {
        // With nothing checked the id is -1, findViewById returns null and indexOfChild returns
        // -1. Otherwise the result is the button's position among all RadioGroup children, hidden
        // ones included.
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        View view = radioGroup.findViewById(checkedRadioButtonId);
        return radioGroup.indexOfChild(view);

    }

    public void showLabelDot(@MyGroupLabel int label) {
        switch (label) {
            case 0:
                firstButton.setShowDot(true);
                break;
            case 1:
                secondButton.setShowDot(true);
                break;
            case 2:
                thirdButton.setShowDot(true);
                break;
            default:
                break;
        }
        // Saved even for indexes outside 0..2; label 1 is stored under sp_persistence_label_dot_1.
        SharedPrefsHelper.putBoolean("sp_persistence_label_dot_" + label, true);
    }

    public void hideLabelDot(@MyGroupLabel int label) {
        switch (label) {
            case 0:
                firstButton.setShowDot(false);
                break;
            case 1:
                secondButton.setShowDot(false);
                break;
            case 2:
                thirdButton.setShowDot(false);
                break;
            default:
                break;
        }
        SharedPrefsHelper.putBoolean("sp_persistence_label_dot_" + label, false);
    }

    /**
     * 展示某一个分组
     */

    public void showLabel(@MyGroupLabel int label) {
        // Only makes things visible: the group and the chosen button; no method here hides them
        // again.
        radioGroup.setVisibility(VISIBLE);
        switch (label) {
            case 0:
                firstButton.setVisibility(VISIBLE);
                break;
            case 1:
                secondButton.setVisibility(VISIBLE);
                break;
            case 2:
                thirdButton.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 选中某一个分组
     */
    public void checkLabel(@MyGroupLabel int label) {
        // Clears the chosen button's dot before checking it; unlike hideLabelDot, the saved dot
        // flag is left unchanged.
        switch (label) {
            case 0:
                firstButton.setShowDot(false);
                // check() fires the group's change listener when the checked id changes, so
                // ConversationGroupLabelCheckListener also runs for selections made in code.
                radioGroup.check(firstButton.getId());
                break;
            case 1:
                secondButton.setShowDot(false);
                radioGroup.check(secondButton.getId());
                break;
            case 2:
                thirdButton.setShowDot(false);
                radioGroup.check(thirdButton.getId());
                break;
            default:
                break;
        }
    }

    public ConversationGroupLabelScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Only the second and third labels get names here; the first keeps its layout text.
     */
    public void setLabelName(String secondLabelName, String thirdLabelName) {
        secondButton.setText(secondLabelName);
        thirdButton.setText(thirdLabelName);
    }

    public interface GroupLabelListener {

        void onLabelSelected(ConversationGroupLabelView label, @MyGroupLabel int labelIndex);

    }

    /**
     * Carries no members or restrictions; the code uses it to mark label indexes 0 to 2.
     */
    public @interface MyGroupLabel {
    }
}
