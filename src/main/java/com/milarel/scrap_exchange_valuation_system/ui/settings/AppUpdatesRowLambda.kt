/*
 * Renders the app-updates part of settings: a row whose subtitle reflects the current update
 * state, a divider, then a beta-versions toggle. Both rows read the nullable UpdateUiState and
 * send user actions to AppUpdateController. The first row either opens the updates screen or
 * starts a check, and the toggle writes through setBetaUpdates.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.ui.components.SettingsRow
import com.milarel.scrap_exchange_valuation_system.ui.components.ToggleRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.getExtendedColors
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController
import com.milarel.scrap_exchange_valuation_system.ui.update.UpdateUiState
import e1.y_2
import app.ui.compose2.z9_2
import app.core.s0_2
import y1.h5_2
import y1.t7_2

internal class AppUpdatesRowLambda(
    private val onNavigateToAppUpdates: (() -> Unit)?,
    private val appUpdates: AppUpdateController,
    private val updateState: UpdateUiState?,
) {
    @Composable
    operator fun invoke(scope: y_2) {
        SettingsRow(
            icon = s0_2.c(),
            title = "App updates",
            // Without an updates screen, tapping the row starts a check right away
            onClick = if (onNavigateToAppUpdates != null) onNavigateToAppUpdates else {
                // Keyed on appUpdates, so the same click lambda is reused across recompositions
                // until the controller instance changes.
                remember(appUpdates) { { appUpdates.checkNow() } }
            },
            subtitle = if (updateState?.checking ?: false) {
                "Checking…"
            } else {
                // Cases are checked in priority order: checking, then an available release, then
                // upToDate, then checkFailed. For example, a state with checking true and a
                // release set still reads "Checking…". A null state falls through to the default
                // text.
                if (updateState?.release != null) {
                    "Version ${updateState.release.versionName} is available. Tap to update"
                } else {
                    if (updateState?.upToDate ?: false) {
                        "You have the latest version (1.3.18)"
                    } else {
                        if (updateState?.checkFailed ?: false) {
                            "Couldn't check for updates. Check your connection and tap to try again"
                        } else {
                            "Version 1.3.18 · tap to see updates"
                        }
                    }
                }
            }
        )
        // Hairline divider separating the update row from the beta toggle.
        t7_2.i(color = getExtendedColors(h5_2.a).hairline)
        // The toggle is enabled only while progress is null, so beta selection cannot change while
        // progress is being reported.
        ToggleRow(
            icon = z9_2.a(),
            title = "Get beta versions",
            checked = updateState?.betaUpdates ?: false,
            onCheckedChange = remember(appUpdates) { appUpdates::setBetaUpdates },
            subtitle = "Try new features early. Beta builds are tested less and may have bugs.",
            enabled = if (updateState?.progress == null) true else false
        )
    }
}
