/*
 * Tears down rendering when the texture goes away. It releases the renderer, destroys the EGL
 * context and surface, and resets the render's EGL state.
 */
package com.tencent.wmpf.samelayer.recordview

import android.opengl.EGL14
import unnamed.CameraPreviewGLTextureRender

internal class OnSurfaceTextureDestroyedLambda(
    private val render: CameraPreviewGLTextureRender
) : () -> Unit {
    override fun invoke() {
        render.renderer?.release()
        render.renderer = null
        val eGlState = render.eglState
        if (eGlState != null) {
            EGL14.eglDestroyContext(eGlState.display, eGlState.eglContext)
            EGL14.eglDestroySurface(eGlState.display, eGlState.eglSurface)
            // The no-surface and no-context markers replace the destroyed handles.
            eGlState.eglSurface = EGL14.EGL_NO_SURFACE
            eGlState.eglContext = EGL14.EGL_NO_CONTEXT
            render.resetEglState()
        }
    }
}
