package unnamed;

/**
 * The field named conversationId holds the vid given by showApplyDialogWithTitle.
 */
final class RemarkInputListener implements InputDialogUtil.InputDialogCallback {
    final long conversationId;

    RemarkInputListener(long conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public boolean onInputFinish(boolean enableCommit, String outputString) {
        if (!enableCommit) {
            MessageManager.getInstance().sendChatApply(this.conversationId, outputString);
        }
        return true;
    }
}
