/*
 * Keeps one composable lambda, created once when the object loads, that calls t7_2.i with the
 * hairline color from the theme's extended colors, or calls X() when skipping is allowed.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import app.callbacks2.n_2
import app.callbacks2.u_2
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeKt
import k2.d_2
import y1.h5_2
import y1.t7_2

object `ComposableSingletons$MyOffersScreenKt` {
    internal val lambda_1: (n_2, Int) -> Unit = d_2(-122489992, { composer: n_2, changed: Int ->
        if ((changed and 3) != 2 || !(composer as u_2).G()) {
            t7_2.i(null, 0.0f, ThemeKt.getExtendedColors(h5_2.a, composer, 0).hairline, composer, 0, 3)
        } else {
            (composer as u_2).X()
        }
    }, false)
}
