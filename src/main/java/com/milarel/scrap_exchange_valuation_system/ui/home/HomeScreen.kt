/*
 * Builds the home dashboard. It reads profile, market and optional activity state from view models
 * and turns it into a scrolling list of cards, quick-action tiles, market trends and recent
 * listings. HomeScreen collects each view model's flow and derives the user's role and profile
 * completeness from the loaded profile. Those two flags decide the button labels, which prompt
 * appears and where selling actions lead. All navigation goes through the callback parameters, so
 * the screen only reads state and reports taps. ActivitySummaryCard, greetingFor and TrendRow are
 * private helpers, and each renders one card, string or row from the values passed in.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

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
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.data.model.MarketTrend
import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickActionItem
import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickActions
import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickTarget
import com.milarel.scrap_exchange_valuation_system.ui.activity.StreakBadge
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.outlined.TrendingDown
import androidx.compose.material.icons.automirrored.outlined.TrendingFlat
import androidx.compose.material.icons.automirrored.outlined.TrendingUp
import androidx.compose.material.icons.outlined.Insights
import util.Formats.capitalize
import util.Formats.formatRupees as formatCurrency
import app.viewmodel.ActivityViewModel
import app.viewmodel.LoadedState
import app.viewmodel.MarketViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.SignInViewModel

/** Activity summary entry card: level/earnings + streak highlight. */
@Composable
internal fun ActivitySummaryCard(
    overview: ActivityOverview?,
    onClick: () -> Unit
) {
    // The whole card is one click target that reports to the caller. With a null overview it still
    // renders, showing static copy instead of level and earnings.
    AppCard(onClick = onClick, contentPadding = PaddingValues(Spacing.sm)) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Spacing.md)
        ) {
            Icon(
                imageVector = Icons.Outlined.Insights,
                contentDescription = null,
                modifier = Modifier.size(Sizes.iconLg),
                tint = MaterialTheme.colorScheme.primary
            )
            // Weight 1f gives the text column all the width left after the fixed-size icons and
            // the optional badge, so the trailing icon stays at the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs)
            ) {
                Text(
                    "Your activity",
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurface
                )
                // With an overview, this line joins the level number, the level title and this
                // month's earnings formatted by formatCurrency, for example "Level 3 · <title> ·
                // <amount> this month". Long text is cut at two lines with an ellipsis.
                Text(
                    overview?.let {
                        "Level ${it.level.level} · ${it.level.title} · ${formatCurrency(it.thisMonth.earned)} this month"
                    } ?: "Journey, earnings, local prices and achievements",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Prominent streak highlight when the member has one.
            if (overview != null && overview.streak.current > 0) {
                // A current streak of zero or less shows no badge.
                StreakBadge(overview.streak)
            }
            // Decorative trailing icon: contentDescription is null because the card text already
            // tells where the tap leads.
            Icon(
                imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * Composes the home screen from three required view models and an optional activity view model,
 * and routes every tap through the navigation callbacks. Callbacks left at their empty defaults do
 * nothing when tapped, and the announcement card appears only when announcement is non-null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@androidx.compose.runtime.Composable
fun HomeScreen(
    authViewModel: SignInViewModel,
    profileViewModel: ProfileViewModel,
    marketViewModel: MarketViewModel,
    onNavigateToCapture: () -> Unit,
    onLogout: () -> Unit,
    onNavigateToProfile: () -> Unit = {},
    onNavigateToHistory: () -> Unit = {},
    onNavigateToFavorites: () -> Unit = {},
    onNavigateToMyListings: () -> Unit = {},
    onNavigateToMarket: () -> Unit = {},
    onNavigateToSell: () -> Unit = {},
    onNavigateToOffers: () -> Unit = {},
    onNavigateToMap: () -> Unit = {},
    onNavigateToPickups: () -> Unit = {},
    onNavigateToTrust: () -> Unit = {},
    onNavigateToSettings: () -> Unit = {},
    // Nullable: without it the summary card falls back to the static copy.
    activityViewModel: ActivityViewModel? = null,
    onNavigateToEarnings: () -> Unit = {},
    // Fallback for quick-action tiles that have no direct route.
    onQuickItemClick: (QuickActionItem) -> Unit = {},
    announcement: com.milarel.scrap_exchange_valuation_system.data.model.Announcement? = null,
    onDismissAnnouncement: () -> Unit = {},
    onOpenAnnouncement: () -> Unit = {}
) {
    // Each collectAsState subscribes to a view model flow, so every new emission recomposes the
    // screen with the latest value.
    val profileState by profileViewModel.uiState.collectAsState()
    val trends by marketViewModel.trends.collectAsState()
    val listings by marketViewModel.listings.collectAsState()
    val isLoading by marketViewModel.isLoading.collectAsState()
    // With no activity view model, every step of this chain yields null and activity ends up null.
    // That sends the summary card and the quick actions down their fallback paths.
    val activityState = activityViewModel?.uiState?.collectAsState()
    val activityUiState = activityState?.value
    // Only a LoadedState overview is used; any other overview state leaves activity null.
    val activityLoaded = activityUiState?.overview as? LoadedState<ActivityOverview>
    val activity = activityLoaded?.value

    val profile = profileState.profile
    // Only treat the profile as incomplete once a profile has actually
    // loaded and its location is missing.
    val isProfileIncomplete = profile != null && profile.location.isNullOrBlank()
    // Derive role from the API profile; without one the user is a buyer.
    val role = profile?.role?.lowercase() ?: "buyer"
    // Role is compared after lowercasing, so "Seller" counts as seller. "both" sets both flags
    // true, a missing profile counts as a buyer only, and any other role string leaves both flags
    // false.
    val isSeller = role == "seller" || role == "both"
    val isBuyerForActions = role == "buyer" || role == "both"

    // Refresh profile, market and activity data whenever this screen appears.
    androidx.compose.runtime.LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs this block once when HomeScreen enters composition,
        // not on every recomposition, and issues these refreshes in this order.
        profileViewModel.refresh()
        marketViewModel.loadTrends()
        marketViewModel.load()
        activityViewModel?.refresh(refreshing = false)
    }

    // Before activity loads, an empty list and an empty usage map are passed, so the tiles are
    // still built from the role flags and the fixed arguments.
    val quickActionItems = QuickActions.build(
        activity?.quickActions ?: emptyList(),
        activityUiState?.quickActionUsage ?: emptyMap(),
        isSeller,
        isBuyerForActions,
        6,
        setOf(QuickTarget.SCAN, QuickTarget.SELL)
    )

    // Records the tap, then routes the tile to its screen.
    fun onQuickTile(item: QuickActionItem) {
        // The tap is recorded before routing, so usage is tracked even for tiles handed to
        // onQuickItemClick. Without an activity view model nothing is recorded.
        activityViewModel?.trackQuickAction(item.id)
        // SCAN and any target without its own branch here fall through to onQuickItemClick.
        when (item.target) {
            // Same gate as the floating button: a loaded profile without a location redirects to
            // the profile screen instead of selling.
            QuickTarget.SELL -> if (isProfileIncomplete) onNavigateToProfile() else onNavigateToSell()
            QuickTarget.BUY -> onNavigateToMarket()
            QuickTarget.MY_LISTINGS -> onNavigateToMyListings()
            QuickTarget.PICKUPS -> onNavigateToPickups()
            QuickTarget.TRUST -> onNavigateToTrust()
            QuickTarget.MAP -> onNavigateToMap()
            else -> onQuickItemClick(item)
        }
    }

    // Scaffold hands its inner padding to the content lambda, and the LazyColumn applies it so the
    // list starts below the top bar.
    Scaffold(
        topBar = {
            Column {
                TopAppBar(
                    title = { Text("Home") },
                    actions = {
                        IconButton(onClick = onNavigateToSettings) {
                            Icon(Icons.Default.Settings, contentDescription = "Settings")
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        titleContentColor = MaterialTheme.colorScheme.onSurface
                    )
                )
                // The hairline divider sits inside the topBar column, directly under the app bar.
                HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
            }
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { Text(if (isSeller) "Sell scrap" else "Browse market") },
                icon = {
                    Icon(
                        if (isSeller) Icons.Default.Add else Icons.Default.ShoppingCart,
                        contentDescription = null
                    )
                },
                onClick = {
                    // Buyers go to the market; sellers finish their profile before capturing.
                    if (!isSeller) {
                        // Non-sellers include users whose profile has not loaded yet, because role
                        // then falls back to "buyer".
                        onNavigateToMarket()
                    } else if (isProfileIncomplete) {
                        onNavigateToProfile()
                    } else {
                        // Capture is reached only when the profile has loaded, the user is a
                        // seller, and a location is present.
                        onNavigateToCapture()
                    }
                },
                shape = MaterialTheme.shapes.large,
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(Spacing.md),
            verticalArrangement = Arrangement.spacedBy(Spacing.md)
        ) {
            // Items are emitted in the order written, so the announcement, when present, always
            // sits above the greeting. Tapping the card calls onOpenAnnouncement, while Dismiss is
            // a separate button that calls onDismissAnnouncement.
            if (announcement != null) {
                item {
                    AppCard(onClick = onOpenAnnouncement) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Weight 1f keeps the Dismiss button at the trailing edge however long
                            // the title is.
                            Text(announcement.title, modifier = Modifier.weight(1f))
                            TextButton(onClick = onDismissAnnouncement) {
                                Text("Dismiss")
                            }
                        }
                    }
                }
            }
            item {
                // greetingFor reads the device clock each time this item recomposes, so the
                // salutation can change between visits.
                Text(
                    greetingFor(profile?.name),
                    style = MaterialTheme.typography.headlineSmall,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
            // Only sellers see this prompt; a buyer with no location gets no prompt here.
            if (isSeller && isProfileIncomplete) {
                item {
                    AppCard(onClick = onNavigateToProfile) {
                        Text("Add your location to complete your profile")
                    }
                }
            }
            item {
                // Tapping the summary card calls onNavigateToEarnings (the route opens the activity
                // hub), even while the card is showing its fallback text.
                ActivitySummaryCard(activity, onNavigateToEarnings)
            }
            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm)
                ) {
                    // Tiles render in the order QuickActions.build returned them, and each one
                    // routes through onQuickTile.
                    quickActionItems.forEach { item ->
                        TextButton(onClick = { onQuickTile(item) }) {
                            Text(item.label)
                        }
                    }
                }
            }
            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "Market trends",
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.weight(1f)
                    )
                    TextButton(onClick = onNavigateToMarket) {
                        Text("See all")
                    }
                }
            }
            // The spinner is added above the trends instead of replacing them, so trends that
            // already loaded stay visible during a reload.
            if (isLoading) {
                item {
                    CircularProgressIndicator()
                }
            }
            // One TrendRow per trend, in list order; an empty list leaves only the header.
            items(trends) { trend ->
                TrendRow(trend)
            }
            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "Recent listings",
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.weight(1f)
                    )
                    TextButton(onClick = { if (isProfileIncomplete) onNavigateToProfile() else onNavigateToSell() }) {
                        Text("Sell")
                    }
                }
            }
            // Listings show only their title as plain text, with no click handling.
            items(listings) { listing ->
                Text(listing.title, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/**
 * Picks a salutation from the device's current local hour and appends the first word of the name.
 * Hours 5–11 give "Good morning" and 12–16 give "Good afternoon". Every other hour gives "Good
 * evening", including 0–4, so at 4 a.m. the greeting is "Good evening".
 */
internal fun greetingFor(name: String?): String {
    val hour = java.util.Calendar.getInstance()[java.util.Calendar.HOUR_OF_DAY]
    val salutation = when (hour) {
        in 5..11 -> "Good morning"
        in 12..16 -> "Good afternoon"
        else -> "Good evening"
    }
    // Worked example: "  first last " trims to "first last", splits on single spaces, and keeps
    // "first". A null name stops the chain at null, and an empty or all-space name yields a blank
    // first word, which takeIf turns into null.
    val first = name?.trim()?.split(" ")?.firstOrNull()?.takeIf { it.isNotBlank() }
    // With no usable first word the result is the salutation alone, for example "Good afternoon".
    // Otherwise it becomes "Good afternoon, first".
    return if (first != null) "$salutation, $first" else salutation
}

/**
 * Renders one market trend as a direction icon, the material name and the price per kilo.
 * Direction is lowercased before matching, so "UP" or "Down" still match. Any other value,
 * including an empty string, shows as Steady.
 */
@Composable
internal fun TrendRow(trend: MarketTrend) {
    // Map the "up"/"down"/other direction to an icon, colour, and accessible
    // label so colour is never the sole differentiator.
    val (icon, color, label) = when (trend.direction.lowercase()) {
        "up" -> Triple(
            Icons.AutoMirrored.Outlined.TrendingUp,
            MaterialTheme.extendedColors.success,
            "Rising"
        )

        "down" -> Triple(
            Icons.AutoMirrored.Outlined.TrendingDown,
            MaterialTheme.colorScheme.error,
            "Falling"
        )

        else -> Triple(
            Icons.AutoMirrored.Outlined.TrendingFlat,
            MaterialTheme.colorScheme.onSurfaceVariant,
            "Steady"
        )
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Spacing.xs),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.md)
    ) {
        // The label doubles as the icon's contentDescription, so screen readers announce the
        // direction.
        Icon(
            imageVector = icon,
            contentDescription = label,
            modifier = Modifier.size(Sizes.iconMd),
            tint = color
        )
        // capitalize receives "-" as its fallback. Weight 1f pushes the price to the
        // row's end.
        Text(
            trend.material.capitalize("-"),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f)
        )
        // The price is inserted as-is between "Rs. " and "/kg", with no formatting call, unlike
        // the summary card's earnings, which pass through formatCurrency.
        Text(
            "Rs. ${trend.price}/kg",
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
