/*
 * Answers the photo-album save API's storage permission request from the current permission check
 * alone.
 */
package unnamed

import android.content.Context
import com.tencent.mm.plugin.appbrand.jsapi.media.BaseJsApiSaveToPhotosAlbum

class StoragePermissionRequester : BaseJsApiSaveToPhotosAlbum.StoragePermissionRequestInterface {
    override fun requestStoragePermission(
        context: Context?,
        grantedJob: Runnable?,
        deniedJob: Runnable?
    ) {
        // grantedJob runs if the check passes and deniedJob runs otherwise; a null job is skipped.
        if (PermissionUtil2.checkStoragePermission(context)) {
            grantedJob?.run()
        } else {
            deniedJob?.run()
        }
    }
}
