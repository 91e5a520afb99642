/*
 * Shows the recent section's failure message with a retry that calls onRetrySections. The item may
 * only be built while recent is an ErrorState, or the cast throws.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.viewmodel.ErrorState
import app.viewmodel.LoadState

internal class HubRecentErrorItem(
    private val recent: LoadState,
    private val onRetrySections: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SectionError(message = (recent as ErrorState).message, onRetry = onRetrySections)
    }
}
