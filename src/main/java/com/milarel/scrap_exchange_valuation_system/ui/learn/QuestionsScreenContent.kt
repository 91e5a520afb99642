/*
 * Renders the questions screen as a fixed header (search field, sort selector, material filter)
 * above a body that shows skeletons, an error, an empty state or the question list. The caller
 * owns the search text state and list scroll state, while sort and material changes, and retries,
 * all go through the view model's applySort.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

import icons.SearchIcon
import iconpack.EmptyQuestionsIcon

import app.viewmodel.QuestionsUiState
import app.viewmodel.QuestionsViewModel

/** Search, sort, material filter, and the question list / loading / error / empty body. */
@Composable
internal fun QuestionsScreenContent(
    padding: PaddingValues,
    state: QuestionsUiState,
    viewModel: QuestionsViewModel,
    listState: LazyListState,
    query: MutableState<String>,
    onOpenQuestion: (String) -> Unit,
    onAsk: () -> Unit,
) {
    // The header keeps its natural height, and the body below takes whatever height remains.
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        Column(modifier = Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.sm), verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            // Input longer than 80 characters is cut to its first 80, so pasting 100 characters
            // keeps only the first 80.
            AppTextField(value = query.value, onValueChange = { query.value = it.take(80) }, label = "Search questions", leadingIcon = SearchIcon)
            // SORTS pairs a sort value with its label. If state.sort matches no entry,
            // indexOfFirst gives -1, which is raised to 0 so the first segment shows as selected.
            // Tapping segment i passes SORTS[i].first.
            SegmentedControl(labels = SORTS.map { it.second }, selectedIndex = SORTS.indexOfFirst { it.first == state.sort }.coerceAtLeast(0), onSelect = { viewModel.applySort(sort = SORTS[it].first) })
            MaterialFilterRow(selected = state.material, onSelect = { viewModel.applySort(material = it) })
        }
        // weight(1f) gives the body the rest of the column's height, so the list scrolls inside it
        // rather than pushing the header off screen.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // The first three branches apply only while items is empty, so questions already shown
            // stay on screen during a reload or after a failed one. Loading is checked before
            // error.
            when {
                state.isLoading && state.items.isEmpty() -> Column(
                    modifier = Modifier.padding(Spacing.screen), verticalArrangement = Arrangement.spacedBy(Spacing.md),
                ) { repeat(4) { SectionSkeleton() } }
                // Retry calls applySort with no arguments.
                state.error != null && state.items.isEmpty() -> ErrorState(message = state.error, onRetry = { viewModel.applySort() }, modifier = Modifier.align(Alignment.Center))
                // The title reads "No questions yet" only when the query is blank and no material
                // is chosen. A query such as "copper" gives "No matching questions".
                state.loaded && state.items.isEmpty() -> EmptyState(
                    icon = EmptyQuestionsIcon, title = if (state.query.isBlank() && state.material == null) "No questions yet" else "No matching questions",
                    modifier = Modifier.align(Alignment.Center),
                    body = "Ask about identifying, sorting or pricing scrap. People nearby can help.",
                    actionText = "Ask a question", onAction = onAsk,
                )
                else -> LazyColumn(modifier = Modifier.fillMaxSize().contentMaxWidth(), state = listState, contentPadding = PaddingValues(start = Spacing.screen, top = Spacing.sm, end = Spacing.screen), verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                    // Keying by id keeps each row tied to its question when the list changes, and
                    // ids must be unique because Compose rejects duplicate keys.
                    items(state.items, key = { it.id }) { q -> QuestionListItem(item = q, onOpen = onOpenQuestion) }
                }
            }
        }
    }
}
