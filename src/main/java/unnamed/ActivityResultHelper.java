package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

/**
 * Starts a screen for its result from any activity and hands the result to a listener, through a
 * headless fragment added for the one request.
 */
public class ActivityResultHelper {
    public static final ActivityResultHelper INSTANCE = new ActivityResultHelper();

    private static final int REQUEST_CODE = 0x5a1;

    /** Hears the started screen's result. */
    public interface ResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private ActivityResultHelper() {
    }

    public void startForResult(Activity activity, Intent intent, ResultListener listener) {
        ResultFragment fragment = new ResultFragment();
        fragment.intent = intent;
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, "ActivityResultHelper").commitNowAllowingStateLoss();
    }

    /** The one-request fragment: starts the screen once added, removes itself on the result. */
    public static class ResultFragment extends Fragment {
        Intent intent;
        ResultListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (listener != null) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
