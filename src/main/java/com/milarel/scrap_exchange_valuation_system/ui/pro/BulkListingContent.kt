/*
 * Chooses one of three layouts from the bulk state: a summary once a batch is published and no
 * rows remain, an empty prompt when nothing has been picked, or an editable list of rows under a
 * controls header. Row edits, photo clears and removals go to the view model by row key, not by
 * list position. Starting another batch replaces the bulk state with one that keeps only asDrafts,
 * then reopens the photo picker.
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
import androidx.compose.material.icons.outlined.AddPhotoAlternate
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.flow.update
import app.viewmodel.BulkState
import app.viewmodel.ValuationViewModel

/** Main content for the bulk listing screen, managing the layout for album upload and bulk listing creation. */
@Composable
private fun BulkListingContent(
    bulk: BulkState,
    viewModel: ValuationViewModel,
    room: Int,
    padding: PaddingValues,
    pickPhotos: () -> Unit,
    onManageListings: () -> Unit
) {
    // imePadding adds bottom padding for the on-screen keyboard, so row fields stay reachable
    // while typing.
    Box(Modifier.fillMaxSize().padding(padding).imePadding()) {
        when {
            // Branch order matters: the summary shows only when a result exists and the rows are
            // empty. With a result and two rows still present, this branch fails and the list
            // below is shown instead.
            bulk.result != null && bulk.rows.isEmpty() ->
                PublishedState(
                    count = bulk.result.created.size,
                    drafts = bulk.result.drafts,
                    shared = bulk.result.shared,
                    // Start a fresh batch, keeping only the batch setting, then open the picker again
                    onAnother = { viewModel.state.update { it.copy(bulk = BulkState(asDrafts = it.bulk.asDrafts)) }; pickPhotos() },
                    onManage = onManageListings,
                    modifier = Modifier.align(Alignment.Center)
                )
            // Reached only with no rows and no result, which is the starting state of a batch.
            bulk.rows.isEmpty() ->
                EmptyState(
                    icon = Icons.Outlined.AddPhotoAlternate,
                    title = "List a whole album at once",
                    body = "Pick up to 20 photos. One per lot. Each one gets a material and price estimate you can change before anything goes live.",
                    cta = "Choose photos",
                    onCta = pickPhotos,
                    modifier = Modifier.align(Alignment.Center)
                )
            else ->
                LazyColumn(
                    modifier = Modifier.fillMaxSize().contentMaxWidth(),
                    contentPadding = PaddingValues(Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.md)
                ) {
                    // The header takes a fixed key so it stays the first item, separate from the
                    // row keys.
                    item(key = "controls") {
                        BulkControlsHeader(bulk = bulk, viewModel = viewModel, room = room, onPickPhotos = pickPhotos)
                    }
                    // Keying items by row.key keeps each card's state with its own row when
                    // another row is removed.
                    items(bulk.rows, key = { it.key }) { row ->
                        BulkRowCard(
                            row = row,
                            onChange = { f -> viewModel.updateListingRow(row.key, f) },
                            onClearPhoto = { viewModel.setListingRowPhoto(row.key, null) },
                            onRemove = { viewModel.removeListingRow(row.key) }
                        )
                    }
                }
        }
    }
}
