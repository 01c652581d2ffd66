/*
 * Runs when the preview texture becomes available. It stores the texture and size on the render,
 * wraps the texture in a Surface and creates EGL state from it. It then starts the renderer and
 * marks the render as previewing.
 */
package com.tencent.wmpf.samelayer.recordview

import android.graphics.SurfaceTexture
import android.view.Surface
import unnamed.CameraPreviewGLTextureRender
import unnamed.EglHelper
import unnamed.MMLog

internal class OnSurfaceTextureAvailableLambda(
    private val render: CameraPreviewGLTextureRender,
    private val surfaceTexture: SurfaceTexture,
    private val width: Int,
    private val height: Int
) : () -> Unit {
    override fun invoke() {
        render.surfaceTexture = surfaceTexture
        render.viewWidth = width
        render.viewHeight = height
        // The Surface must exist before EGL setup, because the EGL helper is created from it.
        render.surface = Surface(render.surfaceTexture)
        val eglHelper = EglHelper.create(render.surface)
        render.eglState = eglHelper
        render.renderer?.onSurfaceCreated(null, null)
        render.renderer?.onSurfaceChanged(width, height)
        render.renderer?.setRendering(true)
        render.isPreviewing = true
        MMLog.i(
            "MicroMsg.CameraPreviewGLTextureRender",
            "previewCallback?.invoke"
        )
        // If a preview callback is set, it gets the controller's texture, or null when there is no
        // controller.
        val function1 = render.previewCallback
        if (function1 != null) {
            val wechatCameraPreviewController = render.previewController
            function1.invoke(if (wechatCameraPreviewController != null) wechatCameraPreviewController.surfaceTexture else null)
        }
    }
}
