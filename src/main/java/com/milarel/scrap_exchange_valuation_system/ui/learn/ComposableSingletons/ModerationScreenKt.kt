/*
 * Holds one fixed f_2 body, built once by d_2, that emits a SectionHeader titled "Reported posts"
 * and ignores its scope argument.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn.ComposableSingletons

import app.callbacks2.n_2
import app.callbacks2.u_2
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import k2.d_2
import md.q_2
import zd.f_2

internal object ModerationScreenKt {
    @JvmField
    val lambda1: f_2 = d_2(
        -1249232444,
        object : f_2 {
            override fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                // The body skips only for a changed value such as 16, where masking with 17 leaves
                // 16; 17 or 0 always emit.
                if (changed and 17 == 16 && (composer as u_2).G()) {
                    composer.X()
                } else {
                    // Unlike the title-only headers, this call fills the third argument with the
                    // rule text, and its trailing values are 390 and 26 rather than 6 and 30.
                    SectionHeader(
                        "Reported posts",
                        null,
                        "Hidden after 3 reports until you decide",
                        null,
                        null,
                        composer,
                        390,
                        26,
                    )
                }
                return q_2.a
            }
        },
        false,
    )
}
