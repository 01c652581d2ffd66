package unnamed;

/**
 * Sends the chat apply with the entered remark to the vid given by showApplyDialogWithTitle.
 */
final class RemarkInputListener implements InputDialogUtil.InputDialogCallback {
    final long vid;

    RemarkInputListener(long vid) {
        this.vid = vid;
    }

    @Override
    public boolean onInputFinish(boolean canceled, String outputString) {
        if (!canceled) {
            MessageManager.getInstance().sendChatApply(this.vid, outputString);
        }
        return true;
    }
}
