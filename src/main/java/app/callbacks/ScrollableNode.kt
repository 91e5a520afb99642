/*
 * Extends the drag node base with lower and upper fling limits. A drag is delegated to dragLogic,
 * and flings are launched as coroutines on the node's scope.
 */
package app.callbacks

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollableNode(
    callback: Function1<Float, Float>,
    enabled: Boolean,
    source: d1.l_2,
    state: DeferredDisposable,
) : DragNodeBase(callback, enabled, source, state) {
    lateinit var dragLogic: DragHandler

    @JvmField
    var reverseDirection: Boolean = false

    @JvmField
    var lowerLimit: Function3<Any?, Any?, Any?, Any?>? = null

    @JvmField
    var upperLimit: Function3<Any?, Any?, Any?, Any?>? = null

    lateinit var scrollState: DeferredDisposable

    @JvmField
    var extraOption: Boolean = false

    override fun performDrag(first: AuthUiState, second: AuthUiState): Any? {
        val result = dragLogic.drag(DragLambda(first, this, null, 2), second)
        // The suspension marker is passed on so the caller resumes later. Any other result is
        // discarded and Unit is returned instead.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    override fun flingToLowerLimit(value: Long) {
        // A fling starts only when Y is set and the lower limit is not the shared no-op default.
        if (Y && lowerLimit != DragCallbackDefaults.noOpLower) {
            A0().launch(block = FlingLambda(this, value, null, 0) as suspend CoroutineScope.() -> Unit)
        }
    }

    override fun flingToUpperLimit(value: Long) {
        if (Y && upperLimit != DragCallbackDefaults.noOpUpper) {
            A0().launch(block = FlingLambda(this, value, null, 1) as suspend CoroutineScope.() -> Unit)
        }
    }

    override fun canFling(): Boolean {
        return reverseDirection
    }
}
