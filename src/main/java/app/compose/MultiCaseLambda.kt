/*
 * Implements a two-argument callback whose branch is selected by kind. Each branch casts captured
 * to its own type, so pairing a kind with a captured value of another type throws
 * ClassCastException on invocation. Kinds 0 to 2 turn a packed value into an offset, many kinds
 * pass a composer and flags on to captured, and some hand a position or index to captured. The
 * rest compute a chained modifier, a PostExit test, an anchor set with a target, an index pair, or
 * true. Any kind outside 0 to 21 runs the last branch.
 */
package app.compose

import kotlin.jvm.internal.Lambda

class MultiCaseLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // The leading argument is ignored; it only selects this overload.
    constructor(overload: Int, kind: Int, captured: Any?) : this(kind, captured)

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // This is read on every call, though only kinds 7 and 19 use it.
        val modifierCompanion = k2.o_2.K
        return when (kind) {
            0 -> {
                val packedValue = (obj as g4.l_2).a
                obj2 as g4.m_2
                // Only the low 32 bits of the packed value are used, as the second argument to
                // captured.a, and the result becomes the second argument of w9.z7.a with 0 first;
                // for 0x0000000500000003 the 3 is used.
                val offset = w9.z7.a(0, (captured as k2.i_2).a(0, (packedValue and 0xffffffffL).toInt()))
                g4.j_2(offset)
            }

            1 -> {
                val packedValue = (obj as g4.l_2).a
                val layoutDirection = obj2 as g4.m_2
                // Kind 1 passes the whole packed value to captured.a, with 0L first and the layout
                // direction last.
                val offset = (captured as k2.e_2).a(0L, packedValue, layoutDirection)
                g4.j_2(offset)
            }

            2 -> {
                val packedValue = (obj as g4.l_2).a
                val layoutDirection = obj2 as g4.m_2
                // This mirrors kind 0 with the high 32 bits: for 0x0000000500000003 it passes 5 to
                // captured.a and places the result first, with 0 second.
                val offset = w9.z7.a((captured as k2.h_2).a(0, (packedValue shr 32).toInt(), layoutDirection), 0)
                g4.j_2(offset)
            }

            3 -> {
                obj as x0.t0_2
                val typeIndex = (obj2 as Number).toInt()
                val state = captured as e1.e0_2
                val resolvedIndex = state.i(typeIndex)
                state.r.i(resolvedIndex)
                Unit
            }

            4 -> {
                // Kinds 4, 5, 9, 10, 11, 15 and 17 pass captured on with y1.x_2.I(1), while kinds
                // 13 and 20 use 9 and 7.
                val composer = obj as y1.m_2
                (obj2 as Number).toInt()
                w9.c7_2.a(captured as f6.o_2, composer, y1.x_2.I(1))
                Unit
            }

            5 -> {
                val composer = obj as y1.m_2
                (obj2 as Number).toInt()
                i1.r0_2.e(captured as m1.g0_2, composer, y1.x_2.I(1))
                Unit
            }

            6 -> {
                obj as d3.u_2
                val position = (obj2 as q2.b_2).a
                (captured as i1.c1_2).e(position)
                Unit
            }

            7 -> {
                val accumulated = obj as k2.r_2
                var element: k2.r_2 = obj2 as k2.p_2
                val composer = captured as y1.m_2
                if (element is k2.m_2) {
                    // Composed elements are materialized before being chained.
                    @Suppress("UNCHECKED_CAST")
                    val factory = element.L as Function3<Any?, Any?, Any?, Any?>
                    // The factory in L is called with k2.o_2.K, the captured composer and 0, and
                    // its result goes through k2.a_2.b; any other element type is chained
                    // unchanged.
                    element = k2.a_2.b(factory.invoke(modifierCompanion, composer, 0) as k2.r_2, composer)
                }
                accumulated.l(element)
            }

            8 -> {
                val composer = obj as y1.m_2
                val changed = (obj2 as Number).toInt()
                // Low bits other than 2 set this flag. Changed 3 gives true with lowBit 1, while
                // changed 2 gives false with lowBit 0; U then decides between captured.a and X().
                val changedBitsSet = (changed and 3) != 2
                val lowBit = changed and 1
                val composerImpl = composer as y1.q_2
                if (composerImpl.U(lowBit, changedBitsSet)) {
                    (captured as k3.a_2).a(composerImpl, 0)
                } else {
                    composerImpl.X()
                }
                Unit
            }

            9 -> {
                val composer = obj as y1.m_2
                (obj2 as Number).toInt()
                (captured as k3.m1_2).a(composer, y1.x_2.I(1))
                Unit
            }

            10 -> {
                val composer = obj as y1.m_2
                (obj2 as Number).toInt()
                (captured as k4.r_2).a(composer, y1.x_2.I(1))
                Unit
            }

            11 -> {
                val composer = obj as y1.m_2
                (obj2 as Number).toInt()
                (captured as k4.v_2).a(composer, y1.x_2.I(1))
                Unit
            }

            12 -> {
                val index = (obj as Number).toInt()
                val node = obj2 as r3.q_2
                (captured as m2.d_2).j(index, node)
                Unit
            }

            13 -> {
                val composer = obj as y1.m_2
                (obj2 as Number).toInt()
                w9.o6_2.b(captured as ba.b_2, composer, y1.x_2.I(9))
                Unit
            }

            14 -> {
                val initial = obj as t0.e0_2
                val target = obj2 as t0.e0_2
                val postExit = t0.e0_2.PostExit
                // The result is true only when both states are PostExit and captured.c.e is false;
                // any other pair gives false.
                initial == postExit && target == postExit && !(captured as t0.s0_2).c.e
            }

            15 -> {
                val composer = obj as y1.m_2
                (obj2 as Number).toInt()
                (captured as u0.g0_2).a(composer, y1.x_2.I(1))
                Unit
            }

            16 -> {
                obj as d3.u_2
                val position = (obj2 as q2.b_2).a
                val node = captured as u1.s1
                // vd.w_2.t is handed the u1.p1 block for the position first, and only then is
                // u1.yb_2.r called with the node's fields.
                vd.w_2.t(node.A0(), null, null, u1.p1(node, position, null, 0), 3)
                u1.yb_2.r(node.a0, node.d0, node.e0, j3.f_2.x(node).h0.I(u1.yb_2.f), node.f0)
                Unit
            }

            17 -> {
                val composer = obj as y1.m_2
                (obj2 as Number).toInt()
                (captured as u1.y5_2).a(composer, y1.x_2.I(1))
                Unit
            }

            18 -> {
                val packedValue = (obj as g4.l_2).a
                // The value from g4.a_2.g is widened to Float and used with the packed value to
                // fill a fresh v1.t_2, whose map a becomes the anchors.
                val maxValue = g4.a_2.g((obj2 as g4.a_2).a).toFloat()
                val sheetState = captured as u1.t8_2
                val anchorsBuilder = u1.f6_2(maxValue, packedValue, sheetState)
                val anchorsConfig = v1.t_2()
                anchorsBuilder.invoke(anchorsConfig)
                val anchorMap = anchorsConfig.a
                val anchors = v1.e0_2(anchorMap)
                val ordinal = ((sheetState.b.h as y1.f0_2).value as u1.u8_2).ordinal
                var targetValue = u1.u8_2.Hidden
                // Pick the first anchored value, falling back to Hidden.
                if (ordinal != 0) {
                    // Ordinal 0 keeps Hidden, ordinals 1 and 2 search the map, and any other
                    // ordinal throws da.g_2.
                    if (ordinal != 1 && ordinal != 2) {
                        throw da.g_2()
                    }
                    // PartiallyExpanded wins when present; otherwise Expanded is used if present,
                    // else Hidden stays, so a map holding only Hidden and Expanded yields
                    // Expanded.
                    var candidate = u1.u8_2.PartiallyExpanded
                    if (!anchorMap.containsKey(candidate)) {
                        candidate = u1.u8_2.Expanded
                        if (anchorMap.containsKey(candidate)) {
                            targetValue = candidate
                        }
                    } else {
                        targetValue = candidate
                    }
                }
                Pair(anchors, targetValue)
            }

            19 -> {
                val composer = obj as y1.m_2
                // With low bits equal to 2 and G() true, X() runs and the branch returns early
                // without building the modifier.
                if (((obj2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as y1.q_2
                    if (composerImpl.G()) {
                        composerImpl.X()
                        return Unit
                    }
                }
                val rippleModifier = androidx.compose.ui.layout.a_2.c(modifierCompanion, "indicatorRipple")
                x1.w_2.a
                a1.p_2.a(
                    androidx.compose.foundation.d_2.a(
                        x9.f1_2.a(rippleModifier, u1.p8_2.b(composer, 5)),
                        captured as v1.h0_2,
                        u1.x7_2.a(false, 0.0f, 0L, composer, 0, 7),
                    ),
                    composer,
                    0,
                )
                Unit
            }

            20 -> {
                val composer = obj as y1.m_2
                (obj2 as Number).toInt()
                (captured as u1.g8_2).a(composer, y1.x_2.I(7))
                Unit
            }

            21 -> {
                val sequence = obj as CharSequence
                val startIndex = (obj2 as Number).toInt()
                // A non-negative result from ud.k.z is paired with 1; a negative one maps to null.
                val index = ud.k.z(sequence, captured as CharArray, startIndex, false)
                if (index >= 0) Pair(index, 1) else null
            }

            else -> {
                val from = (obj as Number).toFloat()
                val to = (obj2 as Number).toFloat()
                val node = captured as x0.f1_2
                // Both numbers are converted to Float before x0.e1_2 is built, and the branch
                // returns true whatever vd.w_2.t returns.
                vd.w_2.t(node.A0(), null, null, x0.e1_2(node, from, to, null), 3)
                true
            }
        }
    }
}
