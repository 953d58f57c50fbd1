/*
 * Multiplies a model matrix, a view matrix and each drawable's own matrix into one combined matrix
 * held in reused scratch arrays. It then hands that matrix and the drawable to the given program,
 * after sizing the drawable to this drawer's width and height.
 */
package app.render.gl

import com.otaliastudios.opengl.program.c
import core.BaseDrawer
import core.identity
import draw.GlDrawable
import matrix.MatrixOps

open class MatrixDrawer : BaseDrawer() {

    val modelMatrix = MatrixOps.copy(identity)
    val viewMatrix = MatrixOps.copy(identity)

    private val viewDrawableMatrix = FloatArray(16)
    private val mvpMatrix = FloatArray(16)

    // mvp = modelMatrix * (viewMatrix * drawable.matrix)
    private fun updateMatrix(drawable: GlDrawable) {
        MatrixOps.multiply(viewDrawableMatrix, viewMatrix, drawable.matrix)
        MatrixOps.multiply(mvpMatrix, modelMatrix, viewDrawableMatrix)
    }

    fun draw(program: c, drawable: GlDrawable) {
        ensureSize()
        drawable.setSize(width, height)
        updateMatrix(drawable)
        program.d(drawable, mvpMatrix)
    }
}
