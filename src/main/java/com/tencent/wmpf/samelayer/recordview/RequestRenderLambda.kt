/*
 * Draws one frame. It pulls the latest camera image into the texture, has the renderer draw it,
 * then stamps and swaps the EGL buffers.
 */
package com.tencent.wmpf.samelayer.recordview

import android.opengl.EGL14
import android.opengl.EGLExt
import unnamed.CameraPreviewGLTextureRender

internal class RequestRenderLambda(
    private val render: CameraPreviewGLTextureRender
) : () -> Unit {
    override fun invoke() {
        render.previewController?.surfaceTexture?.updateTexImage()
        render.renderer?.onDrawFrame(null)
        render.eglState?.let {
            // The frame is stamped with the current monotonic time in nanoseconds before the swap
            // presents it.
            EGLExt.eglPresentationTimeANDROID(
                it.display,
                it.eglSurface,
                System.nanoTime()
            )
            EGL14.eglSwapBuffers(it.display, it.eglSurface)
        }
    }
}
