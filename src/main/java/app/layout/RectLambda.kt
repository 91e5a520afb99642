/*
 * Truncates four numbers to ints (3.9 becomes 3), wraps them in an android Rect and passes it,
 * with the owner's view and the fixed index, to the owner's manager's updateBounds; returns Unit.
 */
package app.layout

import android.graphics.Rect
import kotlin.jvm.internal.Lambda

class RectLambda(
    val owner: State,
    val index: Int
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(left: Any?, top: Any?, right: Any?, bottom: Any?): Any? {
        val leftPx = (left as Number).toInt()
        val topPx = (top as Number).toInt()
        val rightPx = (right as Number).toInt()
        val bottomPx = (bottom as Number).toInt()
        val state = owner
        val manager = state.manager
        val view = state.view
        val rect = Rect(leftPx, topPx, rightPx, bottomPx)
        manager.updateBounds(view, index, rect)
        return Unit
    }
}
