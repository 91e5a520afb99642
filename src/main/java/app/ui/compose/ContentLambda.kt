/*
 * Turns a two-argument call into one call of content.a, passing the six other stored fields, the
 * first argument as composer and a fixed d0_2.K value; the second argument is ignored.
 */
package app.ui.compose

import app.callbacks2.d0_2
import kotlin.jvm.internal.Lambda

class ContentLambda(
    @JvmField val content: e_2,
    @JvmField val state: v_2,
    @JvmField val enabled: Boolean,
    @JvmField val modifier: o2.r_2,
    @JvmField val background: Long,
    @JvmField val contentColor: Long,
    @JvmField val elevation: Float,
    flags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(any: Any?, int: Any?): Any? {
        val composer = any as c2.n_2
        val changed = d0_2.K(1572865)
        content.a(state, enabled, modifier, background, contentColor, elevation, composer, changed)
        return Unit
    }
}
