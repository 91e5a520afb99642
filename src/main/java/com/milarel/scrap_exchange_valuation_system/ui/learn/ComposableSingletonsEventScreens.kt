/*
 * Builds four lambdas for the event screens once, as vals of a singleton object, so every caller
 * shares one instance of each. The first two take a composer and a changed bitmask, and the last
 * two also take a lazy item scope. All of them run the same guard before they emit their content.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.a_2
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import u1.e5_2
import u1.eb_2
import x9.hc

object ComposableSingletonsEventScreens {

    internal val lambda_1: ld.e_2 = g2.d_2(
        1158911342,
        { composer: y1.m_2, changed: Int ->
            // Skip the group when the composer reports nothing to redo
            if ((changed and 3) == 2 && (composer as y1.q_2).G()) {
                // Reached only when (changed and 3) is 2, for example changed = 2, and G() returns
                // true. With changed = 3 the && stops before the y1.q_2 cast runs.
                composer.X()
            } else {
                eb_2.b("Organise an event", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            }
        },
        false,
    )

    internal val lambda_2: ld.e_2 = g2.d_2(
        -498196915,
        { composer: y1.m_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as y1.q_2).G()) {
                composer.X()
            } else {
                e5_2.b(hc.a(), null, null, 0L, composer, 48, 12)
            }
        },
        false,
    )

    internal val lambda_3: ld.f_2 = g2.d_2(
        867114588,
        { itemScope: a_2, composer: y1.m_2, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as y1.q_2).G()) {
                composer.X()
            } else {
                // Item lambdas test 0x11 instead: changed = 16 gives 16 and allows the skip check,
                // while changed = 17 gives 17 and always emits.
                SectionHeader("Your proposals", null, null, null, null, composer, 6, 30)
            }
        },
        false,
    )

    internal val lambda_4: ld.f_2 = g2.d_2(
        126435987,
        { itemScope: a_2, composer: y1.m_2, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as y1.q_2).G()) {
                composer.X()
            } else {
                SectionHeader("Upcoming", null, null, null, null, composer, 6, 30)
            }
        },
        false,
    )
}
