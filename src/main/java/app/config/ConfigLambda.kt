/*
 * A one-argument function object whose result depends on kind, with base as the integer it works
 * from. Each kind casts its argument to its own expected type, so an argument of the wrong type
 * throws ClassCastException. Kind 7 builds an enter/exit transform and creates kind 5 and 6
 * instances of this class as its inner lambdas.
 */
package app.config

import android.view.View

import d1.b1_2
import d1.m0_2
import d1.p0_2

import kotlin.jvm.internal.Lambda

import app.anim.a1_2
import app.anim.j0_2
import app.anim.k0_2
import app.anim.q0_2
import app.anim.z0_2

import u0.t1_2

import u1.n0_2
import u1.x1_2
import u1.x3_2

import w9.u6_2

class ConfigLambda(@JvmField val base: Int, @JvmField val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Ignores request and produces a kind 0 instance.
     */
    constructor(request: FontRequest, base: Int) : this(base, 0)

    override fun invoke(obj: Any?): Any? = when (kind) {
        0 -> {
            val scope = obj as m0_2
            val snapshot = i2.r_2.d()
            val observer = snapshot?.e()
            i2.r_2.j(snapshot, i2.r_2.g(snapshot), observer)
            // Adds one entry for base and one for base + 1, so base 4 gives indices 4 and 5; no
            // entry is added while state.c is null.
            for (offset in 0 until 2) {
                val index = base + offset
                val constraints = p0_2.a
                val state = scope.b
                val handle = state.c
                if (handle != null) {
                    scope.a.add(b1_2(handle, index, constraints, state.b))
                }
            }
            Unit
        }
        // Subtracts base from field a, e.g. a = 10 and base = 3 gives 7.
        1 -> (obj as c1.w_2).a - base
        2 -> (obj as p2.v_2).Q0(base)
        3 -> (obj as View).id == base
        4 -> (obj as p2.v_2).Q0(base)
        5 -> {
            (obj as Number).toInt()
            base
        }
        // Kinds 5 and 6 check that the argument is a Number, then return base whatever its value.
        6 -> {
            (obj as Number).toInt()
            base
        }
        7 -> {
            // Target state 1 gets its own enter/exit pair; every other state uses the offset slide-in.
            val transform: t0.a0_2
            if ((((obj as t0.l_2) as t0.p_2).c() as x3_2).a == 1) {
                transform = u6_2.d(
                    k0_2.g(n0_2.T).a(k0_2.c(u0.d_2.r(100, 100, null, 4), 2)),
                    k0_2.d(u0.d_2.r(100, 0, null, 6), 2).a(k0_2.h(ConfigLambda(base, 5))),
                )
            } else {
                val slideSpec: t1_2 = u0.d_2.r(0, 50, null, 5)
                val offsetLambda = ConfigLambda(base, 6)
                val slideOffset = j0_2(offsetLambda, 1)
                transform = u6_2.d(
                    q0_2(t0.c1_2(null, a1_2(slideOffset, slideSpec), null, null, null, 61))
                        .a(k0_2.c(u0.d_2.r(100, 100, null, 4), 2)),
                    k0_2.h(n0_2.U).a(k0_2.d(u0.d_2.r(100, 0, null, 6), 2)),
                )
            }
            transform.d = z0_2(x1_2.b0)
            transform
        }
        8 -> {
            r3.x_2.j(obj as r3.z_2, base.toFloat())
            Unit
        }
        else -> {
            // Adds 12 to base before passing it, e.g. base 4 passes 16f, whereas kind 8 passes
            // base alone.
            r3.x_2.j(obj as r3.z_2, 12f + base)
            Unit
        }
    }
}
