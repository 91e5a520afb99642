/*
 * Chooses the bulk-listing body from the given BulkState: a published summary once a result exists
 * and no rows remain, a prompt to pick photos when there are no rows, or else a scrolling list of
 * controls followed by one editable card per row. Row edits go to DealViewModel by each row's key,
 * and pick both starts and restarts a batch.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.BulkState
import app.viewmodel.DealViewModel
import kotlinx.coroutines.flow.update

/** Inner bulk-listing content given the content padding. */
private class BulkListingPaddingContent(
    private val bulk: BulkState,
    private val viewModel: DealViewModel,
    private val pick: () -> Unit,
    private val onManageListings: () -> Unit,
    private val room: Int,
) {
@Composable
private operator fun invoke(padding: PaddingValues) {
    // Scaffold padding is applied first, then imePadding, so the content sits above the on-screen
    // keyboard while titles are edited.
    Box(Modifier.fillMaxSize().padding(padding).imePadding()) {
        // Order matters: both of the first two branches see empty rows, so the published check
        // must come first; a result with rows still present shows the list.
        when {
            bulk.result != null && bulk.rows.isEmpty() ->
                PublishedState(
                    created = bulk.result.created.size,
                    drafts = bulk.result.drafts,
                    shared = bulk.result.shared,
                    // Resets the bulk state (keeping the share setting) and re-opens the photo picker.
                    onClearDraft = remember(viewModel, pick) {
                        {
                            // A fresh BulkState keeps only shareWithNetwork and drops rows and
                            // result, so the next render no longer matches the published branch.
                            viewModel.state.update { it.copy(bulk = BulkState(shareWithNetwork = it.bulk.shareWithNetwork)) }
                            pick()
                        }
                    },
                    // The published summary hands the seller to their listings.
                    onManageListings = onManageListings,
                    modifier = Modifier.align(Alignment.Center),
                )

            // Reached only when rows are empty and result is null.
            bulk.rows.isEmpty() ->
                EmptyState(
                    icon = Icons.Outlined.PhotoLibrary,
                    title = "List a whole album at once",
                    subtitle = "Pick up to 20 photos. One per lot. Each one gets a material and price estimate you can change before anything goes live.",
                    action = "Choose photos",
                    onAction = pick,
                    modifier = Modifier.align(Alignment.Center),
                )

            else ->
                LazyColumn(
                    modifier = Modifier.fillMaxSize().contentMaxWidth(),
                    contentPadding = PaddingValues(Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.md),
                ) {
                    // A fixed key keeps the controls item stable as rows come and go.
                    item(key = "controls") { bulkControls(bulk, viewModel, room, pick) }
                    // Keying by row.key lets each card keep its state when rows move; the keys
                    // must be unique in the list.
                    items(bulk.rows, key = { it.key }) { row ->
                        val onChange = remember(viewModel, row) { { t: String -> viewModel.setBulkRowTitle(row.key, t) } }
                        val onPick = remember(viewModel, row) { { viewModel.pickBulkRowPhotoForKey(row.key) } }
                        val onManage = remember(viewModel, row) { { viewModel.manageBulkPhotoForKey(row.key) } }
                        BulkRowCard(row = row, onChange = onChange, onPick = onPick, onManage = onManage)
                    }
                }
        }
    }
}
}
