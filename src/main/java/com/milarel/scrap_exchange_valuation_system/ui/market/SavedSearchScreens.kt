/*
 * Shows a user's saved market alerts, the listings that match one alert, and a bottom sheet that
 * turns the current filter into a new alert. Both screens read one SavedSearchViewModel state
 * flow. Its searches and results fields each move through IdleState, ErrorMessage and LoadedState,
 * and every screen picks skeleton, error, empty or list content from that state. Each screen asks
 * the view model to load when it enters composition, and every edit is sent back to the view model
 * through callbacks. The sheet keeps its own form state and passes a request built by
 * SavedSearchViewModel.composeSavedSearchRule to onSave.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.Materials
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchMatch
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.components.staggerDelay
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.SavedSearchViewModel
import app.viewmodel.UiState
import app.viewmodel.ErrorMessage
import app.viewmodel.IdleState
import app.viewmodel.LoadedState
import app.viewmodel.loadResults
import app.viewmodel.toggleSearch
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchRequest
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchResults
import androidx.compose.material.icons.rounded.NotificationsActive

/**
 * The user's saved searches; each one can be opened, muted or removed.
 */
@Composable
fun SavedSearchesScreen(
    viewModel: SavedSearchViewModel,
    onNavigateBack: () -> Unit,
    onOpen: (Int) -> Unit
) {
    // collectAsState recomposes this screen on each uiState emission. The screen keeps no copy of
    // the searches, so toggles and deletes show up only after the view model publishes a new
    // state.
    val state by viewModel.uiState.collectAsState()
    // Keyed on Unit, so load runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.load() }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Saved searches",
                subtitle = "Alerts for new listings",
                onBack = onNavigateBack
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Binding searches in the when subject lets the branches smart-cast to reach message
            // and value. The error branch's retry calls the same load again.
            when (val searches = state.searches) {
                // IdleState is matched by equality rather than by type, and it shows a six-line
                // skeleton in place of the list.
                IdleState -> Column(Modifier.padding(Spacing.screen)) {
                    SectionSkeleton(lines = 6)
                }
                is ErrorMessage -> ErrorState(
                    searches.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = viewModel::load
                )
                is LoadedState -> when {
                    // An empty loaded list gets a hint instead of a blank LazyColumn. Otherwise
                    // the list gets the view model's toggleSearch by reference, plus a delete
                    // callback built from the view model.
                    searches.value.isEmpty() -> EmptyState(
                        icon = Icons.Rounded.NotificationsActive,
                        title = "No saved searches yet",
                        modifier = Modifier.align(Alignment.Center),
                        message = "In the marketplace, filter for what you buy and tap the bell to be told when it's listed."
                    )
                    else -> SavedSearchList(
                        searches = searches.value,
                        onOpen = onOpen,
                        onToggle = viewModel::toggleSearch,
                        onDelete = SavedSearchDeleteFunction(viewModel)
                    )
                }
            }
        }
    }
}

/**
 * The listings that match one saved search. The search itself names the top bar.
 */
@Composable
fun SavedSearchResultsScreen(
    viewModel: SavedSearchViewModel,
    searchId: Int,
    onNavigateBack: () -> Unit,
    onOpenListing: (Int) -> Unit
) {
    // This screen shares the same uiState as the list screen but reads the results field.
    val state by viewModel.uiState.collectAsState()
    // Keyed on searchId, so the matches are fetched again only when the id changes, not on
    // recomposition.
    LaunchedEffect(searchId) { viewModel.loadResults(searchId) }

    // Non-null only once results have loaded. Until then, and on error, the top bar shows
    // "Matches" and no subtitle.
    val results = (state.results as? LoadedState<SavedSearchResults>)?.value
    Scaffold(
        topBar = {
            AppTopBar(
                title = results?.search?.name ?: "Matches",
                subtitle = results?.search?.summary,
                onBack = onNavigateBack
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { paddingValues ->
        Column(Modifier.fillMaxSize().padding(paddingValues)) {
            // Here the body sits in a Column, not a Box, so the error and empty states are laid
            // out from the top rather than centred with align.
            when (val r = state.results) {
                // The retry in the next branch reloads the same searchId.
                IdleState -> SectionSkeleton(lines = 6)
                is ErrorMessage -> ErrorState(r.message, onRetry = { viewModel.loadResults(searchId) })
                is LoadedState -> when {
                    // A loaded result with no items shows the empty hint, and the top bar still
                    // shows the search's own name and summary.
                    r.value.items.isEmpty() -> EmptyState(
                        icon = Icons.Rounded.NotificationsActive,
                        title = "No matches yet",
                        message = "Nothing is listed that fits this alert right now. Keep the tab open — when something appears, this is where you'll see what each dock would pay for it."
                    )
                    else -> MatchList(r.value.items, onOpenListing)
                }
            }
        }
    }
}

/**
 * Compose needs each lazy key to be unique, so match ids must not repeat. Keys keep each row's
 * identity when the list changes.
 */
@Composable
fun MatchList(items: List<SavedSearchMatch>, onOpenListing: (Int) -> Unit) {
    val spacing = com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
    LazyColumn(
        modifier = Modifier.fillMaxSize().contentMaxWidth(),
        contentPadding = PaddingValues(spacing.screen),
        verticalArrangement = Arrangement.spacedBy(spacing.md)
    ) {
        // Each row's entrance delay comes from its position, found with items.indexOf(match). For
        // example, the third match gets staggerDelay(2).
        items(items, key = { it.id }) { match ->
            AnimatedEntrance(delayMillis = staggerDelay(items.indexOf(match))) {
                // The card opens the matched listing.
                MatchItemContent(items, onOpenListing)(this@items, items.indexOf(match))
            }
        }
    }
}

/**
 * Bottom sheet that saves the current filter as an alert. The suggested name
 * joins the material's label and the name passed in; "Any scrap" when both are missing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SaveSearchSheet(
    material: String?,
    initialName: String?,
    location: Pair<Double, Double>?,
    isSaving: Boolean,
    onSave: (SavedSearchRequest) -> Unit,
    onDismiss: () -> Unit
) {
    // For example, a material with label L and initialName "steel" gives "L · steel", and a blank
    // initialName is dropped, giving "L". With no material and no usable name the result is "Any
    // scrap".
    val defaultName = listOfNotNull(
        material?.let { Materials.labelOf(it) },
        initialName?.takeIf { it.isNotBlank() }
    ).joinToString(" · ").ifEmpty { "Any scrap" }
    // The default is used only when the state is first created, and the typed name survives
    // configuration changes. A later change to material or initialName does not overwrite a name
    // already held.
    var name by rememberSaveable { mutableStateOf(defaultName) }
    // The limit is kept as raw text so partial input stays editable, and it is parsed on each
    // recomposition below.
    var maxPrice by rememberSaveable { mutableStateOf("") }
    // Near-me starts on only when a location is supplied.
    var nearMe by rememberSaveable { mutableStateOf(location != null) }
    // Starts at 10f, so the hint reads "within 10 km" through radius.toInt().
    val radius by rememberSaveable { mutableFloatStateOf(10f) }
    // Only a positive number counts as a price limit
    val maxPriceValue = maxPrice.toDoubleOrNull()?.takeIf { it > 0.0 }

    // Dismissing calls onDismiss. Saving does not call it here, so closing the sheet after a save
    // is up to the caller.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing.md)
        ) {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                placeholder = { Text("Alert name (e.g. UPVC windows under 300)") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            // KeyboardType.Number only picks the keyboard and does not filter the text. Input such
            // as "abc", "0" or "-5" parses to null, and the alert then has no price limit, while
            // "250" gives 250.0.
            OutlinedTextField(
                value = maxPrice,
                onValueChange = { maxPrice = it },
                placeholder = { Text("Only tell me under PKR/kg (optional)") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth()
            )
            // The near-me row is offered only when a location exists. The footer text below also
            // checks location, in case nearMe is still true from saved state.
            if (location != null) {
                // The whole row is clickable, so tapping the label flips nearMe just as the switch
                // does.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { nearMe = !nearMe }
                        .padding(com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing.sm),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing.sm)
                ) {
                    Icon(
                        imageVector = Icons.Filled.MyLocation,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.secondary
                    )
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = "Only tell me when it's near me",
                            fontWeight = FontWeight.SemiBold
                        )
                        // The radius line expands with a medium-stiffness spring when nearMe turns
                        // on and shrinks away when it turns off.
                        AnimatedVisibility(
                            visible = nearMe,
                            enter = expandVertically(animationSpec = spring(stiffness = Spring.StiffnessMedium)),
                            exit = shrinkVertically()
                        ) {
                            Column {
                                Spacer(Modifier.height(4.dp))
                                Text(
                                    text = "Alerts fire when a listing is within ${radius.toInt()} km of you. Subject to the porter's usual Near me promise calls.",
                                    style = MaterialTheme.typography.labelSmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                        }
                    }
                    Switch(
                        checked = nearMe,
                        onCheckedChange = { nearMe = it },
                        colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colorScheme.secondary)
                    )
                }
            }
            // The extra sentence about the radius anchor is added only when near-me is on and a
            // location exists.
            Text(
                text = "We'll write in your Messages and notify you the moment a listing appears." +
                    if (nearMe && location != null) " Your last saved fix anchors the radius." else "",
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // The trimmed name both gates the button and goes into the request, so a name of only
            // spaces becomes "" and disables saving.
            val nameClean = name.trim()
            // The request gets the raw material value (not its label), maxPriceValue (null means
            // no limit), the location, the nearMe flag and the radius.
            Button(
                onClick = {
                    onSave(
                        app.viewmodel.SavedSearchViewModel.composeSavedSearchRule(
                            nameClean, material, maxPriceValue, location, nearMe, radius
                        )
                    )
                },
                enabled = nameClean.isNotEmpty() && !isSaving,
                modifier = Modifier.fillMaxWidth()
            ) {
                // While isSaving is true the button is also disabled, so repeated taps cannot send
                // a second request, and the label becomes a small spinner.
                if (isSaving) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        strokeWidth = 2.dp,
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                } else {
                    Icon(Icons.Filled.Notifications, null)
                    Spacer(Modifier.width(8.dp))
                    Text("Save alert")
                }
            }
            // Bottom gap so the button does not sit against the sheet's lower edge.
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Stateless list of saved searches. Opening, toggling and deleting are all passed up as callbacks
 * with the search or its id.
 */
@Composable
fun SavedSearchList(
    searches: List<SavedSearch>,
    onOpen: (Int) -> Unit,
    onToggle: (SavedSearch, Boolean) -> Unit,
    onDelete: (Int) -> Unit
) {
    val spacing = com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
    LazyColumn(
        modifier = Modifier.fillMaxSize().contentMaxWidth(),
        contentPadding = PaddingValues(spacing.screen),
        verticalArrangement = Arrangement.spacedBy(spacing.md)
    ) {
        // Keyed by search id, so the list needs unique ids. Each row's entrance delay comes from
        // its index in searches.
        items(searches, key = { it.id }) { search ->
            AnimatedEntrance(delayMillis = staggerDelay(searches.indexOf(search))) {
                // Zero card padding lets the clickable row fill the card. Because clickable comes
                // before padding in the chain, the padded area is part of the touch target too.
                AppCard(contentPadding = PaddingValues(0.dp)) {
                    // Tapping the row opens this search's matches.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onOpen(search.id) }
                            .padding(spacing.screen),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(spacing.sm)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Notifications,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary
                        )
                        // weight(1f) gives the text whatever width is left, so the switch and
                        // delete button stay visible. Long names and summaries are cut to one
                        // line.
                        Column(Modifier.weight(1f).padding(horizontal = spacing.xs)) {
                            Text(text = search.name, fontWeight = FontWeight.SemiBold, maxLines = 1)
                            Text(
                                text = search.summary,
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                maxLines = 1
                            )
                        }
                        // The switch shows search.active from the list passed in and keeps no
                        // local state. It flips only when onToggle leads to an updated list.
                        Switch(
                            checked = search.active,
                            onCheckedChange = { onToggle(search, it) },
                            colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colorScheme.tertiary)
                        )
                        // Delete passes only the id upward, and this row asks for no confirmation.
                        IconButton(onClick = { onDelete(search.id) }) {
                            Icon(Icons.Filled.Delete, contentDescription = "Delete saved search")
                        }
                    }
                }
            }
        }
    }
}
