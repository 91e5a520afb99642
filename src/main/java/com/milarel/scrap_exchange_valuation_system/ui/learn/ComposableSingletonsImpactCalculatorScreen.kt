/*
 * Holds one shared lambda that passes the unit label "kg" to eb_2.b. The call also gets a modifier
 * built from Spacing.md and a value that the composer supplies.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.a_2
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import k2.o_2
import u1.eb_2
import u1.t1_2
import u1.v1_2

object ComposableSingletonsImpactCalculatorScreen {

    internal val lambda_1: ld.e_2 = g2.d_2(
        1454007591,
        { composer: y1.m_2, changed: Int ->
            // Skip the group when the composer reports nothing to redo
            if ((changed and 3) == 2 && (composer as y1.q_2).G()) {
                composer.X()
            } else {
                val md = Spacing.md
                // Spacing.md is read again on each run and passed as the fourth argument of a_2.o.
                val modifier = a_2.o(o_2.K, 0.0f, 0.0f, md, 0.0f, 11)
                // The third argument is looked up through the composer with k(v1_2.a) and cast to
                // t1_2. Either cast throws ClassCastException if the runtime type differs.
                eb_2.b(
                    "kg",
                    modifier,
                    ((composer as y1.q_2).k(v1_2.a) as t1_2).s,
                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 54, 0,
                    131064
                )
            }
        },
        false,
    )
}
