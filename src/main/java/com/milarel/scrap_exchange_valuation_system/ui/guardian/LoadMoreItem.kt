/*
 * Supplies a lazy-list item whose Load more button asks the view model for the page after the
 * current cases page.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

import app.viewmodel.AnnouncementsViewModel3

internal fun loadMoreItem(viewModel: AnnouncementsViewModel3): @Composable LazyItemScope.() -> Unit = {
  GhostButton("Load more", { viewModel.loadCases(viewModel.state.value.cases.page + 1) })
}
