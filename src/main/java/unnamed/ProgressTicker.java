/*
 * Reschedules itself through parent.postProgressTick and reports the value to parent.callback with
 * a total of 100 on each run.
 */
package unnamed;

/**
 * Advances a simulated progress value below 50% until the forward conversion finishes.
 */
class ProgressTicker implements Runnable {
    final ProgressiveSendCallback parent;

    ProgressTicker(ProgressiveSendCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.forwardConverted) {
            return;
        }
        // Each tick adds 1 to 5, because Math.random()*5+1 lies in [1,6) and is truncated.
        parent.simulatedProgress += (int) (Math.random() * 5 + 1);
        // The loop reposts only below 50. For example, 47 plus 4 gives 51, which stops the loop,
        // and the clamp then reports 49.
        if (parent.simulatedProgress < 50) {
            parent.postProgressTick();
        }

        parent.simulatedProgress = parent.simulatedProgress > 49 ? 49 : parent.simulatedProgress;
        if (parent.callback != null) {
            parent.callback.onProgress(parent.message, parent.simulatedProgress, 100);
        }
    }
}
