/*
 * Holds four fixed composable bodies as fields of one object, so d_2 builds each once and it is
 * then shared. The two e_2 bodies take a composer and change flags. The two f_2 bodies also take a
 * scope argument, which they ignore. Every body follows one path: cast the composer, turn the
 * flags into an Int, then either call X() or emit one fixed item, and finally return q_2.a.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn.ComposableSingletons

import app.callbacks2.n_2
import app.callbacks2.u_2
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import k2.d_2
import md.q_2
import w9.g_2
import y1.c5_2
import y1.db_2
import zd.e_2
import zd.f_2

internal object EventScreensKt {
    @JvmField
    val lambda1: e_2 = d_2(
        1158911342,
        object : e_2 {
            override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                // The body skips only when changed masked with 3 is exactly 2 and G() is true. For
                // example, changed = 6 gives 6 and 3 = 2, so G() is consulted, while changed = 7
                // gives 3 and always emits.
                if (changed and 3 == 2 && (composer as u_2).G()) {
                    composer.X()
                } else {
                    // The string is the only value given; every optional argument is left at null,
                    // 0 or false.
                    db_2.b("Organise an event", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return q_2.a
            }
        },
        false,
    )

    @JvmField
    val lambda2: e_2 = d_2(
        -498196915,
        object : e_2 {
            override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                if (changed and 3 == 2 && (composer as u_2).G()) {
                    composer.X()
                } else {
                    // The value from g_2.a() is passed with null in the second and third positions
                    // and 0L in the fourth.
                    c5_2.b(g_2.a(), null, null, 0L, composer, 48, 12)
                }
                return q_2.a
            }
        },
        false,
    )

    @JvmField
    val lambda3: f_2 = d_2(
        867114588,
        object : f_2 {
            override fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                // The f_2 bodies mask with 17 instead of 3, so skipping needs bit 4 set and bit 0
                // clear: 16 passes the check, but 17 and 0 do not.
                if (changed and 17 == 16 && (composer as u_2).G()) {
                    composer.X()
                } else {
                    SectionHeader("Your proposals", null, null, null, null, composer, 6, 30)
                }
                return q_2.a
            }
        },
        false,
    )

    @JvmField
    val lambda4: f_2 = d_2(
        126435987,
        object : f_2 {
            override fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                if (changed and 17 == 16 && (composer as u_2).G()) {
                    composer.X()
                } else {
                    SectionHeader("Upcoming", null, null, null, null, composer, 6, 30)
                }
                return q_2.a
            }
        },
        false,
    )
}
