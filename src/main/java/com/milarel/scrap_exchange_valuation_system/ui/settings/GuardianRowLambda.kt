/*
 * Renders a single settings row that opens the Guardian Portal. The navigation callback is passed
 * straight to onClick without wrapping or remembering.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.SettingsRow
import e1.y_2
import app.ui.compose2.ea_2

internal class GuardianRowLambda(
    private val onNavigateToGuardian: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: y_2) {
        SettingsRow(
            icon = ea_2.a(),
            title = "Guardian Portal",
            onClick = onNavigateToGuardian,
            subtitle = "Reports, disputes, announcements, marketplace health"
        )
    }
}
