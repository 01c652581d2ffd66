package unnamed;

import android.content.Context;

/**
 * The picker's adapter for choosing members of a new or existing group (scene 100). The rules of
 * that scene (departments picked as a whole, decided by the host; each user's corp tag on the
 * right) are in ContactSelectAdapter, which tests the scene.
 */
public class MemberSelectAdapter extends ContactSelectAdapter {

    public MemberSelectAdapter(Context context) {
        super(context);
    }
}
