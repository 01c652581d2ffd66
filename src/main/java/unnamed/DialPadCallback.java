package unnamed;

/**
 * What the dial pad tells its screen: the typed number changed, or the dial key was pressed.
 */
public interface DialPadCallback {
    void onInputChanged(String number);

    void onDial(String number);
}
