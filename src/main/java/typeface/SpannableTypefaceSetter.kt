/*
 * Sets a typeface span on one range of a Spannable. The family, weight, style and a fourth value
 * are read from the request and passed to the loader held in the font context's state. A loader
 * result that is not e_2 is wrapped in w1_2, chained onto state.T and its typeface read from it.
 * The typeface from either path is then applied over start to end.
 */
package typeface

import app.camera.w1_2
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import c4.c_2
import u3.g0_2
import x3.b_2
import y3.e0_2
import y3.j_2
import y3.s_2

class SpannableTypefaceSetter(
    val spannable: Spannable,
    val fontContext: c_2
) : Function3<g0_2, Int, Int, Unit> {

    override fun invoke(request: g0_2, start: Int, end: Int) {
        val name = request.f
        // Missing weight, style and fourth value fall back to s_2.O, 0 and 0xFFFF respectively.
        val weight = request.c ?: s_2.O
        val style = request.d?.a ?: 0
        val raw = request.e?.a ?: 0xFFFF
        val state = fontContext.K
        val loader = state.O as j_2
        val result = loader.b(name, weight, style, raw)
        val typeface: Typeface
        if (result !is e0_2) {
            // Remember the pending result so it can be tracked for later changes
            val tracked = w1_2(result, state.T)
            state.T = tracked
            typeface = tracked.N as Typeface
        } else {
            typeface = result.K as Typeface
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing over text inserted at either
        // boundary.
        spannable.setSpan(b_2(1, typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
