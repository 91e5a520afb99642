/*
 * Renders an angle's label as text in the theme's onImage colour, using the style from
 * h5_2.c(p0).o and padding values 4 and 1. ImagePreviewItemContent passes it as the content of the
 * badge on a captured photo.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import app.callbacks2.n_2
import app.callbacks2.u_2
import com.milarel.scrap_exchange_valuation_system.data.model.CaptureAngle
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeKt
import o2.o_2
import y1.db_2
import y1.h5_2

class AngleLabelContent(
    private val angle: CaptureAngle
) : Function2<n_2, Int, Unit> {
    override fun invoke(p0: n_2, p1: Int) {
        // Drawing is skipped only when the low two bits of p1 equal 2 and q.G() is true. For p1 =
        // 6 those bits are 2, so skipping is possible; for p1 = 7 they are 3, so drawing always
        // goes ahead.
        if ((p1 and 3) == 2) {
            val q: u_2 = p0 as u_2
            if (q.G()) {
                q.X()
                return
            }
        }
        // The label goes through ie.k.K with a one-space array and then nd.l_2.D, and the result
        // is cast to String, so a non-String result throws.
        val labelText = nd.l_2.D(ie.k.K(angle.label, arrayOf(" "))) as String
        val labelModifier = androidx.compose.foundation.layout.a_2.l(o_2.L, 4f, 1f)
        val style = h5_2.c(p0).o
        db_2.b(
            labelText,
            labelModifier,
            ThemeKt.getExtendedColors(h5_2.a, p0, 0).getOnImage_0d7_KjU(),
            0L,
            c4.u_2.S,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            style,
            p0,
            196656,
            0,
            65496
        )
    }
}
