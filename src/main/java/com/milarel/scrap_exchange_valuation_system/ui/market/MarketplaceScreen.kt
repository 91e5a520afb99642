/*
 * Shows a searchable, filterable list of marketplace listings and lets the user open one in a
 * bottom sheet, make an offer, report it, save or follow, and store the current search. Listing
 * data comes from MarketViewModel as collected StateFlows, and every change to search text, quick
 * chips or the filter sheet goes back through viewModel.applyFilters, so the view model stays the
 * one owner of filters. A distance filter first needs coarse location permission and a
 * fused-location fix before it is applied. Tapping a card sets selectedListing, and the detail
 * sheet, offer dialog and report dialog all read that listing. Messages from the review, favorites
 * and saved-search view models all go to one SnackbarHostState, and each message is cleared after
 * it is shown.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import coil.compose.AsyncImage
import com.google.android.gms.location.LocationServices
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.Materials
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.Avatar
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.UserBadges
import com.milarel.scrap_exchange_valuation_system.ui.favorites.FollowDealerButton
import com.milarel.scrap_exchange_valuation_system.ui.favorites.SaveListingButton
import com.milarel.scrap_exchange_valuation_system.ui.learn.ReportDialog
import com.milarel.scrap_exchange_valuation_system.ui.pickup.currentLocationOrNull
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.common.ApiConfig
import app.common.FormatUtils.capitalizedFirstOrDefault
import app.common.FormatUtils.formatPricePerUnit
import app.common.FormatUtils.formatQuantity
import app.common.ShareTextBuilder.buildShareText
import app.viewmodel.FavoritesViewModel
import app.viewmodel.MarketViewModel
import app.viewmodel.OfferDetailViewModel
import app.viewmodel.ReviewViewModel
import app.viewmodel.SavedSearchViewModel
import app.viewmodel.createOfferAction
import app.viewmodel.save
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Material labels offered as one-tap filters (mixed and bio are left out). */
internal val quickFilters: List<String> = Materials.ALL
    .filter { it.key != "mixed" && it.key != "bio" }
    .map { it.label }

/**
 * Every optional view model or callback that is null hides its feature. A null actions hides
 * reporting, a null favoritesViewModel hides save and follow, and a null onOpenMap hides the map
 * button. currentUserId is compared with the seller's id to decide whether an offer can be made.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MarketplaceScreen(
    viewModel: MarketViewModel,
    offerViewModel: OfferDetailViewModel,
    onNavigateBack: () -> Unit,
    onNavigateToOfferHub: (Int) -> Unit,
    currentUserId: Int = -1,
    savedSearchViewModel: SavedSearchViewModel? = null,
    onOpenSavedSearches: (() -> Unit)? = null,
    onOpenFavorites: (() -> Unit)? = null,
    openListingId: Int? = null,
    favoritesViewModel: FavoritesViewModel? = null,
    onOpenListing: ((Int) -> Unit)? = null,
    onOpenMap: (() -> Unit)? = null,
    onOpenDealer: ((Int, String) -> Unit)? = null,
    actions: ReviewViewModel? = null,
    onOpenAuctions: (() -> Unit)? = null,
) {
    // These four flows drive the list. Each emission recomposes the screen with the new value.
    val listings by viewModel.listings.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val filters by viewModel.filters.collectAsState()
    val error by viewModel.error.collectAsState()
    // The search text is seeded once from filters.search and survives configuration changes. The
    // filters themselves change only when the debounce effect below pushes this text.
    var searchQuery by rememberSaveable { mutableStateOf(filters.search) }
    var showFilters by remember { mutableStateOf(false) }
    var locationProblem by remember { mutableStateOf<String?>(null) }
    // Derives the highlighted chip from the material stored in filters. It is null when no
    // quick-filter label maps to that material key.
    val selectedQuick = quickFilters.firstOrNull { Materials.keyOf(it) == filters.material }
    var selectedListing by remember { mutableStateOf<ApiListing?>(null) }
    var reportTarget by remember { mutableStateOf<Int?>(null) }
    // This is null when no ReviewViewModel was given, which also makes the report dialog's
    // submitting flag false.
    val actionState = actions?.state?.collectAsState()?.value
    var showDetail by remember { mutableStateOf(false) }
    var showOffer by remember { mutableStateOf(false) }
    // Skipping the partial state makes the detail sheet open fully expanded in one step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the message text, so each new message shows one snackbar. showSnackbar suspends
    // until the snackbar is dismissed or times out, and only then is the message cleared, so the
    // same text can be shown again later.
    LaunchedEffect(actionState?.message) {
        val message = actionState?.message ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message, withDismissAction = true)
        actions?.clearMessage()
    }

    val scope = rememberCoroutineScope()

    // Debounce typing before the search is pushed into the filters.
    LaunchedEffect(searchQuery) {
        // This effect also runs on first composition and after clearFilters. When the text already
        // matches the filters, nothing is pushed.
        if (searchQuery == filters.search) return@LaunchedEffect
        // Each keystroke changes the key, which cancels the running effect, so applyFilters runs
        // only after 350 ms with no typing. Typing "cop" quickly gives one call with "cop", not
        // three calls.
        delay(350L)
        viewModel.applyFilters(filters.copy(search = searchQuery))
    }

    // Keyed on Unit, so it loads once each time the screen enters composition.
    LaunchedEffect(Unit) {
        viewModel.load()
    }

    // Holds the filters the user chose while the permission dialog is up. The launcher callback
    // reads this value and then clears it.
    var pendingFilters by remember { mutableStateOf<MarketFilters?>(null) }
    val filterContext = LocalContext.current

    // Suspends while the fused client looks for a current fix. If there is no fix, the filter is
    // not applied: the sheet reopens with an explanation. Otherwise the filters get near set to
    // the (latitude, longitude) pair.
    suspend fun applyWithLocation(f: MarketFilters) {
        val location = LocationServices.getFusedLocationProviderClient(filterContext).currentLocationOrNull()
        val origin = location?.let { it.latitude to it.longitude }
        if (origin == null) {
            locationProblem = "Couldn't get your location. Turn on location and try again, or choose Anywhere."
            showFilters = true
        } else {
            locationProblem = null
            viewModel.applyFilters(f.copy(near = origin))
        }
    }

    // Runs when the permission prompt returns. pendingFilters is cleared before branching, so a
    // later result cannot reuse old filters. A grant starts a coroutine because getting the
    // location suspends, and a refusal reopens the sheet with a message.
    val locationPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val f = pendingFilters ?: return@rememberLauncherForActivityResult
        pendingFilters = null
        if (granted) {
            scope.launch { applyWithLocation(f) }
        } else {
            locationProblem = "Allow location to filter by distance, or choose Anywhere."
            showFilters = true
        }
    }

    // A distance filter needs the user's location; ask for permission first when it is missing.
    fun onApplyFilters(f: MarketFilters) {
        // The sheet is closed first. The location paths reopen it only when they fail.
        showFilters = false
        // With no radius, near is set to null so that a previous origin does not keep limiting
        // results.
        if (f.radiusKm == null) {
            locationProblem = null
            viewModel.applyFilters(f.copy(near = null))
            return
        }
        // Only the coarse permission is checked. When it is already held, the location fetch
        // starts at once without a prompt.
        if (ContextCompat.checkSelfPermission(filterContext, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            scope.launch { applyWithLocation(f) }
            return
        }
        // The filters are stored before the prompt because the launcher result only carries the
        // granted flag.
        pendingFilters = f
        locationPermission.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    // Resets the text field along with the filters, so the field no longer shows the old query
    // after the filters are cleared.
    fun clearFilters() {
        searchQuery = ""
        viewModel.applyFilters(MarketFilters())
    }

    // Holds a one-shot snackbar message for a listing id that could not be found.
    var missingListing by remember { mutableStateOf<String?>(null) }

    // Opens a listing given from outside (openListingId). It runs again whenever that id changes
    // and does nothing for null. A found listing opens the detail sheet; a missing one queues a
    // message instead.
    LaunchedEffect(openListingId) {
        val id = openListingId ?: return@LaunchedEffect
        val found = viewModel.findListing(id)
        if (found != null) {
            selectedListing = found
            showDetail = true
        } else {
            missingListing = "That listing is no longer available."
        }
    }

    // Shows the message, then resets it to null, so the same text can trigger again for another
    // missing listing.
    LaunchedEffect(missingListing) {
        val message = missingListing
        if (message != null) {
            snackbarHostState.showSnackbar(message, withDismissAction = true)
            missingListing = null
        }
    }

    // This is null without a favorites view model. The detail sheet then gets null for saved and
    // followed and hides those buttons.
    val favState = favoritesViewModel?.uiState?.collectAsState()?.value

    // Refetches favorites on first composition and whenever a different view model instance is
    // passed in.
    LaunchedEffect(favoritesViewModel) {
        favoritesViewModel?.refetch()
    }

    // Uses the same pattern as above: show the message, then clear it in the view model so it can
    // fire again.
    LaunchedEffect(favState?.message) {
        val message = favState?.message ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message)
        favoritesViewModel?.clearMessage()
    }

    // The MutableState object is kept as well as the delegate because the top-bar actions receive
    // it and can open the save-search sheet themselves.
    val showSaveSearchState = remember { mutableStateOf(false) }
    var showSaveSearch by showSaveSearchState
    // This is the position attached to a new saved search. It stays null until a fix is found
    // while the sheet is open.
    var here by remember { mutableStateOf<Pair<Double, Double>?>(null) }
    val context = LocalContext.current
    val savedState = savedSearchViewModel?.uiState?.collectAsState()?.value

    // Capture the current position for the saved search when location is already allowed.
    LaunchedEffect(showSaveSearch) {
        // No permission is requested here. Without a grant, or when the sheet is closed, the
        // position is left as it was.
        if (!showSaveSearch ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return@LaunchedEffect
        }
        val location = LocationServices.getFusedLocationProviderClient(context).currentLocationOrNull()
        here = location?.let { it.latitude to it.longitude }
    }

    // A non-null saved value means the save succeeded. The sheet closes and saved is reset to null
    // so that the next save can trigger this effect again.
    LaunchedEffect(savedState?.saved) {
        if (savedState?.saved != null) {
            showSaveSearch = false
            savedSearchViewModel?.state?.update { it.copy(saved = null) }
        }
    }

    // Writes straight into the saved-search view model's state flow to clear the message after it
    // has been shown.
    LaunchedEffect(savedState?.message) {
        val message = savedState?.message ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message)
        savedSearchViewModel?.state?.update { it.copy(message = null) }
    }

    // Drives whether the "Clear filters" button appears.
    val filtered = filters.isFiltered

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Marketplace") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    if (onOpenMap != null) {
                        IconButton(onClick = onOpenMap) {
                            Icon(Icons.Outlined.Place, contentDescription = "Map")
                        }
                    }
                    SavedSearchTopBarActions(
                        savedSearchViewModel,
                        onOpenAuctions,
                        onOpenSavedSearches,
                        onOpenFavorites,
                        showSaveSearchState,
                    ).invoke(this)
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // Typing updates only local state. The debounce effect forwards it to the filters.
            OutlinedTextField(
                value = searchQuery,
                onValueChange = { searchQuery = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacing.screen),
                placeholder = { Text("Search listings") },
                singleLine = true,
            )
            LazyRow(
                contentPadding = PaddingValues(horizontal = Spacing.screen),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                // Tapping the selected chip clears the material (sets it to null). Tapping another
                // chip sets that chip's key. copy keeps the search, radius and other filters
                // unchanged.
                items(quickFilters) { label ->
                    FilterChip(
                        selected = label == selectedQuick,
                        onClick = {
                            val material = if (label == selectedQuick) null else Materials.keyOf(label)
                            viewModel.applyFilters(filters.copy(material = material))
                        },
                        label = { Text(label) },
                    )
                }
            }
            Row(
                modifier = Modifier.padding(horizontal = Spacing.screen),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                // Opens the full filter sheet, which hands its result to onApplyFilters.
                TextButton(onClick = { showFilters = true }) { Text("Filters") }
                if (filtered) {
                    TextButton(onClick = { clearFilters() }) { Text("Clear filters") }
                }
            }
            when {
                // The order of these branches matters. The spinner shows only when nothing is
                // listed yet, so a refresh keeps the current list on screen. An empty result shows
                // the view model's error if there is one, or the no-match text otherwise.
                isLoading && listings.isEmpty() -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
                listings.isEmpty() -> Text(
                    text = error ?: "No listings match your search.",
                    modifier = Modifier.padding(horizontal = Spacing.screen),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                else -> LazyColumn(
                    contentPadding = PaddingValues(horizontal = Spacing.screen, vertical = Spacing.sm),
                    verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                ) {
                    // Keying items by id keeps each card's composition tied to its listing when
                    // the list changes.
                    items(listings, key = { it.id }) { item ->
                        Card(
                            onClick = {
                                selectedListing = item
                                showDetail = true
                            },
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Column(modifier = Modifier.padding(Spacing.md)) {
                                Text(
                                    text = item.title,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    style = MaterialTheme.typography.titleMedium,
                                )
                                // A missing price shows as 0.0 and a missing unit as "kg", with
                                // the same fallbacks used in the detail sheet.
                                Text(
                                    text = formatPricePerUnit(item.price ?: 0.0, item.unit ?: "kg"),
                                    color = MaterialTheme.colorScheme.primary,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // locationProblem is passed in so that a reopened sheet can explain why the distance filter
    // was not applied.
    if (showFilters) {
        MarketFilterSheet(filters, ::onApplyFilters, { showFilters = false }, locationProblem)
    }

    // Copied to a local val so the null check smart-casts. The offer dialog below also reads this
    // copy.
    val listing = selectedListing
    if (showDetail && listing != null) {
        ModalBottomSheet(
            onDismissRequest = { showDetail = false },
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface,
        ) {
            val seller = listing.user
            // The effect lives inside the sheet content, so related listings load when the sheet
            // opens or the shown listing changes.
            LaunchedEffect(listing.id) { viewModel.loadRelated(listing.id) }
            val related by viewModel.related.collectAsState()
            // Copied to a local so the null check smart-casts inside the click lambda.
            val openDealer = onOpenDealer
            // A listing without a seller still allows an offer, because a null id never equals
            // currentUserId. Make offer swaps the sheet for the dialog, and selectedListing is
            // kept so the dialog has the listing.
            ListingDetailContent(
                listing = listing,
                canMakeOffer = seller?.id != currentUserId,
                onMakeOffer = {
                    showDetail = false
                    showOffer = true
                },
                onBack = { showDetail = false },
                isSaved = favState?.let { listing.id in it.savedIds },
                onToggleSave = { favoritesViewModel?.toggleListingFavorite(listing) },
                isFollowed = if (seller != null && favState != null) seller.id in favState.followedIds else null,
                onToggleFollow = { seller?.let { favoritesViewModel?.toggleDealer(it.id) } },
                onSellerClick = if (seller != null && openDealer != null) {
                    {
                        // The sheet is closed before navigating, and a missing seller name is
                        // passed as an empty string.
                        showDetail = false
                        openDealer(seller.id, seller.name ?: "")
                    }
                } else {
                    null
                },
                related = related,
                onRelatedClick = { id -> onOpenListing?.invoke(id) },
                onReport = if (actions != null) {
                    { reportTarget = listing.id }
                } else {
                    null
                },
            )
        }
    }

    // A non-null target shows the report dialog. The reason and details go to submitReview with
    // type "LISTING", and the completion callback clears the target to close it.
    reportTarget?.let { targetId ->
        ReportDialog(
            "listing",
            actionState != null && actionState.submitting,
            { reason: String, details: String? ->
                actions?.submitReview("LISTING", targetId, reason, details) { reportTarget = null }
            },
            { reportTarget = null },
        )
    }

    // The offer dialog is drawn outside the sheet. On success, selectedListing is cleared so
    // neither the sheet nor the dialog can reopen, and the new offer id goes to the offer hub. On
    // failure the dialog closes and a snackbar is launched, because these callbacks cannot
    // suspend.
    if (showOffer && listing != null) {
        MakeOfferDialog(
            listing = listing,
            offerViewModel = offerViewModel,
            onDismiss = { showOffer = false },
            onPlaced = { id ->
                showOffer = false
                selectedListing = null
                onNavigateToOfferHub(id)
            },
            onFailed = {
                showOffer = false
                scope.launch {
                    snackbarHostState.showSnackbar("Couldn't send your offer. Please try again.")
                }
            },
        )
    }

    // The material is taken only from a selected quick chip, and a blank query is sent as null.
    // The position is whatever the effect above found, which may be null.
    if (showSaveSearch && savedSearchViewModel != null) {
        SaveSearchSheet(
            selectedQuick?.let { Materials.keyOf(it) },
            searchQuery.takeUnless { it.isBlank() },
            here,
            savedState != null && savedState.isSaving,
            savedSearchViewModel::save,
            { showSaveSearch = false },
        )
    }
}

/** Full view of one listing, shown in the marketplace's bottom sheet. */
@Composable
internal fun ListingDetailContent(
    listing: ApiListing,
    canMakeOffer: Boolean,
    onMakeOffer: () -> Unit,
    onBack: () -> Unit,
    isSaved: Boolean? = null,
    onToggleSave: () -> Unit = {},
    isFollowed: Boolean? = null,
    onToggleFollow: () -> Unit = {},
    onSellerClick: (() -> Unit)? = null,
    related: RelatedState? = null,
    onRelatedClick: (Int) -> Unit = {},
    onReport: (() -> Unit)? = null,
) {
    // The scroll state is remembered per listing id, so opening a different listing starts at the
    // top instead of the previous offset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(remember(listing.id) { ScrollState(0) })
            .padding(start = Spacing.screen, end = Spacing.screen, bottom = Spacing.xl),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = listing.title,
                modifier = Modifier.weight(1f),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleLarge,
            )
            // The save button appears only when saved status is known, that is, when a favorites
            // view model exists.
            if (isSaved != null) {
                SaveListingButton(isSaved, listing.title, onToggleSave)
            }
            val context = LocalContext.current
            // The share text is built from the listing's id, title and price plus the "app-share"
            // tag. It is sent as a text/plain ACTION_SEND through a chooser.
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when this context is not an
            // activity.
            IconButton(
                onClick = {
                    val shareText = buildShareText(listing.id, listing.title, listing.price, "app-share")
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, listing.title)
                        putExtra(Intent.EXTRA_TEXT, shareText)
                    }
                    context.startActivity(
                        Intent.createChooser(intent, "Share listing").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                },
            ) {
                Icon(Icons.Filled.Share, contentDescription = "Share")
            }
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.Close, contentDescription = "Close")
            }
        }

        // The stored image path goes through resolveMediaUrl. A null or blank result shows a
        // shorter "No photo" placeholder instead of the 200 dp image.
        val imageUrl = ApiConfig.resolveMediaUrl(listing.imageUrl)
        if (!imageUrl.isNullOrBlank()) {
            AsyncImage(
                model = imageUrl,
                contentDescription = listing.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .clip(MaterialTheme.shapes.large),
                contentScale = ContentScale.Crop,
            )
        } else {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp),
                shape = MaterialTheme.shapes.large,
                color = MaterialTheme.colorScheme.surfaceContainerHighest,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Text(
                        text = "No photo",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                Text(
                    text = "Seller",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
                // Tappable seller header that opens the dealer's public profile.
                Row(
                    modifier = if (onSellerClick != null) {
                        Modifier
                            .clip(MaterialTheme.shapes.small)
                            .clickable(onClickLabel = "Open the seller's profile", onClick = onSellerClick)
                    } else {
                        Modifier
                    },
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Every seller field is nullable because listing.user can be absent. In that
                    // case the name falls back to "Unknown seller" and the badges list is empty.
                    Avatar(listing.user?.photoUrl, listing.user?.name, Modifier, Sizes.avatarSm)
                    Column {
                        Text(
                            text = listing.user?.name ?: "Unknown seller",
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        UserBadges(listing.user?.badges.orEmpty())
                    }
                }
                // The follow button appears only when follow status is known. The caller passes
                // null when there is no seller or no favorites state.
                if (isFollowed != null) {
                    FollowDealerButton(isFollowed, onToggleFollow)
                }
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(
                    text = formatPricePerUnit(listing.price ?: 0.0, listing.unit ?: "kg"),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Text(
                    text = "asking price",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.Top,
        ) {
            // "Unknown" is passed as the fallback shown when the material is missing.
            SpecTile(
                label = "Material",
                value = listing.material.capitalizedFirstOrDefault("Unknown"),
                modifier = Modifier.weight(1f),
            )
            // The weight tile prefers weight, then quantity, then 0.0. The offer dialog prefills
            // in the reverse order, quantity before weight.
            SpecTile(
                label = "Weight",
                value = formatQuantity(listing.weight ?: listing.quantity ?: 0.0, listing.unit ?: "kg"),
                modifier = Modifier.weight(1f),
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.Top,
        ) {
            // "Good" is passed as the fallback shown when no condition is stored.
            SpecTile(
                label = "Condition",
                value = listing.condition.capitalizedFirstOrDefault("Good"),
                modifier = Modifier.weight(1f),
            )
            // Size is optional; a missing or non-positive size shows as a dash.
            val size = listing.size?.takeIf { it.toDouble() > 0.0 }
            // toInt truncates, so a size of 12.7 shows as "12 cm".
            SpecTile(
                label = "Size",
                value = size?.let { "${it.toInt()} cm" } ?: "-",
                modifier = Modifier.weight(1f),
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Outlined.LocationOn,
                contentDescription = null,
                modifier = Modifier.size(Sizes.iconMd),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Shows a fixed fallback when the listing has no location.
            Text(
                text = listing.location ?: "Location not set",
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // The description heading and text are skipped entirely for a null or blank description.
        if (!listing.description.isNullOrBlank()) {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                Text(text = "Description", style = MaterialTheme.typography.labelLarge)
                Text(
                    text = listing.description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.Top,
        ) {
            OutlineButton(text = "Close", onClick = onBack, modifier = Modifier.weight(1f))
            // Only Close is shown when the viewer is the seller.
            if (canMakeOffer) {
                PrimaryButton(
                    text = "Make an offer",
                    onClick = onMakeOffer,
                    modifier = Modifier.weight(1f),
                    icon = Icons.AutoMirrored.Outlined.Send,
                )
            }
        }
        // The report link appears only when the caller supplied a report handler.
        if (onReport != null) {
            GhostButton(text = "Report this listing", onClick = onReport, icon = Icons.Outlined.Warning)
        }
        // Related listings appear only once state has been passed in. The seller name and material
        // are passed for the section's own use.
        if (related != null) {
            RelatedListingsSection(
                related,
                listing.user?.name,
                listing.material,
                onRelatedClick,
                Modifier.padding(top = Spacing.sm),
            )
        }
    }
}

/**
 * Shows a small label over a single-line value that is cut with an ellipsis. Callers give each
 * tile weight(1f) so two tiles share a row equally.
 */
@Composable
private fun SpecTile(label: String, value: String, modifier: Modifier = Modifier) {
    AppCard(
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
        contentPadding = PaddingValues(Spacing.xs),
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
        Text(
            text = value,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * The buyer's side of a swap: send an offer on [listing]. The offered weight is prefilled with the
 * listed quantity; [onPlaced] gets the new offer's id, [onFailed] runs when the offer couldn't be sent.
 */
@Composable
private fun MakeOfferDialog(
    listing: ApiListing,
    offerViewModel: OfferDetailViewModel,
    onDismiss: () -> Unit,
    onPlaced: (Int) -> Unit,
    onFailed: () -> Unit,
) {
    // The unit defaults to "kg" and appears in both field labels.
    val unit = listing.unit ?: "kg"
    // Quantity is preferred over weight for the prefilled amount, which is the reverse of the
    // detail tile.
    val listedWeight = listing.quantity ?: listing.weight
    var priceText by rememberSaveable { mutableStateOf("") }
    // Whole values are shown without a trailing ".0".
    var weightText by rememberSaveable {
        // A listed weight of 25.0 is prefilled as "25" and 12.5 as "12.5". With no listed weight
        // the field starts empty. rememberSaveable applies this only on first composition and
        // keeps edits across rotation.
        mutableStateOf(
            listedWeight?.let { if (it % 1.0 == 0.0) it.toInt().toString() else it.toString() } ?: "",
        )
    }
    // The error and submitting flags use plain remember, so they reset after a configuration
    // change while the text fields keep their values.
    var error by remember { mutableStateOf<String?>(null) }
    var submitting by remember { mutableStateOf(false) }

    // The price is checked before the weight, so only the first problem is shown. "abc" or "0" in
    // the price field gives the price message even if the weight is also invalid.
    fun submit() {
        val price = priceText.toDoubleOrNull()
        val weight = weightText.toDoubleOrNull()
        when {
            price == null || price <= 0.0 -> error = "Enter a price greater than zero."
            weight == null || weight <= 0.0 -> error = "Enter a weight greater than zero."
            else -> {
                error = null
                submitting = true
                // This is the single completion path for both the network and offline cases. It
                // always clears submitting first, then calls onPlaced with a non-null id or
                // onFailed for null.
                val onResult: (Int?) -> Unit = { newOfferId ->
                    submitting = false
                    if (newOfferId != null) onPlaced(newOfferId) else onFailed()
                }
                // A null offline message means the request is sent. It is launched in the offer
                // view model's viewModelScope, with CrashReporter's handler catching uncaught
                // exceptions.
                val offlineMessage = ConnectivityMonitor.offlineActionMessage()
                if (offlineMessage == null) {
                    offerViewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                        createOfferAction(offerViewModel, listing.id, price, weight, onResult)
                    }
                } else {
                    // When offline, the message is set on the view model and failure is reported
                    // at once, so the caller closes the dialog and shows its snackbar.
                    offerViewModel.setError(offlineMessage)
                    onResult(null)
                }
            }
        }
    }

    // Outside taps and the back gesture are ignored while sending. Cancel is disabled and both
    // fields become read-only for the same period.
    AppAlertDialog(
        onDismissRequest = { if (!submitting) onDismiss() },
        confirmButton = {
            PrimaryButton(
                text = "Send offer",
                onClick = ::submit,
                loading = submitting,
                fullWidth = false,
            )
        },
        dismissButton = {
            GhostButton(text = "Cancel", onClick = onDismiss, enabled = !submitting)
        },
        icon = { Icon(Icons.AutoMirrored.Outlined.Send, contentDescription = null) },
        title = { Text("Propose a deal") },
        text = {
            Column {
                Text(
                    text = "How much do you want to put down and how much material will you bring? " +
                        "The dealer settles the price when they accept.",
                    style = MaterialTheme.typography.bodySmall,
                )
                OutlinedTextField(
                    value = priceText,
                    onValueChange = { priceText = it },
                    modifier = Modifier.padding(top = Spacing.md),
                    label = { Text("Your price ($unit)") },
                    readOnly = submitting,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                OutlinedTextField(
                    value = weightText,
                    onValueChange = { weightText = it },
                    modifier = Modifier.padding(top = Spacing.sm),
                    label = { Text("Material offered ($unit)") },
                    readOnly = submitting,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                // The validation message from submit is shown under the fields until the next
                // valid submit clears it.
                error?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = Spacing.xs),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        },
    )
}
