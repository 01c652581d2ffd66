// Stand-in for the mini-program runtime's save-to-album JS function (outside code,
// com.tencent.mm.plugin.appbrand.jsapi.media.BaseJsApiSaveToPhotosAlbum): before saving it asks the
// host's storage permission requester (registered with setStoragePermissionRequester); no runtime is
// part of this build, so only that step is here.
package com.tencent.mm.plugin.appbrand.jsapi.media;

import android.content.Context;

public class BaseJsApiSaveToPhotosAlbum {

    /** The host's check of the storage permission: runs grantedJob or deniedJob. */
    public interface StoragePermissionRequestInterface {
        void requestStoragePermission(Context context, Runnable grantedJob, Runnable deniedJob);
    }

    private static volatile StoragePermissionRequestInterface sRequester;

    public static void setStoragePermissionRequester(StoragePermissionRequestInterface requester) {
        sRequester = requester;
    }

    /** The step before a save: the host's requester decides; without one the save is refused. */
    public static void requestStoragePermission(Context context, Runnable grantedJob, Runnable deniedJob) {
        StoragePermissionRequestInterface requester = sRequester;
        if (requester != null) {
            requester.requestStoragePermission(context, grantedJob, deniedJob);
        } else {
            deniedJob.run();
        }
    }
}
