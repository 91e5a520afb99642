/*
 * Supplies the listing top-bar actions as a composable that takes a RowScope. It renders a drafts
 * button with a localized label and icon when a navigation callback is given, and nothing
 * otherwise.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Drafts
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

private class ListingTopBarActions(
    private val onNavigateToDrafts: (() -> Unit)?,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // A null callback means no button is drawn at all, not a disabled one.
        if (onNavigateToDrafts != null) {
            GhostButton(
                text = stringResource(R.string.action_drafts),
                onClick = onNavigateToDrafts,
                icon = Icons.Rounded.Drafts,
            )
        }
    }
}
