package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.zwfw.YueZhengYi.R;

/**
 * A page of the call page: who is called, the call's state line and the hang-up button. Each
 * event of the call shows the state again.
 */
public abstract class VoipFragment extends Fragment implements IOnVoipEventLisnter {
    private TextView stateView;

    public Fragment getFragment() {
        return this;
    }

    /** Whether the page turns with the device. */
    public boolean isOrientationUser() {
        return false;
    }

    /** The state line for the call now. */
    protected abstract CharSequence getStateText(MeetingController controller);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voip_call_fragment, container, false);
        stateView = view.findViewById(R.id.voip_call_state);
        TextView name = view.findViewById(R.id.voip_peer_name);
        name.setText(VoipManager.getController().getTitle());
        view.findViewById(R.id.voip_hangup).setOnClickListener(v -> VoipManager.getController().hangUp());
        updateView();
        return view;
    }

    /** Shows the call's state again. */
    public void updateView() {
        if (stateView != null) {
            stateView.setText(getStateText(VoipManager.getController()));
        }
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        updateView();
    }
}
