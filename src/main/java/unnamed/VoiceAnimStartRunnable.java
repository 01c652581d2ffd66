/*
 * Runnable that calls advanceFrame on the given VoiceAnimComponetView each time it runs.
 */
package unnamed;

import com.tencent.wework.msg.views.VoiceAnimComponetView;

public class VoiceAnimStartRunnable implements Runnable {
    final VoiceAnimComponetView view;

    public VoiceAnimStartRunnable(VoiceAnimComponetView view) {
        this.view = view;
    }

    @Override
    public void run() {
        VoiceAnimComponetView.advanceFrame(view);
    }
}
