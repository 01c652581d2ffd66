/*
 * Shows the call's talking time as minutes and seconds. While the controller reports
 * STATE_TALKING, each getStateText call posts the tick one second ahead, and the tick calls
 * updateView, so the text keeps refreshing. Once the state changes no new tick is posted and the
 * ended text stays.
 */
package com.tencent.wework.multitalk.controller;

import android.os.Bundle;
import android.view.View;

import com.zwfw.YueZhengYi.R;

import java.util.Locale;

import unnamed.AppContext;
import unnamed.MeetingController;
import unnamed.VoipFragment;

/**
 * The talking page: the time talked, ticking each second, and after the end the call's length.
 */
public class VoipOnCallFragment extends VoipFragment {
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateView();
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateView();
    }

    @Override
    protected CharSequence getStateText(MeetingController controller) {
        long seconds = controller.getTalkMillis() / 1000;
        // Minutes are not capped at 59: 3725000 ms gives 3725 s and the text "62:05".
        String time = String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
        if (controller.getState() == MeetingController.STATE_TALKING) {
            if (getView() != null) {
                // Removing any pending tick first keeps at most one queued, however often the text
                // is asked for.
                getView().removeCallbacks(tick);
                getView().postDelayed(tick, 1000);
            }
            return AppContext.getString(R.string.voip_state_talking, time);
        }
        return AppContext.getString(R.string.voip_state_ended, time);
    }
}
