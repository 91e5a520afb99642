/*
 * Renders the guardian's moderation case list from one CaseListState snapshot: a two-tab status
 * control, optional quick-filter chips, and a list area that shows skeletons, an error, an empty
 * message or the cases themselves. Every user action goes through GuardianViewModel: tabs and
 * chips call setFilter, the retry button calls setFilter with no arguments, and "Load more" asks
 * for the next page. Picking an action on a card does not act on the case; it writes the case and
 * action into the shared deciding state, which other code reads to confirm the decision. Callers
 * invoke the body with the surrounding scaffold padding.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.ModerationCase
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.CaseFilter
import app.viewmodel.CaseListState
import app.viewmodel.GuardianUiState
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import app.viewmodel.GuardianViewModel

/** Open / resolved tabs, quick-filter chips, the case list, empty state. */
internal class CasesScreenBody(
    private val cases: CaseListState,
    private val viewModel: GuardianViewModel,
    private val usersOnly: Boolean,
    private val filters: List<CaseFilter>,
    private val uiState: State<GuardianUiState>,
    private val onOpenUser: (Int) -> Unit,
    private val deciding: MutableState<Pair<ModerationCase, String>?>,
) {
    /**
     * Reads the status, items, flags and page from the cases snapshot it was built with, so a new
     * snapshot needs a new CasesScreenBody for the screen to change.
     */
    @Composable
        operator fun invoke(padding: PaddingValues) {
        // The tab order is tied to selectStatusTab, which maps index 0 to "open" and any other
        // index to "resolved"; reordering this list without changing that mapping would request
        // the wrong status.
        val tabs = listOf("Open", "Resolved")
        // Only the exact string "open" counts as open; any other status selects the Resolved tab
        // and the resolved empty-state texts.
        val now = cases.status
        val items = cases.items
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                Column(
                        modifier = Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.sm),
                        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                    ) {
                        // Status "open" gives index 0; "resolved", or any other value, gives index
                        // 1.
                        SegmentedControl(options = tabs, selectedIndex = if (now == "open") 0 else 1, onSelect = { i -> selectStatusTab(viewModel, i) })
                        // Quick-filter chips, hidden when only users are listed.
                        if (!usersOnly) {
                                // The horizontal scroll lets a long chip row run past the screen
                                // width instead of squeezing the chips.
                                Row(
                                        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                                        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                                    ) {
                                        // A chip shows as selected when it equals the filter
                                        // currently stored in cases, so exactly one chip is
                                        // highlighted only if that filter is one of the filters
                                        // passed in.
                                        filters.forEach { f ->
                                                ChoiceChip(label = f.label, selected = cases.filter == f, onClick = { selectFilter(viewModel, f) })
                                            }
                                    }
                            }
                    }
                // The case list area: loading, error, empty or the list itself.
                Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                        // Branches are tried in order and the first match wins. The skeleton,
                        // error and empty branches all require an empty item list, so once cases
                        // are shown, a later reload or error keeps the existing list on screen.
                        when {
                                // Three four-line skeleton sections stand in for cards during the
                                // first load.
                                cases.isLoading && items.isEmpty() -> Column(
                                        modifier = Modifier.padding(Spacing.screen),
                                        verticalArrangement = Arrangement.spacedBy(Spacing.md),
                                    ) {
                                        repeat(3) { SectionSkeleton(lines = 4) }
                                    }

                                // A loading flag takes precedence, so an error that arrives while
                                // isLoading is still true is not shown until loading ends.
                                cases.error != null && items.isEmpty() ->
                                        ErrorState(
                                                message = cases.error,
                                                modifier = Modifier.align(Alignment.Center),
                                                onRetry = { refreshCases(viewModel) },
                                            )

                                // The empty message needs loaded to be true; an empty list that is
                                // neither loading, failed nor loaded falls through to the list
                                // branch below.
                                cases.loaded && items.isEmpty() -> EmptyState(
                                        icon = Icons.Outlined.CheckCircle,
                                        title = if (now == "open") "All clear" else "Nothing resolved yet",
                                        modifier = Modifier.align(Alignment.Center),
                                        message = if (now == "open") "No reports are waiting for a decision."
                                                  else "Decisions you make will be listed here.",
                                    )

                                else -> LazyColumn(
                                        modifier = Modifier.fillMaxSize().contentMaxWidth(),
                                        contentPadding = PaddingValues(Spacing.screen),
                                        verticalArrangement = Arrangement.spacedBy(Spacing.md),
                                    ) {
                                        // Keys must be unique within the list. Each case is keyed
                                        // by its target and position, so type "A" with id "7"
                                        // at index 0 gives "A-7-0".
                                        // Picking an action only stores the case and action in
                                        // deciding.
                                        itemsIndexed(items, key = { i, c -> caseKey(c).toString() + "-" + i }) { _, c ->
                                                AppCard(content = caseCardContent(
                                                        moderationCase = c,
                                                        isOpen = cases.status == "open",
                                                        submitting = uiState.value.isSubmitting,
                                                        onDecide = { action -> deciding.value = c to action },
                                                        onOpenUser = onOpenUser,
                                                    ))
                                            }
                                        // The extra row appears only while the server reports more
                                        // pages. The page number is read at click time, so on page
                                        // 2 a press calls loadCases(3).
                                        if (cases.hasMore) {
                                                // The key "more" contains no hyphen, so it cannot
                                                // clash with case keys, which always contain at
                                                // least two.
                                                item("more") {
                                                        OutlineButton(
                                                                text = "Load more",
                                                                onClick = { viewModel.loadCases(cases.page + 1) },
                                                                modifier = Modifier.fillMaxWidth(),
                                                            )
                                                    }
                                            }
                                    }
                            }
                    }
            }
    }

        /**
         * Returns the target type and target id joined by a hyphen. Two cases for the same target
         * share this value, which is why the list key also appends the index.
         */
        private fun caseKey(it: ModerationCase): Any = it.targetType + "-" + it.targetId

        /**
         * Tab index 0 sets status "open"; every other index sets "resolved".
         */
        private fun selectStatusTab(viewModel: GuardianViewModel, i: Int) =
            viewModel.setFilter(status = if (i == 0) "open" else "resolved")

        /**
         * Passes only the chosen filter to the view model.
         */
        private fun selectFilter(viewModel: GuardianViewModel, f: CaseFilter) =
            viewModel.setFilter(filter = f)

        /**
         * Used as the error state's retry action; it calls setFilter with no arguments.
         */
        private fun refreshCases(viewModel: GuardianViewModel) = viewModel.setFilter()
}
