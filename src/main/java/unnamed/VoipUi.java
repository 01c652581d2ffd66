package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.zwfw.YueZhengYi.R;

/**
 * The call page's parts that outlive its pages: the tip line and the page's controls. Hears the
 * controller's events and hands each to the page.
 */
public class VoipUi implements IOnVoipEventLisnter {
    private final VoipCallActivity activity;

    public final Subtitle subtitleView;
    /** The controls of the page shown; the same panel serves the bottom and turning parts. */
    public final Panel controlPanel;
    public final Panel bottomPanel;
    public final Panel orientationPanel;

    /** The tip line: the page's tip while it is due. */
    public static class Subtitle {
        private final VoipCallActivity activity;
        private final TextView view;

        Subtitle(VoipCallActivity activity) {
            this.activity = activity;
            view = activity.findViewById(R.id.voip_subtitle);
        }

        public void updateView() {
            CharSequence tip = activity.getTipText();
            view.setText(tip);
            view.setVisibility(tip == null ? View.GONE : View.VISIBLE);
        }
    }

    /** The shown page's controls, refreshed from the call. */
    public static class Panel {
        private final VoipCallActivity activity;

        Panel(VoipCallActivity activity) {
            this.activity = activity;
        }

        public void refreshControls() {
            VoipFragment fragment = activity.getCallFragment();
            if (fragment != null) {
                fragment.updateView();
            }
        }

        public void onResumePanel() {
            refreshControls();
        }

        public void onResumeUi() {
            refreshControls();
        }
    }

    public VoipUi(VoipCallActivity activity, MeetingController controller) {
        this.activity = activity;
        Logger2.d("VoipUi", "create", controller.getState());
        subtitleView = new Subtitle(activity);
        controlPanel = new Panel(activity);
        bottomPanel = controlPanel;
        orientationPanel = controlPanel;
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        activity.onVoipEvent(event);
    }

    public void dispatchEvent(VoipEvent event) {
        onVoipEvent(event);
    }
}
