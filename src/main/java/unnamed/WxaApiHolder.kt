package unnamed

import android.content.Context
import android.os.Process
import com.tencent.luggage.wxaapi.DebugApi
import com.tencent.luggage.wxaapi.WxaApi
import com.tencent.luggage.wxaapi.internal.WxaApiImpl
import com.tencent.mm.plugin.appbrand.jsapi.media.BaseJsApiSaveToPhotosAlbum
import com.tencent.mm.sdk.platformtools.BuildInfo
import com.tencent.wework.launch.wxapp.WxaDebugApiInitializer

@Suppress("ObjectPrivatePropertyName")
object WxaApiHolder {
    private var api: WxaApi? = null
    private val mDebugAPI: DebugApi by lazy(WxaDebugApiInitializer)

    val debugApi get() = mDebugAPI

    /**
     * Must run before getApi. In other processes api stays null and isReady returns false.
     */
    fun init(context: Context) {
        val p = AppContext.getProcessName(context, Process.myPid())
        // The API is only created in the main, mini program container and ilink processes
        if (p.isEmpty() || p == context.packageName
            || p.contains(":wxa_container")
            || p.contains("com.tencent.ilink")
        ) {
            api = WxaApi.Factory.createApi(context, WxSdk.getAppId(), 1)
        }
        // These two global settings apply in every process, whether or not the API was created.
        BuildInfo.TDI_TRANSFER_REQ_SCENE = 2
        WxaApiImpl.Global.setForceUseNativeMap(true)
        // The runtime asks the host for its UI settings and for the storage permission before a save.
        WxaApiImpl.Global.setUIUtils(WxaUiUtils)
        BaseJsApiSaveToPhotosAlbum.setStoragePermissionRequester(StoragePermissionRequester())
    }

    fun isReady(): Boolean {
        return api != null
    }

    /**
     * Throws if init did not create the API; check isReady first.
     */
    fun getApi(): WxaApi {
        return api!!
    }
}
