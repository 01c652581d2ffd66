/*
 * Releases and detaches the renderer and leaves any EGL state in place.
 */
package com.tencent.wmpf.samelayer.recordview

import unnamed.CameraPreviewGLTextureRender

internal class ReleaseLambda(
    private val render: CameraPreviewGLTextureRender
) : () -> Unit {
    override fun invoke() {
        render.renderer?.release()
        render.renderer = null
    }
}
