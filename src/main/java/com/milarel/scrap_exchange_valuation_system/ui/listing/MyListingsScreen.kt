/*
 * Shows the seller's own listings, one list per tab, built from the overview that
 * ListingEditorViewModel.fetchOverview loads into uiState. Tapping a row opens an editor callback
 * for drafts, or a detail sheet for other tabs. The sheet's actions close it and set one of
 * listingToAuction, listingToFeature or pendingDelete, which opens the auction sheet, the feature
 * sheet or the delete dialog. The auction and featuring flows run only when their optional view
 * models are passed. Their one-shot results (a started auction, a sent request, a message) are
 * handled in LaunchedEffects that clear the value after acting on it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureRequest
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.showsSavedData
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ConfirmDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.DestructiveButton
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.KeyValueRow
import com.milarel.scrap_exchange_valuation_system.ui.components.ListingStatusChip
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.TagChip
import com.milarel.scrap_exchange_valuation_system.ui.market.StartAuctionSheet
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.common.ApiConfig
import app.common.FormatUtils
import app.common.FormatUtils.capitalizedFirstOrDefault
import app.viewmodel.AuctionViewModel
import app.viewmodel.FeaturedViewModel
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.cancelFeatureRequest
import app.viewmodel.clearCreatedAuction
import app.viewmodel.clearMessage
import app.viewmodel.deleteListing
import app.viewmodel.fetchOverview
import app.viewmodel.loadRequests
import app.viewmodel.requestFeature
import app.viewmodel.resetResult
import app.viewmodel.start

/** Subtitle under a managed-listing row describing what needs attention. */
@Composable
fun ListingMetaLine(listing: ApiListing, tab: ListingTab, modifier: Modifier = Modifier) {
    // For LIVE, three offers with one waiting gives "3 offers · 1 waiting for your answer". When
    // leads is null, orEmpty turns the result into an empty string.
    val line = when (tab) {
        ListingTab.LIVE -> listing.leads?.let { leads ->
            when {
                // A total of zero is checked first, so waiting is not read for listings without
                // offers.
                leads.total == 0 -> "No offers yet"
                leads.waiting > 0 -> {
                    "${leads.total} offer${if (leads.total == 1) "" else "s"} \u00B7 " +
                        "${leads.waiting} waiting for your answer"
                }
                else -> "${leads.total} offer${if (leads.total == 1) "" else "s"}"
            }
        }.orEmpty()
        // Without a scheduledAt value the plain "Scheduled" label is used instead of a date.
        ListingTab.SCHEDULED -> listing.scheduledAt?.let { ActivityFormat.shortDate(it) }?.let { "Goes live $it" } ?: "Scheduled"
        ListingTab.DRAFTS -> "Draft \u00B7 tap to finish and publish"
        // outcome is matched as a raw string; a REMOVED listing with reason "Spam" reads "Taken
        // down by the team: Spam", and any other outcome falls back to "Closed".
        ListingTab.CLOSED -> when (listing.outcome) {
            "SOLD" -> "Sold"
            "REMOVED" -> "Taken down by the team" + (listing.removalReason?.let { ": $it" } ?: "")
            else -> "Closed"
        }
    }
    // Only the LIVE branch can produce an empty line, when leads is null; then no Text is emitted
    // at all.
    if (line.isNotEmpty()) {
        // In LIVE, the primary colour marks rows that have offers waiting for an answer; every
        // other case uses the muted variant colour.
        val color = when (tab) {
            ListingTab.LIVE ->
                (listing.leads?.waiting ?: 0).let { if (it > 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant }
            else -> MaterialTheme.colorScheme.onSurfaceVariant
        }
        Text(text = line, style = MaterialTheme.typography.labelMedium, color = color, modifier = modifier)
    }
}

/**
 * Detail body shown inside the listing sheet. Passing null for onAuction or onFeature hides that
 * section, and onUnfeature defaults to a no-op for callers without featuring.
 */
@Composable
internal fun MyListingDetailContent(
    listing: ApiListing,
    onDelete: () -> Unit,
    onViewOffers: () -> Unit,
    onClose: () -> Unit,
    onAuction: (() -> Unit)? = null,
    featureRequest: FeatureRequest? = null,
    onFeature: (() -> Unit)? = null,
    onUnfeature: () -> Unit = {}
) {
    // verticalScroll lets tall content (image, description, several buttons) scroll inside the
    // bottom sheet rather than being cut off.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(start = Spacing.screen, end = Spacing.screen, bottom = Spacing.xl),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg)
    ) {
        // Sheet header: title plus a close button on one line.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Listing details", modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            IconButton(onClick = onClose) {
                Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
            }
        }
        // The image is drawn only when the resolved URL is non-null and non-blank; otherwise the
        // header flows straight into the title.
        ApiConfig.resolveMediaUrl(listing.imageUrl)?.takeIf { it.isNotBlank() }?.let { url ->
            AsyncImage(
                model = url,
                contentDescription = listing.title,
                modifier = Modifier.fillMaxWidth().height(200.dp).clip(MaterialTheme.shapes.large),
                contentScale = ContentScale.Crop
            )
        }
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            Text(listing.title, style = MaterialTheme.typography.titleMedium)
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                ListingStatusChip(status = listing.status)
                // "Scrap" is passed as the fallback label for the material chip.
                TagChip(text = listing.material.capitalizedFirstOrDefault("Scrap"))
                if (!listing.condition.isNullOrBlank()) {
                    // The condition chip appears only for a non-blank condition, so "-" is passed
                    // only as a formal fallback.
                    TagChip(text = listing.condition.capitalizedFirstOrDefault("-"))
                }
            }
        }
        AppCard(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest, spacing = Spacing.sm) {
            // A missing price is shown as 0.0 and a missing unit as "kg", so the row always
            // renders.
            KeyValueRow("Price", FormatUtils.formatPricePerUnit(listing.price ?: 0.0, listing.unit ?: "kg"), emphasize = true)
            // Quantity falls back to weight, then to 0.0; the same chain is used when starting an
            // auction below.
            KeyValueRow("Quantity", FormatUtils.formatQuantity(listing.quantity ?: listing.weight ?: 0.0, listing.unit ?: "kg"))
            if (!listing.location.isNullOrBlank()) {
                KeyValueRow("Location", listing.location)
            }
        }
        if (!listing.description.isNullOrBlank()) {
            Text(
                listing.description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // Status is compared as a raw string, so the warning banner appears only for exactly
        // "SCHEDULED".
        if (listing.status == "SCHEDULED") {
            InlineBanner(
                message = "This listing is scheduled and not visible to buyers yet.",
                tone = BannerTone.Warning,
                icon = Icons.Default.Schedule
            )
        }
        // Offers and chat can be opened only for ACTIVE listings; other statuses get no such
        // button.
        if (listing.status == "ACTIVE") {
            PrimaryButton(text = "View offers and chat", onClick = onViewOffers, icon = Icons.AutoMirrored.Filled.Chat)
        }
        if (onAuction != null) {
            OutlineButton(text = "Auction this lot", onClick = onAuction, icon = Icons.Default.Gavel)
        }
        if (onFeature != null) {
            FeatureListingSection(featureRequest, onFeature, onUnfeature)
        }
        // Delete is offered for every status; it only hands off to the caller, which opens the
        // confirmation dialog.
        DestructiveButton(text = "Delete listing", onClick = onDelete, icon = Icons.Default.Delete)
    }
}

/**
 * The seller's own listings grouped by tab, with a detail sheet per listing, a delete
 * confirmation and, when their view models are given, auction and featuring flows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyListingsScreen(
    viewModel: ListingEditorViewModel,
    onNavigateBack: () -> Unit,
    onCreateNew: () -> Unit,
    onNavigateToOffers: (Int) -> Unit,
    initialTab: Int = -1,
    auctionViewModel: AuctionViewModel? = null,
    onOpenAuction: (Int) -> Unit = {},
    onEditDraft: (Int) -> Unit = {},
    onNewListing: () -> Unit = {},
    featuredViewModel: FeaturedViewModel? = null
) {
    // uiState carries the overview and the isDeleting flag used by the confirm dialog.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // featuredState stays null when no FeaturedViewModel is given, which keeps the feature effects
    // and sheet inert.
    val featuredState = featuredViewModel?.state?.collectAsStateWithLifecycle()?.value
    // Non-null while the feature sheet is open for this listing.
    var listingToFeature by remember { mutableStateOf<ApiListing?>(null) }
    val snackbar = remember { SnackbarHostState() }

    // resetState runs before navigation, so the form opens on a fresh state.
    fun createNew() {
        // Reset comes before navigation so the create form does not open with leftover editor
        // state.
        viewModel.resetState()
        onCreateNew()
    }

    // Keyed on the view model, so feature requests reload if a different instance is passed; a
    // null model does nothing.
    LaunchedEffect(featuredViewModel) { featuredViewModel?.loadRequests() }

    // One-shot feature message: show it, then clear it from the state.
    LaunchedEffect(featuredState?.message) {
        // The effect reruns when the message is cleared to null and returns early here, so each
        // message is shown once.
        val message = featuredState?.message ?: return@LaunchedEffect
        snackbar.showSnackbar(message, withDismissAction = true)
        // Clearing after showSnackbar returns means the next message waits until this one is
        // dismissed or times out.
        featuredViewModel?.clearMessage()
    }

    // A finished feature request closes its sheet.
    LaunchedEffect(featuredState?.sent) {
        // sent true means the request went through; the sheet closes and resetResult clears the
        // flag so a later sheet starts fresh.
        if (featuredState?.sent == true) {
            listingToFeature = null
            featuredViewModel?.resetResult()
        }
    }

    // The key names the cached overview; when it reports saved data, a notice is shown above the
    // tabs.
    val showsSavedData = showsSavedData("listings:mine:overview")
    val overview = uiState.overview
    // initialTab is an index into ListingTab.entries; the default -1 or any out-of-range index
    // falls back to LIVE. rememberSaveable keeps the chosen tab across configuration changes.
    var tab by rememberSaveable { mutableStateOf(ListingTab.entries.getOrNull(initialTab) ?: ListingTab.LIVE) }
    // A null overview or a missing list becomes an empty list, so the when below only needs
    // overview == null to tell loading apart from empty.
    val activeItems: List<ApiListing> = when (tab) {
        ListingTab.LIVE -> overview?.active
        ListingTab.SCHEDULED -> overview?.scheduled
        ListingTab.DRAFTS -> overview?.drafts
        ListingTab.CLOSED -> overview?.closed
    }.orEmpty()

    // Each of these three nullable states drives one overlay; a non-null value shows it and
    // setting null dismisses it.
    var selectedListing by remember { mutableStateOf<ApiListing?>(null) }
    var pendingDelete by remember { mutableStateOf<ApiListing?>(null) }
    var listingToAuction by remember { mutableStateOf<ApiListing?>(null) }
    // skipPartiallyExpanded makes the detail sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on Unit, the overview is fetched once when the screen enters composition, not on tab
    // changes.
    LaunchedEffect(Unit) { viewModel.fetchOverview() }

    Scaffold(
        topBar = {
            val summary = overview?.let {
                // Sums every value in the counts map; counts of 2 and 1 with 4 leads gives "3
                // listings · 4 offers". The subtitle stays null until the overview loads.
                val total = it.counts.values.sum()
                "$total listing${if (total == 1) "" else "s"} \u00B7 " +
                    "${it.leads.total} offer${if (it.leads.total == 1) "" else "s"}"
            }
            AppTopBar(
                title = "My listings",
                subtitle = summary,
                onBack = onNavigateBack
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { Text("New listing") },
                icon = { Icon(Icons.Default.Add, contentDescription = null) },
                onClick = ::createNew,
                shape = MaterialTheme.shapes.large,
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Tells the user the rows come from saved data rather than a fresh load.
            if (showsSavedData) {
                Text(
                    text = "Showing saved listings",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(horizontal = Spacing.screen)
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = Spacing.screen),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm)
            ) {
                // One chip per ListingTab entry; selecting one only changes tab, and activeItems
                // is recomputed from the already-loaded overview.
                ListingTab.entries.forEach { option ->
                    FilterChip(
                        selected = tab == option,
                        onClick = { tab = option },
                        label = {
                            Text(
                                when (option) {
                                    ListingTab.LIVE -> "Live"
                                    ListingTab.SCHEDULED -> "Scheduled"
                                    ListingTab.DRAFTS -> "Drafts"
                                    ListingTab.CLOSED -> "Closed"
                                }
                            )
                        }
                    )
                }
            }
            when {
                // A null overview is treated as loading; this screen shows no separate error
                // state.
                overview == null -> CircularProgressIndicator(
                    modifier = Modifier.padding(Spacing.xl).align(Alignment.CenterHorizontally)
                )
                // Reached when the overview exists but the current tab's list is empty.
                activeItems.isEmpty() -> {
                    Text(
                        text = "Nothing here yet",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(Spacing.screen)
                    )
                    // In Drafts the button calls onNewListing; elsewhere it goes through
                    // createNew, which resets the editor first.
                    PrimaryButton(
                        text = "Start a new listing",
                        onClick = { if (tab == ListingTab.DRAFTS) onNewListing() else createNew() }
                    )
                }
                else -> LazyColumn(modifier = Modifier.weight(1f)) {
                    // Rows are keyed by listing id, so ids must be unique within one tab's list or
                    // the lazy list will fail.
                    items(activeItems, key = { it.id }) { listing ->
                        ListItem(
                            headlineContent = { Text(listing.title) },
                            supportingContent = { ListingMetaLine(listing, tab) },
                            trailingContent = {
                                if (tab == ListingTab.DRAFTS) {
                                    // Drafts are deleted straight from the row, still through the
                                    // confirmation dialog driven by pendingDelete.
                                    IconButton(onClick = { pendingDelete = listing }) {
                                        Icon(Icons.Default.Delete, contentDescription = "Delete")
                                    }
                                } else {
                                    ListingStatusChip(status = listing.status)
                                }
                            },
                            modifier = Modifier.clickable {
                                // Draft rows open the editor by id; rows in other tabs open the
                                // detail sheet.
                                if (tab == ListingTab.DRAFTS) onEditDraft(listing.id) else selectedListing = listing
                            }
                        )
                    }
                }
            }
        }
    }

    // The sheet is present exactly while selectedListing is non-null; dismissing it by swipe or
    // scrim clears it.
    selectedListing?.let { listing ->
        ModalBottomSheet(
            onDismissRequest = { selectedListing = null },
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface
        ) {
            // Every action first clears selectedListing, so the detail sheet closes as the next
            // sheet, dialog or screen takes over.
            MyListingDetailContent(
                listing = listing,
                onDelete = {
                    selectedListing = null
                    pendingDelete = listing
                },
                onViewOffers = {
                    selectedListing = null
                    onNavigateToOffers(listing.id)
                },
                onClose = { selectedListing = null },
                onAuction = auctionViewModel?.let {
                    {
                        // onAuction is non-null only when an AuctionViewModel exists, which is
                        // what shows the auction button in the sheet.
                        selectedListing = null
                        listingToAuction = listing
                    }
                },
                featureRequest = featuredState?.latest?.get(listing.id),
                onFeature = featuredViewModel?.let {
                    {
                        // Same handoff for featuring: close the details, then open the feature
                        // sheet for this listing.
                        selectedListing = null
                        listingToFeature = listing
                    }
                },
                onUnfeature = { featuredViewModel?.cancelFeatureRequest(listing.id) }
            )
        }
    }

    // featuredState is non-null whenever featuredViewModel is, so this check mainly lets both be
    // used as non-null below.
    if (featuredViewModel != null && featuredState != null) {
        listingToFeature?.let { listing ->
            // The featured offer loads when the sheet opens (refreshFeatured keeps a loaded one).
            LaunchedEffect(listing.id) { featuredViewModel.refreshFeatured() }
            // Arguments in order: title, the loaded offer, sending flag, send error, the submit
            // callback with payment method and reference, a retry that refreshes the offer, and
            // dismiss.
            FeatureListingSheet(
                listing.title,
                featuredState.offer,
                featuredState.isSending,
                featuredState.sendError,
                { method: String, reference: String -> featuredViewModel.requestFeature(listing.id, method, reference) },
                featuredViewModel::refreshFeatured,
                {
                    // Dismissing also resets the result so a stale error or sent flag does not
                    // carry into the next feature sheet.
                    listingToFeature = null
                    featuredViewModel.resetResult()
                }
            )
        }
    }

    if (auctionViewModel != null) {
        // Auction state is collected only when a view model was passed.
        val auctionState by auctionViewModel.state.collectAsStateWithLifecycle()
        // A freshly started auction closes the sheet and opens the auction itself.
        LaunchedEffect(auctionState.started) {
            // started holds the auction just created; null means there is nothing to act on.
            val created = auctionState.started ?: return@LaunchedEffect
            listingToAuction = null
            auctionViewModel.clearCreatedAuction()
            // started is cleared before navigating, so if this screen is composed again later the
            // effect does not reopen the same auction.
            onOpenAuction(created.id)
        }
        // Quantity uses the same fallback as the detail card: quantity, then weight, then 0.0.
        listingToAuction?.let { listing ->
            StartAuctionSheet(
                listing.id,
                listing.title,
                listing.quantity ?: listing.weight ?: 0.0,
                auctionState.isStarting,
                auctionViewModel::start,
                { listingToAuction = null }
            )
        }
    }

    // Shown while pendingDelete is set, from either the detail sheet or a draft row. Confirming
    // starts deleteListing and clears pendingDelete at once, so the dialog closes without waiting
    // for the result.
    pendingDelete?.let { listing ->
        ConfirmDialog(
            title = "Delete listing?",
            message = "\u201C${listing.title}\u201D will be removed permanently. This can't be undone.",
            confirmText = "Delete",
            onConfirm = {
                viewModel.deleteListing(listing.id)
                pendingDelete = null
            },
            onDismiss = { pendingDelete = null },
            destructive = true,
            icon = Icons.Default.Delete,
            isLoading = uiState.isDeleting
        )
    }
}
