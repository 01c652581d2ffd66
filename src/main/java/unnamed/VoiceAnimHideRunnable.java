/*
 * Hides the voice view's second and third images, then posts the view's stepRunnable on the group
 * layout to run after 350 ms.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.VoiceAnimComponetView;

public class VoiceAnimHideRunnable implements Runnable {
    final VoiceAnimComponetView view;

    public VoiceAnimHideRunnable(VoiceAnimComponetView view) {
        this.view = view;
    }

    @Override
    public void run() {
        VoiceAnimComponetView.getImageTwo(view).setVisibility(View.GONE);
        VoiceAnimComponetView.getImageThree(view).setVisibility(View.GONE);

        VoiceAnimComponetView.getGroupLayout(view).postDelayed(view.stepRunnable, 350L);
    }
}
