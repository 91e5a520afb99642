/*
 * Fills the map screen's top bar by calling AppTopBar with the localized map title, the back
 * callback and a composable lambda that wraps MapAppBarActions, which receives both delegates
 * unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBarKt
import x9.ea_2
import y1.a1_2
import y1.m_2

/** Top app bar: title, map style toggle, location sheet. */
internal class MapTopBarContent(
    private val onNavigateBack: () -> Unit,
    private val useGoogleMapDelegate: a1_2,
    private val showLocationSheetDelegate: a1_2,
) : (m_2?, Int) -> Unit {
    override fun invoke(composer: m_2?, changed: Int) {
        // The early return is tried only when the masked change bits equal 2 and G returns true;
        // then X is called and the bar is not emitted.
        if ((changed and 3) == 2) {
            val composerImpl = composer as y1.q_2
            if (composerImpl.G()) {
                composerImpl.X()
                return
            }
        }
        AppTopBarKt.AppTopBar(
            ea_2.b(composer, R.string.map_title), null, null, onNavigateBack,
            g2.e_2.f(2027194028, MapAppBarActions(useGoogleMapDelegate, showLocationSheetDelegate), composer),
            null, composer, 24576, 38
        )
    }
}
