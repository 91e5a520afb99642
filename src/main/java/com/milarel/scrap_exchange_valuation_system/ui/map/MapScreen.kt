/*
 * Draws the dealer map screen from one MapViewModel state flow, collected once and read again at
 * each point it is needed. Local remembered flags choose the map engine (Leaflet unless the top
 * bar switches to Google), the tab (0 map, otherwise the nearby list) and which sheet or dialog is
 * open. Selecting a dealer is done through the view model's selectItem, and -1 clears it. Filters,
 * a live-feed listing and a saved place all lead to updateSearchArea, and the last two first move
 * the user pin with setUserLocation. The Leaflet map reports taps and moves through custom-scheme
 * links that LeafletMapViewClient turns back into the same callbacks.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.rounded.Map
import androidx.compose.material.icons.rounded.NotificationsActive
import androidx.compose.material.icons.rounded.Recycling
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.viewmodel.MapUiState
import app.viewmodel.MapViewModel
import app.viewmodel.addLocation
import app.viewmodel.removeLocation
import app.viewmodel.submitReview
import app.viewmodel.toggleFavorite
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.rememberCameraPositionState
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing
import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile
import com.milarel.scrap_exchange_valuation_system.data.model.DealerReview
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.Avatar
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import java.text.DecimalFormat

/**
 * The local dealer map: filters, a map (Google, or OpenStreetMap through Leaflet in a WebView) or
 * the nearby list, and the selected dealer's sheet with stock and reviews. Joined from the
 * screen's fragments (MapScreenTopBar, FilterSectionPanel, MapTabsContent,
 * InteractiveMapViewContent, LeafletMapViewClient, NearbyDealerItem, DealerDetailsPanelContent,
 * ReviewDialogContent, SavedLocationsSheetContent).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MapScreen(
    viewModel: MapViewModel,
    onNavigateBack: () -> Unit,
    currentUserId: Int,
) {
    // Collected here once; the children below read uiState.value, so any state change recomposes
    // whatever reads it.
    val uiState = viewModel.state.collectAsState()
    // False by default, so the OpenStreetMap view shows first until the top bar flips this.
    val useGoogleMap = remember { mutableStateOf(false) }
    val showLocationSheet = remember { mutableStateOf(false) }
    val showReviewDialog = remember { mutableStateOf(false) }
    val showLiveActivitySheet = remember { mutableStateOf(false) }
    val filtersExpanded = remember { mutableStateOf(false) }
    // Tab index 0 is the map and any other index is the nearby list; selectedSubTab belongs to the
    // dealer sheet's own tabs.
    val selectedTab = remember { mutableIntStateOf(0) }
    val selectedSubTab = remember { mutableIntStateOf(0) }
    // Remembered so that one formatter with one decimal place serves every recomposition, for
    // example 2.345 becomes "2.3".
    val decimalFormat = remember { DecimalFormat("0.0") }
    // The initializer runs only on first composition, placing the camera on the user's position at
    // zoom 12; later pin moves do not move the Google camera from here.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(LatLng(uiState.value.userLat, uiState.value.userLon), 12f)
    }
    // MapScreenTopBar returns composable content, which is invoked at once; it gets the engine
    // flag and the saved-places flag so it can flip them.
    Scaffold(topBar = { MapScreenTopBar(onNavigateBack, useGoogleMap, showLocationSheet)() }) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            Column(Modifier.fillMaxSize()) {
                val state = uiState.value
                // A tap on the banner only opens the live-activity sheet; the sheet is drawn
                // further down, outside the Scaffold.
                LiveActivityBanner(state.liveActivityFeed, state.isSocketConnected) { showLiveActivitySheet.value = true }
                // Each filter change reloads the dealers around the pin with the other filters kept.
                FilterSectionPanel(
                    isExpandedState = filtersExpanded,
                    radius = state.searchRadius,
                    onRadiusChange = { viewModel.updateSearchArea(radius = it) },
                    showFavoritesOnly = state.showFavoritesOnly,
                    onToggleFavoritesOnly = MapFavoritesToggleFunction(viewModel),
                    selectedMaterial = state.selectedMaterial,
                    onMaterialSelect = { viewModel.updateSearchArea(material = it) },
                    selectedBadge = state.selectedBadge,
                    onBadgeSelect = { viewModel.updateSearchArea(badge = it) },
                )
                // MapTabsContent gets the tab state itself, so a tab tap writes selectedTab and
                // recomposes the area below.
                TabRow(selectedTabIndex = selectedTab.intValue) { MapTabsContent(selectedTab, uiState) }
                state.dealersError?.let { InlineBanner(message = it, modifier = Modifier.padding(Spacing.sm), tone = BannerTone.Error) }
                // weight(1f) gives the map or list all the height left after the banner, filters,
                // tabs and error.
                Box(Modifier.weight(1f)) {
                    if (selectedTab.intValue == 0) {
                        if (useGoogleMap.value) {
                            // cameraPositionState is hoisted to MapScreen, so leaving for the list
                            // tab and coming back keeps the Google camera where it was.
                            InteractiveMapView(state, cameraPositionState, SelectDealerAction1(viewModel))
                        } else {
                            // The Leaflet view gets the pin position as plain numbers; moves the
                            // page reports go out through UpdateUserLocationAction.
                            LeafletMapView(state.dealers, state.userLat, state.userLon, SelectDealerAction1(viewModel), UpdateUserLocationAction(viewModel))
                        }
                    } else {
                        // A list tap selects by dealer id, the same path a marker tap takes on the
                        // map.
                        NearbyDealersList(state.dealers, { viewModel.selectItem(it.id) }, decimalFormat)
                    }
                }
            }
            // Read after the Column so the sheet is drawn last in the Box, on top of the map.
            val dealer = uiState.value.selectedDealer
            // While the review dialog is open, the dialog shows the profile's message.
            val profileError = uiState.value.profileError?.takeUnless { showReviewDialog.value }
            // With a dealer selected, the sheet carries the profile error inside it; with none
            // selected, the error alone is shown.
            if (dealer != null) {
                // Aligned to the bottom and 60% of the Box's height, so part of the map stays
                // visible above the sheet.
                Surface(
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().fillMaxHeight(0.6f),
                    tonalElevation = 2.dp,
                ) {
                    Column {
                        profileError?.let { InlineBanner(message = it, modifier = Modifier.padding(Spacing.sm), tone = BannerTone.Error) }
                        // The close action selects -1, which clears the selection and removes this
                        // sheet; the review action only raises the dialog flag.
                        DealerDetailsPanelContent(
                            dealer, currentUserId, { viewModel.toggleFavorite(dealer.id) }, { viewModel.selectItem(-1) },
                            dealer.isFavorited, decimalFormat, selectedSubTab, { showReviewDialog.value = true },
                        )()
                    }
                }
            } else if (profileError != null) {
                // A profile that failed to load leaves no panel: its message stands in its place.
                InlineBanner(
                    message = profileError, modifier = Modifier.align(Alignment.BottomCenter).padding(Spacing.sm),
                    tone = BannerTone.Error, onDismiss = { viewModel.selectItem(-1) },
                )
            }
        }
    }
    // The dialog needs a selected dealer as well as its flag. The id used for the review is the
    // one captured in the composition where the submit happens.
    val reviewed = uiState.value.selectedDealer
    if (showReviewDialog.value && reviewed != null) {
        ReviewDialog(
            error = uiState.value.profileError,
            onDismiss = { showReviewDialog.value = false },
            onSubmit = { rating, comment, onDone ->
                viewModel.submitReview(reviewed.id, rating, comment) { ok ->
                    onDone(ok)
                    // onDone runs first so the dialog can reset its own submitting state; only a
                    // successful submit closes it, and a failure leaves it open with the profile
                    // error in view.
                    if (ok) showReviewDialog.value = false
                }
            },
        )
    }
    if (showLiveActivitySheet.value) {
        // Dismissing by swipe or scrim clears the flag, which removes the sheet from composition.
        ModalBottomSheet(onDismissRequest = { showLiveActivitySheet.value = false }) {
            // Locating a listing moves the pin there and searches around it.
            LiveActivityFeedSheetLambda(
                uiState.value.liveActivityFeed,
                { listing ->
                    val lat = listing.latitude
                    // Both coordinates must be present; a listing with either one null just closes
                    // the sheet without moving anything.
                    val lon = listing.longitude
                    if (lat != null && lon != null) {
                        // The pin moves first, then the search reloads around the same point, so
                        // both show the listing's place.
                        viewModel.setUserLocation(lat, lon)
                        viewModel.updateSearchArea(lat = lat, lon = lon)
                    }
                    // The sheet closes whether or not the listing had coordinates.
                    showLiveActivitySheet.value = false
                },
                { showLiveActivitySheet.value = false },
            )()
        }
    }
    if (showLocationSheet.value) {
        // Deleting or saving a place leaves the sheet open; only using a place closes it.
        ModalBottomSheet(onDismissRequest = { showLocationSheet.value = false }) {
            // mapCenter is a lambda, so it reads the pin position at the moment the user asks for
            // it, not when the sheet opened.
            SavedLocationsSheet(
                locations = uiState.value.savedLocations,
                error = uiState.value.locationsError,
                onUseLocation = { lat, lon ->
                    viewModel.setUserLocation(lat, lon)
                    viewModel.updateSearchArea(lat = lat, lon = lon)
                    showLocationSheet.value = false
                },
                onDelete = { viewModel.removeLocation(it.id) },
                mapCenter = { uiState.value.userLat to uiState.value.userLon },
                onSave = { label, lat, lon -> viewModel.addLocation(label, lat, lon) },
            )
        }
    }
}

/** A tab title with its icon. */
@Composable
fun TabLabel(icon: ImageVector, text: String) {
    // Icon and text sit side by side, centred vertically and spaced by the extra-small gap.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        // The icon is decorative, since the text next to it carries the meaning, so it has no
        // content description.
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
        Text(text, style = MaterialTheme.typography.labelLarge)
    }
}

/** The map tab's title. */
@Composable
internal fun MapTabLabel() = TabLabel(Icons.Rounded.Map, stringResource(R.string.map_tab_map))

/** The count bubble of a dealer cluster on the map. */
@Composable
internal fun ClusterBubble(count: Int) {
    // A 36 dp primary-coloured circle with the count centred in it.
    Box(
        Modifier.size(36.dp).background(MaterialTheme.colorScheme.primary, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The count is shown as given, so 120 reads "120" with no abbreviation.
        Text(count.toString(), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelLarge)
    }
}

/** "4.5 ★ (12)": the average rating with the review count. */
@Composable
internal fun RatingLine(rating: String, reviewCount: Int) {
    // The rating arrives already formatted as a string; this row only places the star before it.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        Icon(Icons.Rounded.Star, contentDescription = null, modifier = Modifier.size(14.dp), tint = MaterialTheme.colorScheme.primary)
        // The review count goes in brackets after the rating, for example "4.5 (12)", next to the
        // star icon.
        Text("$rating ($reviewCount)", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * The filled heart shown for a dealer in favourites.
 */
internal fun favoriteIcon(): ImageVector = Icons.Filled.Favorite

/**
 * The heart returned for a dealer not in favourites.
 */
internal fun favoriteBorderIcon(): ImageVector = Icons.Filled.FavoriteBorder

/** One review: who wrote it, the stars and the comment. */
@Composable
internal fun ReviewRow(review: DealerReview) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = Spacing.xs),
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        // The avatar gets both the photo URL and the name, so it has something to show when there
        // is no photo.
        Avatar(review.reviewer.photoUrl, review.reviewer.name)
        Column(Modifier.weight(1f)) {
            Text(review.reviewer.name, style = MaterialTheme.typography.titleSmall)
            // The stars line is the rating number formatted into a string resource.
            Text(stringResource(R.string.map_review_stars_cd, review.rating), style = MaterialTheme.typography.labelSmall)
            // A review with a null comment shows only the name and stars.
            review.comment?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
    }
}

/** The dealer's stock in the sheet. */
@Composable
internal fun DealerStockList(items: List<ApiDealerListing>) {
    // Scrolls lazily, so a dealer with a long stock list composes only the rows on screen.
    LazyColumn(
        contentPadding = PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        // Rows are keyed by listing id through the lambda passed to DealerStockItemsKey, so a row
        // keeps its identity when the list changes.
        items(items.size, key = DealerStockItemsKey({ it.id }, items), contentType = DealerStockItemsContentType(DealerStockItemsNoKey, items), itemContent = DealerStockItemContent(items))
    }
}

/** The reviews the dealer received, newest first as the server sends them. */
@Composable
internal fun DealerReviewsList(items: List<DealerReview>, onReviewClick: () -> Unit) {
    // The review button sits above the list and does not scroll with it.
    Column {
        // The click only calls onReviewClick; MapScreen uses it to raise the review dialog.
        com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton(
            stringResource(R.string.map_review_dialog_title), onReviewClick, modifier = Modifier.padding(horizontal = Spacing.screen),
        )
        LazyColumn(contentPadding = PaddingValues(horizontal = Spacing.screen)) {
            // Rows are addressed by index with no key, and ReviewItemContent builds each one from
            // the list and index.
            items(items.size, itemContent = { ReviewItemContent(items)(this, it) })
        }
    }
}

/** The nearby dealers as cards, nearest first as the server sends them. */
@Composable
internal fun NearbyDealersList(dealers: List<DealerMapProfile>, onDealerClick: (DealerMapProfile) -> Unit, decimalFormat: DecimalFormat) {
    // fillMaxSize lets the list take the whole tab area that MapScreen gives it.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        // Keyed by dealer id, so after a reload that reorders dealers each row keeps its state.
        items(dealers.size, key = { dealers[it].id }, itemContent = { NearbyDealerItem(dealers, onDealerClick, decimalFormat)(this, it) })
    }
}

/** The Google map with the user pin and the dealer clusters. */
@Composable
internal fun InteractiveMapView(state: MapUiState, cameraPositionState: CameraPositionState, onDealerClick: (Int) -> Unit) {
    // The scope is tied to this composable, so work launched in it stops when the Google map
    // leaves composition; it is handed to the map content.
    val scope = rememberCoroutineScope()
    // The camera state comes from MapScreen, so this view reads and moves the same camera that
    // survives tab switches.
    GoogleMap(modifier = Modifier.fillMaxSize(), cameraPositionState = cameraPositionState) {
        InteractiveMapViewContent(
            state.userLat, state.userLon, stringResource(R.string.map_location_pin),
            stringResource(R.string.map_saved_locations), cameraPositionState, state.dealers, scope, onDealerClick,
        )
    }
}

/**
 * OpenStreetMap through Leaflet in a WebView. The page reports dealer taps and map moves through
 * scrapex-map:// links, which LeafletMapViewClient turns into the callbacks.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun LeafletMapView(
    dealers: List<DealerMapProfile>,
    lat: Double,
    lon: Double,
    onDealerClick: (Int) -> Unit,
    onMapCenterMoved: (Double, Double) -> Unit,
) {
    // A centre the page itself reported is already shown, so it does not rebuild the page.
    val reportedCentre = remember { arrayOfNulls<Pair<Double, Double>>(1) }
    // Both holders are plain arrays in remember, not Compose state, so writing them never triggers
    // a recomposition by itself.
    val centre = remember { arrayOf(lat to lon) }
    // Only a position the page did not report itself updates centre. If the page reported (51.5,
    // -0.1) and the parent passes it back, the pairs are equal, centre stays the same and the page
    // is not rebuilt.
    if (reportedCentre[0] != (lat to lon)) centre[0] = lat to lon
    // The page is rebuilt only when the dealers or centre[0] change; a pin that merely echoes a
    // page move leaves it as it is.
    val html = remember(dealers, centre[0]) { leafletHtml(dealers, lat, lon) }
    // The factory builds the WebView once; update runs again on every recomposition.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                // Leaflet is a script library, so the page draws nothing with JavaScript off.
                settings.javaScriptEnabled = true
                // The move callback records the centre before passing it on, so the recomposition
                // it causes sees the position as already shown.
                webViewClient = LeafletMapViewClient(onDealerClick) { movedLat, movedLon ->
                    reportedCentre[0] = movedLat to movedLon
                    // The parent gets the new centre; what it does with it goes through
                    // onMapCenterMoved.
                    onMapCenterMoved(movedLat, movedLon)
                }
            }
        },
        update = {
            if (it.tag != html) {
                // The tag holds the last loaded HTML, so repeated update calls with the same page
                // do not reload it and lose the user's pan and zoom.
                it.tag = html
                // A base URL gives the page an origin instead of loading it as bare data; the
                // page's stylesheet and script links are absolute.
                it.loadDataWithBaseURL("https://leaflet.local/", html, "text/html", "UTF-8", null)
            }
        },
    )
}

/**
 * Builds a whole Leaflet page centred on lat/lon at zoom 12 with one marker per dealer. Marker
 * clicks and map moves leave the page as navigations to custom-scheme links carrying the dealer id
 * or the new centre.
 */
private fun leafletHtml(dealers: List<DealerMapProfile>, lat: Double, lon: Double): String {
    // Markers are joined one per line; an empty dealer list gives a map with no markers.
    val markers = dealers.joinToString("\n") { d ->
        "L.marker([${d.latitude}, ${d.longitude}]).addTo(map).on('click', function() " +
            "{ location.href = 'scrapex-map://dealer/${d.id}'; });"
    }
    // trimIndent strips the shared leading spaces of the literal; the coordinates and marker
    // script are spliced into it as text.
    return """
        <html><head><meta name="viewport" content="width=device-width, initial-scale=1">
        <link rel="stylesheet" href="https://unpkg.com/leaflet@1.9.4/dist/leaflet.css"/>
        <script src="https://unpkg.com/leaflet@1.9.4/dist/leaflet.js"></script></head>
        <body style="margin:0"><div id="map" style="height:100%"></div><script>
        var map = L.map('map').setView([$lat, $lon], 12);
        L.tileLayer('https://tile.openstreetmap.org/{z}/{x}/{y}.png', {maxZoom: 19}).addTo(map);
        $markers
        map.on('moveend', function() { var c = map.getCenter();
          location.href = 'scrapex-map://moved?lat=' + c.lat + '&lon=' + c.lng; });
        </script></body></html>
    """.trimIndent()
}

/** Stars and a comment for a review of the selected dealer. */
@Composable
internal fun ReviewDialog(error: String?, onDismiss: () -> Unit, onSubmit: (Int, String, (Boolean) -> Unit) -> Unit) {
    // The dialog's state lives only while it is composed; when MapScreen drops it, the next
    // opening starts again with an empty comment and 5 stars.
    val comment = remember { mutableStateOf("") }
    val rating = remember { mutableIntStateOf(5) }
    // Shared by the submit button and the content, so both can see that a submit is in progress.
    val submitting = remember { mutableStateOf(false) }
    // Dismissing goes straight to onDismiss, which MapScreen uses to clear its dialog flag.
    AppAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { ReviewSubmitButton(onSubmit, submitting, rating, comment)() },
        title = { Text(stringResource(R.string.map_review_dialog_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                // The error comes from the dealer's profile error, which MapScreen holds back from
                // the sheet while this dialog is open.
                error?.let { InlineBanner(message = it, tone = BannerTone.Error) }
                // ReviewDialogContent returns composable content, invoked here inside the Column.
                ReviewDialogContent(comment, rating, submitting)()
            }
        },
    )
}

/** The saved places sheet: use or delete a place, or save a new one. */
@Composable
internal fun SavedLocationsSheet(
    locations: List<com.milarel.scrap_exchange_valuation_system.data.model.SavedLocation>,
    error: String?,
    onUseLocation: (Double, Double) -> Unit,
    onDelete: (com.milarel.scrap_exchange_valuation_system.data.model.SavedLocation) -> Unit,
    mapCenter: () -> Pair<Double, Double>,
    onSave: (String, Double, Double) -> Unit,
) {
    // Kept as raw text so the user can type partial numbers such as "-" or "12." while editing.
    val label = remember { mutableStateOf("") }
    val lat = remember { mutableStateOf("") }
    val lon = remember { mutableStateOf("") }
    // Parsed again on every recomposition; text that is not a number, or is outside -90 to 90 for
    // latitude or -180 to 180 for longitude, becomes null, so "91" gives null.
    val parsedLat = lat.value.toDoubleOrNull()?.takeIf { it in -90.0..90.0 }
    val parsedLon = lon.value.toDoubleOrNull()?.takeIf { it in -180.0..180.0 }
    // Save needs a label that is not blank and two valid coordinates; "Yard" with "91" and "10"
    // stays disabled.
    val canSave = label.value.isNotBlank() && parsedLat != null && parsedLon != null
    Column {
        // The error is shown above the sheet's content.
        error?.let { InlineBanner(message = it, modifier = Modifier.padding(horizontal = Spacing.xl), tone = BannerTone.Error) }
        // The save lambda calls onSave and then clears the three fields, so the form is empty for
        // the next place. Coordinates are shown with four decimal places.
        SavedLocationsSheetContent(
            locations, label, onUseLocation, onDelete, remember { DecimalFormat("0.0000") }, lat, lon, mapCenter,
            { l, a, o -> onSave(l, a, o); label.value = ""; lat.value = ""; lon.value = "" },
            parsedLat, parsedLon, canSave,
        )(this)
    }
}

/**
 * The badge filter chips (badge value, label resource). The app's resources hold no badge labels,
 * so only "All badges" is offered.
 */
internal val BADGE_FILTERS: List<Pair<String, Int>> = emptyList()

/** New listings near the user as they come in; a tap opens the live feed sheet. */
@Composable
internal fun LiveActivityBanner(items: List<ApiDealerListing>, isLive: Boolean, onOpen: () -> Unit) {
    // Nothing is drawn when the feed is empty and the connection is not live.
    if (items.isEmpty() && !isLive) return
    // The whole banner is one click target.
    Surface(onClick = onOpen, modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.primaryContainer) {
        Row(
            modifier = Modifier.padding(horizontal = Spacing.lg, vertical = Spacing.sm),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative; the text beside it carries the meaning.
            Icon(Icons.Rounded.NotificationsActive, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimaryContainer)
            // Shows the title of the first feed item, falling back to the sheet's title when the
            // feed is still empty, cut to one line.
            Text(
                items.firstOrNull()?.title ?: stringResource(R.string.map_live_sheet_title),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
            )
        }
    }
}

/** The icon of a listing's material in the live feed. */
internal fun materialIcon(@Suppress("UNUSED_PARAMETER") material: String?): ImageVector = Icons.Rounded.Recycling
