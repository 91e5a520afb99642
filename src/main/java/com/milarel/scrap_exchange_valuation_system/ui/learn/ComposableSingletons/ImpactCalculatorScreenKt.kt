/*
 * Holds two fixed composable bodies for the calculator screen, each built once by d_2. lambda1
 * emits the "kg" string, with Spacing.md.value as an offset and a colour read as field s from the
 * u1.a local. lambda2 opens a node and sets its measure policy, locals, key hash and modifier. It
 * then emits an icon and a prompt string while the node is open, and closes it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn.ComposableSingletons

import androidx.compose.foundation.layout.a_2
import app.callbacks2.a2_2
import app.callbacks2.d0_2
import app.callbacks2.k3_2
import app.callbacks2.n_2
import app.callbacks2.u_2
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import e1.q1_2
import e1.u0_2
import app.ui.compose2.m9_2
import k2.d_2
import md.q_2
import o2.o_2
import y1.c5_2
import y1.db_2
import y1.ec_2
import y1.fc_2
import y1.u1
import zd.e_2
import zd.f_2

internal object ImpactCalculatorScreenKt {
    @JvmField
    val lambda1: e_2 =
        d_2(
            1454007591,
            object : e_2 {
                override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
                    val composer = composerArg as n_2
                    val changed = (changedArg as Number).toInt()
                    if (changed and 3 == 2 && (composer as u_2).G()) {
                        composer.X()
                    } else {
                        // Spacing.md.value is the only nonzero offset given to a_2.o, and it sits
                        // in the fourth position.
                        val md = Spacing.md.value
                        val modifier: o2.r_2 = a_2.o(o_2.L, 0.0f, 0.0f, md, 0.0f, 11)
                        val colorSchemeLocal: k3_2 = u1.a
                        // The colour is field s of what the composer's k returns for u1.a, cast to
                        // y1.s1, so it follows whatever that local holds at this point in
                        // composition.
                        db_2.b(
                            "kg", modifier, ((composer as u_2).k(colorSchemeLocal) as y1.s1).s, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, null, composer, 54, 0, 131064,
                        )
                    }
                    return q_2.a
                }
            },
            /* tracked = */
            false,
        )

    @JvmField
    val lambda2: f_2 =
        d_2(
            -1901237217,
            object : f_2 {
                override fun invoke(appCardScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
                    val composer = composerArg as n_2
                    val changed = (changedArg as Number).toInt()
                    // This branch returns at once, so none of the node work below runs. When that
                    // work does run, h0() and r(true) are always paired.
                    if (changed and 17 == 16 && (composer as u_2).G()) {
                        composer.X()
                        return q_2.a
                    }
                    val verticalAlignment: o2.i_2 = o2.c_2.V
                    val defaultArrangement: u0_2 = e1.i_2.a
                    // The measure policy spaces children by Spacing.md.value and aligns them with
                    // o2.c_2.V.
                    val measurePolicy: e1.s1 = q1_2.a(e1.i_2.g(Spacing.md.value), verticalAlignment, composer, 54)
                    val compositeKeyHash = d0_2.t(composer)
                    val composerImpl = composer as u_2
                    val localMap: a2_2 = composerImpl.m()
                    val modifier: o2.r_2 = o2.a_2.c(composer, o_2.L)
                    val nodeFactory: n3.i_2 = n3.j_2.b
                    // h0() must come before the node is created or reused. r(true) at the end must
                    // follow every child call, and the icon and text are issued between the two.
                    composerImpl.h0()
                    // Creates the row node when inserting, otherwise reuses the existing one
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    d0_2.G(composer, measurePolicy, n3.j_2.f)
                    d0_2.G(composer, localMap, n3.j_2.e)
                    val setCompositeKeyHash: n3.h_2 = n3.j_2.g
                    // The key hash is written on insert or when R() differs from the freshly
                    // computed value, so an unchanged hash costs no call.
                    if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
                        s8.a_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    d0_2.G(composer, modifier, n3.j_2.d)
                    val icon: b3.f_2 = m9_2.a()
                    val colorSchemeLocal: k3_2 = u1.a
                    // The icon is tinted with field a of the same scheme value whose field s
                    // colours the text below.
                    c5_2.b(icon, null, null, (composerImpl.k(colorSchemeLocal) as y1.s1).a, composer, 48, 4)
                    // The text style is field k of the value read from fc_2.a, and it goes in the
                    // slot just before the composer.
                    val textStyle: y3.o0_2 = (composerImpl.k(fc_2.a) as ec_2).k
                    db_2.b(
                        "Enter a weight to see the savings.", null, (composerImpl.k(colorSchemeLocal) as y1.s1).s, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 6, 0, 65530,
                    )
                    composerImpl.r(true)
                    return q_2.a
                }
            },
            /* tracked = */
            false,
        )
}
