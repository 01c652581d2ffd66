package com.tencent.wework.multitalk.viewmodel;

import com.tencent.wework.multitalk.controller.VoipCallActivity;

import unnamed.VoipUi;

/**
 * Lays the call page's controls out again for the call's state.
 */
public class VoipLayoutViewModel {

    private VoipLayoutViewModel() {
    }

    public static void updateLayout(VoipCallActivity activity) {
        VoipUi ui = activity.getVoipUi();
        if (ui != null) {
            ui.controlPanel.refreshControls();
        }
    }
}
