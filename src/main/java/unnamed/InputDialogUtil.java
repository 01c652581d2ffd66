package unnamed;

/**
 * The text-input dialog's parts (DialogUtil2.showInputDialog shows it): the style and the
 * callback that hears the entered text.
 */
public class InputDialogUtil {
    /** The plain look: title, message, one input field, cancel and ok. */
    public static final int DEFAULT_STYLE = 0;

    private InputDialogUtil() {
    }

    public interface InputDialogCallback {
        /**
         * The dialog's end: canceled is true for the cancel button, false for ok with the text
         * entered. Returning false after ok keeps the dialog open (the text was refused).
         */
        boolean onInputFinish(boolean canceled, String text);
    }
}
