/*
 * Keeps one composable lambda, created once when the object loads, that draws the icon from
 * v_2.b() labelled "Close photo" with tint t_2.c, or calls X() when skipping is allowed.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import app.callbacks2.n_2
import app.callbacks2.u_2
import app.ui.compose2.v_2
import k2.d_2
import v2.t_2
import y1.c5_2

object `ComposableSingletons$ChatAttachmentsKt` {
    internal val lambda_1: (n_2, Int) -> Unit = d_2(780109879, { composer: n_2, changed: Int ->
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 3) != 2 || !(composer as u_2).G()) {
            c5_2.b(v_2.b(), "Close photo", null, t_2.c, composer, 3120, 4)
        } else {
            (composer as u_2).X()
        }
    }, false)
}
