/*
 * Hands a loaded bitmap back to the web fragment it was created for.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

import com.tencent.wework.common.web.JsWebFragment;

public class FragmentBitmapCallback implements BitmapCallback {
    final JsWebFragment fragment;

    public FragmentBitmapCallback(JsWebFragment jsWebFragment) {
        fragment = jsWebFragment;
    }

    @Override
    public void onCallBack(Object url, int width, BitmapDrawable bitmapDrawable) {
        // A null drawable, or an activity that is detached or finishing, drops the result, so the
        // fragment is not updated after its screen is torn down.
        if (bitmapDrawable != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            JsWebFragment.onBitmapLoaded(fragment, bitmapDrawable.getBitmap());
        }
    }
}
