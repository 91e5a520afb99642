/*
 * Stores the arguments for one of three composable calls and replays the chosen call when invoked
 * with a Composer. The fields are held as loose types such as Any? and Function, so each secondary
 * constructor fixes their concrete types and invoke casts them back. The first secondary
 * constructor always sets kind to 0, while the second passes its variant through.
 */
package app.ui.content

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * The primary constructor takes kind directly. Any kind other than 0 or 1 selects the third call,
 * so kind must agree with the stored types, or a cast in invoke throws ClassCastException.
 */
class ContentLambda(
    private val content: Any?,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val state: Any?,
    private val callbacks: Any?,
    private val options: Any?,
    private val theme: e1.l1_2,
    private val settings: Any?,
    private val layoutHost: Function<*>,
    private val flags: Int,
    private val extraFlags: Int,
    private val kind: Int,

) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Unlike the primary constructor, this one takes modifier first, and it fixes kind at 0 to
     * match the first branch of invoke.
     */
    constructor(
        modifier: Modifier,
        content: g1.c0_2,
        state: g1.c_2,
        theme: e1.l1_2,
        callbacks: b1.q0_2,
        enabled: Boolean,
        options: e1.g_2,
        settings: e1.e_2,
        layoutHost: zd.c_2<*, *>,
        flags: Int,
        extraFlags: Int
    ) : this(
        content = content,
        modifier = modifier,
        enabled = enabled,
        state = state,
        callbacks = callbacks,
        options = options,
        theme = theme,
        settings = settings,
        layoutHost = layoutHost,
        flags = flags,
        extraFlags = extraFlags,
        kind = 0
    )

    /**
     * Options is typed Any because its type depends on variant: variant 1 needs a y1.l0_2, and any
     * other nonzero value needs a z0.l_2.
     */
    constructor(
        content: zd.a_2<*>,
        modifier: Modifier,
        enabled: Boolean,
        state: v2.s0_2,
        callbacks: y1.g0_2,
        options: Any,
        theme: e1.l1_2,
        settings: d1.l_2,
        layoutHost: zd.f_2,
        flags: Int,
        extraFlags: Int,
        variant: Int
    ) : this(
        content = content,
        modifier = modifier,
        enabled = enabled,
        state = state,
        callbacks = callbacks,
        options = options,
        theme = theme,
        settings = settings,
        layoutHost = layoutHost,
        flags = flags,
        extraFlags = extraFlags,
        kind = variant
    )

    /**
     * Each branch sets the lowest bit of flags before passing it to K, so flags 6 becomes 7. Only
     * branch 0 also passes extraFlags through K; the other branches pass it unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // kind selects which composable call this lambda re-invokes with the stored arguments
        when (kind) {
            0 -> ja.e8_2.a(
                modifier,
                content as g1.c0_2,
                state as g1.c_2,
                theme,
                callbacks as b1.q0_2,
                enabled,
                options as e1.g_2,
                settings as e1.e_2,
                layoutHost as zd.c_2<*, *>,
                composer,
                c2.d0_2.K(flags or 0x1),
                c2.d0_2.K(extraFlags)
            )
            1 -> y1.t7_2.g(
                content as zd.a_2<*>,
                modifier,
                enabled,
                state as v2.s0_2,
                callbacks as y1.g0_2,
                options as y1.l0_2,
                theme,
                settings as d1.l_2,
                layoutHost as zd.f_2,
                composer,
                c2.d0_2.K(flags or 0x1),
                extraFlags
            )
            else -> y1.t7_2.m(
                content as zd.a_2<*>,
                modifier,
                enabled,
                state as v2.s0_2,
                callbacks as y1.g0_2,
                options as z0.l_2,
                theme,
                settings as d1.l_2,
                layoutHost as zd.f_2,
                composer,
                c2.d0_2.K(flags or 0x1),
                extraFlags
            )
        }
    }
}
