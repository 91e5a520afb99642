/*
 * Draws one photo entry of a lazy list. It first folds the composer's change bits for the item and
 * the index into dirty, and returns early when they show nothing changed. Otherwise it builds a
 * container node holding the image at items[index] and a w7_2.j button placed at the top end. The
 * button's click action is a remembered VerificationPhotoDeleteAction, rebuilt only when the index
 * or any of the photos, scaleUri or scaleKg states change. The button's content is
 * VerificationFormScrimLambda for the same index.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import app.compose.p_2
import android.net.Uri
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.lazy.a_2
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import h3.i_2
import i2.q_2
import k2.o_2
import u1.w7_2
import x9.f1_2
import y1.a1_2

class VerificationPhotoItem(
    private val items: List<Uri?>,
    private val photos: q_2<Uri>,
    private val scaleUri: a1_2<Uri?>,
    private val scaleKg: a1_2<Double?>,
) : (a_2, Int, y1.m_2, Int) -> Unit {
    override fun invoke(lazyItem: a_2, index: Int, composer: y1.m_2, arg4: Int) {
        // If the caller left the 0x6 bits clear, this sets 4 when g(lazyItem) is true and 2
        // otherwise; the index bits below use 32 and 16 the same way.
        var dirty = if ((arg4 and 6) == 0) {
            (if ((composer as y1.q_2).g(lazyItem)) 4 else 2) or arg4
        } else {
            arg4
        }
        if ((arg4 and 0x30) == 0) {
            dirty = dirty or (if ((composer as y1.q_2).e(index)) 32 else 16)
        }
        // The early return happens only when dirty is exactly 2|16|128 = 146 and G() is true. A
        // changed index (32) or item (4) always redraws.
        if ((dirty and 0x93) == 146) {
            val skipping = composer as y1.q_2
            if (skipping.G()) {
                skipping.X()
                return
            }
        }
        val item = items[index]
        val safeComposer = composer as y1.q_2
        safeComposer.d0(1326763090)
        // Box holding the photo and its delete button
        val measurePolicy = p_2.e(k2.c_2.K, false)
        val compositeKeyHash = safeComposer.T.hashCode()
        val localMap = safeComposer.m()
        val modifier = o_2.K
        val materialized = k2.a_2.c(modifier, safeComposer)
        val nodeFactory = j3.j_2.b
        safeComposer.h0()
        if (safeComposer.S) {
            safeComposer.l(nodeFactory)
        } else {
            safeComposer.r0()
        }
        y1.x_2.E(measurePolicy, j3.j_2.f, safeComposer)
        y1.x_2.E(localMap, j3.j_2.e, safeComposer)
        val setCompositeKeyHash = j3.j_2.g
        if (safeComposer.S || safeComposer.R() != compositeKeyHash) {
            t0.c_2.u(compositeKeyHash, safeComposer, compositeKeyHash, setCompositeKeyHash)
        }
        y1.x_2.E(materialized, j3.j_2.d, safeComposer)
        // The label is one-based, so index 0 reads "Verification photo 1". The image is clipped to
        // 88 with a corner radius of 12.
        j7.l_2.b(
            item,
            "Verification photo ${index + 1}",
            f1_2.a(d_2.n(modifier, 88f), h1.e_2.a(12)),
            i_2.a,
            null,
            safeComposer,
            1572864,
            4024
        )
        safeComposer.d0(1240678186)
        val photosChanged = safeComposer.g(photos)
        // Remember the delete callback until the index or the captured state changes
        val invalid = (((dirty and 0x70) xor 0x30) > 32 && safeComposer.e(index) || (dirty and 0x30) == 32) or
            photosChanged or safeComposer.g(scaleUri) or safeComposer.g(scaleKg)
        var onDelete = safeComposer.R()
        // The action is also built when the slot still holds y1.l_2.a.
        if (invalid || onDelete === y1.l_2.a) {
            onDelete = VerificationPhotoDeleteAction(photos, index, scaleUri, scaleKg)
            safeComposer.o0(onDelete)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = onDelete as () -> Unit
        safeComposer.r(false)
        val topEnd = k2.c_2.M
        w7_2.j(
            onClick,
            d_2.n(b_2.a.a(modifier, topEnd), Sizes.touchTarget),
            false,
            null,
            g2.e_2.f(560947140, VerificationFormScrimLambda(index), safeComposer),
            safeComposer,
            196608,
            28
        )
        safeComposer.r(true)
        safeComposer.r(false)
    }
}
