/*
 * Draws one fa_2.a element, coloured with the scrim colour from the theme's extended colours,
 * whose content is VerificationScrimContent for the same index. When the low two bits of changed
 * equal 2 and G() returns true, it calls X() and draws nothing.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import com.milarel.scrap_exchange_valuation_system.ui.theme.getExtendedColors
import u1.fa_2
import u1.j5_2

internal class VerificationFormScrimLambda(private val index: Int) : (y1.m_2, Int) -> Unit {
    override fun invoke(composer: y1.m_2, changed: Int) {
        if ((changed and 3) != 2 || !(composer as y1.q_2).G()) {
            fa_2.a(
                null,
                h1.e_2.a,
                j5_2.a.getExtendedColors(composer, 0).scrim,
                0L,
                0.0f,
                0.0f,
                null,
                g2.e_2.f(-774440481, VerificationScrimContent(index), composer),
                composer,
                12582912,
                121
            )
        } else {
            (composer as y1.q_2).X()
        }
    }
}
