/*
 * Holds one two-argument callback that picks its behaviour from the integer kind fixed at
 * construction and casts both arguments and the captured value to the types that branch expects. A
 * kind paired with the wrong captured type therefore fails with a ClassCastException. Many
 * branches pass a composer and packed flags on to a captured composable. Others derive offsets
 * from packed 64-bit sizes, schedule coroutine work on a node's scope, search text, or build sheet
 * anchors and a target state.
 */
package app.callbacks

import app.ui.compose2.i8_2
import app.core.bd_2
import app.core.dd_2
import app.core.uf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import y1.c6_2
import y1.d8_2
import y1.n8
import y1.r8_2
import y1.s8_2
import y1.u7_2
import y1.v5_2
import y1.xb_2

public class DispatchLambda2(@JvmField val kind: Int, @JvmField val captured: Any?) :
    kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            val x = (first as Number).toFloat()
            val y = (second as Number).toFloat()
            val node = captured as ScrollableContainerNode
            // The launched coroutine only runs later, so true is returned at once and does not
            // wait for the scroll to finish.
            node.A0().launch {
                androidx.compose.foundation.gestures.a_2.a(node.scrollLogic, uf.a(x, y))
            }
            true
        }
        1 -> {
            val size = (first as k4.l_2).a
            // The mask keeps the low 32 bits of the packed size and the first coordinate is fixed
            // at 0. For example, 0x00000064000000C8 yields 200.
            val offset = ka.v0_2.a(0, (captured as o2.i_2).a(0, (size and 0xffffffffL).toInt()))
            k4.j_2(offset)
        }
        2 -> {
            val size = (first as k4.l_2).a
            val direction = second as k4.m_2
            val offset = (captured as o2.e_2).a(0L, size, direction)
            k4.j_2(offset)
        }
        3 -> {
            val size = (first as k4.l_2).a
            val direction = second as k4.m_2
            // Shifting right by 32 keeps the high 32 bits, so 0x00000064000000C8 gives 100, and
            // the second coordinate is fixed at 0.
            val offset = ka.v0_2.a((captured as o2.h_2).a(0, (size shr 32).toInt(), direction), 0)
            k4.j_2(offset)
        }
        4 -> {
            val composer = first as c2.n_2
            i8_2.b(captured as oa.b_2, composer, c2.d0_2.K(9))
            Unit
        }
        5 -> {
            val index = (second as Number).toInt()
            val state = captured as i1.d0_2
            val mapped = state.i(index)
            state.r.i(mapped)
            Unit
        }
        6 -> {
            val text = first as CharSequence
            val startIndex = (second as Number).toInt()
            // The search is case-sensitive and starts at startIndex. The match index is returned
            // paired with 1, or null when no captured character occurs.
            val found = text.indexOfAny(captured as CharArray, startIndex, false)
            if (found < 0) null else Pair(found, 1)
        }
        7 -> {
            val composer = first as c2.n_2
            m1.r0_2.e(captured as q1.f0_2, composer, c2.d0_2.K(1))
            Unit
        }
        8 -> {
            val position = (second as u2.a_2).a
            (captured as m1.b1_2).e(position)
            Unit
        }
        9 -> {
            val accumulated = first as o2.r_2
            var element: o2.r_2 = second as o2.p_2
            val composer = captured as c2.n_2
            // An o2.m_2 element is replaced by what its stored three-argument factory builds with
            // this composer, and the result is passed through o2.a_2.b before it is combined with
            // the accumulated value.
            if (element is o2.m_2) {
                @Suppress("UNCHECKED_CAST")
                val factory = element.M as Function3<Any?, Any?, Any?, Any?>
                element = o2.a_2.b(composer, factory.invoke(o2.o_2.L, composer, 0) as o2.r_2)
            }
            accumulated.c(element)
        }
        10 -> {
            val composer = first as c2.u_2
            val changed = (second as Number).toInt()
            // Skips the content when the composer reports nothing changed
            if (composer.U(changed and 1, (changed and 3) != 2)) {
                (captured as o3.a_2).a(composer, 0)
            } else {
                composer.X()
            }
            Unit
        }
        11 -> {
            val composer = first as c2.n_2
            (captured as o3.l1_2).a(composer, c2.d0_2.K(1))
            Unit
        }
        12 -> {
            val composer = first as c2.n_2
            (captured as o4.p_2).a(composer, c2.d0_2.K(1))
            Unit
        }
        13 -> {
            val composer = first as c2.n_2
            (captured as o4.t_2).a(composer, c2.d0_2.K(1))
            Unit
        }
        14 -> {
            val index = (first as Number).toInt()
            val item = second as v3.q_2
            (captured as q2.c_2).j(index, item)
            Unit
        }
        15 -> {
            val composer = first as c2.n_2
            dd_2.a(captured as s6.m_2, composer, c2.d0_2.K(1))
            Unit
        }
        16 -> {
            val from = first as x0.d0_2
            val to = second as x0.d0_2
            // The result is true only when both the source and the target are PostExit and the
            // captured flag c.e is false.
            from == x0.d0_2.PostExit && to == x0.d0_2.PostExit && !(captured as x0.r0_2).c.e
        }
        17 -> {
            val composer = first as c2.n_2
            (captured as y0.g0_2).a(composer, c2.d0_2.K(1))
            Unit
        }
        18 -> {
            val position = (second as u2.a_2).a
            val node = captured as y1.r1
            // The coroutine is only queued here, so xb_2.r below runs first, without waiting for
            // it.
            node.A0().launch(block = y1.o1_2(node, position, null, 0) as suspend CoroutineScope.() -> Unit)
            xb_2.r(node.b0, node.e0, node.f0, n3.f_2.x(node).i0.G(xb_2.f), node.g0)
            Unit
        }
        19 -> {
            val composer = first as c2.n_2
            (captured as v5_2).a(composer, c2.d0_2.K(1))
            Unit
        }
        20 -> {
            val size = (first as k4.l_2).a
            val extent = k4.a_2.g((second as k4.a_2).a).toFloat()
            val sheetState = captured as r8_2
            val anchorsBuilder = c6_2(extent, size, sheetState)
            val builder = z1.t_2()
            anchorsBuilder.invoke(builder)
            val anchors = builder.a
            val draggableAnchors = z1.e0_2(anchors)
            // The target is chosen from the ordinal of the current sheet value. For example,
            // ordinal 2 with only Hidden and Expanded anchors gives Expanded, and ordinal 0 always
            // gives Hidden.
            val ordinal = ((sheetState.b.h as c2.n0_2<*>).value as s8_2).ordinal
            var target = s8_2.Hidden
            // Any state other than the first one falls back to the nearest anchor that exists
            if (ordinal != 0) {
                // Any ordinal other than 0, 1 or 2 throws.
                if (ordinal != 1 && ordinal != 2) {
                    throw bb.n_2()
                }
                if (anchors.containsKey(s8_2.PartiallyExpanded)) {
                    target = s8_2.PartiallyExpanded
                } else if (anchors.containsKey(s8_2.Expanded)) {
                    target = s8_2.Expanded
                }
            }
            Pair(draggableAnchors, target)
        }
        21 -> {
            val composer = first as c2.n_2
            // Emission is skipped only when the low two flag bits equal 2 and G() reports true.
            // Otherwise the ripple content is built.
            if (((second as Number).toInt() and 3) == 2 && (composer as c2.u_2).G()) {
                (composer as c2.u_2).X()
            } else {
                val indicator = androidx.compose.ui.layout.a_2.c(o2.o_2.L, "indicatorRipple")
                b2.w_2.a
                e1.p_2.a(
                    androidx.compose.foundation.d_2.a(
                        bd_2.a(indicator, n8.b(composer, 5)),
                        captured as z1.g0_2,
                        u7_2.a(false, 0.0f, 0L, composer, 0, 7)
                    ),
                    composer,
                    0
                )
            }
            Unit
        }
        else -> {
            // Every kind outside 0 to 21 lands here, so it is treated the same as this final
            // callback.
            val composer = first as c2.n_2
            (captured as d8_2).a(composer, c2.d0_2.K(7))
            Unit
        }
    }

    /**
     * The first argument is ignored, and callback becomes the kind.
     */
    public constructor(i: Int, callback: Int, captured: Any?) : this(callback, captured)
}
