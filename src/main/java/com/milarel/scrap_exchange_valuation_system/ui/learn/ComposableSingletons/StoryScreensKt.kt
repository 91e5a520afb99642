/*
 * Holds five fixed composable bodies, each built once by d_2 and stored in a field. They are a
 * "Share your story" string, an icon from b6_2.a(), two SectionHeader titles and a "kg" string.
 * The e_2 bodies test changed against mask 3 and the f_2 bodies against mask 17 before calling
 * X(). Every body returns q_2.a.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn.ComposableSingletons

import androidx.compose.foundation.layout.a_2
import app.callbacks2.k3_2
import app.callbacks2.n_2
import app.callbacks2.u_2
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.ui.compose2.b6_2
import k2.d_2
import md.q_2
import o2.o_2
import y1.c5_2
import y1.db_2
import y1.s1
import y1.u1
import zd.e_2
import zd.f_2

internal object StoryScreensKt {
    @JvmField
    val lambda1: e_2 = d_2(
        -185161866,
        object : e_2 {
            override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                if (changed and 3 == 2 && (composer as u_2).G()) {
                    composer.X()
                } else {
                    db_2.b("Share your story", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return q_2.a
            }
        },
        false,
    )

    @JvmField
    val lambda2: e_2 = d_2(
        -62257929,
        object : e_2 {
            override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                if (changed and 3 == 2 && (composer as u_2).G()) {
                    composer.X()
                } else {
                    // b6_2.a() is passed with null second and third arguments and 0L fourth, the
                    // same shape as the g_2.a() calls in the event and Q&A objects.
                    c5_2.b(b6_2.a(), null, null, 0L, composer, 48, 12)
                }
                return q_2.a
            }
        },
        false,
    )

    @JvmField
    val lambda3: f_2 = d_2(
        -57972160,
        object : f_2 {
            override fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                // changed = 16 and changed = 18 both mask to 16, so G() is consulted; 17 masks to
                // 17 and always emits.
                if (changed and 17 == 16 && (composer as u_2).G()) {
                    composer.X()
                } else {
                    // SectionHeader receives only the title; the other four arguments are null,
                    // and the trailing 6 and 30 match every other title-only header.
                    SectionHeader("Your submissions", null, null, null, null, composer, 6, 30)
                }
                return q_2.a
            }
        },
        false,
    )

    @JvmField
    val lambda4: f_2 = d_2(
        -2061318537,
        object : f_2 {
            override fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                if (changed and 17 == 16 && (composer as u_2).G()) {
                    composer.X()
                } else {
                    SectionHeader(
                        "From the community",
                        null,
                        null,
                        null,
                        null,
                        composer,
                        6,
                        30
                    )
                }
                return q_2.a
            }
        },
        false,
    )

    @JvmField
    val lambda5: e_2 = d_2(
        -725995493,
        object : e_2 {
            override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                if (changed and 3 == 2 && (composer as u_2).G()) {
                    composer.X()
                } else {
                    // This body is identical to lambda1 of ImpactCalculatorScreenKt: "kg" with
                    // Spacing.md.value in a_2.o's fourth position, coloured by field s of the u1.a
                    // value. A change made to one copy does not reach the other.
                    val md = Spacing.md.value
                    val modifier: o2.r_2 = a_2.o(o_2.L, 0.0f, 0.0f, md, 0.0f, 11)
                    val colorSchemeLocal: k3_2 = u1.a
                    db_2.b(
                        "kg", modifier, ((composer as u_2).k(colorSchemeLocal) as s1).s, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 54, 0, 131064,
                    )
                }
                return q_2.a
            }
        },
        false,
    )
}
