package unnamed;

/**
 * The page that runs an extra JS API function of callbackType 1 (see IJsExtFuncApi.runInController);
 * JsWebFragmentRef holds the JsWebFragment.
 */
public interface JsWebFragmentHolder {
}
