/*
 * Adapts a float-to-float delta callback into drag-scrollable state. Raw deltas go straight to the
 * callback, while drag runs the block in a fresh coroutine scope through DragLambda, together with
 * the mode. The mutex and the three boolean holders are created once per instance, and only
 * isDragging is read to report scroll progress.
 */
package app.callbacks

import app.callbacks2.u1
import app.callbacks2.d0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import z0.v0_2
import z0.s0_2

class DragScrollableState(@JvmField val deltaConsumer: Function1<Float, Float>) : DragScrollable {
    @JvmField
    val dragScope: FavoritesLambda = FavoritesLambda(this)

    @JvmField
    val dragMutex: v0_2

    @JvmField
    val isDragging: u1<Boolean>

    @JvmField
    val isScrolling: u1<Boolean>

    @JvmField
    val isAnimating: u1<Boolean>

    init {
        isDragging = d0_2.z(false)
        dragMutex = v0_2()
        isScrolling = d0_2.z(false)
        isAnimating = d0_2.z(false)
    }

    override fun isScrollInProgress(): Boolean {
        return isDragging.value
    }

    override fun dispatchRawDelta(f: Float): Float {
        return deltaConsumer.invoke(f)
    }

    override suspend fun drag(mode: s0_2, block: Function2<Any?, Any?, Any?>) {
        coroutineScope(DragLambda(this, mode, block, null) as suspend CoroutineScope.() -> Any?)
    }
}
