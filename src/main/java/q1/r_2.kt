/*
 * Implements a one-argument function whose behaviour is chosen by the integer L. Each branch casts
 * the captured M and N, and often the argument, to the types that branch expects, then does one
 * job. These jobs include text-selection handling and context-menu entries, navigation options,
 * lifecycle-observer swapping, layout placement, size-animation specs, failing pending updates,
 * semantics and accessibility setup, custom drawing, insets and coordinate tracking, and
 * registering accessibility listeners on resume. Twenty branches return Unit and the rest return a
 * value they build. Whoever creates an instance must pair L with M and N of the matching types, or
 * invoke throws ClassCastException.
 */
package q1

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager
import app.callbacks2.j3_2
import app.callbacks2.q1_2
import e1.a2_2
import java.util.Locale
import java.util.concurrent.CancellationException
import app.core.sc_2
import app.core.tc_2
import app.core.uf
import app.core.xf
import l3.h1_2
import l3.y0_2
import l3.z0_2
import o3.i2_2
import o3.r0_2
import r6.s0_2
import v2.o0_2
import v2.p0_2
import v2.t0_2
import x0.x0_2
import y0.k1_2
import y0.l1_2
import y0.p1_2
import y1.d7_2
import y1.g6_2
import y1.gb_2
import y1.j1_2
import y1.j4_2
import y1.k8_2
import y1.r7_2
import y1.r8_2
import y1.s3
import y1.xb_2
import scrap.mapping.n0_2

/**
 * L picks the branch in invoke, and M and N are the two captured values it reads; the arity passed
 * to Lambda is always 1.
 */
class r_2(
    @JvmField val L: Int,
    @JvmField val M: Any?,
    @JvmField val N: Any?
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    // Only the state and the service are captured; the other arguments are ignored.
    constructor(
        flag: Boolean,
        first: String?,
        second: String?,
        third: String?,
        state: m1.b0_2?,
        service: i2_2?
    ) : this(18, state, service)

    /**
     * What input means depends on L; branches 3, 4, 10–14, 17 and 28 never read it, and any L
     * above 28 falls to the last branch, which casts input to a lifecycle event.
     */
    override fun invoke(input: Any?): Any? = when (L) {
        0 -> {
            val event = input as h3.u_2
            val handler = M as n9.d_2
            val position = event.c
            val adjustment = N as o1.k
            val manager = handler.L as f0_2
            // All three checks must pass before handler.u runs: manager.h() is true, the text is
            // not empty, and manager.d?.d() is not null.
            val handled = if (manager.h() && manager.j().a.M.length != 0 && manager.d?.d() != null) {
                handler.u(manager.j(), position, false, adjustment)
                true
            } else {
                false
            }
            // event.a() is called only when the adjustment was applied, so unhandled events are
            // left untouched.
            if (handled) {
                event.a()
            }
            Unit
        }
        1 -> {
            val builder = input as a1.m_2
            val manager = M as f0_2
            val editable = manager.k
            val isPassword = manager.f is d4.t_2
            val collapsed = n0_2.b(manager.j().b)
            val menuItems = N as a1.r_2
            // Cut needs a non-collapsed selection, editable text and a field that is not d4.t_2;
            // copy drops only the editable check.
            val canCut = !collapsed && (editable.value as Boolean) && !isPassword
            // Each entry pairs m1.l_2(n, 0), with n from 1 to 4, with the i0_2 action index n−1
            // from the same menu and manager.
            a1.m_2.b(builder, m1.l_2(1, 0), canCut, i0_2(menuItems, manager, 0))
            val canCopy = !collapsed && !isPassword
            a1.m_2.b(builder, m1.l_2(2, 0), canCopy, i0_2(menuItems, manager, 1))
            var canPaste = false
            if (editable.value as Boolean) {
                val clipboard = manager.g
                if (clipboard != null) {
                    val description = (clipboard as o3.i_2).a.primaryClipDescription
                    canPaste = description?.hasMimeType("text/*") ?: false
                }
            }
            a1.m_2.b(builder, m1.l_2(3, 0), canPaste, i0_2(menuItems, manager, 2))
            // Select-all is enabled only when n0_2.c of the selection differs from the text
            // length; for text of length 5 where it returns 5, the entry is disabled.
            val canSelectAll = n0_2.c(manager.j().b) != manager.j().a.M.length
            a1.m_2.b(builder, m1.l_2(4, 0), canSelectAll, i0_2(menuItems, manager, 3))
            Unit
        }
        2 -> {
            val builder = input as r6.g0_2
            val controller = N as r6.c0_2
            val anim = builder.a
            // Both animation fields are reset to 0 before any destination check, so this happens
            // even when the destination is not r6.z.
            anim.e = 0
            anim.f = 0
            val destination = M as r6.x_2
            if (destination is r6.z) {
                val iterator = sc_2.b(destination).iterator()
                var matched = false
                // Walks the sequence from sc_2.b(destination) and stops at the first element equal
                // to controller.h()?.M; if h() is null, the comparison is against null.
                while (iterator.hasNext()) {
                    val ancestor = iterator.next() as r6.x_2
                    val current = controller.h()
                    if (ancestor == current?.M) {
                        matched = true
                        break
                    }
                }
                // Pop up to the start destination when no ancestor matches.
                if (!matched) {
                    builder.d = tc_2.a(controller.i()).Q
                    builder.f = false
                    // The builder's f keeps the value copied from popUpTo.a here, not the false
                    // set just above, and g receives true through popUpTo.b.
                    val popUpTo = s0_2()
                    popUpTo.b = true
                    builder.f = popUpTo.a
                    builder.g = popUpTo.b
                }
            }
            Unit
        }
        3 -> {
            val controller = M as r6.c0_2
            val owner = N as androidx.lifecycle.x_2
            val observer = controller.s
            // Rebinding only when the owner changes avoids adding the same observer twice; the
            // observer is removed from the old owner before it is added to the new one.
            if (owner != controller.o) {
                val previous = controller.o
                if (previous != null) {
                    previous.i()?.p(observer)
                }
                controller.o = owner
                owner.i().a(observer)
            }
            // Returns s6.p_2(0) whether or not the owner changed.
            s6.p_2(0)
        }
        4 -> {
            val state = M as j3_2
            val entry = N as s6.i_2
            d.e_2(8, state, entry)
        }
        5 -> {
            // Places input at (0, 0) with N's Z block; branch 6 does the same with a t0_2's l0.
            y0_2.n(input as y0_2, M as z0_2, 0, 0, (N as v2.o_2).Z, 4)
            Unit
        }
        6 -> {
            y0_2.n(input as y0_2, M as z0_2, 0, 0, (N as t0_2).l0, 4)
            Unit
        }
        7 -> {
            (input as y0_2).f(M as z0_2, 0, 0, (N as x0.z).c.h())
            Unit
        }
        8 -> {
            val segment = input as l1_2
            val targets = (M as x0.o_2).d
            // A target with no state entry counts as size 0L on either side.
            val initialState = targets.g(segment.a()) as j3_2?
            val initialSize = if (initialState != null) (initialState.value as k4.l_2).a else 0L
            val targetState = targets.g(segment.c()) as j3_2?
            val targetSize = if (targetState != null) (targetState.value as k4.l_2).a else 0L
            val sizeTransform = (N as x0.n_2).M.value as x0_2?
            val spec = if (sizeTransform != null) {
                sizeTransform.a.invoke(k4.l_2(initialSize), k4.l_2(targetSize)) as y0.y_2?
            } else {
                null
            }
            // When there is no size transform, or it returns null, the spec falls back to
            // y0.d_2.q(0.0F, 0.0F, null, 7).
            spec ?: y0.d_2.q(0.0F, 0.0F, null, 7)
        }
        9 -> {
            val cause = input as Throwable?
            (M as p4.n_2).invoke(cause)
            val channel = (N as r7.i_2).N as le.e_2
            channel.l(cause, false)
            // Drains every pending item until le.l_2.a returns null, completing each item's
            // deferred with the cause or, if the cause is null, with a new CancellationException.
            while (true) {
                val pending = le.l_2.a(channel.g()) ?: break
                val deferred = (pending as x5.j0_2).b
                val error = cause
                    ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                deferred.L(je.t_2(error, false))
            }
            Unit
        }
        10 -> {
            val holder = M as y0.g0_2
            val entry = N as y0.e0_2
            // The entry is added to holder.a before holder.b is set to true, so anything reacting
            // to b already sees the entry.
            holder.a.b(entry)
            holder.b.value = true
            d.e_2(9, holder, entry)
        }
        11 -> {
            val scope = M as je.z
            val start = je.a0_2.UNDISPATCHED
            val target = N as p1_2
            // Starts the job with the UNDISPATCHED start value; the branch then returns s6.p_2(1)
            // without waiting for it.
            je.c0_2.t(scope, null, start, s6.q_2(target, null), 1)
            s6.p_2(1)
        }
        12 -> {
            val parent = M as p1_2
            val child = N as p1_2
            // Branches 12 and 14 add the child to the parent's j or i list before returning;
            // branch 13 adds nothing.
            parent.j.add(child)
            d.e_2(10, parent, child)
        }
        13 -> {
            val parent = M as p1_2
            val child = N as k1_2
            d.e_2(11, parent, child)
        }
        14 -> {
            val parent = M as p1_2
            val child = N as y0.n1_2
            parent.i.add(child)
            d.e_2(12, parent, child)
        }
        15 -> {
            val semantics = input as v3.z
            // Joins the two strings with a comma, so "Mon" and "3" become the label "Mon, 3".
            v3.x_2.c((M as String) + ", " + (N as String), semantics)
            Unit
        }
        16 -> {
            // The list must have at least five items in fixed order: two nullable Longs, the first
            // and last year for fe.d_2 with step 1, and an Int display mode.
            val values = input as List<*>
            val selectedMillis = values[0] as Long?
            val displayedMillis = values[1] as Long?
            val yearStart = values[2] as Int
            val yearEnd = values[3] as Int
            val yearRange = fe.d_2(yearStart, yearEnd, 1)
            val displayMode = values[4] as Int
            val selectable = M as k8_2
            val locale = N as Locale
            s3(selectedMillis, displayedMillis, yearRange, displayMode, selectable, locale)
        }
        17 -> {
            val view = M as View
            val callback = N as Function0<*>
            val handler = j4_2(view, callback)
            d.b_2(9, handler)
        }
        18 -> {
            val semantics = input as v3.z
            // The accessibility action wraps an r0_2 built from the state and service that were
            // captured, under key v3.k.b.
            v3.x_2.f(6, semantics)
            val action = r0_2(M as m1.b0_2, N as i2_2)
            val key = v3.k.b
            val accessibilityAction = v3.a_2(null, action)
            (semantics as v3.l_2).h(key, accessibilityAction)
            Unit
        }
        19 -> {
            val graphics = input as v2.b0_2
            val offset = ((M as r8_2).b.j as q1_2).h()
            val layer = graphics as p0_2
            val layerHeight = u2.d_2.b(layer.Z)
            // Skips the transform when the offset or layer height is NaN, or when the height is
            // zero, since the height is used as a divisor.
            if (!offset.isNaN() && !layerHeight.isNaN() && layerHeight != 0.0F) {
                val fraction = ((N as y0.c_2).d() as Number).toFloat()
                layer.f(g6_2.d(fraction, graphics))
                layer.h(g6_2.e(fraction, graphics))
                // The second value is (offset + height) / height; an offset of −20 with height 100
                // gives 0.8.
                layer.m(o0_2.h(0.5F, (offset + layerHeight) / layerHeight))
            }
            Unit
        }
        20 -> {
            val semantics = input as v3.z
            v3.x_2.j(semantics, 1.0F)
            v3.x_2.c(M as String, semantics)
            // The label is set first, then the callback wrapped in a2.i_2 is added under key
            // v3.k.b.
            val action = a2.i_2(N as Function0<*>, 4)
            val key = v3.k.b
            val accessibilityAction = v3.a_2(null, action)
            (semantics as v3.l_2).h(key, accessibilityAction)
            Unit
        }
        21 -> {
            val scope = input as n3.i0_2
            val labelSize = ((M as gc.l0_2).get() as u2.d_2).a
            val labelWidth = u2.d_2.d(labelSize)
            if (labelWidth > 0.0F) {
                // The gap is computed only for a positive label width; otherwise the branch jumps
                // straight to scope.a() with no k call.
                val padding = scope.G(d7_2.a)
                val canvas = scope.L
                val start = scope.G((N as e1.l1_2).d(scope.layoutDirection)) - padding
                val two = 2f
                // right = 2·padding + labelWidth + start; with padding 4, start 10 and width 50
                // this gives 68, and left is start clamped at 0, here 10.
                var right = padding * two + (labelWidth + start)
                val left = when (scope.layoutDirection) {
                    // In RTL the span is mirrored against the canvas width: with width 300, left =
                    // 300 − 68 = 232 and right = 300 − 10 = 290.
                    k4.m_2.Rtl -> u2.d_2.d(canvas.g()) - right
                    else -> if (start < 0.0F) 0.0F else start
                }
                when (scope.layoutDirection) {
                    k4.m_2.Rtl -> right = u2.d_2.d(canvas.g()) - (if (!(start < 0.0F)) start else 0.0F)
                    else -> {}
                }
                val labelHeight = u2.d_2.b(labelSize)
                // The vertical span is centred on 0, from −height/2 to +height/2.
                val top = -labelHeight / two
                val bottom = labelHeight / two
                val drawContext = canvas.M
                val previousSize = drawContext.h()
                drawContext.e().o()
                // The finally block restores previousSize through j1_2.g even if scope.a() throws,
                // so later drawing does not inherit the changed state.
                try {
                    ((drawContext.M as kf.w_2).M as oa.e_2).e().k(left, top, right, bottom, 0)
                    scope.a()
                } finally {
                    j1_2.g(drawContext, previousSize)
                }
            } else {
                scope.a()
            }
            Unit
        }
        22 -> {
            val drawScope = input as x2.d_2
            val strokeWidth = drawScope.G(r7_2.c)
            val colorState = M as j3_2
            val color = (colorState.value as v2.t_2).a
            val radius = b2.c0_2.a
            val two = 2f
            val outerRadius = drawScope.G(radius / two)
            val halfStroke = strokeWidth / two
            // The ring is drawn at outerRadius − halfStroke so the stroke stays inside the outer
            // radius; an outer radius of 10 px with a 2 px stroke spans 8 to 10 px.
            x2.d_2.N(drawScope, color, outerRadius - halfStroke, 0L, x2.h_2(strokeWidth, 0.0F, 0, 0, null, 30), 0, 108)
            val dotState = N as j3_2
            // The inner dot is drawn only when the dot state's L is above zero, with its radius
            // again reduced by half the stroke.
            if ((dotState.value as k4.f_2).L.compareTo(0.0F) > 0) {
                x2.d_2.N(
                    drawScope,
                    (colorState.value as v2.t_2).a,
                    drawScope.G((dotState.value as k4.f_2).L) - halfStroke,
                    0L,
                    x2.g_2.a,
                    0,
                    108
                )
            }
            Unit
        }
        23 -> {
            val insets = input as a2_2
            val holder = M as z1.j0_2
            val baseInsets = N as a2_2
            val combined = e1.d0_2(baseInsets, insets)
            holder.a.value = combined
            Unit
        }
        24 -> {
            val coordinates = input as l3.x_2
            val positionState = M as c2.l1_2
            val parent = coordinates.p()
            val position = if (parent != null) ka.x0_2.b(parent.T()) else 0L
            positionState.value = k4.j_2(position)
            val sizeState = N as c2.l1_2
            val size = h1_2.e(coordinates).b()
            sizeState.value = u2.a_2(size)
            Unit
        }
        25 -> {
            val scope = input as n3.i0_2
            val state = M as y1.n_2
            // The centre is packed into one Long: the upper 32 bits hold the x float bits and the
            // lower 32 bits hold the y float bits.
            val center = uf.a(
                scope.G(Float.fromBits((xb_2.q(state) shr 32).toInt())),
                scope.G(Float.fromBits((xb_2.q(state) and 0xffffffffL).toInt()))
            )
            val diameter = scope.G(b2.k0_2.c)
            val two = 2f
            val radius = diameter / two
            val colors = N as gb_2
            val selectorColor = colors.b
            x2.d_2.N(scope, v2.t_2.b, radius, center, null, 0, 56)
            scope.a()
            x2.d_2.N(scope, selectorColor, radius, center, null, 11, 56)
            val strokeWidth = scope.G(b2.k0_2.d)
            // The line end is the centre plus (cos θ·r, sin θ·r), with θ in radians; θ = 0 puts it
            // r to the right of the centre.
            val lineEnd = u2.a_2.h(
                center,
                uf.a(
                    Math.cos((state.d.d() as Number).toFloat().toDouble()).toFloat() * radius,
                    Math.sin((state.d.d() as Number).toFloat().toDouble()).toFloat() * radius
                )
            )
            val drawScope = scope.L
            x2.d_2.E(scope, selectorColor, xf.b(drawScope.g()), lineEnd, strokeWidth, 0, 240)
            x2.d_2.N(scope, selectorColor, scope.G(b2.k0_2.b) / two, xf.b(drawScope.g()), null, 0, 120)
            x2.d_2.N(scope, colors.e, radius, center, null, 4, 56)
            Unit
        }
        26 -> {
            val scope = input as n3.i0_2
            // Content is drawn first, then the outline from M and N goes on top; branch 27 does
            // the same with a v2.j_2 drawn directly.
            scope.a()
            x2.d_2.y0(scope, (M as v2.h0_2).a, N as v2.p_2, 0.0F, null, 60)
            Unit
        }
        27 -> {
            val scope = input as n3.i0_2
            scope.a()
            x2.d_2.y0(scope, M as v2.j_2, N as v2.p_2, 0.0F, null, 60)
            Unit
        }
        28 -> {
            (M as d1.l_2).c(N as d1.j_2)
            Unit
        }
        else -> {
            // Acts only on ON_RESUME; every other event falls through to Unit.
            if (input as androidx.lifecycle.p_2 == androidx.lifecycle.p_2.ON_RESUME) {
                val listener = M as z1.d0_2
                val manager = N as AccessibilityManager
                // Each state is set from the manager's current value before its listener is added,
                // so the state is right before the first callback.
                listener.L.value = manager.isEnabled
                manager.addAccessibilityStateChangeListener(listener)
                val touchListener = listener.M
                if (touchListener != null) {
                    touchListener.a.value = manager.isTouchExplorationEnabled
                    manager.addTouchExplorationStateChangeListener(touchListener)
                }
                // The third listener is used only on API 33 and above, and only when listener.N is
                // not null.
                if (Build.VERSION.SDK_INT >= 33) {
                    val servicesListener = listener.N
                    if (servicesListener != null) {
                        servicesListener.a.value = z1.d0_2.b(manager)
                        z1.a0_2.a(manager, servicesListener)
                    }
                }
            }
            Unit
        }
    }
}
