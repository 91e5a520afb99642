/*
 * Lays out the home screen as one vertically scrolling column built from the state and callbacks
 * held by a HomeScreenPaddedContent receiver, taking the outer padding supplied by the caller.
 * Sections appear top to bottom: profile summary, an optional announcement, a conditional
 * incomplete-profile prompt, overview, seller listings, market trends and quick actions. Each
 * section is wrapped in AnimatedEntrance with a delay that grows down the page, and every
 * navigation callback is passed through to the child it belongs to.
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
import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickActionGrid
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.SavedDataNote
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
private operator fun HomeScreenPaddedContent.invoke(padding: PaddingValues) {
    // The caller's padding is applied before verticalScroll, so it shrinks the scroll viewport and
    // stays fixed while the content moves inside it.
    val contentModifier = Modifier.fillMaxSize().padding(padding)
        .verticalScroll(rememberScrollState()).contentMaxWidth()
    // This padding comes after verticalScroll, so Spacing.screen is part of the scrolled content
    // and scrolls with it.
    Column(modifier = contentModifier.padding(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.section)) {

        AnimatedEntrance { ProfileSummaryCard(profile, isSeller) }
        // Shown directly under the profile card and given two string keys.
        SavedDataNote("profile", "activity:overview")

        if (announcement != null) {
            AnimatedEntrance(delay = 20) {
                AnnouncementBanner(announcement = announcement, onOpen = onOpenAnnouncement,
                    onDismiss = onDismissAnnouncement)
            }
        }
        // Hidden while the profile state is still loading
        if (isProfileIncomplete && !profileState.isLoading) {
            // Sections that are skipped keep their delay slots, so the delays of the sections
            // still shown are unchanged.
            AnimatedEntrance(delay = 40) { ProfileIncompleteCard(onNavigateToProfile) }
        }
        AnimatedEntrance(delay = 60) { OverviewCard(overview, onNavigateToActivity) }
        // The same isSeller flag also controls how ProfileSummaryCard renders.
        if (isSeller) {
            AnimatedEntrance(delay = 80) {
                MyListingsPreview(onNavigateToMyListings = onNavigateToMyListings, myListings = myListings)
            }
        }

        AnimatedEntrance(delay = 120) {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                SectionHeader(title = "Market trends", description = "Today's rates per kg",
                    actionLabel = "Marketplace", onAction = onNavigateToMarket)
                AppCard(contentPadding = Spacing.sm) {
                    MarketTrendsContent(isLoading = isMarketLoading, trends = marketTrends)
                }
            }
        }

        AnimatedEntrance(delay = 160) {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                SectionHeader(title = "Quick actions", actionLabel = "All",
                    onAction = onNavigateToActivity)
                // The grid only reports which item was clicked. onQuickTile receives the clicked
                // item together with every navigation callback and isProfileIncomplete, and it
                // decides where to go.
                QuickActionGrid(items = quickActions,
                    onItemClick = { item ->
                        onQuickTile(activityViewModel, isProfileIncomplete,
                            onNavigateToProfile, onNavigateToListing, onNavigateToMarket,
                            onNavigateToMyListings, onNavigateToPickups, onNavigateToTrust,
                            onNavigateToMap, onQuickAction, item)
                    })
            }
        }

        // Adds fixed empty space at the end of the scrolled content, on top of the Spacing.screen
        // padding.
        Spacer(Modifier.height(72.dp))
    }
}
