/*
 * Renders the dispute at a given list index as an AppCard with Spacing.sm, whose content is a
 * DisputeCardContent sharing onOpenUser, decidingState and uiState. Items are read by position and
 * each is cast to OpenDispute, so an entry of any other type throws.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.foundation.lazy.LazyItemScope
import k2.e_2

/** Item content of the dispute list: one card per dispute. */
class DisputeListItem (
    private val items: List<Any?>,
    private val onOpenUser: (Any?) -> Unit,
    private val decidingState: c2.l1_2,
    private val uiState: c2.j3_2
) : (LazyItemScope, Int, c2.n_2, Int) -> Unit {
    override fun invoke(p1: LazyItemScope,  p2: Int, p3: c2.n_2, p4: Int) {
        invokeItem (p1, p2,
             p3, p4)
    }

      fun invokeItem(scope: LazyItemScope,  index: Int,  composer: c2.n_2,  flags: Int) {
         var   flags = flags
        // If the caller left bits 6 or 48 unset, they are filled from u.g(scope) and u.e(index): 4
        // or 2, then 32 or 16. For example, both false plus bit 128 from the caller gives 128+16+2
        // = 146, the one pattern that, with G() true, skips to X().
        if (((flags and 6) == 0)) {
            flags = (flags or if (((composer) as c2.u_2).g(scope)) 4 else 2)
        }
        if (((flags and 48) == 0)) {
            flags = (flags or if (((composer) as c2.u_2).e(index)) 32 else 16)
        }
        if (((flags and 147) != 146 || !((composer) as c2.u_2).G())) {
            val dispute = items.get(index) as OpenDispute
            ((composer) as c2.u_2).d0(-2143010472)
            AppCard(
                null,
                null,
                null,
                0L,
                false,
                Spacing.sm,
                e_2.f(
                    1241992941,
                     DisputeCardContent(dispute, onOpenUser, decidingState, uiState),
                     (composer) as c2.u_2
                ),
                 (composer) as c2.u_2,
                1769472,
                31
            )
            ((composer) as c2.u_2).r(
                false
            )
        } else {
            ((composer) as c2.u_2).X()
        }
    }
}
