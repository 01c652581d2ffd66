/*
 * Title bar speaker toggle. bindImageView binds through the base class, registers itself as the
 * click listener and refreshes. updateView sets the on or off icon from the controller's
 * speakerphone state. When room bit 16 is set, it disables the view instead of running the base
 * update. Clicks are debounced, then switch the speakerphone state.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.multitalk.data.VoipEvent;
import com.zwfw.YueZhengYi.R;

public class TitlebarSpeakerViewModel extends TitlebarViewModel {
    private long lastClickTime = 0;
    public TitlebarSpeakerViewModel(MeetingController controller) {
       super(controller);
    }

    @Override
    public void bind(View view) {
        // The bound view must be an ImageView, or the cast fails.
        bindImageView((ImageView) view );
    }

    @Override
    protected void onAttach(MeetingController controller) {
        if (targetView == null) {
            return;
        }
    }

    public void bindImageView(ImageView view) {
        super.bind(view);
        view.setOnClickListener(this);
        updateView();
    }

    @Override
    public void updateView() {
        if (targetView == null) {
            return;
        }
        updateSpeakerIcon(isSpeakerOn());
        // With bit 16 set, the base update is skipped and the view stays disabled and
        // non-clickable.
        if (BitFlagUtil.hasFlag(controller.getRoomOptions(), 16)) {
            ((ImageView) targetView).setEnabled(false);
            ((ImageView) targetView).setClickable(false);
        } else {
            super.updateView();
        }
    }


    protected boolean isSpeakerOn() {
        return controller.isSpeakerphoneOn();
    }

    private void updateSpeakerIcon(boolean speakerOn) {
        ErrorLogger.i("VoipTitlebarSpeakerViewModel", "VoipTitlebarSpeakerViewModel,on:", speakerOn);
        if (speakerOn) {
            ((ImageView) targetView).setImageResource(R.drawable.in_meeting_speaker_on);
        } else {
            ((ImageView) targetView).setImageResource(R.drawable.in_meeting_speaker_off);
        }
    }

    @Override
    protected boolean shouldUpdateOnEvent(VoipEvent event) {
        return VoipEvent.ACTION_SPEAKER_SWITCH == event;
    }

    @Override
    protected int getVisibility() {
        if (BitFlagUtil.hasFlag(controller.getRoomOptions(), 32)) {
            return View.INVISIBLE;
        }

        return View.VISIBLE;
    }

    @Override
    protected boolean isEnabled() {
        // Clickability follows this same check on mask 48.
        return !BitFlagUtil.hasFlag(controller.getRoomOptions(), 48);
    }

    @Override
    protected boolean isClickable() {
        return isEnabled();
    }

    /**
     * The argument is the current state, and the opposite is requested. A report is sent only when
     * switching the speaker off.
     */
    protected void setSpeakerphone(boolean speakerOn) {
        if (speakerOn) {
            MeetingReporter.report("meeting_unspeakerphone_click");
        }
        controller.setSpeakerphoneOn(!speakerOn);
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks within 500 ms of the previous accepted one
        long now = SystemClock.uptimeMillis();
        // lastClickTime holds the earliest accepted time. Example: a click accepted at 1000 blocks
        // clicks until 1500.
        if (now < lastClickTime) {
            return;
        }
        lastClickTime = now + 500L;

        // The window is taken before the view check, so a click from another view still blocks the
        // next 500 ms.
        if (targetView != view) {
            return;
        }
        // The icon is refreshed from the state before the switch.
        this.updateView();
        this.setSpeakerphone(isSpeakerOn());
    }
}
