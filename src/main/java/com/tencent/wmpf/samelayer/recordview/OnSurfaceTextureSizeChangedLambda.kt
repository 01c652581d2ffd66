/*
 * Stores the new view size on the render and passes it to the renderer, if one is attached.
 */
package com.tencent.wmpf.samelayer.recordview

import unnamed.CameraPreviewGLTextureRender

internal class OnSurfaceTextureSizeChangedLambda(
    private val render: CameraPreviewGLTextureRender,
    private val width: Int,
    private val height: Int
) : () -> Unit {
    override fun invoke() {
        render.viewWidth = width
        render.viewHeight = height
        render.renderer?.onSurfaceChanged(render.viewWidth, render.viewHeight)
    }
}
