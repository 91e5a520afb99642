/*
 * Builds the home screen as one scrolling column of sections whose data all comes in as
 * parameters. Quick action taps go through a local router that turns known route strings into
 * navigation callbacks or ActivityViewModel tab switches, and passes any other route back out
 * through onQuickAction. Each section gets a larger entrance delay than the one above it, so they
 * animate in from top to bottom. The seller flag picks the quick action set and decides whether
 * the listings section is shown.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.data.model.MarketListingItem
import com.milarel.scrap_exchange_valuation_system.data.model.MarketTrendItem
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityTab
import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickActionGrid
import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickActionItem
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.OfflineNotice
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.SavedDataNote
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.viewmodel.ActivityViewModel

/**
 * Buyer/seller landing. Greets the user, surfaces what needs their attention
 * (announcement, incomplete profile, activity), shows live activity counts,
 * their listings, today's market prices, and one-tap quick actions.
 *
 * The body scrolls inside the scaffold padding and is capped to the content width.
 */
@Composable
fun HomeScreen(
    padding: PaddingValues,
    isSeller: Boolean,
    profile: ProfileData,
    isProfileLoading: Boolean,
    overview: ActivityOverview,
    myListings: List<MarketListingItem>,
    marketTrends: List<MarketTrendItem>,
    isProfileIncomplete: Boolean,
    announcement: Announcement?,
    isMarketLoading: Boolean,
    activityViewModel: ActivityViewModel,
    onNavigateToActivity: () -> Unit,
    onNavigateToProfile: () -> Unit,
    onNavigateToMarket: () -> Unit,
    onNavigateToTrust: () -> Unit,
    onNavigateToListing: () -> Unit,
    onNavigateToMyListings: () -> Unit,
    onNavigateToPickups: () -> Unit,
    onNavigateToMap: () -> Unit,
    onOpenAnnouncement: () -> Unit,
    onDismissAnnouncement: () -> Unit,
    onQuickAction: (QuickActionItem) -> Unit
) {
    // The role flag only chooses which tiles are shown; every tile, from either set, goes through
    // the same router below.
    val quickActions = if (isSeller) sellerQuickActions else buyerQuickActions

    // Routes are matched as exact strings. For example, a tile with route "pickups" calls
    // onNavigateToPickups, while an unlisted route such as "scan" reaches onQuickAction unchanged.
    // The "__activity…" routes do not navigate; they ask the view model to open a given activity
    // tab. Both "sell" and "__create_listing__" open the listing flow.
    fun onQuickTile(item: QuickActionItem) {
        // Handle our common quick action links first.
        when (item.route) {
            "__activity__" -> activityViewModel.openActivityTab(ActivityTab.ALL)
            "trust" -> onNavigateToTrust()
            "sell" -> onNavigateToListing()
            "profile" -> {
                // The profile tile has two targets: an incomplete profile goes to the profile
                // editor, and a complete one goes to the user's listings. This check does not look
                // at isProfileLoading, unlike the alert card further down.
                if (isProfileIncomplete) onNavigateToProfile() else onNavigateToMyListings()
            }
            "marketplace" -> onNavigateToMarket()
            "my_listings" -> onNavigateToMyListings()
            "pickups" -> onNavigateToPickups()
            "map" -> onNavigateToMap()

            "__activity_pending_offers__" -> activityViewModel.openActivityTab(ActivityTab.ACTIVE_OFFERS)

            "__activity_recent_sales__" -> activityViewModel.openActivityTab(ActivityTab.SALES)

            "__activity_recent_purchases__" -> activityViewModel.openActivityTab(ActivityTab.PURCHASES)

            "__create_listing__" -> onNavigateToListing()

            // Default path for anything we didn't explicitly handle
            else -> onQuickAction(item)
        }
    }

    // The scaffold padding is applied before verticalScroll, so the scroll area itself sits inside
    // the bars. The screen padding is applied after the width cap, so it scrolls along with the
    // content inside the capped width.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .contentMaxWidth()
            .padding(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.section)
    ) {
        // --- 1. Greeting / header ---
        AnimatedEntrance {
            HomeHeader(profile = profile, isSeller = isSeller)
        }

        // Be honest when we're showing data saved from an earlier visit rather
        // than fresh from the server, and say plainly that most actions need
        // a connection right now.
        SavedDataNote("profile", "activity:overview")
        // The message text is fixed here, and this screen passes no connectivity flag. Whether the
        // notice appears is left to OfflineNotice.
        OfflineNotice(
            "Scanning, selling, offers and chat need the internet. " +
                "You're seeing saved data meanwhile."
        )

        // --- 2. Announcement (if any) ---
        announcement?.let {
            // Delays rise 20, 40, 60, 80, 120, 160 ms down the page. When a section is skipped,
            // its delay is simply not used, and later sections keep their own timing.
            AnimatedEntrance(delayMillis = 20) {
                AnnouncementCard(item = it, onOpen = onOpenAnnouncement, onDismiss = onDismissAnnouncement)
            }
        }

        // --- 3. Incomplete profile warning ---
        if (isProfileIncomplete && !isProfileLoading) {
            // The alert waits until loading ends, so a profile that is still being fetched is not
            // shown as incomplete.
            AnimatedEntrance(delayMillis = 40) {
                ProfileAlertCard(onProfileClick = onNavigateToProfile)
            }
        }

        // --- 4. Activity overview ---
        AnimatedEntrance(delayMillis = 60) {
            // Every overview tile leads to the same activity destination. No tab is chosen here,
            // unlike the quick tiles, which select a tab through the view model.
            ActivityOverviewSection(
                overview = overview,
                onTileClick = onNavigateToActivity
            )
        }

        // --- 5. User's active listings (sellers) ---
        if (isSeller) {
            // Only sellers see this section. For buyers, the 80 ms slot goes unused.
            AnimatedEntrance(delayMillis = 80) {
                MyListingSection(
                    listings = myListings,
                    onCreateListing = onNavigateToListing
                )
            }
        }

        // --- 6. Market trends ---
        AnimatedEntrance(delayMillis = 120) {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                SectionHeader(
                    title = "Market trends",
                    subtitle = "Today's rates per kg",
                    actionText = "Marketplace",
                    onAction = onNavigateToMarket
                )
                // The trend list and its loading flag are passed together, and the card frames
                // whatever HomeMarketTrends draws for either state.
                AppCard(spacing = Spacing.sm) {
                    HomeMarketTrends(
                        trends = marketTrends,
                        loading = isMarketLoading
                    )
                }
            }
        }

        // --- 7. Quick actions ---
        AnimatedEntrance(delayMillis = 160) {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                // "All" opens the same activity destination as the overview tiles, not a filtered
                // tab.
                SectionHeader(
                    title = "Quick actions", actionText = "All",
                    onAction = onNavigateToActivity
                )
                // The reference to the local function is created on each recomposition, so a tap
                // always sees the latest isProfileIncomplete value and the latest callbacks.
                QuickActionGrid(
                    items = quickActions,
                    onClick = ::onQuickTile
                )
            }
        }

        // Extra space after the last section.
        Spacer(Modifier.height(72.dp))
    }
}
