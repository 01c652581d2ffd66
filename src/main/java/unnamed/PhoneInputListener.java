package unnamed;

/**
 * Told which button of the phone input dialog was pressed (DialogInterface.BUTTON_POSITIVE or
 * BUTTON_NEGATIVE), with the dialling code and the number typed in.
 */
public interface PhoneInputListener {
    void onPhoneInput(int key, String internationalCode, String phone);
}
