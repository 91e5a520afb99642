/*
 * Two Compose screens share one DealViewModel and read its uiState flow. The bulk screen uses the
 * bulk slice and turns picked photos into rows. The manage screen uses the manage slice, asks the
 * view model to load listings when it opens, and offers a percentage reprice dialog. State flows
 * down from the view model, while picker results and row callbacks flow back up to it.
 * RepricePreview and repricedPrice do the price arithmetic for that dialog, and repricedPrice is
 * public so other code can compute the same rounded result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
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
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.ListingConstants
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import util.formatRupees
import app.viewmodel.BulkRow
import app.viewmodel.DealViewModel
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/*
 * Listing tools: turning a batch of photos into listings, and changing
 * several existing listings at once.
 */

private val CONDITIONS = ListingConstants.CONDITIONS
/**
 * Signed percentage steps, in the Double type that repricedPrice takes; for example, -10.0 applied
 * to a price of 200 gives 180.
 */
private val PERCENTS = listOf(-10.0, -5.0, 5.0, 10.0)

// ---------------- bulk photo listing -------------------------------------

@Composable
fun BulkListingScreen(
    viewModel: DealViewModel,
    onNavigateBack: () -> Unit,
    onManageListings: () -> Unit
) {
    // Delegated collection reads the latest emitted state on every recomposition, so the screen
    // redraws whenever the bulk slice changes.
    val proState by viewModel.uiState.collectAsState()
    val state = proState.bulk

    // 20 matches the picker's item limit; with 14 rows, remaining is 6.
    val remaining = 20 - state.rows.size

    // The picker returns at most 20 items per pick and an empty list when the user cancels, so a
    // cancel never reaches the view model.
    val pickPhotos = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(20)
    ) { uris ->
        if (uris.isNotEmpty()) {
            // Uris are passed as strings, so the view model receives plain text values rather than
            // platform Uri objects.
            viewModel.onPhotosPicked(uris.map { it.toString() })
        }
    }
    // Every launch requests images only, so videos cannot be picked.
    val launchPicker = {
        pickPhotos.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
    // The flag uses remember rather than rememberSaveable, so an open leave dialog closes after a
    // configuration change.
    var showLeaveDialog by remember { mutableStateOf(false) }

    // Leaving with unpublished photos asks first.
    val back: () -> Unit = {
        if (state.rows.isNotEmpty() && !state.published) {
            // Back does not leave here; the dialog decides what happens next.
            showLeaveDialog = true
        } else {
            onNavigateBack()
        }
    }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "List from photos",
                subtitle = if (state.rows.isEmpty()) {
                    null
                } else {
                    // countAnalyzing is evaluated twice; with 2 rows still analyzing, the text
                    // after the count reads " · 2 checking", and the suffix is empty once analysis
                    // finishes.
                    counted(state.rows.size, "photo") +
                        if (state.countAnalyzing() > 0) " · ${state.countAnalyzing()} checking" else ""
                },
                onBack = back
            )
        },
        bottomBar = {
            if (state.rows.isNotEmpty()) {
                // The bottom bar exists only while there are rows.
                Surface(
                    color = MaterialTheme.colorScheme.surface,
                    shadowElevation = 8.dp
                ) {}
            }
        },
        containerColor = MaterialTheme.colorScheme.background
    ) {}

    // The dialog is composed after the Scaffold, so it draws above it; dismissing only clears the
    // flag and keeps the rows.
    if (showLeaveDialog) {
        AppAlertDialog(
            onDismiss = { showLeaveDialog = false },
            confirmButton = {},
            dismissButton = {},
            title = {},
            text = {
                Text("The ${counted(state.rows.size, "photo")} and your edits will stay here until you come back, but nothing is listed yet.")
            }
        )
    }
}

/**
 * Stateless: every change leaves through the callbacks, so the caller owns the batch values;
 * onChange accepts null.
 */
@Composable
private fun BatchControls(
    showBadge: Boolean,
    onChange: (String?) -> Unit,
    hasContacts: Boolean,
    onShowContacts: () -> Unit,
    onApplyCondition: (String) -> Unit
) {
    AppCard(padding = Spacing.Sm) {}
}

/**
 * The row is replaced whole through onChange, and a null onDuplicate lets a caller offer no
 * duplicate action for that row.
 */
@Composable
private fun BulkRowCard(
    row: BulkRow,
    onChange: (BulkRow) -> Unit,
    onRemove: () -> Unit,
    onDuplicate: (() -> Unit)?
) {
    AppCard(padding = Spacing.Sm) {}
}

// ---------------- manage listings ------------------------------------------

@Composable
fun ManageListingsScreen(
    viewModel: DealViewModel,
    onNavigateBack: () -> Unit
) {
    val proState by viewModel.uiState.collectAsState()
    val state = proState.manage
    var showRepriceDialog by remember { mutableStateOf(false) }

    // The Unit key runs the load once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadManageListings()
    }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Manage listings",
                subtitle = if (state.selected.isEmpty()) "Select listings to change them together"
                else "${state.selected.size} selected",
                onBack = onNavigateBack
            )
        },
        bottomBar = {
            if (state.selected.isNotEmpty()) {
                Surface(
                    color = MaterialTheme.colorScheme.surface,
                    shadowElevation = 8.dp
                ) {}
            }
        },
        containerColor = MaterialTheme.colorScheme.background
    ) {}

    if (showRepriceDialog) {
        // These states are created inside the if, so closing the dialog discards them and
        // reopening starts blank; they survive configuration changes only while the dialog is
        // shown.
        var picked by rememberSaveable { mutableStateOf<Double?>(null) }
        var typed by rememberSaveable { mutableStateOf("") }
        // A picked percent wins; a typed one counts only when it is non-zero and within 50 either way.
        val percent = picked ?: typed.toDoubleOrNull()?.takeIf { it != 0.0 && abs(it) <= 50.0 }
        // For example, typing "60" or "0" leaves percent null, while typing "-7.5" gives -7.5.
        AppAlertDialog(
            onDismiss = { showRepriceDialog = false },
            confirmButton = {},
            dismissButton = {},
            title = { Text("Change price of ${counted(state.selected.size, "listing")}") },
            text = {}
        )
    }
}

/**
 * Tapping the card toggles selection; opening a listing uses the separate onOpen callback.
 */
@Composable
private fun ManageRow(
    listing: ApiListing,
    selected: Boolean,
    onToggle: () -> Unit,
    onOpen: () -> Unit
) {
    // Only an explicit false counts as inactive, so a listing with a null isActive is treated as
    // active.
    val active = listing.isActive != false
    AppCard(
        onClick = onToggle,
        contentPadding = PaddingValues(
            start = Spacing.Xs,
            top = Spacing.Sm,
            end = Spacing.Sm,
            bottom = Spacing.Sm
        )
    ) {}
}

/**
 * Shown once a batch has been published or saved as drafts.
 */
@Composable
private fun PublishedState(
    count: Int,
    isDraft: Boolean,
    contactCount: Int,
    onListMore: () -> Unit,
    onManage: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The column is centred and its width is capped by contentMaxWidth.
    Column(
        modifier = modifier.padding(Spacing.Xl).contentMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Spacing.Md),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            Icons.Filled.CheckCircle,
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            tint = MaterialTheme.extendedColors.success
        )
        Text(
            if (isDraft) "${counted(count, "draft")} saved"
            else "${counted(count, "listing")} live",
            style = MaterialTheme.typography.titleLarge
        )
        // Drafts ignore contactCount, and a contactCount of 0 drops the network sentence, which
        // leaves three possible messages.
        Text(
            if (isDraft) "Find them under Drafts when you're ready to publish."
            else if (contactCount > 0) "Buyers can see them now, and ${counted(contactCount, "contact")} in your network got a message."
            else "Buyers can see them now.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        PrimaryButton("List more photos", onListMore)
        GhostButton("Manage my listings", onManage)
    }
}

// ---------------- shared pieces ----------------------------------------------

/**
 * Before and after prices for the first few priced listings.
 */
@Composable
fun RepricePreview(listings: List<ApiListing>, percent: Double) {
    // Listings without a price are skipped, and when none have a price the preview draws nothing
    // at all.
    val priced = listings.filter { it.price != null }
    if (priced.isEmpty()) return
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.Xs)) {
        // Each row shows the old price and the rounded result of repricedPrice, formatted again as
        // a Double.
        priced.take(PREVIEW_ROWS).forEach { listing ->
            val price = listing.price ?: return@forEach
            Text(
                "${listing.title}: ${formatRupees(price)} → ${formatRupees(repricedPrice(price, percent).toDouble())}",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // With 5 priced listings, 3 rows are shown, followed by a remainder line for the other 2.
        if (priced.size > PREVIEW_ROWS) {
            Text(
                "and ${counted(priced.size - PREVIEW_ROWS, "more listing")}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * This caps the preview rows and also sets the threshold for the remainder line.
 */
private const val PREVIEW_ROWS = 3

/**
 * The price is scaled by 1 plus percent over 100 and rounded to the nearest Int, with a floor of
 * 1. For example, 999 at -5 gives 949.05, which rounds to 949, while 1 at -90 gives 0.1, which
 * rounds to 0 and is lifted to 1. A NaN result makes roundToInt throw, and values beyond the Int
 * range are clamped.
 */
fun repricedPrice(price: Double, percent: Double): Int =
    max(1, (price * (1 + percent / 100)).roundToInt())
