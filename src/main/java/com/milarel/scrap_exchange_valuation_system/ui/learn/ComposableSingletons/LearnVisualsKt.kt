/*
 * Holds one fixed composable body, built once by d_2, that passes the icon from r_2.b() to c5_2.b.
 * It also passes the string "Completed" and the onSuccess extended colour.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn.ComposableSingletons

import androidx.compose.foundation.layout.a_2
import app.callbacks2.n_2
import app.callbacks2.u_2
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeKt
import app.ui.compose2.r_2
import k2.d_2
import md.q_2
import o2.o_2
import y1.c5_2
import y1.h5_2
import zd.e_2

internal object LearnVisualsKt {
    @JvmField
    val lambda1: e_2 = d_2(
        -350901989,
        object : e_2 {
            override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                if (changed and 3 == 2 && (composer as u_2).G()) {
                    composer.X()
                } else {
                    val icon: b3.f_2 = r_2.b()
                    // onSuccess is read from ThemeKt.getExtendedColors for h5_2.a during
                    // composition and converted to Long before it reaches c5_2.b.
                    val onSuccess = ThemeKt.getExtendedColors(h5_2.a, composer, 0).onSuccess.value.toLong()
                    c5_2.b(icon, "Completed", a_2.k(o_2.L, 2), onSuccess, composer, 432, 0)
                }
                return q_2.a
            }
        },
        false,
    )
}
