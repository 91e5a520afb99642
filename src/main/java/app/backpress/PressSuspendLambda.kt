/*
 * Adapts one captured receiver into a three-argument suspend lambda; invoke creates a fresh
 * instance carrying the same receiver and the passed completion, then runs its body at once.
 */
package app.backpress

import je.z
import kotlin.jvm.internal.Ref
import qd.d_2
import y1.j9_2
import zd.f_2

/** Suspend lambda with two variants: 0 sets the captured flag, any other runs the captured callback. */
class PressSuspendLambda(
    val receiver: Any?,
    completion: d_2?,
    val variant: Int,
) : sd.i_2(3, completion), f_2 {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (variant) {
        0 -> {
            // Each cast throws ClassCastException when an argument has another type, so callers
            // must pass arguments that match the variant.
            val scope = p1 as me.i_2
            val pass = p2 as Throwable
            val completion = p3 as d_2
            val lambda = PressSuspendLambda(receiver as Ref.BooleanRef, completion, 0)
            val unit = Unit
            // The body runs directly on the calling thread and never suspends.
            lambda.invokeSuspend(unit)
            unit
        }
        else -> {
            val scope = p1 as z
            // A Number of any kind is accepted, so an Int 3 becomes 3.0f.
            val pass = (p2 as Number).toFloat()
            val completion = p3 as d_2
            val lambda = PressSuspendLambda(receiver as j9_2, completion, 1)
            val unit = Unit
            lambda.invokeSuspend(unit)
            unit
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                val ref = receiver as Ref.BooleanRef
                ref.element = true
            }
            else -> {
                val recv = receiver as j9_2
                recv.V.invoke()
            }
        }
        return Unit
    }
}
