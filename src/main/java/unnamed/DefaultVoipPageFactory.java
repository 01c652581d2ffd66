package unnamed;

import com.tencent.wework.multitalk.controller.VoipOnCallFragment;
import com.tencent.wework.multitalk.controller.VoipOutCallFragment;

/**
 * The calling page until the call is answered, then the talking page (also after its end).
 */
public class DefaultVoipPageFactory extends VoipPageFactory {

    @Override
    public Class<? extends VoipFragment> getDefaultFragmentClass() {
        return VoipManager.getController().hasTalked() ? VoipOnCallFragment.class : VoipOutCallFragment.class;
    }
}
