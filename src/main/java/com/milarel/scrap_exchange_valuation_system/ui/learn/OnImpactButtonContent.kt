/*
 * Fills the impact button: while loading, a progress indicator built with ink and a size of 16;
 * otherwise, the caller's icon with a size of 18. The text label follows in both states. Each
 * branch passes its own key to d0 and ends with r(false).
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2

import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

import e1.t1

import o2.o_2

import y1.c5_2
import y1.db_2
import y1.ec_2
import y1.fc_2
import y1.p7_2

/**
 * The impact button's content: a spinner while loading, the caller's icon
 * otherwise, followed by the label.
 */
class OnImpactButtonContent(
    private val loading: Boolean,
    private val ink: Long,
    private val icon: b3.f_2,
    private val text: String,
) : zd.f_2<Any?, Any?, Any?, Any?> {

    /**
     * Casts the button scope, the composer and the flags, then forwards them; returns md.q_2.a.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as t1, p2 as c2.n_2, (p3 as Number).toInt())
        return md.q_2.a
    }

    fun invoke(button: t1, composer: c2.n_2, changed: Int) {
        // When bit 0x10 is set and bit 0x01 clear in changed and G() is true, X() is called and
        // neither the indicator nor the label is emitted.
        if ((changed and 0x11) == 16) {
            val skippingComposer = composer as c2.u_2
            if (skippingComposer.G()) {
                skippingComposer.X()
                return
            }
        }
        val isLoading = loading
        val modifierCompanion = o_2.L
        if (isLoading) {
            val composerImpl = composer as c2.u_2
            composerImpl.d0(272586564)
            p7_2.b(d_2.o(modifierCompanion, 16), ink, 2, 0L, 0, composerImpl, 390, 24)
            composerImpl.r(false)
        } else {
            val composerImpl = composer as c2.u_2
            composerImpl.d0(-961035212)
            c5_2.b(icon, null, d_2.o(modifierCompanion, 18), 0L, composerImpl, 432, 8)
            composerImpl.r(false)
        }
        val label = text
        // labelModifier is built from Spacing.sm and three zeros, and it is the same whether
        // loading is true or false, so the label keeps its place when the indicator swaps with the
        // icon.
        val labelModifier = a_2.o(modifierCompanion, Spacing.sm, 0.0f, 0.0f, 0.0f, 14)
        val typography = fc_2.a
        db_2.b(
            label, labelModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
            ((composer as c2.u_2).k(typography) as ec_2).m, composer, 48, 0, 65532
        )
    }
}
