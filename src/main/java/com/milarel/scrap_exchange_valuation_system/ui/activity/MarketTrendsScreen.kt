/*
 * Shows measured scrap prices per material, driven entirely by the view model's uiState. Every
 * filter change, pull-to-refresh and retry calls viewModel.applyQuery with a copy of the current
 * MarketQuery, so the query held in state is the only record of the chosen filters. The screen
 * reads state.marketQuery and state.market back on each recomposition and renders the market
 * result in one of three ways: skeleton placeholders, an error with retry, or the loaded prices. A
 * top-bar action shares a link to the public prices page built from ApiConfig.siteUrl.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milarel.scrap_exchange_valuation_system.data.model.LocalMarket
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.common.ApiConfig
import app.viewmodel.AnnouncementsViewModel2
import app.viewmodel.ErrorMessage
import app.viewmodel.IdleState
import app.viewmodel.LoadedState
import app.viewmodel.MarketQuery

/**
 * Radius choices in km, offered only at "local" scope; if query.radiusKm is not one of these
 * values, no radius chip appears selected.
 */
private val RADII = listOf(10, 25, 50, 100)
/**
 * Time-window choices in days; as with radii, a query.days outside this list leaves every window
 * chip unselected.
 */
private val WINDOWS = listOf(7, 30, 90)

/**
 * Measured scrap prices by material, filterable by scope (near me or all of
 * Pakistan), search radius and time window.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MarketTrendsScreen(
    viewModel: AnnouncementsViewModel2,
    onNavigateBack: () -> Unit,
    onSetLocation: () -> Unit,
) {
    // Each new uiState triggers recomposition, and collection pauses while the lifecycle is below
    // STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val query = state.marketQuery
    val pullState = rememberPullToRefreshState()

    // Load prices for the current query when the screen is first shown.
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once each time the screen enters composition, so returning to
        // it reloads with whatever query the view model already holds.
        viewModel.applyQuery(viewModel.uiState.value.marketQuery)
    }

    Scaffold(
        topBar = {
            val context = LocalContext.current
            AppTopBar(
                title = "Local prices",
                subtitle = "What scrap really sells for",
                onBack = onNavigateBack,
                actions = {
                    IconButton(onClick = { sharePricePage(context) }) {
                        Icon(Icons.Default.Share, contentDescription = "Share prices")
                    }
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = false,
            onRefresh = { viewModel.applyQuery(query) },
            modifier = Modifier.fillMaxSize().padding(padding),
            state = pullState,
        ) {
            // Because isRefreshing is fixed at false, the pull indicator retracts right away, and
            // any loading feedback has to come from state.market below.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).contentMaxWidth()
                    .padding(Spacing.screen),
                verticalArrangement = Arrangement.spacedBy(Spacing.lg),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Index 0 maps to "local" and index 1 to "national", so any scope other than
                // "local" shows "Pakistan" as selected.
                SegmentedControl(
                    options = listOf("Near me", "Pakistan"),
                    selectedIndex = if (query.scope == "local") 0 else 1,
                    onSelect = { viewModel.applyQuery(query.copy(scope = if (it == 0) "local" else "national")) },
                )
                // At national scope the radius chips are hidden, but query.radiusKm keeps its
                // value and applies again when the user switches back to local.
                if (query.scope == "local") {
                    Row(
                        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Each chip copies the query with only the radius changed, so scope and
                        // days carry over.
                        RADII.forEach { km ->
                            ChoiceChip(
                                label = "$km km",
                                selected = query.radiusKm == km,
                                onClick = { viewModel.applyQuery(query.copy(radiusKm = km)) },
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    WINDOWS.forEach { days ->
                        ChoiceChip(
                            label = "$days days",
                            selected = query.days == days,
                            onClick = { viewModel.applyQuery(query.copy(days = days)) },
                        )
                    }
                }
                // IdleState shows four three-line skeletons, and retry after an error resends the
                // same query unchanged.
                when (val market = state.market) {
                    IdleState -> repeat(4) { SectionSkeleton(lines = 3) }
                    is ErrorMessage -> ErrorState(
                        market.message,
                        Modifier.fillMaxWidth(),
                        onRetry = { viewModel.applyQuery(query) },
                    )
                    is LoadedState -> MarketContent(market.data, query, onSetLocation)
                }
            }
        }
    }
}

@Composable
private fun MarketContent(market: LocalMarket, query: MarketQuery, onSetLocation: () -> Unit) {
    // The user asked for local prices but the result came back national, which the banner explains
    // as a missing profile location; onSetLocation lets the user fix that.
    if (query.scope == "local" && market.scope.kind == "national") {
        InlineBanner(
            message = "Add your location to your profile to see prices near you.",
            tone = BannerTone.Info,
            title = "Showing prices across Pakistan",
            icon = Icons.Outlined.LocationOn,
            actionLabel = "Add",
            onAction = onSetLocation,
        )
    }

    // Summary of the area and time window the prices were computed over.
    val totals = market.totals
    // Built from the response, not the query. Example: local scope, radius 25, 30 days, totals
    // with 1 deal and 4 listings gives "Within 25 km · last 30 days · 1 deal, 4 listings". Null
    // totals drop the counts, and a null from PickupTime.relative drops the "updated" part.
    val scopeLine = buildString {
        append(if (market.scope.kind == "local") "Within ${market.scope.radiusKm} km" else "Across Pakistan")
        append(" · last ${market.days} days")
        if (totals != null) {
            append(" · ${totals.deals} ${if (totals.deals == 1) "deal" else "deals"}")
            append(", ${totals.listings} ${if (totals.listings == 1) "listing" else "listings"}")
        }
        PickupTime.relative(market.updatedAt)?.let { append(" · updated $it") }
    }
    Text(scopeLine, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)

    // One card per material, in the order the response lists them.
    market.materials.forEach { MarketCard(it) }

    InlineBanner(
        message = "Prices are medians of completed deals near you. " +
            "With no recent deals we show the asking price of active listings, then a reference rate.",
        tone = BannerTone.Info,
        icon = Icons.Outlined.Info,
    )
}

/**
 * trimEnd strips every trailing slash, so siteUrl values with or without a final slash both yield
 * exactly one slash before "prices".
 */
fun pricePageUrl() = "${ApiConfig.siteUrl.trimEnd('/')}/prices"

// Shares a link to the public prices page.
private fun sharePricePage(context: android.content.Context) {
    // Plain-text send intent; the shared text appends src=app-prices to the page URL.
    val intent = android.content.Intent(android.content.Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(
            android.content.Intent.EXTRA_TEXT,
            "Today's scrap rates per kg in Pakistan, on Scrap Exchange Pakistan: ${pricePageUrl()}?src=app-prices",
        )
    }
    // createChooser shows the picker on every share, and FLAG_ACTIVITY_NEW_TASK lets startActivity
    // succeed even when the context is not an Activity.
    context.startActivity(
        android.content.Intent.createChooser(intent, "Share prices")
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK),
    )
}
