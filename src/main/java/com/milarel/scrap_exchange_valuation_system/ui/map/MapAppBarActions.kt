/*
 * Renders the two action buttons of the map top bar, each through w7_2.j. The first flips the
 * map-style flag held in useGoogleMapDelegate and shows MapSwitchIconContent as its icon. The
 * second sets showLocationSheetDelegate to true and shows a shared lambda icon. Each click handler
 * is remembered through the composer and keyed on its delegate. The companion helpers read and
 * write both delegates through MapScreen functions.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import app.compose.w1_2
import u1.w7_2
import y1.a1_2
import y1.m_2
import y1.u0_2

/** Toggle Google map vs OpenStreetMap; open location sheet. */
internal class MapAppBarActions(
    private val useGoogleMapDelegate: a1_2,
    private val showLocationSheetDelegate: a1_2,
) : (w1_2, m_2?, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(topBarScope: w1_2, composer: m_2?, changed: Int) {
        // The early return is tried only when the masked change bits equal 16; if G then returns
        // true, X is called and no buttons are emitted.
        if ((changed and 0x11) == 16) {
            val skipComposer = composer as y1.q_2
            if (skipComposer.G()) {
                skipComposer.X()
                return
            }
        }
        val composerImpl = composer as y1.q_2
        // d0 and r(false) bracket each remember step, each with its own fixed key, so keep them
        // paired when editing.
        composerImpl.d0(-949027962)
        val toggleInvalid = composerImpl.g(useGoogleMapDelegate)
        val useGoogleMap = useGoogleMapDelegate
        var rememberedToggle = composerImpl.R()
        val empty: u0_2 = y1.l_2.a
        // A new lambda is created and stored with o0 only when g reports a changed delegate or R
        // returns the empty marker; otherwise the stored lambda is reused.
        if (toggleInvalid || rememberedToggle === empty) {
            rememberedToggle = { toggleMapStyle(useGoogleMap) }
            composerImpl.o0(rememberedToggle)
        }
        val onToggle = rememberedToggle as () -> Unit
        composerImpl.r(false)
        w7_2.j(
            onToggle, null, false, null,
            g2.e_2.f(-1934521975, MapSwitchIconContent(useGoogleMapDelegate), composerImpl), composerImpl, 196608, 30
        )
        composerImpl.d0(-949014974)
        val sheetInvalid = composerImpl.g(showLocationSheetDelegate)
        val showLocationSheet = showLocationSheetDelegate
        var rememberedShowSheet = composerImpl.R()
        if (sheetInvalid || rememberedShowSheet === empty) {
            rememberedShowSheet = { openLocationSheet(showLocationSheet) }
            composerImpl.o0(rememberedShowSheet)
        }
        val onShowSheet = rememberedShowSheet as () -> Unit
        composerImpl.r(false)
        w7_2.j(
            onShowSheet, null, false, null, `ComposableSingletons$MapScreenKt`.INSTANCE.`getLambda_1$app_release`(),
            composerImpl, 196608, 30
        )
    }

    companion object {
        private fun toggleMapStyle(useGoogleMap: a1_2) {
            // Writes the inverse of the current flag, so a stored false becomes true and each
            // click alternates providers.
            `MapScreen$lambda$20`(useGoogleMap, !`MapScreen$lambda$19`(useGoogleMap))
        }

        private fun openLocationSheet(showLocationSheet: a1_2) {
            // This path only sets the flag to true and never clears it.
            `MapScreen$lambda$8`(showLocationSheet, true)
        }
    }
}
