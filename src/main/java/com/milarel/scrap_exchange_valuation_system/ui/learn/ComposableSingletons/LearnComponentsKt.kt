/*
 * Holds one fixed composable body, built once by d_2, that passes "None" to db_2.b with every
 * optional argument at null, 0 or false. It calls X() instead when changed masked with 3 equals 2
 * and G() is true.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn.ComposableSingletons

import app.callbacks2.n_2
import app.callbacks2.u_2
import k2.d_2
import md.q_2
import y1.db_2
import zd.e_2

internal object LearnComponentsKt {
    @JvmField
    val lambda1: e_2 = d_2(
        -185380871,
        object : e_2 {
            override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                if (changed and 3 == 2 && (composer as u_2).G()) {
                    composer.X()
                } else {
                    db_2.b("None", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return q_2.a
            }
        },
        false,
    )
}
