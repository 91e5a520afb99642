/*
 * Holds one item-scope lambda that heads the moderation list with a title and a second line of
 * text, both given to SectionHeader.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.a_2
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader

object ComposableSingletonsModerationScreen {

    internal val lambda_1: ld.f_2 = g2.d_2(
        -1249232444,
        { itemScope: a_2, composer: y1.m_2, changed: Int ->
            // Skip the group when the composer reports nothing to redo
            if ((changed and 0x11) == 16 && (composer as y1.q_2).G()) {
                composer.X()
            } else {
                // The third argument only carries the sentence about three reports. This lambda
                // counts nothing and hides nothing.
                SectionHeader(
                    "Reported posts",
                    null,
                    "Hidden after 3 reports until you decide",
                    null, null, composer,
                    390, 26
                )
            }
        },
        false,
    )
}
