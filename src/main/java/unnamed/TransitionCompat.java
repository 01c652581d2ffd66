/*
 * Reports whether a ViewGroup acts as a transition group, using the platform call on API 21 and
 * above.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.R;
import androidx.core.view.ViewCompat;

public final class TransitionCompat {
    public static boolean isTransitionGroupCompat(@NonNull ViewGroup viewGroup) {
        if (Build.VERSION.SDK_INT >= 21) {
            return viewGroup.isTransitionGroup();
        }
        // Below API 21, any of three things makes the result true: the tag set to true, any
        // background, or a non-null ViewCompat.Y result. A tag of false falls through to the other
        // checks.
        Boolean bl = (Boolean)viewGroup.getTag(R.id.tag_transition_group);
        return bl != null && bl != false || viewGroup.getBackground() != null || ViewCompat.Y(viewGroup) != null;
    }
}
