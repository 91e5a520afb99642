/*
 * Holds two fixed e_2 bodies, each built once by d_2 and shared. lambda1 passes "Ask a question"
 * to db_2.b, and lambda2 passes the value from g_2.a() to c5_2.b. Both call X() instead when
 * changed masked with 3 equals 2 and G() is true, and both return q_2.a.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn.ComposableSingletons

import app.callbacks2.n_2
import app.callbacks2.u_2
import k2.d_2
import md.q_2
import w9.g_2
import y1.c5_2
import y1.db_2
import zd.e_2

internal object QaScreensKt {
    @JvmField
    val lambda1: e_2 = d_2(
        195556834,
        object : e_2 {
            override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                if (changed and 3 == 2 && (composer as u_2).G()) {
                    composer.X()
                } else {
                    db_2.b("Ask a question", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return q_2.a
            }
        },
        false,
    )

    @JvmField
    val lambda2: e_2 = d_2(
        1489975681,
        object : e_2 {
            override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                if (changed and 3 == 2 && (composer as u_2).G()) {
                    composer.X()
                } else {
                    // This is the same call as lambda2 in EventScreensKt, so both objects show
                    // what g_2.a() returns.
                    c5_2.b(g_2.a(), null, null, 0L, composer, 48, 12)
                }
                return q_2.a
            }
        },
        false,
    )
}
