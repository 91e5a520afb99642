/*
 * Two Compose screens built on the state of ValuationViewModel: a batch tool that turns picked
 * photos into listings, and a screen for changing the seller's existing listings together. In the
 * batch screen, the photo picker writes new rows straight into the view model's _state. It then
 * starts one analyzeBulkRow coroutine per row. Cards edit rows through view model calls, and once
 * bulk.result is set, the list is replaced by a summary. The manage screen loads listings when it
 * opens and keeps the selection in the view model. A repricing dialog previews the change with
 * repricedPrice and then sends it through updateSelected. Apart from dialog flags and the typed
 * percentage, all state lives in the view model.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.ListingConstants
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.learn.MaterialDropdown
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import util.Formats
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.BulkRow
import app.viewmodel.RowStatus
import app.viewmodel.ValuationViewModel
import app.viewmodel.LoadedState
import app.viewmodel.analyzeBulkRow
import app.viewmodel.clearListingSelection
import app.viewmodel.loadMyListings
import app.viewmodel.removeBulkRow
import app.viewmodel.retryBulkRow
import app.viewmodel.setBulkAsDrafts
import app.viewmodel.setBulkConditionForAll
import app.viewmodel.setBulkRowCondition
import app.viewmodel.setListingActive
import app.viewmodel.shareWithNetwork
import app.viewmodel.toggleListingSelection
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The two full-screen tools behind the "List from photos" and "Manage my
 * listings" shortcuts.
 */
internal val CONDITIONS = ListingConstants.CONDITIONS

/** Re-price presets, as percentages of the marked price. */
internal val PERCENTS = listOf(-10.0, -5.0, 5.0, 10.0)

/** How many listings the re-price preview spells out before summarising the rest. */
private const val PREVIEW_ROWS = 3

/** The bulk intake screen: pick several photos and turn them into listings. */
@Composable
fun BulkListingScreen(
    viewModel: ValuationViewModel,
    onNavigateBack: () -> Unit,
    onManageListings: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    val bulk = uiState.bulk
    // Room left in the batch. For example, 17 rows leave 3. It decides below whether the add
    // button or the "Manage my listings" button is shown.
    val remaining = 20 - bulk.rows.size

    // The contract's argument caps one pick at 20 images. The callback gets the chosen URIs, or an
    // empty list when the picker is cancelled, and that case does nothing.
    val photoPicker = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(20),
    ) { uris ->
        if (uris.isNotEmpty()) {
            val picked = uris.map { it.toString() }
            // Room is read from the view model's current state when the picker returns, not from
            // the composition that launched it.
            val room = 20 - viewModel._state.value.bulk.rows.size
            if (room <= 0) {
                viewModel.setMessage("A batch holds up to 20 photos. Publish these first.")
            } else {
                // Photos already in the batch are skipped, and the batch never grows past 20.
                val existing = viewModel._state.value.bulk.rows.map { it.photoUri }.toSet()
                val fresh = picked.filter { it !in existing }
                // Duplicates are filtered before the cap, so they never use up room. For example,
                // with 18 rows and 5 new photos, room is 2, two rows are added and the message
                // reports "Added 2". Each row takes its key from requestCounter, which is bumped
                // per row so keys stay distinct, starts as ANALYZING, and starts with condition
                // "Good".
                val newRows = fresh.take(room).map { uri ->
                    BulkRow(viewModel.requestCounter++, uri, RowStatus.ANALYZING, null, "", null, "", "", "Good", null, null)
                }
                if (fresh.size > room) {
                    viewModel.setMessage("Added $room. A batch holds up to 20 photos.")
                }
                // Clearing result takes the screen out of the published summary and back to the
                // row list, which is what "List more photos" relies on after a publish.
                viewModel._state.update { state ->
                    state.copy(bulk = state.bulk.copy(rows = state.bulk.rows + newRows, result = null))
                }
                // Rows are already in state when their analysis starts. Each runs in its own
                // coroutine in viewModelScope, so it is tied to the view model rather than to this
                // composable. CrashReporter.coroutineHandler is passed in the coroutine's context.
                newRows.forEach { row ->
                    viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                        viewModel.analyzeBulkRow(row)
                    }
                }
            }
        }
    }
    // Shared by the add button and the published summary. ImageOnly limits the picker to images.
    val pickPhotos = {
        photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    // Held with plain remember, so an open leave dialog is not restored if the activity is
    // recreated.
    var confirmLeave by remember { mutableStateOf(false) }

    // While photos are waiting, leaving asks first so the batch isn't dropped by one stray tap.
    val back: () -> Unit = {
        if (bulk.rows.isNotEmpty() && !bulk.isPublishing) {
            // Only when rows exist and nothing is being published. An empty batch, or one being
            // published, leaves at once.
            confirmLeave = true
        } else {
            onNavigateBack()
        }
    }

    // The subtitle counts rows and appends the number still being checked. For example, 5 rows
    // with 2 analyzing gives the counted text followed by " · 2 checking".
    Scaffold(
        topBar = {
            AppTopBar(
                title = "List from photos",
                subtitle = if (bulk.rows.isEmpty()) null else bulk.rows.size.counted("photo") +
                    (if (bulk.countAnalyzing() > 0) " · ${bulk.countAnalyzing()} checking" else ""),
                onBack = back,
            )
        },
        bottomBar = {
            if (bulk.rows.isNotEmpty()) {
                Surface(color = MaterialTheme.colorScheme.surface, shadowElevation = 8.dp) {
                    // Publishing is allowed only after every row has finished analysis and no
                    // publish is running. The drafts switch is inverted into submitBulk's publish
                    // flag.
                    BatchControls(
                        share = bulk.shareWithNetwork,
                        onShare = ShareWithNetworkToggle(viewModel),
                        asDrafts = bulk.asDrafts,
                        onAsDraftsChange = viewModel::setBulkAsDrafts,
                        canPublish = bulk.countAnalyzing() == 0 && !bulk.isPublishing,
                        onPublish = { viewModel.submitBulk(publish = !bulk.asDrafts) },
                        onConditionForAll = viewModel::setBulkConditionForAll,
                    )
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        val result = bulk.result
        // A non-null result replaces the whole list. The summary reads the created count, whether
        // they were drafts, and the shared count from it.
        if (result != null) {
            PublishedState(
                count = result.created.size,
                asDrafts = result.drafts,
                contactsNotified = result.shared,
                onListMore = pickPhotos,
                onManage = onManageListings,
                modifier = Modifier.padding(padding),
            )
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(Spacing.md),
                verticalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                // Rows are keyed by row.key so each card's composition follows its row when others
                // are removed. Edits are sent as transforms to updateBulkItem, while condition,
                // remove and retry have their own view model calls.
                items(bulk.rows, key = { it.key }) { row ->
                    BulkRowCard(
                        row = row,
                        onChange = { transform -> viewModel.updateBulkItem(row.key, transform) },
                        onConditionChange = { condition -> viewModel.setBulkRowCondition(row.key, condition) },
                        onRemove = { viewModel.removeBulkRow(row.key) },
                        onRetry = { viewModel.retryBulkRow(row.key) },
                    )
                }
                item {
                    // The label changes once the batch has rows. A full batch shows the way to
                    // manage listings instead of another add.
                    if (remaining > 0) {
                        PrimaryButton(if (bulk.rows.isEmpty()) "Choose photos" else "Add photos", pickPhotos)
                    } else {
                        GhostButton("Manage my listings", onManageListings)
                    }
                }
            }
        }
    }

    if (confirmLeave) {
        // Leaving does not clear the batch here, because it lives in view model state. That is why
        // the text says the edits stay.
        AppAlertDialog(
            onDismissRequest = { confirmLeave = false },
            confirmButton = {
                GhostButton("Leave", {
                    // The dialog flag is reset before navigating, so the dialog is not shown again
                    // if this screen is composed again.
                    confirmLeave = false
                    onNavigateBack()
                })
            },
            dismissButton = {
                PrimaryButton("Keep editing", { confirmLeave = false })
            },
            title = { Text("Leave this batch?") },
            text = {
                Text(
                    "The ${bulk.rows.size.counted("photo")} and your edits will stay here until you come back, but nothing is listed yet."
                )
            },
        )
    }
}

/** Settings that apply to the whole batch, and the publish action. */
@Composable
internal fun BatchControls(
    share: Boolean,
    onShare: (Boolean) -> Unit,
    asDrafts: Boolean,
    onAsDraftsChange: (Boolean) -> Unit,
    canPublish: Boolean,
    onPublish: () -> Unit,
    onConditionForAll: (String) -> Unit,
) {
    // The publish button is never disabled. Its click is dropped while canPublish is false, so
    // taps during analysis or publishing do nothing.
    AppCard(contentPadding = PaddingValues(Spacing.sm)) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            Text("Condition for all", style = MaterialTheme.typography.labelLarge)
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                // These buttons set one condition on every row through onConditionForAll. None is
                // highlighted, because no current value is passed in.
                CONDITIONS.forEach { condition ->
                    GhostButton(condition, { onConditionForAll(condition) })
                }
            }
            // Drafts are never shared, whatever this switch says.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Tell my dealer network", modifier = Modifier.weight(1f))
                // Each switch only reports the new value. The checked state always comes from the
                // caller's batch state.
                Switch(checked = share, onCheckedChange = onShare)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Save as drafts", modifier = Modifier.weight(1f))
                Switch(checked = asDrafts, onCheckedChange = onAsDraftsChange)
            }
            PrimaryButton(
                if (asDrafts) "Save drafts" else "Publish all",
                { if (canPublish) onPublish() },
            )
        }
    }
}

/** One photo in the batch, with its condition and actions. */
@Composable
internal fun BulkRowCard(
    row: BulkRow,
    onChange: ((BulkRow) -> BulkRow) -> Unit,
    onConditionChange: (String) -> Unit,
    onRemove: () -> Unit,
    onRetry: () -> Unit,
) {
    AppCard(contentPadding = PaddingValues(Spacing.sm)) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            // While a row is ANALYZING, the header shows a placeholder, but the text fields below
            // stay editable.
            Text(
                if (row.status == RowStatus.ANALYZING) "Checking photo…" else row.title,
                style = MaterialTheme.typography.titleSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Each edit is a transform applied to the row as it is then. Weight and price keep only
            // digits and the decimal point; the price is the lot's total.
            AppTextField(value = row.title, onValueChange = { v -> onChange { it.copy(title = v.take(150)) } }, label = "Title")
            // Any change goes through onChange as a copy of the row with one field replaced. The
            // title is cut to 150 characters.
            MaterialDropdown(value = row.material, onSelect = { v -> onChange { it.copy(material = v) } }, label = "Material")
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                // Filtering happens before the cap. For example, typing "12,5" keeps "125", and
                // only the first 9 kept characters remain.
                AppTextField(
                    value = row.weight,
                    onValueChange = { v -> onChange { it.copy(weight = v.filter { c -> c.isDigit() || c == '.' }.take(9)) } },
                    label = "Weight",
                    modifier = Modifier.weight(1f),
                    trailingIcon = { Text("kg") },
                )
                // Same filter as weight, with a cap of 10 characters. The "Rs. " prefix is display
                // only and is not stored in the price.
                AppTextField(
                    value = row.price,
                    onValueChange = { v -> onChange { it.copy(price = v.filter { c -> c.isDigit() || c == '.' }.take(10)) } },
                    label = "Total price",
                    modifier = Modifier.weight(1f),
                    prefix = "Rs. ",
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                CONDITIONS.forEach { condition ->
                    if (condition == row.condition) {
                        // The row's current condition is drawn as a primary button and the others
                        // as ghost buttons. Any of them, the current one included, calls
                        // onConditionChange.
                        PrimaryButton(condition, { onConditionChange(condition) })
                    } else {
                        GhostButton(condition, { onConditionChange(condition) })
                    }
                }
            }
            // Both actions are shown for every row, whatever its status.
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                GhostButton("Try again", onRetry)
                GhostButton("Remove", onRemove)
            }
        }
    }
}

/**
 * Shown after a batch submission. The drafts check comes first, so a draft batch gets the drafts
 * message even when contactsNotified is above zero. Otherwise a positive count adds the network
 * sentence, and zero gives the plain "Buyers can see them now." line.
 */
@Composable
internal fun PublishedState(
    count: Int,
    asDrafts: Boolean,
    contactsNotified: Int,
    onListMore: () -> Unit,
    onManage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(Spacing.xl).contentMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            Icons.Rounded.CheckCircle,
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            tint = MaterialTheme.extendedColors.success,
        )
        Text(
            if (asDrafts) "${count.counted("draft")} saved" else "${count.counted("listing")} live",
            style = MaterialTheme.typography.titleLarge,
        )
        Text(
            when {
                asDrafts -> "Find them under Drafts when you're ready to publish."
                contactsNotified > 0 ->
                    "Buyers can see them now, and ${contactsNotified.counted("contact")} in your network got a message."
                else -> "Buyers can see them now."
            },
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        PrimaryButton("List more photos", onListMore)
        GhostButton("Manage my listings", onManage)
    }
}

/** The seller's listings, selectable so several can be changed together. */
@Composable
fun ManageListingsScreen(viewModel: ValuationViewModel, onNavigateBack: () -> Unit) {
    val uiState by viewModel.uiState.collectAsState()
    val manage = uiState.manage
    // Only controls whether the repricing dialog is open. The selection itself lives in the view
    // model.
    var repricing by remember { mutableStateOf(false) }

    // The Unit key runs this once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadMyListings()
    }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Manage listings",
                subtitle = if (manage.selectedIds.isEmpty()) "Select listings to change them together"
                else "${manage.selectedIds.size} selected",
                onBack = onNavigateBack,
            )
        },
        bottomBar = {
            if (manage.selectedIds.isNotEmpty()) {
                Surface(color = MaterialTheme.colorScheme.surface, shadowElevation = 8.dp) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(Spacing.sm),
                        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    ) {
                        // The bottom bar exists only while something is selected, so clearing the
                        // selection also removes it.
                        GhostButton("Clear selection", viewModel::clearListingSelection)
                        PrimaryButton("Change price", { repricing = true })
                    }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(Spacing.md),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // Rows appear only when listings are in LoadedState. Any other state yields an empty
            // list. The flag passed to setListingActive is the new state: a listing whose isActive
            // is false gets true (resume), and true or null gets false (pause).
            items((manage.listings as? LoadedState)?.data.orEmpty()) { listing ->
                ManageRow(
                    listing = listing,
                    selected = listing.id in manage.selectedIds,
                    onToggleSelect = { viewModel.toggleListingSelection(listing.id) },
                    onToggleActive = { viewModel.setListingActive(listing, listing.isActive == false) },
                    onShare = { viewModel.shareWithNetwork(listing.id) },
                )
            }
        }
    }

    if (repricing) {
        // Both values are saveable, so they survive recreation while the dialog is open. They are
        // declared inside the if, so they are dropped when the dialog closes, and every opening
        // starts blank.
        var percentChoice by rememberSaveable { mutableStateOf<Double?>(null) }
        var customPercent by rememberSaveable { mutableStateOf("") }
        // A typed percentage counts only when it is non-zero and within ±50%.
        val percent = percentChoice
            ?: customPercent.toDoubleOrNull()?.takeIf { it != 0.0 && abs(it) <= 50.0 }

        AppAlertDialog(
            onDismissRequest = { repricing = false },
            confirmButton = {
                PrimaryButton("Change prices", {
                    // With no valid percentage, the tap is ignored and the dialog stays open.
                    if (percent != null) {
                        viewModel.updateSelected("reprice", percent)
                        repricing = false
                    }
                })
            },
            dismissButton = {
                GhostButton("Cancel", { repricing = false })
            },
            title = { Text("Change price of ${manage.selectedIds.size.counted("listing")}") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                        PERCENTS.forEach { preset ->
                            val label = "${if (preset > 0) "+" else ""}${preset.toInt()}%"
                            val choose = {
                                percentChoice = preset
                                customPercent = ""
                            }
                            // Choosing a preset clears the typed text, and typing clears the
                            // preset, so at most one of the two feeds percent.
                            if (percentChoice == preset) PrimaryButton(label, choose) else GhostButton(label, choose)
                        }
                    }
                    OutlinedTextField(
                        value = customPercent,
                        onValueChange = {
                            customPercent = it
                            percentChoice = null
                        },
                        label = { Text("Other %") },
                        singleLine = true,
                    )
                    if (percent != null) {
                        // The preview takes the loaded listings that are currently selected.
                        // Unloaded or deselected ones are left out.
                        RepricePreview((manage.listings as? LoadedState)?.data.orEmpty().filter { it.id in manage.selectedIds }, percent)
                    }
                }
            },
        )
    }
}

@Composable
internal fun ManageRow(
    listing: ApiListing,
    selected: Boolean,
    onToggleSelect: () -> Unit,
    onToggleActive: () -> Unit,
    onShare: () -> Unit,
) {
    // A listing with isActive null counts as active, so only an explicit false shows "Resume" and
    // hides the share button.
    val active = listing.isActive != false
    AppCard(
        onClick = onToggleSelect,
        contentPadding = PaddingValues(start = Spacing.xs, end = Spacing.sm, top = Spacing.sm, bottom = Spacing.sm),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // Tapping the card and tapping the checkbox both toggle the same selection.
            Checkbox(checked = selected, onCheckedChange = { onToggleSelect() })
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    listing.title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    listing.price?.let(Formats::formatRupees) ?: "No price",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            if (active) {
                IconButton(onClick = onShare) { ManageRowShareIcon(listing) }
            }
            GhostButton(if (active) "Pause" else "Resume", onToggleActive)
        }
    }
}

/** What a change would do to the first few priced listings. */
@Composable
fun RepricePreview(listings: List<ApiListing>, percent: Double) {
    val pricedListings = listings.filter { it.price != null }
    // With no priced listings, nothing is drawn, not even the summary line.
    if (pricedListings.isEmpty()) return

    Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        pricedListings.take(PREVIEW_ROWS).forEach { listing ->
            val marked = listing.price
            if (marked != null) {
                Text(
                    "${listing.title}: " +
                        "${Formats.formatRupees(marked)} → ${Formats.formatRupees(repricedPrice(marked, percent).toDouble())}",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // Only priced listings count here. For example, 7 priced listings give 3 preview lines and
        // a summary with 4 passed to counted.
        if (pricedListings.size > PREVIEW_ROWS) {
            Text(
                "and ${(pricedListings.size - PREVIEW_ROWS).counted("more listing")}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** The price after a percentage change, rounded and never below 1. */
fun repricedPrice(price: Double, percent: Double): Int {
    // The price is scaled by 1 + percent/100, rounded to the nearest Int, and then floored at 1.
    // For example, 250.0 at -10 gives 225, 99.0 at +5 gives 103.95 and so 104, and 0.8 at -50
    // gives 0.4, which rounds to 0 and is raised to 1.
    return maxOf(1, ((price * (1.0 + percent / 100.0)).roundToInt()))
}
