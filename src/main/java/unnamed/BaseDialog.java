package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's own dialogs: a Dialog in the theme given, laid out by the subclass.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
