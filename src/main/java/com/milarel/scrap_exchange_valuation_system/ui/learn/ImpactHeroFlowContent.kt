/*
 * Lays out three equivalent pills for an ImpactResult inside a flow row: tree-years, kilometres
 * not driven, and days of home power, each passed the same content value. Tree-years and home days
 * are formatted by ActivityFormat.quantity, while car kilometres go through String.format
 * grouping. The bolt icon is built from path data on first use and stored in f0.g_2.b, so later
 * calls reuse the cached icon.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import com.milarel.scrap_exchange_valuation_system.data.model.ImpactResult
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat

import e1.v0_2

import app.ui.compose2.t8_2

import s8.a_2

import v2.t_2
import v2.u0_2

/**
 * The three impact-equivalent pills of the impact hero's flow row.
 * The bolt icon marks the days of home power.
 */
class ImpactHeroFlowContent(
    private val impact: ImpactResult,
    private val content: Long,
) : zd.f_2<Any?, Any?, Any?, Any?> {

    /**
     * Casts the flow-row scope, the composer and the flags, then forwards them; returns md.q_2.a.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as v0_2, p2 as c2.n_2, (p3 as Number).toInt())
        return md.q_2.a
    }

    fun invoke(flowRow: v0_2, composer: c2.n_2, changed: Int) {
        // When bit 0x10 is set and bit 0x01 clear in changed and G() is true, X() is called and no
        // pill is emitted.
        if ((changed and 0x11) == 16) {
            val skippingComposer = composer as c2.u_2
            if (skippingComposer.G()) {
                skippingComposer.X()
                return
            }
        }
        val treeIcon = t8_2.b()
        val format = ActivityFormat
        LearnVisualsKt.EquivalentPill(
            treeIcon,
            ad.j_2.j(format.quantity(impact.equivalents.treeYears), " tree-years"),
            content,
            composer,
            0
        )
        LearnVisualsKt.EquivalentPill(
            ja.i0_2.a(),
            String.format("%,d", impact.equivalents.carKm) + " km not driven",
            content,
            composer,
            0
        )
        // The build below runs only while f0.g_2.b is null. Its result is written back before use,
        // so every later call takes the cached icon.
        var boltIcon = f0.g_2.b
        if (boltIcon == null) {
            val builder = b3.e_2("Rounded.Bolt", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = u0_2(t_2.b)
            val path = a_2.n(10.67f, 21.0f, 10.67f, 21.0f)
            path.H(-0.35f, 0.0f, -0.62f, -0.31f, -0.57f, -0.66f)
            path.M(11.0f, 14.0f)
            path.K(7.5f)
            path.H(-0.88f, 0.0f, -0.33f, -0.75f, -0.31f, -0.78f)
            path.H(1.26f, -2.23f, 3.15f, -5.53f, 5.65f, -9.93f)
            path.H(0.1f, -0.18f, 0.3f, -0.29f, 0.5f, -0.29f)
            path.L(0.0f)
            path.H(0.35f, 0.0f, 0.62f, 0.31f, 0.57f, 0.66f)
            path.M(13.01f, 10.0f)
            path.L(3.51f)
            path.H(0.4f, 0.0f, 0.62f, 0.19f, 0.4f, 0.66f)
            path.H(-3.29f, 5.74f, -5.2f, 9.09f, -5.75f, 10.05f)
            path.G(11.07f, 20.89f, 10.88f, 21.0f, 10.67f, 21.0f)
            path.F()
            b3.e_2.a(builder, path.M, 0, fill)
            boltIcon = builder.b()
            f0.g_2.b = boltIcon
        }
        LearnVisualsKt.EquivalentPill(
            boltIcon,
            ad.j_2.j(format.quantity(impact.equivalents.homeDays), " days of home power"),
            content,
            composer,
            0
        )
    }
}
