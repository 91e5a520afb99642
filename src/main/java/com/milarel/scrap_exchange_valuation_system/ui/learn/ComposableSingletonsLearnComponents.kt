/*
 * Keeps a single reusable lambda that passes the placeholder word "None" to eb_2.b once the usual
 * skip guard fails.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import u1.eb_2

object ComposableSingletonsLearnComponents {

    internal val lambda_1: ld.e_2 = g2.d_2(
        -185380871,
        { composer: y1.m_2, changed: Int ->
            // Skip the group when the composer reports nothing to redo
            if ((changed and 3) == 2 && (composer as y1.q_2).G()) {
                composer.X()
            } else {
                // Every argument after the label is null, zero or false.
                eb_2.b("None", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            }
        },
        false,
    )
}
