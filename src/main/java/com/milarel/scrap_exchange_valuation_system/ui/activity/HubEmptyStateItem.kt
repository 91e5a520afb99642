/*
 * Shows a full-width empty state as a lazy list item that invites the user to scan. Its only
 * action forwards QuickTarget.SCAN to the supplied onOpenTarget callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import app.executors.EmptyStateIcons
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState

internal class HubEmptyStateItem(
    private val onOpenTarget: (QuickTarget) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The action lambda is remembered against onOpenTarget, so the same instance is reused
        // across recompositions until the callback itself changes.
        EmptyState(
            icon = EmptyStateIcons.scanIcon(),
            title = "Your journey starts with a scan",
            message = "Scan a piece of scrap to see what it's worth. " + "Every scan, listing and deal shows up here.",
            modifier = Modifier.fillMaxWidth(),
            actionLabel = "Start scanning",
            onAction = remember(onOpenTarget) { { onOpenTarget(QuickTarget.SCAN) } },
        )
    }
}
