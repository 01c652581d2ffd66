/*
 * Reads a view's accessibility state description through the platform getter added in API level
 * 30. The overridden av method returns it as an Object.
 */
package unnamed;

import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;

public class StateDescriptionCompat extends ViewCompat.b {
    public StateDescriptionCompat(int i, Class cls, int i2, int i3) {
        // All four constructor arguments pass unchanged to the superclass.
        super(i, cls, i2, i3);
    }

    @Override
    @RequiresApi(30)
    public Object av(View view) {
        // Only valid on API 30 and above, as the annotation requires.
        return getStateDescription(view);
    }

    @RequiresApi(30)
    CharSequence getStateDescription(View view) {
        return view.getStateDescription();
    }
}
