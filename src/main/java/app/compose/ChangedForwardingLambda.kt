/*
 * Forwards the captured modifier and changed value, together with the composer from the first
 * argument, to a1.p_2.a when kind is 0 and to u1.yb_2.n for any other kind.
 */
package app.compose

import kotlin.jvm.internal.Lambda

class ChangedForwardingLambda(
    @JvmField val modifier: k2.r_2,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val typedComposer = composer as y1.m_2
        (changedFlags as Number).toInt()
        return when (kind) {
            0 -> {
                // Bit 0 is forced on, so changed 4 is passed on as 5.
                val flags = y1.x_2.I(this.changed or 1)
                a1.p_2.a(modifier, typedComposer, flags)
                Unit
            }

            else -> {
                val flags = y1.x_2.I(this.changed or 1)
                u1.yb_2.n(modifier, typedComposer, flags)
                Unit
            }
        }
    }
}
