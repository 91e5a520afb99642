/*
 * Lazy-list row holding the button that loads older announcements. The click handler is remembered
 * per view model. The loading flag is read from uiStateDelegate.value during composition, so the
 * button follows every change the UI state makes to that flag.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import app.viewmodel.GuardianViewModel
import app.viewmodel.GuardianUiState

@Composable
internal fun LazyItemScope.LoadOlderButtonItem(
    viewModel: GuardianViewModel,
    uiStateDelegate: State<GuardianUiState>,
) {
    OutlineButton(
        "Load older announcements",
        remember(viewModel) { LoadOlderAnnouncementsReference(viewModel) },
        loading = uiStateDelegate.value.loadingOlderAnnouncements,
    )
}
