/*
 * Renders the learning tab's guide list: a search field and a material filter sit on top, and the
 * space below switches on the tutorials UI state between loading skeletons, an error with retry,
 * an empty message, or a lazy list. Text edits go back through onQueryChange, while material picks
 * call the view model's searchTutorials directly. The caller owns the query text and the view
 * model owns the loaded state. The applied query, not the live one, picks which empty message
 * shows.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial
import com.milarel.scrap_exchange_valuation_system.data.model.TutorialList
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.LearnViewModel
import app.viewmodel.UiState

/**
 * Holds no state of its own: query and material are only read, and every change leaves through a
 * callback or the view model.
 */
@Composable
internal fun TutorialsScreenSlot(
    padding: PaddingValues,
    query: String,
    onQueryChange: (String) -> Unit,
    material: String?,
    appliedQuery: String,
    viewModel: LearnViewModel,
    tutorialsState: UiState<TutorialList>,
    onOpen: (Tutorial) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(padding),
    ) {
        // Longer input is cut rather than rejected, so pasting 75 characters keeps the first 60.
        AppTextField(
            value = query,
            // Search input is capped at 60 characters.
            onValueChange = { onQueryChange(it.take(60)) },
            placeholder = "Search guides",
            leadingIcon = Icons.Outlined.Search,
            modifier = Modifier.padding(horizontal = Spacing.screen).padding(top = Spacing.sm),
        )
        // The chosen option goes straight into searchTutorials, so each material pick starts a new
        // search.
        MaterialFilterRow(
            selected = material,
            onSelect = viewModel::searchTutorials,
            modifier = Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.sm),
            options = GUIDE_MATERIALS,
        )

        // weight(1f) gives this area all the height left below the two rows, so the centred error
        // and empty states centre within it.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            when (val state = tutorialsState) {
                UiState.Loading -> {
                    Column(
                        modifier = Modifier.padding(Spacing.screen),
                        verticalArrangement = Arrangement.spacedBy(Spacing.md),
                    ) {
                        // A fixed count of four skeleton sections stands in for content while
                        // loading.
                        repeat(4) { SectionSkeleton() }
                    }
                }
                is UiState.Error -> ErrorState(
                    message = state.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = { viewModel.searchTutorials() },
                )
                is UiState.Success -> {
                    // With no items, the title depends on the applied query: "copper" gives the
                    // search message, while a blank or whitespace-only query gives the material
                    // message.
                    if (state.data.items.isEmpty()) {
                        EmptyState(
                            icon = Icons.Outlined.Info,
                            title = if (appliedQuery.isNotBlank()) "No guides match your search"
                            else "No guides for this material yet",
                            modifier = Modifier.align(Alignment.Center),
                            message = "Ask the community instead. Someone has probably sorted it before.",
                        )
                    } else {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize().contentMaxWidth(),
                            contentPadding = PaddingValues(Spacing.screen),
                            verticalArrangement = Arrangement.spacedBy(Spacing.md),
                        ) {
                            // The progress card is the first row under a fixed key, and it shows
                            // only when the list has items.
                            item(key = "progress") {
                                LearnProgressCard(state = state)
                            }
                            // Keys come from tutorial ids, which must be unique within the list
                            // because Compose rejects duplicate keys.
                            items(state.data.items, key = { it.id }) { tutorial ->
                                TutorialCard(tutorial = tutorial, onClick = { onOpen(tutorial) })
                            }
                        }
                    }
                }
            }
        }
    }
}
