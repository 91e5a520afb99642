/*
 * Builds the body of the listing strength card. It shows a header row with a heading and the label
 * plus score in the given color, a progress bar filled to score / 100, and then hints. With no
 * tips it shows one encouragement line; otherwise it shows an intro line and up to three bullet
 * tips. The progress lambda is kept in a composer slot and rebuilt only when quality changes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.d_2
import com.milarel.scrap_exchange_valuation_system.data.model.ListingQuality
import j3.j_2
import u1.eb_2
import u1.fc_2
import u1.gc_2
import u1.s7_2

class ListingStrengthCardLambda(
    private val quality: ListingQuality,
    private val color: Long,
    private val label: String,
) : (a1.a0_2, y1.m_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        cardScope: a1.a0_2,
        composer: y1.m_2,
        changed: Int
    ) {
        // cardScope is never checked here, so only changed and G() decide whether the body is
        // skipped.
        if ((changed and 0x11) == 16) {
            val skippingComposer = composer as y1.q_2
            if (skippingComposer.G()) {
                skippingComposer.X()
                return
            }
        }

        // Row with the heading and the score label
        val rowPolicy = a1.t1_2.a(a1.i_2.a, k2.c_2.U, composer, 48)
        val rowHash = y1.x_2.s(composer)
        val composerImpl = composer as y1.q_2
        val rowLocals = composerImpl.m()
        val threePointImageTransform = k2.o_2.K
        val rowModifier = k2.a_2.c(threePointImageTransform, composer)
        val nodeFactory = j_2.b
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.r0()
        }
        y1.x_2.E(rowPolicy, j_2.f, composer)
        y1.x_2.E(rowLocals, j_2.e, composer)
        val applyHash = j_2.g
        if (composerImpl.S || composerImpl.R() != rowHash) {
            t0.c_2.u(rowHash, composerImpl, rowHash, applyHash)
        }
        y1.x_2.E(rowModifier, j_2.d, composer)
        val typography = gc_2.a
        // threePointThreeLargeRadius holds the i style of the typography read through k, used for
        // the heading.
        val threePointThreeLargeRadius = (composerImpl.k(typography) as fc_2).i
        // The guard never throws for 1.0f, so the weighted heading fills the row width left after
        // the score text.
        if (!(1.0f > 0.0)) {
            val message = i6.c_2.i("invalid weight ", 1.0f, "; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }
        eb_2.b(
            "Listing strength",
            LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true),
            0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, threePointThreeLargeRadius, composer, 6, 0, 65532
        )
        val threeWPinusRadius = (composerImpl.k(typography) as fc_2).m
        // For example, label "Good" with score 72 renders "Good · 72/100".
        eb_2.b(
            "${label} · ${quality.score}/100",
            null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, threeWPinusRadius, composer, 0, 0, 65530
        )
        composerImpl.r(true)

        val zeroZero = 1.0f
        // zeroZero holds 1.0f, so the bar's modifier is K passed through d_2.e with 1.0f.
        val twoPointTwoTransform = d_2.e(threePointImageTransform, zeroZero)
        composerImpl.d0(1483978708)
        // i compares quality, so a new ListingQuality rebuilds the lambda and the bar reads its
        // score; otherwise the stored lambda is reused.
        val invalid = composerImpl.i(quality)
        val currentQuality = quality
        var rememberedProgress = composerImpl.R()
        if (invalid || rememberedProgress === y1.l_2.a) {
            rememberedProgress = { scoreFraction(currentQuality) }
            composerImpl.o0(rememberedProgress)
        }
        val three = rememberedProgress as () -> Float
        composerImpl.r(false)
        // The bar is drawn in the same color as the score text.
        s7_2.c(three, twoPointTwoTransform, color, 0L, 0, 0.0f, null, composer, 48, 120)
        // Each branch opens its own d0 group and closes it with r(false); the empty-tips branch
        // returns right after closing its group.
        if (quality.tips.isEmpty()) {
            composerImpl.d0(-1241183405)
            val hintStyle = (composerImpl.k(typography) as fc_2).l
            eb_2.b(
                "Great listing. It will show near the top of search.",
                null, (composerImpl.k(u1.v1_2.a) as u1.t1_2).s, 0L, null,
                null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 6, 0, 65530
            )
            composerImpl.r(false)
            return
        }
        composerImpl.d0(-1240997033)
        val hintStyle = (composerImpl.k(typography) as fc_2).l
        eb_2.b(
            "Stronger listings show higher in search:",
            null, (composerImpl.k(u1.v1_2.a) as u1.t1_2).s, 0L, null, null, 0L,
            null, 0L, 0, false, 0, 0, hintStyle, composer, 6, 0, 65530
        )

        // At most three tips are listed
        for (tipValue in quality.tips.take(3)) {
            // Each tip gets a bullet prefix; with five tips only the first three appear, in list
            // order.
            eb_2.b(
                "• " + tipValue,
                null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                (composerImpl.k(gc_2.a) as fc_2).l, composer, 0, 0, 65534
            )
        }
        composerImpl.r(false)
    }

    /**
     * Divides by 100f with no clamp, so 72 gives 0.72 and a score above 100 gives more than 1.
     */
    private fun scoreFraction(quality: ListingQuality): Float {
        return quality.score.toFloat() / 100f
    }
}
