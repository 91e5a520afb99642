package com.milarel.scrap_exchange_valuation_system.ui.listing

import app.compose.w1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import x9.pc_2

/**
 * Shows a drafts button only when a navigation callback is given; with a null callback the top bar
 * gets no actions.
 */
private class ListingTopBarActions(
    private val onNavigateToDrafts: (() -> Unit)?,
) : @Composable (w1_2.() -> Unit) {
    @Composable
    override fun invoke(scope: w1_2) {
        if (onNavigateToDrafts != null) {
            GhostButton(
                text = stringResource(R.string.action_drafts),
                onClick = onNavigateToDrafts,
                icon = pc_2.a(),
            )
        }
    }
}
