/*
 * A zero-argument callback that flips a captured Boolean and passes it to a one-argument callback.
 * Both variant values take the same path.
 */
package ui.toggle

import functions.Callback0
import functions.Callback1
import kotlin.jvm.internal.Lambda
import lang.Unit

/** Passes the negation of [value] to [onValueChange]. */
public class NegatedInvokeLambda(
    @JvmField public val onValueChange: Callback1?,
    @JvmField public val variant: Int,
    @JvmField public val value: Boolean
) : Lambda<Any?>(0), Callback0 {
    /**
     * For example, value true sends false. A null onValueChange throws NullPointerException, and
     * Unit is returned whatever the callback returns.
     */
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                val negated = !value
                onValueChange!!.invoke(negated)
                return Unit.INSTANCE
            }
            else -> {
                val negated = !value
                onValueChange!!.invoke(negated)
                return Unit.INSTANCE
            }
        }
    }
}
