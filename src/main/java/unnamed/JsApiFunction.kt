package unnamed

/** The JS API base and the page's bridge under the names the Kotlin JS functions use. */
typealias JsApiFunction = BaseJsApi
typealias JsApiContext = JsApi2
