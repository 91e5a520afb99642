/*
 * Shows the hub's first-use state, a full-width EmptyState with the scan icon that explains what
 * scanning does and offers one action leading to the scan target.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import androidx.compose.material.icons.outlined.PhotoCamera

@Composable
internal fun LazyItemScope.HubEmptyState(onOpenTarget: (QuickTarget) -> Unit) {
    // The button always reports QuickTarget.SCAN through onOpenTarget, so the caller decides how
    // scanning is opened.
    EmptyState(
        icon = Icons.Outlined.PhotoCamera,
        title = "Your journey starts with a scan",
        modifier = Modifier.fillMaxWidth(),
        message = "Scan a piece of scrap to see what it's worth. Every scan, listing and deal shows up here.",
        actionLabel = "Start scanning",
        onAction = { onOpenTarget(QuickTarget.SCAN) },
    )
}
