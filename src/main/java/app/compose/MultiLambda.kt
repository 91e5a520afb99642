/*
 * Holds three captured values plus a selector and, on each invoke call, runs the single-argument
 * body picked by [kind]. The constructors fill the three slots, and branch bodies cast them back.
 * The general constructor takes the kind explicitly, and each other constructor fixes its own kind
 * and slot layout. Most bodies take a placement scope and position a captured placeable, take a
 * draw scope and paint, or update state holders and callbacks. Branches 5, 10, 11, 12, 14 and 16
 * return their own value; the rest return yc.q_2.a.
 */
package app.compose

import android.graphics.Canvas
import android.view.View
import java.util.ArrayList
import java.util.concurrent.CancellationException
import u1.e6_2
import u1.t8_2
import x9.za_2

// Single-argument lambda bodies merged into one class; [kind] selects which body runs.
class MultiLambda : kotlin.jvm.internal.n_2, ld.c_2 {
    /**
     * Fixed at construction. Values 0 through 18 each have their own branch, and every other
     * value, including the 19 set by one constructor, runs the last branch.
     */
    val kind: Int
    /**
     * The types of the three slots depend on kind. Nothing is checked when they are stored, so a
     * kind that does not match its captures fails with a cast error only when invoke runs.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : super(1) {
        // Stores the captures exactly as given, so the caller must pair each kind with values of
        // the types that branch casts to.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Captures for branch 1. The scope goes into third and the placeable into second, which is the
     * reverse of the parameter order.
     */
    constructor(node: m1_2, measureScope: h3.q0_2, placeable: h3.a1_2) : super(1) {
        this.kind = 1
        this.first = node
        this.third = measureScope
        this.second = placeable
    }

    /**
     * Captures for branch 17. The state goes into first even though it is the second parameter.
     */
    constructor(measureScope: h3.q0_2, state: v1.u_2, placeable: h3.a1_2) : super(1) {
        this.kind = 17
        this.third = measureScope
        this.first = state
        this.second = placeable
    }

    /**
     * Captures for branch 3. The node, placeable and scope each land in the slot that branch reads
     * them from.
     */
    constructor(placeable: h3.a1_2, measureScope: h3.q0_2, node: q1) : super(1) {
        this.kind = 3
        this.second = placeable
        this.third = measureScope
        this.first = node
    }

    /**
     * Captures for branch 4. The boolean parameter is accepted but not stored.
     */
    constructor(
        list: ArrayList<*>,
        last: b1.t_2?,
        @Suppress("UNUSED_PARAMETER") flag: Boolean,
        state: y1.a1_2,
    ) : super(1) {
        this.kind = 4
        this.first = list
        this.second = last
        this.third = state
    }

    /**
     * Captures for the final else branch. Both float holders are mutable, and that branch
     * overwrites their K fields on every call.
     */
    constructor(
        offset: kotlin.jvm.internal.v_2,
        consumer: x0.i1_2,
        velocity: kotlin.jvm.internal.v_2,
        @Suppress("UNUSED_PARAMETER") ignored: x0.k,
    ) : super(1) {
        this.kind = 19
        this.first = offset
        this.second = consumer
        this.third = velocity
    }

    /**
     * Captures for branch 11. The predicate is cast on the way in, so a predicate that is not an
     * n_2 fails at construction.
     */
    constructor(target: p2.v_2, root: p2.l_2, predicate: ld.c_2) : super(1) {
        this.kind = 11
        this.first = target
        this.second = root
        this.third = predicate as kotlin.jvm.internal.n_2
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            // Places the placeable at node.Y and node.Z after converting each through density.U.
            // node.a0 decides whether z0_2.j or z0_2.h does the placing.
            0 -> {
                val placeable = second as h3.a1_2
                val scope = arg as h3.z0_2
                val density: g4.c_2 = third as h3.q0_2
                val node = first as l1_2
                if (node.a0) {
                    h3.z0_2.j(
                        scope, placeable,
                        density.U(node.Y),
                        density.U(node.Z),
                    )
                } else {
                    h3.z0_2.h(
                        scope, placeable,
                        density.U(node.Y),
                        density.U(node.Z),
                    )
                }
                yc.q_2.a
            }

            1 -> {
                val placeable = second as h3.a1_2
                val scope = arg as h3.z0_2
                val node = first as m1_2
                // The offset lambda is called with the measure scope on every placement, and its
                // result field a packs two ints into one long. For example, 0x0000000A00000014
                // gives x = 10 from the high half and y = 20 from the low half.
                val packed = (node.Y.invoke(third as h3.q0_2) as g4.j_2).a
                val relative = node.Z
                val x = packed shr 32
                // Masking keeps only the low 32 bits. toInt then restores the sign, so a low half
                // of 0xFFFFFFFF becomes -1.
                val y = packed and ((1L shl 32) - 1)
                if (relative) {
                    h3.z0_2.k(
                        scope,
                        placeable,
                        x.toInt(),
                        y.toInt(),
                    )
                } else {
                    h3.z0_2.m(
                        scope, placeable,
                        x.toInt(),
                        y.toInt(),
                        null,
                        12,
                    )
                }
                yc.q_2.a
            }

            // Same shape as branch 0, but it reads an n1 node whose flag c0 chooses between z0_2.j
            // and z0_2.h.
            2 -> {
                val placeable = second as h3.a1_2
                val scope = arg as h3.z0_2
                val density: g4.c_2 = third as h3.q0_2
                val node = first as n1
                if (node.c0) {
                    h3.z0_2.j(
                        scope, placeable,
                        density.U(node.Y),
                        density.U(node.Z),
                    )
                } else {
                    h3.z0_2.h(
                        scope, placeable,
                        density.U(node.Y),
                        density.U(node.Z),
                    )
                }
                yc.q_2.a
            }

            3 -> {
                val scope = arg as h3.z0_2
                val placeable = second as h3.a1_2
                val measureScope = third as h3.q0_2
                val node = first as q1
                // The x offset depends on the layout direction through node.Y.c, and the y offset
                // comes from node.Y.b(). Both values are converted through U before placing.
                h3.z0_2.h(
                    scope, placeable,
                    measureScope.U(node.Y.c(measureScope.getLayoutDirection())),
                    measureScope.U(node.Y.b()),
                )
                yc.q_2.a
            }

            4 -> {
                // Runs every item except the last one, which always runs at the end.
                val scope = arg as h3.z0_2
                val list = first as ArrayList<*>
                val last = second as b1.t_2?
                var i = 0
                val size = list.size
                while (i < size) {
                    val item = list[i] as b1.t_2
                    // The comparison is by identity, so only the very object held in last is
                    // deferred. If it also appears in the list, it is skipped here and runs
                    // exactly once below.
                    if (item !== last) item.g(scope)
                    i++
                }
                // A null last means only the list items run.
                last?.g(scope)
                (third as y1.a1_2).getValue()
                yc.q_2.a
            }

            // The entry is added before f6.k is called, so f6.k already sees it in the list. The
            // result of f6.k is what invoke returns.
            5 -> {
                val list = first as i2.q_2
                val entry = second as e6.l_2
                list.add(entry)
                f6.k(third as f6.o_2, entry, list, 0)
            }

            6 -> {
                // Stores the new value and reports the text only when it changed.
                val newValue = arg as z3.y
                val valueState = second as y1.a1_2
                valueState.setValue(newValue)
                val textState = third as y1.a1_2

                // The change is computed before the write below. For example, stored "ab" and new
                // "ab" still updates both states but skips the callback, while stored "a" and new
                // "ab" also calls it with "ab".
                val changed = (textState.getValue() as String?) != newValue.a.L
                val text = newValue.a
                textState.setValue(text.L)
                if (changed) {
                    (first as ld.c_2).invoke(text.L)
                }
                yc.q_2.a
            }

            7 -> {
                // Draws the highlighted ranges, then the text, clipped when it overflows its bounds.
                val drawScope = arg as t2.d_2
                val state = first as i1.w0_2
                val layout = state.d()
                // Nothing is drawn, and no clip is applied, while the state has no layout.
                if (layout != null) {
                    val value = second as z3.y
                    val mapping = third as z3.r_2
                    val canvas = drawScope.N().g()
                    val highlightRange = (state.x.getValue() as u3.n0_2).a
                    val fadedRange = (state.y.getValue() as u3.n0_2).a
                    val result = layout.a
                    val input = result.a
                    val paragraph = result.b
                    val paint = state.v
                    val highlightColor = state.w
                    // At most one range is painted per call: the highlight range first, then the
                    // faded range, then the value's own selection. A range whose mapped start
                    // equals its mapped end draws nothing.
                    if (!u3.n0_2.b(highlightRange)) {
                        paint.k(highlightColor)
                        val start = mapping.o(u3.n0_2.e(highlightRange))
                        val end = mapping.o(u3.n0_2.d(highlightRange))
                        if (start != end) {
                            canvas.e(result.j(start, end), paint)
                        }
                    } else if (!u3.n0_2.b(fadedRange)) {
                        val textColor = input.b.b()
                        // The code treats a text color of 16L as unspecified and falls back to
                        // r2.u_2.b.
                        val specified = if (textColor == 16L) null else r2.u_2(textColor)
                        val baseColor = specified?.a ?: r2.u_2.b
                        // The paint color is rebuilt from the base color with the value from
                        // r2.u_2.d scaled by 0.2. For example, 1.0 becomes 0.2.
                        paint.k(r2.u_2.b(r2.u_2.d(baseColor) * 0.2f, baseColor))
                        val start = mapping.o(u3.n0_2.e(fadedRange))
                        val end = mapping.o(u3.n0_2.d(fadedRange))
                        if (start != end) {
                            canvas.e(result.j(start, end), paint)
                        }
                    } else if (!u3.n0_2.b(value.b)) {
                        paint.k(highlightColor)
                        val selection = value.b
                        val start = mapping.o(u3.n0_2.e(selection))
                        val end = mapping.o(u3.n0_2.d(selection))
                        if (start != end) {
                            canvas.e(result.j(start, end), paint)
                        }
                    }

                    // The high half of result.c is compared with paragraph.d and the low half with
                    // paragraph.e. Clipping happens when either is smaller or paragraph.c is set,
                    // but never when input.f equals 3.
                    val size = result.c
                    val isBounded =
                        ((size shr 32).toInt() < paragraph.d ||
                            paragraph.c ||
                            (size and 0xffffffffL).toInt() < paragraph.e) &&
                            input.f != 3
                    if (isBounded) {
                        // The clip's second argument packs the float bits of the high half into
                        // the upper 32 bits and those of the low half into the lower 32 bits. For
                        // example, halves of 100 and 50 become the bits of 100f and 50f in one
                        // long.
                        val width = (size shr 32).toInt().toFloat().toRawBits().toLong()
                        val clipRect: q2.c_2 =
                            za_2.a(
                                0L,
                                ((size and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or
                                    (width shl 32),
                            )
                        // This n() is paired with the m() in the finally block, so it is undone
                        // even if drawing the paragraph throws.
                        canvas.n()
                        r2.s_2.p(canvas, clipRect)
                    }

                    val paragraphStyle = input.b.a
                    val shadowValue = paragraphStyle.m
                    val brushStyle = paragraphStyle.a
                    val shadow = shadowValue ?: f4.l_2.b
                    val decoration = paragraphStyle.n ?: r2.s0_2.d
                    val drawStyle: t2.e_2 = paragraphStyle.p ?: t2.g_2.a
                    try {
                        val brush = brushStyle.c()
                        val unspecified = f4.n_2.a
                        // With a brush, the paragraph draws itself in one call. It passes
                        // brushStyle.a(), or 1.0 when the style is the unspecified instance.
                        if (brush != null) {
                            u3.p_2.g(
                                paragraph,
                                canvas,
                                brush,
                                if (brushStyle !== unspecified) brushStyle.a() else 1.0f,
                                decoration,
                                shadow,
                                drawStyle,
                            )
                        } else {
                            val color = if (brushStyle !== unspecified) brushStyle.b() else r2.u_2.b
                            // Lines are drawn one at a time, with canvas.l called using 0 and each
                            // line's b() after the line. This inner n/m pair brackets the whole
                            // loop.
                            canvas.n()
                            val lines = paragraph.h
                            val count = lines.size
                            for (i in 0 until count) {
                                val line = lines[i] as u3.r_2
                                line.a.f(
                                    canvas,
                                    color,
                                    decoration,
                                    shadow,
                                    drawStyle,
                                )
                                canvas.l(0.0f, line.a.b())
                            }
                            canvas.m()
                        }
                    } finally {
                        if (isBounded) {
                            canvas.m()
                        }
                    }
                }
                yc.q_2.a
            }

            // Converts the raw list once, then passes the same output first to the record in the
            // shared holder, if one is set, and then to the callback.
            8 -> {
                val raw = arg as List<*>
                val converter = first as e7.c_2
                val callback = second as ld.c_2
                val rec = (third as kotlin.jvm.internal.y).K as z3.d0_2?
                val output = converter.g(raw)
                rec?.a(null, output)
                callback.invoke(output)
                yc.q_2.a
            }

            // Draws the captured view into the Android canvas obtained from the draw scope, but
            // only when the holder's view is not GONE. holder.k0 is true only while that happens.
            9 -> {
                val drawScope = arg as t2.d_2
                val holder: j4.i_2 = first as j4.q_2
                val callback = second as j3.h0_2
                val view: View = third as j4.q_2
                val canvas = drawScope.N().g()
                if (holder.getView().visibility != View.GONE) {
                    holder.k0 = true
                    val backdropCallback =
                        callback.W as? k3.w_2
                    // When callback.W is not a k3.w_2, nothing is drawn, but k0 is still reset to
                    // false.
                    if (backdropCallback != null) {
                        val targetCanvas: Canvas =
                            r2.d_2
                                .a(canvas)
                        backdropCallback.`getAndroidViewsHandler$ui_release`()
                        view.draw(targetCanvas)
                    }
                    holder.k0 = false
                }
                yc.q_2.a
            }

            10 -> {
                // Stops the traversal at the first node the drag-and-drop manager accepts.
                val node = arg as j3.e2_2
                val nextNode = node as n2.e_2
                // The owner is found from the captured node in second, not from the node being
                // visited.
                val owner = j3.f_2.y(second as n2.e_2) as k3.w_2
                val cache = third as hb.c_2
                if ((owner.getDragAndDropManager() as n2.a_2).b.contains(nextNode) &&
                    x9.y0_2.a(nextNode, zc.y.a(cache))
                ) {
                    (first as kotlin.jvm.internal.y).K = node
                    j3.d2_2.CancelTraversal
                } else {
                    j3.d2_2.ContinueTraversal
                }
            }

            // Returns false for the excluded target without consulting the predicate. Reaching the
            // root's c throws, and every other candidate is decided by the predicate.
            11 -> {
                val candidate = arg as p2.v_2
                if (candidate == first as p2.v_2?) {
                    false
                } else {
                    if (candidate == (second as p2.l_2).c) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    (third as ld.c_2).invoke(candidate) as Boolean
                }
            }

            // Ignores the argument and returns whatever f6.k returns for the three captures.
            12 -> {
                f6.k(
                    first as i2.q_2,
                    second,
                    third as t0.p_2,
                )
            }

            // Each missing state falls back to a default: 1f for alpha and scale, and r2.y0_2.b
            // for the origin. The single scale state feeds both g and h, so both get the same
            // value.
            13 -> {
                val scope = arg as r2.c0_2
                val scaleState = second as y1.n2_2?
                val alphaState = first as y1.n2_2?
                val alpha = alphaState?.let { state -> (state.getValue() as Number).toFloat() } ?: 1f
                val layer = scope as r2.q0_2
                layer.a(alpha)
                layer.g(scaleState?.let { state -> (state.getValue() as Number).toFloat() } ?: 1f)
                layer.h(scaleState?.let { state -> (state.getValue() as Number).toFloat() } ?: 1f)
                val originState = third as y1.n2_2?
                layer.l(
                    originState?.let { state ->
                        val origin = state.getValue() as r2.y0_2
                        origin.a
                    } ?: r2.y0_2.b,
                )
                yc.q_2.a
            }

            // Chooses an origin by phase ordinal. 0 prefers the enter side and falls back to the
            // exit side, 1 uses the captured first, and 2 prefers exit, then enter. Ordinals above
            // 2 throw, and a null result becomes r2.y0_2.b.
            14 -> {
                val phase = arg as t0.e0_2
                val enter = second as t0.p0_2
                val exit = third as t0.r0_2
                val origin: r2.y0_2? =
                    when (phase.ordinal) {
                        0 -> {
                            val entering = (enter as t0.q0_2).b.d
                            if (entering != null) {
                                r2.y0_2(entering.b)
                            } else {
                                (exit as t0.s0_2).c.d?.let { other -> r2.y0_2(other.b) }
                            }
                        }

                        1 -> first as r2.y0_2?

                        2 -> {
                            val exiting = (exit as t0.s0_2).c.d
                            if (exiting != null) {
                                r2.y0_2(exiting.b)
                            } else {
                                (enter as t0.q0_2).b.d?.let { other -> r2.y0_2(other.b) }
                            }
                        }

                        else -> throw da.g_2()
                    }
                r2.y0_2(origin?.a ?: r2.y0_2.b)
            }

            // Passes first and a q3.c_2 built from the lifecycle and the float value to vd.w_2.t.
            // It then hands an e6_2 built from the lifecycle and the third callback to v on that
            // call's result.
            15 -> {
                val value = (arg as Number).toFloat()
                val lifecycle = second as t8_2
                vd.w_2
                    .t(
                        first as vd.u_2,
                        null,
                        null,
                        q3.c_2(
                            lifecycle,
                            value,
                            null,
                        ),
                        3,
                    ).v(
                        e6_2(
                            lifecycle,
                            third as ld.a_2,
                            1,
                        ),
                    )
                yc.q_2.a
            }

            // The observer wraps the second callback and is added through owner.i().a before f6.k
            // runs. f6.k receives the owner and the same observer, and its result is returned.
            16 -> {
                val observer = e6.n_2(
                    3,
                    second as ld.c_2,
                )
                val owner = first as androidx.lifecycle.v_2
                owner.i().a(observer)
                f6.k(
                    third as ld.a_2,
                    owner,
                    observer,
                    3,
                )
            }

            17 -> {
                val scope = arg as h3.z0_2
                val state = first as v1.u_2
                val measureScope = third as h3.q0_2

                // When measureScope.D() is true, the value comes from the anchors looked up with
                // the current value of h. Otherwise state.Y.p() supplies it directly.
                val mainAxisValue = if (measureScope.D()) {
                    val anchors = state.Y.f()
                    anchors.d((state.Y.h as y1.f0_2).getValue())
                } else {
                    state.Y.p()
                }

                val orientation = state.a0
                // Horizontal sends the value to x, Vertical sends it to y, and any other
                // orientation places at zero on both. nd.a_2.c turns each float into the int given
                // to h.
                val mainAxisOffset = if (orientation == x0.n0_2.Horizontal) mainAxisValue else 0f
                val crossAxisOffset = if (orientation != x0.n0_2.Vertical) 0f else mainAxisValue
                val x = nd.a_2.c(mainAxisOffset)
                val y = nd.a_2.c(crossAxisOffset)
                h3.z0_2.h(scope, second as h3.a1_2, x, y)
                yc.q_2.a
            }

            18 -> {
                // Cancels the animation job when the scroll consumed less than requested.
                val delta = (arg as Number).toFloat()
                val reverse = first as x0.i_2
                // a0 picks the sign. For example, a delta of 10 with a0 false is sent as -10
                // through info.g and info.d into m1_2.a. The result is converted back and
                // multiplied by the same sign so it can be compared with the delta.
                val sign = if (reverse.a0) 1f else -1f
                val totalDxSigned = sign * delta
                val info = reverse.Z
                val scrollState = third as x0.k1_2
                val converted = info.d(info.g(totalDxSigned))
                val target = scrollState.a
                val actualScrollDx = info.f(info.d(x0.m1_2.a(target, target.h, converted, 1))) * sign
                // Magnitudes are compared, so requesting 10 and consuming 7 cancels the job, while
                // consuming all 10 lets it continue.
                if (Math.abs(actualScrollDx) < Math.abs(delta)) {
                    val job = second as vd.x0_2
                    val message = "Scroll animation cancelled because scroll was not consumed (" +
                        actualScrollDx +
                        " < " +
                        delta +
                        ")"
                    val cause = CancellationException(message)
                    cause.initCause(null)
                    job.f(cause)
                }
                yc.q_2.a
            }

            else -> {
                // Sends the consumer the change since the previous frame. For example, current 30
                // and baseline 20 gives 10.
                val animationScope = arg as u0.h_2
                val current = (animationScope.e.getValue() as Number).toFloat()
                val intOffsetState = first as kotlin.jvm.internal.v_2
                val newOffset = current - intOffsetState.K

                val consumed = (second as x0.i1_2).a(newOffset)

                // The baseline moves even when nothing was consumed, so the next frame sends only
                // new movement instead of resending this delta.
                intOffsetState.K = (animationScope.e.getValue() as Number).toFloat()

                val intOffsetState2 = third as kotlin.jvm.internal.v_2
                // The third holder gets the value produced by a.b applied to f, which replaces
                // whatever it held before.
                val nextValue = (animationScope.a.b.invoke(animationScope.f) as Number).toFloat()

                intOffsetState2.K = nextValue

                // More than 0.5 left over calls a() on the scope. For example, offering 10 and
                // consuming 9 leaves 1, so it is called, while consuming 9.6 leaves 0.4, so it is
                // not.
                if (Math.abs(newOffset - consumed) > 0.5f) {
                    animationScope.a()
                }
                yc.q_2.a
            }
        }
}
