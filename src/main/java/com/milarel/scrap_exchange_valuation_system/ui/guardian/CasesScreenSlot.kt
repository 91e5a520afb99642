/*
 * Shows a guardian's moderation cases under Open/Resolved tabs and, unless usersOnly is set, a row
 * of filter chips, with a body that picks one of four views from a single CaseList snapshot.
 * Tapping a tab or chip calls viewModel.load with the new status or filter, and the list pulls
 * further pages through viewModel.loadMore. Choosing an action on a card stores the case and
 * action as a pair in the deciding state, which is held outside this slot. The canDecide flag is
 * read from uiState on each composition.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.milarel.scrap_exchange_valuation_system.data.model.ModerationCase
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

import app.core.t0_2

import app.viewmodel.CaseFilter
import app.viewmodel.CaseList
import viewmodel.CasesUiState
import viewmodel.CasesViewModel

// Open/Resolved tabs and filter chips above the case list; usersOnly hides the filter chips.
private class CasesScreenSlot(
    private val cases: CaseList,
    private val viewModel: CasesViewModel,
    private val usersOnly: Boolean,
    private val filters: List<CaseFilter>,
    private val uiState: State<CasesUiState>,
    private val onOpenUser: (String) -> Unit,
    private val deciding: MutableState<Pair<ModerationCase, String>?>,
) {
    /**
     * The scaffold padding is applied once, to the outer column, so the header and body inside it
     * only add their own spacing.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val paddingModifier: Modifier = Modifier.fillMaxSize();
        val dialogModifier = paddingModifier.padding(padding);
        val caseState = listOf("Open", "Resolved");
        val caseItems = cases.items;
        // Any status other than "open" counts as the Resolved tab, so the tab index is 0 only for
        // exactly "open".
        val isOpenTab = cases.status == "open";
        Column(modifier = dialogModifier) {
                Column(
                    modifier = Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.sm),
                    verticalArrangement = Arrangement.spacedBy(Spacing.sm)
                ) {
                    // Index 0 reloads with "open" and any other index reloads with "resolved". The
                    // highlighted tab comes from cases.status, not from the tap itself.
                    SegmentedControl(caseState, if (isOpenTab) 0 else 1, { index -> viewModel.load(status = if (index == 0) "open" else "resolved"); });
                    if (!usersOnly) {
                        Row(
                            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A chip is selected when it equals cases.filter. Tapping any chip,
                            // including the selected one, reloads with that filter.
                            filters.forEach { filter: CaseFilter ->
                                ChoiceChip(
                                    filter.label, cases.filter == filter, { viewModel.load(filter = filter); }
                                );
                            };
                        };
                    };
                };
                // weight(1f) gives the body whatever height the header leaves, so the centred
                // states and the list fill the rest of the screen.
                Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                        // Skeletons appear only while loading with no items. A reload that already
                        // has items keeps the current list on screen.
                        if (cases.isLoading && caseItems.isEmpty()) {
                            Column(
                                modifier = Modifier.padding(Spacing.screen),
                                verticalArrangement = Arrangement.spacedBy(Spacing.md)
                            ) {
                                repeat(3) { SectionSkeleton(Modifier, 4); };
                            };
                        } else {
                            val errorMessage = cases.error;
                            // An error replaces the body only when there are no items. If items
                            // are already loaded, the list stays and the error is not shown here.
                            if (errorMessage != null && caseItems.isEmpty()) {
                                ErrorState(errorMessage, Modifier.align(Alignment.Center), { viewModel.load(); });
                            } else if (cases.isLoaded && caseItems.isEmpty()) {
                                // This branch needs isLoaded. With isLoading false, no error,
                                // isLoaded false and no items, control falls through to the list
                                // branch instead.
                                EmptyState(t0_2.b(), if (isOpenTab) "All clear" else "Nothing resolved yet", Modifier.align(Alignment.Center), if (isOpenTab) "No reports are waiting for a decision." else "Decisions you make will be listed here.");
                            } else {
                                val contentPadding: PaddingValues = PaddingValues(Spacing.screen, Spacing.screen, Spacing.screen, Spacing.screen);
                                LazyColumn(
                                    modifier = Modifier.fillMaxSize().contentMaxWidth(),
                                    contentPadding = contentPadding,
                                    verticalArrangement = Arrangement.spacedBy(Spacing.md)
                                ) {
                                    // Keyed by target so a case keeps its row across reloads.
                                    items(caseItems, key = { "${it.targetType}-${it.targetId}" }) { moderationCase ->
                                        CaseCard(moderationCase, cases.status == "open", uiState.value.canDecide, { action -> deciding.value = moderationCase to action; }, onOpenUser);
                                    };
                                    // The trailing item is composed only when the list scrolls
                                    // near its end. That composition is what starts the next page
                                    // load.
                                    if (cases.hasMore) {
                                        // Every case key contains a hyphen, for example "post-42",
                                        // so "more" cannot collide with a case row.
                                        item(key = "more") {
                                            // LaunchedEffect(Unit) runs once each time this item
                                            // enters composition. Scrolling it away and back calls
                                            // loadMore again.
                                            LaunchedEffect(Unit) { viewModel.loadMore(); };
                                        };
                                    };
                                };
                            };
                        };
                    };
            };
    };
};
