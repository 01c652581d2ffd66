/*
 * Wraps a JsWebFragment so it can travel as a JsWebFragmentHolder.
 */
package unnamed

import com.tencent.wework.common.web.JsWebFragment

class JsWebFragmentRef constructor(val fragment: JsWebFragment) : JsWebFragmentHolder {
}
