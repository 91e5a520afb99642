/*
 * Stores the arguments for one of two composable calls and forwards them when invoked, passing the
 * composer given to invoke as the composer argument. Kind 0 calls q0_2.a, and any other kind calls
 * v6_2.a. Each constructor fixes its kind and slot types, and the second invoke argument is never
 * used.
 */
package app.compose

import w9.v6_2

// Two-argument composable lambda bodies merged into one class; [kind] selects which body runs.
class TwoArgLambda : kotlin.jvm.internal.n_2, ld.e_2 {
    /**
     * Set only by the constructors: 0 for the first and 1 for the second. Any value other than 0
     * takes the v6_2.a branch.
     */
    val kind: Int
    val state: k2.r_2
    val first: Any?
    val second: Any?
    val changedBits: Int
    val defaultBits: Int
    /**
     * Typed Any? so it can hold a w0_2 for kind 0 or a nullable String for kind 1. Each branch
     * casts it back to its own type.
     */
    val modifier: Any?
    val content: g2.d_2

    constructor(
        state: k2.r_2,
        first: e_2,
        second: g_2,
        changedBits: Int,
        defaultBits: Int,
        modifier: w0_2,
        content: g2.d_2,
        @Suppress("UNUSED_PARAMETER") flags: Int,
    ) : super(2) {
        this.kind = 0
        this.state = state
        this.first = first
        this.second = second
        this.changedBits = changedBits
        this.defaultBits = defaultBits
        this.modifier = modifier
        this.content = content
    }

    constructor(
        first: Any?,
        state: k2.r_2,
        second: u0.y,
        modifier: String?,
        content: g2.d_2,
        changedBits: Int,
        defaultBits: Int,
    ) : super(2) {
        this.kind = 1
        this.first = first
        this.state = state
        this.second = second
        this.modifier = modifier
        this.content = content
        this.changedBits = changedBits
        this.defaultBits = defaultBits
    }

    /**
     * Kind 0 passes a fixed value through y1.x_2.I. The other kind passes changedBits with its
     * lowest bit set, so 4 becomes 5 and 5 stays 5.
     */
    override fun invoke(composer: Any?, @Suppress("UNUSED_PARAMETER") changed: Any?): Any? =
        when (kind) {
            0 -> {
                val currentComposer = composer as y1.m_2
                q0_2.a(
                    state,
                    first as e_2,
                    second as g_2,
                    changedBits,
                    defaultBits,
                    modifier as w0_2,
                    content,
                    currentComposer,
                    y1.x_2.I(1573297),
                )
                yc.q_2.a
            }

            else -> {
                val currentComposer = composer as y1.m_2
                v6_2.a(
                    first,
                    state,
                    second as u0.y,
                    modifier as String?,
                    content,
                    currentComposer,
                    y1.x_2.I(changedBits or 1),
                    defaultBits,
                )
                yc.q_2.a
            }
        }
}
