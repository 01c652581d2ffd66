/*
 * A callback that receives an integer result together with the chains-check request it answers.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.pb.Crtxcgi;

public interface FileCheckChainsListener {
    void onChainsChecked(int result, Crtxcgi.FileCheckChainsReq req);
}
