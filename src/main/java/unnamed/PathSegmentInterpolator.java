/*
 * Interpolator that treats a Path as a curve y = f(x): the constructor samples it at even
 * arc-length steps into x and y arrays, and getInterpolation finds the two samples around x and
 * interpolates linearly between them.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

class PathSegmentInterpolator implements Interpolator {
    private final float[] xs;
    private final float[] ys;

    PathSegmentInterpolator(Path path) {
        PathMeasure measure = new PathMeasure(path, false);
        float pathLength = measure.getLength();
        // One sample per 0.002 units of length plus one for the end point: a path of length 1
        // gives 501 samples.
        int segments = ((int) (pathLength / 0.002f)) + 1;
        float[] xs = new float[segments];
        float[] ys = new float[segments];
        float[] point = new float[2];
        for (int i = 0; i < segments; i++) {
            // Distance i * length / (segments - 1) spreads samples from 0 to the full length, so
            // the last sample is the path's end.
            measure.getPosTan((((float) i) * pathLength) / ((float) (segments - 1)), point, null);
            xs[i] = point[0];
            ys[i] = point[1];
        }
        this.xs = xs;
        this.ys = ys;
    }

    @Override
    public float getInterpolation(float x) {
        // Inputs at or past either end clamp to exactly 0 or 1 without searching.
        if (x <= 0.0f) {
            return 0.0f;
        }
        if (x >= 1.0f) {
            return 1.0f;
        }
        // Binary search for the sampled segment containing x
        int lo = 0;
        int hi = this.xs.length - 1;
        // The search expects xs never to decrease along the path; it ends with hi = lo + 1 and
        // xs[lo] <= x < xs[hi].
        while (hi - lo > 1) {
            int mid = (lo + hi) / 2;
            if (x < this.xs[mid]) {
                hi = mid;
            } else {
                lo = mid;
            }
        }
        float xRange = this.xs[hi] - this.xs[lo];
        // Equal x at both samples would divide by zero, so the lower sample's y is used.
        if (xRange == 0.0f) {
            return this.ys[lo];
        }
        // Example: xs 0.4 and 0.402 with x 0.401 give t 0.5; ys 0.3 and 0.31 then give 0.305.
        float t = (x - this.xs[lo]) / xRange;
        float ret = this.ys[lo];
        return ret + (t * (this.ys[hi] - ret));
    }
}
