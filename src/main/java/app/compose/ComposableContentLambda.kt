/*
 * Wraps a captured content function as a two-argument callback that takes a composer and an int of
 * flags; kind chooses how content is run. Most kinds first mask the flags, and when the result
 * equals 2 and G() on the composer is true, they call X() instead of running content. Kinds 3 to 7
 * and the fallback build a node first. They compute a measure policy, key hash, local map and
 * materialized modifier, then pass them through h0, l or r0, E and t0.c_2.u. Content runs only
 * after these steps, and r(true) comes last. Kind 1 hands content to w9.y5_2.a without any test.
 */
package app.compose

import kotlin.jvm.internal.Lambda

/**
 * The Byte parameter is not stored and plays no part in invoke; content is called with three
 * arguments in kinds 0, 3 and 4 and with two in kinds 2, 5, 6, 7 and the fallback.
 */
class ComposableContentLambda(
    @JvmField val content: g2.d_2,
    @JvmField val kind: Int,
    overload: Byte,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // This overload always selects case 1; its second argument is ignored.
    constructor(content: g2.d_2, ignoredKind: Int) : this(content, 1, 0)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val composer = p1 as y1.m_2
            // Only the low two bits count. Flags 2 or 6 give 2, so content is skipped when G() is
            // true; flags 3 or 5 always run content, because the && never reaches G().
            if (((p2 as Number).toInt() and 3) == 2 && (composer as y1.q_2).G()) {
                (composer as y1.q_2).X()
            } else {
                // The incoming flags are not forwarded; content gets the fixed a1.y0_2.a argument
                // and 6.
                content.invoke(a1.y0_2.a, composer, 6)
            }
            Unit
        }

        1 -> {
            val composer = p1 as y1.m_2
            (p2 as Number).toInt()
            // There is no skip test here: every call reaches w9.y5_2.a, with flags fixed by
            // y1.x_2.I(7).
            w9.y5_2.a(content, composer, y1.x_2.I(7))
            Unit
        }

        2 -> {
            val composer = p1 as y1.m_2
            // This kind masks with 0xb, so bit 3 also counts. Flags 2 or 6 skip when G() is true,
            // but 10 gives 10 and always runs content.
            if (((p2 as Number).toInt() and 0xb) == 2 && (composer as y1.q_2).G()) {
                (composer as y1.q_2).X()
            } else {
                // Content receives 0 rather than the incoming flags.
                content.invoke(composer, 0)
            }
            Unit
        }

        3 -> {
            val composer = p1 as y1.m_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as y1.q_2).G()) {
                (composer as y1.q_2).X()
            } else {
                // Emit a column node and place the content inside it.
                val measurePolicy = a1.x_2.a(a1.i_2.c, k2.c_2.W, composer, 0)
                // These values are all read from the composer before h0() is called, ahead of the
                // node set-up.
                val compositeKeyHash = y1.x_2.s(composer)
                val composerImpl = composer as y1.q_2
                val localMap = composerImpl.m()
                val materialized = k2.a_2.c(k2.o_2.K, composer)
                val constructor = j3.j_2.b
                composerImpl.h0()
                // When S is true the constructor goes to l; otherwise r0() is called and the
                // constructor is not used.
                if (composerImpl.S) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.r0()
                }
                // The measure policy and local map go to E before the key hash step; the
                // materialized modifier goes only after it.
                y1.x_2.E(measurePolicy, j3.j_2.f, composer)
                y1.x_2.E(localMap, j3.j_2.e, composer)
                val setCompositeKeyHash = j3.j_2.g
                // The hash goes to t0.c_2.u when S is true or when R() differs from it; with S
                // false and an equal R(), the write is skipped.
                if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
                    t0.c_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                y1.x_2.E(materialized, j3.j_2.d, composer)
                // Content is called with a1.b0_2.a and 6 only after every set-up step, and r(true)
                // follows it.
                content.invoke(a1.b0_2.a, composer, 6)
                composerImpl.r(true)
            }
            Unit
        }

        // Kind 4 repeats kind 3 line for line, so a change made to one is not picked up by the
        // other.
        4 -> {
            val composer = p1 as y1.m_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as y1.q_2).G()) {
                (composer as y1.q_2).X()
            } else {
                // Emit a column node and place the content inside it.
                val measurePolicy = a1.x_2.a(a1.i_2.c, k2.c_2.W, composer, 0)
                val compositeKeyHash = y1.x_2.s(composer)
                val composerImpl = composer as y1.q_2
                val localMap = composerImpl.m()
                val materialized = k2.a_2.c(k2.o_2.K, composer)
                val constructor = j3.j_2.b
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.r0()
                }
                y1.x_2.E(measurePolicy, j3.j_2.f, composer)
                y1.x_2.E(localMap, j3.j_2.e, composer)
                val setCompositeKeyHash = j3.j_2.g
                if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
                    t0.c_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                y1.x_2.E(materialized, j3.j_2.d, composer)
                content.invoke(a1.b0_2.a, composer, 6)
                composerImpl.r(true)
            }
            Unit
        }

        // Kinds 5, 6, 7 and the fallback share one shape: a custom modifier, a measure policy from
        // a1.p_2.e(k2.c_2.O, false), and content called with the composer and 0.
        5 -> {
            val composer = p1 as y1.m_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as y1.q_2).G()) {
                (composer as y1.q_2).X()
            } else {
                // Emit a sized box node and place the content inside it.
                val width = x1.e_2.d
                val height = x1.e_2.c
                // The x1.e_2 width and height are applied to k2.o_2.K here. This modifier is what
                // k2.a_2.c receives, whereas kinds 3 and 4 pass k2.o_2.K itself.
                val modifier = androidx.compose.foundation.layout.d_2.k(k2.o_2.K, width, height)
                val measurePolicy = a1.p_2.e(k2.c_2.O, false)
                val compositeKeyHash = y1.x_2.s(composer)
                val composerImpl = composer as y1.q_2
                val localMap = composerImpl.m()
                val materialized = k2.a_2.c(modifier, composer)
                val constructor = j3.j_2.b
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.r0()
                }
                y1.x_2.E(measurePolicy, j3.j_2.f, composer)
                y1.x_2.E(localMap, j3.j_2.e, composer)
                val setCompositeKeyHash = j3.j_2.g
                if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
                    t0.c_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                y1.x_2.E(materialized, j3.j_2.d, composer)
                content.invoke(composer, 0)
                composerImpl.r(true)
            }
            Unit
        }

        6 -> {
            val composer = p1 as y1.m_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as y1.q_2).G()) {
                (composer as y1.q_2).X()
            } else {
                // Emit a box node and place the content inside it.
                val modifier = androidx.compose.foundation.layout.d_2.e(k2.o_2.K, 1.0f)
                val measurePolicy = a1.p_2.e(k2.c_2.O, false)
                val compositeKeyHash = y1.x_2.s(composer)
                val composerImpl = composer as y1.q_2
                val localMap = composerImpl.m()
                val materialized = k2.a_2.c(modifier, composer)
                val constructor = j3.j_2.b
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.r0()
                }
                y1.x_2.E(measurePolicy, j3.j_2.f, composer)
                y1.x_2.E(localMap, j3.j_2.e, composer)
                val setCompositeKeyHash = j3.j_2.g
                if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
                    t0.c_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                y1.x_2.E(materialized, j3.j_2.d, composer)
                content.invoke(composer, 0)
                composerImpl.r(true)
            }
            Unit
        }

        7 -> {
            val composer = p1 as y1.m_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as y1.q_2).G()) {
                (composer as y1.q_2).X()
            } else {
                // Emit a sized box node and place the content inside it.
                val width = x1.k.c
                val height = x1.k.b
                // The set-up matches kind 5, but the size values come from x1.k and are applied
                // with d_2.a.
                val modifier = androidx.compose.foundation.layout.d_2.a(k2.o_2.K, width, height)
                val measurePolicy = a1.p_2.e(k2.c_2.O, false)
                val compositeKeyHash = y1.x_2.s(composer)
                val composerImpl = composer as y1.q_2
                val localMap = composerImpl.m()
                val materialized = k2.a_2.c(modifier, composer)
                val constructor = j3.j_2.b
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.r0()
                }
                y1.x_2.E(measurePolicy, j3.j_2.f, composer)
                y1.x_2.E(localMap, j3.j_2.e, composer)
                val setCompositeKeyHash = j3.j_2.g
                if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
                    t0.c_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                y1.x_2.E(materialized, j3.j_2.d, composer)
                content.invoke(composer, 0)
                composerImpl.r(true)
            }
            Unit
        }

        else -> {
            // Any kind other than 0 to 7, negative values included, runs this branch, sized from
            // x1.p_2 through d_2.o.
            val composer = p1 as y1.m_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as y1.q_2).G()) {
                (composer as y1.q_2).X()
            } else {
                // Emit a sized box node and place the content inside it.
                val width = x1.p_2.b
                val height = x1.p_2.a
                val modifier = androidx.compose.foundation.layout.d_2.o(k2.o_2.K, width, height)
                val measurePolicy = a1.p_2.e(k2.c_2.O, false)
                val compositeKeyHash = y1.x_2.s(composer)
                val composerImpl = composer as y1.q_2
                val localMap = composerImpl.m()
                val materialized = k2.a_2.c(modifier, composer)
                val constructor = j3.j_2.b
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.r0()
                }
                y1.x_2.E(measurePolicy, j3.j_2.f, composer)
                y1.x_2.E(localMap, j3.j_2.e, composer)
                val setCompositeKeyHash = j3.j_2.g
                if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
                    t0.c_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                y1.x_2.E(materialized, j3.j_2.d, composer)
                content.invoke(composer, 0)
                composerImpl.r(true)
            }
            Unit
        }
    }
}
