/*
 * Builds five shared lambdas for the story screens. Two pass fixed labels or zd_2.a(), two head
 * lazy lists through SectionHeader, and the last passes "kg" to eb_2.b. Each one runs the
 * mask-and-G() guard first and calls X() rather than emitting when the guard holds. Being object
 * vals, they are created once and reused by every caller.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.a_2
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import k2.o_2
import u1.e5_2
import u1.eb_2
import u1.t1_2
import u1.v1_2
import x9.zd_2

object ComposableSingletonsStoryScreens {

    internal val lambda_1: ld.e_2 = g2.d_2(
        -185161866,
        { composer: y1.m_2, changed: Int ->
            // Skip the group when the composer reports nothing to redo
            if ((changed and 3) == 2 && (composer as y1.q_2).G()) {
                composer.X()
            } else {
                eb_2.b("Share your story", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            }
        },
        false,
    )

    internal val lambda_2: ld.e_2 = g2.d_2(
        -62257929,
        { composer: y1.m_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as y1.q_2).G()) {
                composer.X()
            } else {
                // Unlike the matching event and question lambdas, this one takes its first
                // argument from zd_2.a() instead of hc.a().
                e5_2.b(zd_2.a(), null, null, 0L, composer, 48, 12)
            }
        },
        false,
    )

    internal val lambda_3: ld.f_2 = g2.d_2(
        -57972160,
        { itemScope: a_2, composer: y1.m_2, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as y1.q_2).G()) {
                composer.X()
            } else {
                // The label goes first, and the trailing 6 and 30 match the other untitled headers
                // in these files.
                SectionHeader("Your submissions", null, null, null, null, composer, 6, 30)
            }
        },
        false,
    )

    internal val lambda_4: ld.f_2 = g2.d_2(
        -2061318537,
        { itemScope: a_2, composer: y1.m_2, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as y1.q_2).G()) {
                composer.X()
            } else {
                // Same guard as lambda_3: with changed = 16 it may skip, and with changed = 0 or
                // 17 it always emits the header.
                SectionHeader("From the community", null, null, null, null, composer, 6, 30)
            }
        },
        false,
    )

    internal val lambda_5: ld.e_2 = g2.d_2(
        -725995493,
        { composer: y1.m_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as y1.q_2).G()) {
                composer.X()
            } else {
                val md = Spacing.md
                // Written with the full package name because androidx.compose.foundation.lazy.a_2
                // is already imported under the short name a_2.
                val modifier = androidx.compose.foundation.layout.a_2.o(o_2.K, 0.0f, 0.0f, md, 0.0f, 11)
                // This mirrors the impact calculator's lambda_1 argument for argument, so a change
                // to one usually needs the same change in the other.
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
