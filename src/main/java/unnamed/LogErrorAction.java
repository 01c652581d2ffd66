package unnamed;

/**
 * Only logs the error at level 4; the error is not rethrown.
 */
final class LogErrorAction implements ActionCallback<Throwable> {
    @Override
    public void call(Throwable throwable) {
        Logger2.log(4, "MessageConvertUtil", "downloadForwardMessages", throwable);
    }
}
