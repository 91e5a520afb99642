/*
 * Emits a row node that holds two children. The generic invoke casts its untyped arguments and
 * hands them to the typed overload. That overload either returns early when the change flags and
 * G() allow skipping, or builds the row. It writes the measure policy, the local map, the
 * composite key hash and the modifier onto the node in that order. It then emits two children, the
 * second showing the text "Scrap Exchange", and closes the node with r(true).
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.foundation.layout.d_2
import app.callbacks2.a2_2
import app.callbacks2.d0_2
import app.callbacks2.n_2
import app.callbacks2.u_2
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import e1.q1_2
import e1.s1
import app.core.ke_2
import app.core.na_2
import md.q_2
import n3.h_2
import n3.j_2
import o2.i_2
import o2.o_2
import o2.r_2
import y1.db_2
import y1.ec_2
import y1.fc_2
import zd.e_2

internal object HomeScreenTitle : e_2 {
    override fun invoke(
        composer: Any?,
        changed: Any?
    ): Any? {
        // The arguments arrive untyped, and changed is a Number whose Int value carries the change
        // flags tested below.
        invoke(composer as n_2, (changed as Number).toInt())
        return q_2.a
    }

    fun invoke(
        composer: n_2,
        changed: Int
    ) {
        // Nothing changed: skip this group
        if ((changed and 3) == 2) {
            val skippingComposer = composer as u_2
            if (skippingComposer.G()) {
                skippingComposer.X()
                return
            }
        }
        val verticalAlignment: i_2 = o2.c_2.V
        val rowMeasurePolicy: s1 = q1_2.a(e1.i_2.g(Spacing.sm), verticalAlignment, composer, 54)
        val compositeKeyHash = d0_2.t(composer)
        val composerImpl = composer as u_2
        val localMap: a2_2 = composerImpl.m()
        val modifierCompanion = o_2.L
        val modifier: r_2 = o2.a_2.c(composer, modifierCompanion)
        val nodeConstructor: n3.i_2 = j_2.b
        // Row node: create it when inserting, otherwise reuse the existing one
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.r0()
        }
        d0_2.G(composer, rowMeasurePolicy, j_2.f)
        d0_2.G(composer, localMap, j_2.e)
        val setCompositeKeyHash: h_2 = j_2.g
        // This runs only when a new node is being inserted or when R() no longer equals the
        // current composite key hash.
        if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
            s8.a_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        d0_2.G(composer, modifier, j_2.d)
        na_2.a(ke_2.a(composer), null, d_2.o(modifierCompanion, 28.0f), null, null, 0.0f, composer, 432, 120)
        db_2.b(
            "Scrap Exchange", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
            (composerImpl.k(fc_2.a) as ec_2).g, composer, 6, 0, 65534
        )
        // This ends the node opened before creation or reuse, after both children have been
        // emitted.
        composerImpl.r(true)
    }
}
