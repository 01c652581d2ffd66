/*
 * Calls invalidate on the held VoiceRecordAnim each time it runs, so posting it schedules a
 * redraw.
 */
package unnamed;

import com.tencent.wework.msg.views.VoiceRecordAnim;

/**
 * 重绘录音动画
 */
public class VoiceRecordInvalidateRunnable implements Runnable {
    final VoiceRecordAnim anim;

    public VoiceRecordInvalidateRunnable(VoiceRecordAnim anim) {
        this.anim = anim;
    }

    @Override
    public void run() {
        anim.invalidate();
    }

}
