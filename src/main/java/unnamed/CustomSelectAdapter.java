package unnamed;

import android.content.Context;

/**
 * The picker's adapter for a list the caller gives (scene 2100): the rows are shown and picked by
 * ContactSelectAdapter's rules.
 */
public class CustomSelectAdapter extends ContactSelectAdapter {

    public CustomSelectAdapter(Context context) {
        super(context);
    }
}
