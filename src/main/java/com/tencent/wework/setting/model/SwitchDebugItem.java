package com.tencent.wework.setting.model;

import android.app.Activity;

/**
 * A debug menu row with an on/off switch; a tap flips it and hands the new state on.
 */
public abstract class SwitchDebugItem extends DebugItem {
    public boolean checked;

    protected SwitchDebugItem(String title, boolean checked) {
        super(title);
        this.checked = checked;
    }

    /** Told the switch's new state after a tap. */
    public abstract void onSwitchChange(Activity activity, boolean checked);
}
