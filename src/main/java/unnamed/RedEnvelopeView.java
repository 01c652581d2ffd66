package unnamed;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.model.pb.WwRedenvelopes;

/**
 * A red envelope's card in a chat row: shows the envelope's content; the scene type is the one the
 * receivers' details are fetched in.
 */
public interface RedEnvelopeView {
    void setRedEnvelopeItem(WwRedenvelopes.HongBaoMsgContent msg, UserSceneType sceneType);
}
