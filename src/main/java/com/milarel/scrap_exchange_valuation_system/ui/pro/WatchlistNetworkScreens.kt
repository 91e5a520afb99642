/*
 * Renders two screens driven by a shared ValuationViewModel: a price watchlist of materials with
 * optional target-price alerts, and a dealer network of saved contacts. Each screen collects the
 * view model's uiState, asks it to load its data once on entry, and uses its section only when
 * that section is a LoadedState, showing empty content otherwise. Dialog visibility lives in local
 * state: setting a boolean, a watch or a contact opens a dialog, and clearing it closes it. User
 * actions go back through the view model's extension functions, and the add and edit alert dialogs
 * share TargetFields for the price text and alert direction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.TrendingDown
import androidx.compose.material.icons.automirrored.rounded.TrendingFlat
import androidx.compose.material.icons.automirrored.rounded.TrendingUp
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.NotificationsActive
import androidx.compose.material.icons.rounded.NotificationsNone
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch
import com.milarel.scrap_exchange_valuation_system.data.model.WatchableMaterial
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.activity.Sparkline
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import app.viewmodel.LoadedState
import app.viewmodel.ValuationViewModel
import app.viewmodel.loadWatchlist
import app.viewmodel.removeDealer
import app.viewmodel.removeItem
import app.viewmodel.setPriceForAll
import app.viewmodel.updateContact
import app.viewmodel.updateItem

/** Sort modes for the dealer network: key to label. */
internal val SORTS = listOf(
    "deals" to "Most deals",
    "recent" to "Newest",
    "distance" to "Nearest",
    "name" to "A–Z",
)

// --- Price watchlist -----------------------------------------------------

@Composable
internal fun WatchCard(watch: PriceWatch, onClick: () -> Unit) {

    // Lays out one watch as a card: a header row with the label and source subtitle on the left
    // and the price with its 30-day change on the right, then an optional sparkline, then the
    // alert line. The whole card calls onClick, which WatchlistScreen uses to open the edit
    // dialog.
    AppCard(onClick = onClick, contentPadding = PaddingValues(Spacing.sm)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label column whatever width the right-hand price column leaves,
            // so a long label wraps instead of pushing the price off the card.
            Column(Modifier.weight(1f)) {
                Text(watch.label, style = MaterialTheme.typography.titleMedium)
                // The subtitle depends on the source string; any value not listed falls back to No
                // price yet, and only the deals source shows the deal count.
                val subtitle = when (watch.source) {
                    "listings" -> "Asking prices"
                    "deals" -> "${counted(watch.dealCount, "deal")} nearby"
                    "reference" -> "Typical price"
                    else -> "No price yet"
                }
                Text(
                    subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }

            // Current reference price.
            Column(horizontalAlignment = Alignment.End) {
                Text(perKg(watch.price), style = MaterialTheme.typography.titleMedium)

                // Change over 30 days, coloured by trend.
                val change = ActivityFormat.change(watch.change)
                // The change row appears only when ActivityFormat.change returns a string; when it
                // returns null, no arrow is drawn whatever the trend says.
                if (change != null) {
                    // Icon and tint switch on the same trend string: up pairs the rising arrow
                    // with the success colour, down pairs the falling arrow with the error colour,
                    // and any other value gets the flat arrow in the muted colour.
                    val icon = when (watch.trend) {
                        "up" -> Icons.AutoMirrored.Rounded.TrendingUp
                        "down" -> Icons.AutoMirrored.Rounded.TrendingDown
                        else -> Icons.AutoMirrored.Rounded.TrendingFlat
                    }
                    val tint = when (watch.trend) {
                        "up" -> MaterialTheme.extendedColors.success
                        "down" -> MaterialTheme.colorScheme.error
                        else -> MaterialTheme.colorScheme.onSurfaceVariant
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon has no content description; the text beside it gives the change
                        // in words.
                        Icon(icon, contentDescription = null, tint = tint)
                        Text(
                            "$change in 30 days",
                            color = tint,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
            }
        }

        // Sparkline once at least two points carry a price.
        if (watch.series.count { it.price != null } >= 2) {
            // The whole series is passed, null prices included, and the count check above only
            // decides whether to draw. For example, a series priced at 3 of 5 points draws a line,
            // and one priced at 1 of 5 draws none.
            Sparkline(
                watch.series.map { it.price },
                MaterialTheme.colorScheme.primary,
                Modifier.fillMaxWidth().height(40.dp),
            )
        }

        // Alert status; without a target, a hint to set one.
        val target = watch.targetPrice
        // A missing target means the watch is reference-only; the hint points to tapping the card,
        // which opens the editor where a target can be set.
        if (target == null) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    Icons.Rounded.NotificationsNone,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Text(
                    "No alert · tap to set a target",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        } else {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    Icons.Rounded.NotificationsActive,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
                // Only the exact string ABOVE reads as at or above; every other direction value,
                // BELOW included, is worded as at or below.
                val word =
                    if (watch.direction == "ABOVE") "at or above" else "at or below"
                Text(
                    "Alert $word ${perKg(target)}",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.labelLarge,
                )
                // Reached wins: the distance chip shows only when the target is not reached and a
                // distance is known. abs makes a negative and a positive distance of the same size
                // read the same.
                if (watch.reached) {
                    StatusChip("Reached", tone = ChipTone.Success)
                } else if (watch.distance != null) {
                    StatusChip("${ActivityFormat.percent(kotlin.math.abs(watch.distance.toDouble()))} to go")
                }
            }
        }

    }
}

/**
 * Shows the user's watchlist and hosts its add and edit dialogs. The add button appears only when
 * the list is below its maximum size and some material is still available to watch.
 */
@Composable
fun WatchlistScreen(
    viewModel: ValuationViewModel,
    onNavigateBack: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    // adding uses plain remember, so an open add dialog does not survive a configuration change,
    // while the dialog's own fields use rememberSaveable.
    var adding by remember { mutableStateOf(false) }
    // The alert being edited; null = the dialog is closed.
    var watchToEdit by remember { mutableStateOf<PriceWatch?>(null) }
    // Keyed on Unit, the load runs when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) { viewModel.loadWatchlist() }

    // Any state other than LoadedState yields null, and the screen then shows no cards and no add
    // button.
    val watchlist = (uiState.watchlist as? LoadedState)?.data
    // Example: with 5 items against a max of 5, or with an empty available list, canAdd is false
    // and the add button is hidden.
    val canAdd = watchlist != null && watchlist.items.size < watchlist.max &&
        watchlist.available.isNotEmpty()

    Scaffold(
        topBar = {
            // Scope (near you / nationwide) and how fresh the prices are.
            val scope = when {
                // The subtitle is null until the list loads. For local scope, when
                // PickupTime.relative returns null for updatedAt, the text falls back to now.
                watchlist == null -> null
                watchlist.scope == "local" ->
                    "Prices near you · updated ${PickupTime.relative(watchlist.updatedAt) ?: "now"}"
                else -> "Prices across Pakistan"
            }

            AppTopBar(
                title = "Price watchlist",
                subtitle = scope,
                onBack = onNavigateBack,
            )
        },
        floatingActionButton = {
            if (canAdd) {
                ExtendedFloatingActionButton(
                    onClick = { adding = true },
                    icon = { Icon(Icons.Rounded.Add, contentDescription = null) },
                    text = { Text("Add") },
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(Spacing.sm),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // orEmpty turns an unloaded list into no rows; the cards carry no key, so LazyColumn
            // tracks them by position.
            items(watchlist?.items.orEmpty()) { watch ->
                WatchCard(watch, onClick = { watchToEdit = watch })
            }
        }
    }

    // The add dialog needs the loaded list for its available materials, so it stays hidden while
    // adding is true but nothing is loaded.
    if (adding && watchlist != null) {
        // A submitted add closes the dialog only through setPriceForAll's completion callback, and
        // uiState.isSubmitting is passed as submitting, which disables the Watch button while
        // true.
        AddWatchDialog(
            available = watchlist.available,
            submitting = uiState.isSubmitting,
            onAdd = { material, price, direction ->
                viewModel.setPriceForAll(material, price, direction) { adding = false }
            },
            onDismiss = { adding = false },
        )
    }

    // Unlike adding, saving or removing closes this dialog right after calling the view model,
    // without waiting for a result.
    watchToEdit?.let { watch ->
        EditAlertDialog(
            watch = watch,
            onSubmit = { target, direction ->
                viewModel.updateItem(watch, target, direction)
                watchToEdit = null
            },
            onRemove = {
                viewModel.removeItem(watch.id)
                watchToEdit = null
            },
            onDismiss = { watchToEdit = null },
        )
    }
}

/**
 * Edit an existing alert: set/change the target price + direction, or remove the
 * alert entirely.
 */
@Composable
private fun EditAlertDialog(
    watch: PriceWatch,
    onSubmit: (Double?, String) -> Unit,
    onRemove: () -> Unit,
    onDismiss: () -> Unit,
) {
    var targetPrice by rememberSaveable(watch.id) {
        mutableStateOf(watch.targetPrice?.let { ActivityFormat.quantity(it.toDouble()).replace(",", "") }.orEmpty())
    }
    // The direction starts from the watch's stored value and is keyed on watch.id in the same way.
    var direction by rememberSaveable(watch.id) { mutableStateOf(watch.direction) }

    AppAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            PrimaryButton(
                text = "Save",
                onClick = { onSubmit(targetPrice.toDoubleOrNull(), direction) },
            )
        },
        dismissButton = {
            GhostButton(text = "Cancel", onClick = onDismiss)
        },
        title = {
            Text("${watch.label} alert")
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                TargetFields(
                    targetPrice = targetPrice, onTargetChange = { targetPrice = it },
                    direction = direction, onDirectionChange = { direction = it },
                )
                // Remove alert is offered only when the watch already has a target.
                if (watch.targetPrice != null) {
                    GhostButton(text = "Remove alert", onClick = onRemove)
                }
            }
        },
    )
}

/** The shared "where the price is and how to alert" controls. */
@Composable
internal fun TargetFields(
    targetPrice: String,
    onTargetChange: (String) -> Unit,
    direction: String,
    onDirectionChange: (String) -> Unit,
) {
    // Index 0 maps to ABOVE and index 1 to BELOW. Any direction other than ABOVE selects Falls to,
    // so an unexpected value is shown as Falls to and becomes BELOW once a segment is tapped.
    SegmentedControl(
        options = listOf("Rises to", "Falls to"),
        selectedIndex = if (direction != "ABOVE") 1 else 0,
        onSelect = { onDirectionChange(if (it == 0) "ABOVE" else "BELOW") },
    )
    // Empty target = reference-only ("just show me the price"); a number = alert.
    // Only digits and dots are kept, at most 9 characters.
    AppTextField(
        value = targetPrice,
        onValueChange = { v -> onTargetChange(v.filter { it.isDigit() || it == '.' }.take(9)) },
        label = "Target price per kg (optional)",
        prefix = "Rs. ",
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
}

/**
 * Add a watchlist item: pick the material, give a target price per kg, and pick
 * the alert direction. An empty target adds it as a reference-only watch.
 */
@Composable
private fun AddWatchDialog(
    available: List<WatchableMaterial>,
    submitting: Boolean,
    onAdd: (String, Double?, String) -> Unit,
    onDismiss: () -> Unit,
) {
    // No material is chosen at first, so the Watch button starts disabled. All three fields are
    // saveable across configuration changes.
    var material by rememberSaveable { mutableStateOf<String?>(null) }
    var targetPrice by rememberSaveable { mutableStateOf("") }
    // New watches default to alerting when the price rises to the target.
    var direction by rememberSaveable { mutableStateOf("ABOVE") }
    // selected is looked up by material name only to highlight the chosen row.
    val selected = available.firstOrNull { it.material == material }

    // On Watch, a target that is empty, unparsable or not above zero becomes null, which adds a
    // reference-only watch. For example, 0 or 0.0 gives null, and 45.5 gives 45.5.
    AppAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            PrimaryButton(
                text = "Watch",
                onClick = {
                    material?.let { onAdd(it, targetPrice.toDoubleOrNull()?.takeIf { p -> p > 0 }, direction) }
                },
                enabled = material != null && !submitting,
                fullWidth = false,
            )
        },
        dismissButton = {
            GhostButton(text = "Cancel", onClick = onDismiss)
        },
        title = {
            Text("Watch a material")
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                // Each available material is a tappable text row. Tapping stores its material
                // name, and the row equal to selected is drawn in the primary colour.
                available.forEach { option ->
                    Text(
                        text = option.material,
                        modifier = Modifier.fillMaxWidth().clickable { material = option.material },
                        color = if (option == selected) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        },
                    )
                }
                TargetFields(
                    targetPrice = targetPrice, onTargetChange = { targetPrice = it },
                    direction = direction, onDirectionChange = { direction = it },
                )
            }
        },
    )
}

// --- Dealer network detail -----------------------------------------------

// --- Contact management --------------------------------------------------

/** A saved dealer as a card: name, edit action, label and note. */
@Composable
internal fun ContactCard(
    contact: NetworkContact,
    onEdit: () -> Unit,
    onClick: () -> Unit,
) {
    // The card and its Edit button are separate actions: tapping the card calls onClick, and the
    // button calls onEdit.
    AppCard(onClick = onClick, contentPadding = PaddingValues(Spacing.sm)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                contact.name,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
            )
            GhostButton(text = "Edit", onClick = onEdit)
        }
        // The label chip and the note appear only when those fields are non-null; an empty string
        // still renders.
        contact.label?.let { StatusChip(it) }
        contact.note?.let {
            Text(
                it,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Lists the user's saved dealers with a sort control, optional suggestions of people the user has
 * traded with, and dialogs to edit or remove a contact. When onOpenDealer is null, tapping a
 * contact card does nothing.
 */
@Composable
fun DealerNetworkScreen(
    viewModel: ValuationViewModel,
    onNavigateBack: () -> Unit,
    onOpenDealer: ((NetworkContact) -> Unit)? = null,
) {
    val uiState by viewModel.uiState.collectAsState()
    // editing and removing each hold the contact whose dialog is open. Remove from network clears
    // editing as it sets removing, so the two dialogs never show together through that path.
    var editing by remember { mutableStateOf<NetworkContact?>(null) }
    var removing by remember { mutableStateOf<NetworkContact?>(null) }
    // Runs once on entry without a sort key, so the initial order is left to the view model, while
    // the control below starts on its first segment.
    LaunchedEffect(Unit) { viewModel.setNetworkFilter() }

    // The top bar reads network from uiState itself and shows the saved count against the maximum,
    // or no subtitle until the network is loaded.
    Scaffold(
        topBar = {
            val network = (uiState.network as? LoadedState)?.data
            AppTopBar(
                title = "Dealer network",
                subtitle = network?.let { "${counted(it.total, "contact")} of ${it.max}" },
                onBack = onNavigateBack,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        val network = (uiState.network as? LoadedState)?.data
        // sortIndex is saveable and indexes SORTS, so the order of SORTS decides which key each
        // segment sends. Selecting a segment stores the index and passes that key to
        // setNetworkFilter; index 2, for example, sends distance.
        var sortIndex by rememberSaveable { mutableStateOf(0) }
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(Spacing.sm),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // Suggestion header and rows, only when there are suggestions. The "s" suffix keeps
            // suggestion keys apart from the other rows.
            if (uiState.suggestions.isNotEmpty()) {
                item(key = "suggest-header") { Text("People you've traded with", style = MaterialTheme.typography.titleSmall) }
                // Each suggestion row collects uiState again and hands that State to
                // DealerNetworkSuggestionCard, whose Content is then called with the card as
                // receiver.
                items(uiState.suggestions, key = { "${it.dealerId}s" }) { suggestion ->
                    val state = viewModel.uiState.collectAsState()
                    AppCard(contentPadding = PaddingValues(Spacing.sm)) {
                        with(DealerNetworkSuggestionCard(suggestion, viewModel, state)) { Content() }
                    }
                }
            }
            item {
                SegmentedControl(
                    options = SORTS.map { it.second },
                    selectedIndex = sortIndex,
                    onSelect = {
                        sortIndex = it
                        viewModel.setNetworkFilter(SORTS[it].first)
                    },
                )
            }
            // Contacts have no key, so unlike suggestions they are tracked by position.
            items(network?.items.orEmpty()) { contact ->
                ContactCard(
                    contact = contact,
                    onEdit = { editing = contact },
                    onClick = { onOpenDealer?.invoke(contact) },
                )
            }
        }
    }

    // The edit fields are keyed on dealerId, so opening another contact starts from that contact's
    // saved label, note and notification flag, not from the previous text.
    editing?.let { contact ->
        var label by rememberSaveable(contact.dealerId) { mutableStateOf(contact.label.orEmpty()) }
        var note by rememberSaveable(contact.dealerId) { mutableStateOf(contact.note.orEmpty()) }
        var notify by rememberSaveable(contact.dealerId) { mutableStateOf(contact.notifyOnListing) }

        // On Save, a blank label or note, whitespace-only included, is sent as null, and the
        // dialog closes right after the call.
        AppAlertDialog(
            onDismissRequest = { editing = null },
            confirmButton = {
                PrimaryButton(
                    text = "Save",
                    onClick = {
                        viewModel.updateContact(
                            contact.dealerId,
                            label.takeIf(String::isNotBlank),
                            notify,
                            note.takeIf(String::isNotBlank),
                        )
                        editing = null
                    },
                )
            },
            dismissButton = {
                GhostButton(text = "Cancel", onClick = { editing = null })
            },
            title = {
                Text(contact.name)
            },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                    AppTextField(value = label, onValueChange = { label = it }, label = "Label")
                    AppTextField(value = note, onValueChange = { note = it }, label = "Note")
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("Notify me when they list", modifier = Modifier.weight(1f))
                        Switch(checked = notify, onCheckedChange = { notify = it })
                    }
                    // Removal goes through a confirmation: this sets removing and closes the edit
                    // dialog, so the confirmation dialog below replaces it and any edits made here
                    // are not saved.
                    GhostButton(
                        text = "Remove from network",
                        onClick = {
                            removing = contact
                            editing = null
                        },
                    )
                }
            },
        )
    }
    // Only the Remove button calls removeDealer; dismissing or cancelling just clears removing.
    removing?.let { contact ->
        AppAlertDialog(
            onDismissRequest = { removing = null },
            confirmButton = {
                PrimaryButton(
                    text = "Remove",
                    onClick = { viewModel.removeDealer(contact.dealerId); removing = null },
                )
            },
            dismissButton = {
                GhostButton(text = "Cancel", onClick = { removing = null })
            },
            title = {
                Text("Remove ${contact.name}?")
            },
            text = {
                Text("This dealer will be removed from your network.")
            },
        )
    }
}
