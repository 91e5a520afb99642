/*
 * Renders the questions screen body inside the scaffold padding: a header with a search field, a
 * sort control and a material filter row, and below it a weighted area showing a skeleton, an
 * error, an empty state or the question list. The caller owns the search text through queryState.
 * Sort, material and retry actions call viewModel.loadQuestions directly, while the content shown
 * is chosen only from the QuestionListState passed in. The when branches are tested in order, so a
 * load with no items shows the skeleton even if an error is also set.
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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.QuestionAnswer
import androidx.compose.material.icons.outlined.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.QaViewModel
import app.viewmodel.QuestionListState

/**
 * The scaffold-padded body of the questions screen: a search field, a sort
 * [SegmentedControl], the material chip row and the question list, or a
 * skeleton, error or empty state in its place.
 */
@Composable
internal fun QuestionsScreenContent(
    padding: PaddingValues,
    queryState: MutableState<String>,
    viewModel: QaViewModel,
    list: QuestionListState,
    onAsk: () -> Unit,
    listState: LazyListState,
    onOpenQuestion: (Int) -> Unit,
) {
    // Delegation means each assignment to query writes into the caller's queryState, which is how
    // the typed search leaves this composable.
    var query by queryState
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.sm),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            AppTextField(
                value = query,
                onValueChange = { query = it.take(80) },
                label = null,
                placeholder = "Search questions",
                leadingIcon = Icons.Outlined.Search,
            )
            // SORTS holds key and label pairs, and labels and idx come from that same list, so
            // position n in the control always maps back to SORTS[n].first.
            val labels = SORTS.map { it.second }
            // Falls back to the first sort when the current one is not listed.
            val idx = SORTS.indexOfFirst { it.first == list.sort }.coerceAtLeast(0)
            // The control reports the tapped position, which is turned back into its sort key;
            // only sort is passed on this call.
            SegmentedControl(labels, idx, { viewModel.loadQuestions(sort = SORTS[it].first) })
            // The current material is passed in so the row can mark it, and choosing a chip
            // reloads with that material.
            MaterialFilterRow(list.material, { viewModel.loadQuestions(material = it) })
        }
        // weight(1f) gives this box the height left under the header, so the centered states sit
        // in the remaining space.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            when {
                // The skeleton shows only while nothing is loaded yet; a reload with items present
                // falls through to the list.
                list.isLoading && list.items.isEmpty() -> Column(
                    modifier = Modifier.padding(Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.md),
                ) {
                    repeat(4) { SectionSkeleton() }
                }
                // An error replaces the content only when there are no items; the retry calls
                // loadQuestions with no arguments.
                list.error != null && list.items.isEmpty() ->
                    ErrorState(list.error, Modifier.align(Alignment.Center), { viewModel.loadQuestions() })
                // loaded keeps the empty state from showing before the first load finishes. The
                // wording checks list.query and list.material, the filters the results came from,
                // rather than the text currently in the field.
                list.loaded && list.items.isEmpty() -> EmptyState(
                    Icons.Outlined.QuestionAnswer,
                    if (list.query.isBlank() && list.material == null) {
                        "No questions yet"
                    } else {
                        "No matching questions"
                    },
                    Modifier.align(Alignment.Center),
                    "Ask about identifying, sorting or pricing scrap. People nearby can help.",
                    "Ask a question",
                    onAsk,
                )
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize().contentMaxWidth(),
                    state = listState,
                    contentPadding = PaddingValues(
                        start = Spacing.screen,
                        top = Spacing.sm,
                        end = Spacing.screen,
                        bottom = 88.dp,
                    ),
                    verticalArrangement = Arrangement.spacedBy(Spacing.md),
                ) {
                    // Rows are keyed by question id so they keep their identity when a new sort
                    // reorders them; Compose throws on duplicate keys, so ids must be unique.
                    items(list.items, key = { it.id }) { question ->
                        QuestionRow(question, { onOpenQuestion(question.id) })
                    }
                }
            }
        }
    }
}
