/*
 * Renders the slide-up details panel for one dealer. It has a top row with a favorite heart, a
 * drag handle and a close button, then a header with avatar, name, location, rating and optional
 * trust badges, then an Inventory/Reviews tab row and the list for the chosen tab. The chosen tab
 * lives in the selectedSubTab state passed in. DealerSubTabsContent writes it when a tab is
 * tapped, and this class reads it to pick the list, so both recompose together. Favorite status,
 * closing and review taps belong to the caller: the panel only receives isFavorited and the
 * callbacks and holds no state of its own.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile
import com.milarel.scrap_exchange_valuation_system.ui.components.Avatar
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.trust.PublicBadgeRow
import java.text.DecimalFormat

// ── Panel Composables ──────────────────────────────────────────────────────────

/** Slot content: dealer header + Inventory / Reviews sub-tabs + the active list. */
internal class DealerDetailsPanelContent(private val dealer: DealerProfile, private val currentUserId: Int, private val onFavoriteClick: () -> Unit, private val onClose: () -> Unit, private val isFavorited: Boolean, private val decimalFormat: DecimalFormat, private val selectedSubTab: MutableIntState, private val onReviewClick: () -> Unit) : @Composable () -> Unit {
    /**
     * Constructor values are fixed for each instance, so a new dealer or favorite status appears
     * only when the caller builds a new panel. Tab switches need no new instance because
     * selectedSubTab is read as Compose state here.
     */
    @Composable
    override fun invoke() {
            Column(modifier = Modifier.fillMaxSize()) {
                // Header Actions
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.sm, vertical = Spacing.xs),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Favorite toggle
                    if (dealer.id != currentUserId) {
                        // Dealers looking at their own profile get no heart. The icon is built
                        // from the isFavorited value this panel was given, and clicks go straight
                        // to onFavoriteClick, so the caller must flip the status and supply a new
                        // panel.
                        IconButton(onClick = onFavoriteClick, content = { FavoriteToggleContent(isFavorited)() })
                    } else {
                        // Fills the heart's place so the SpaceBetween row still has three children
                        // and the drag handle stays between the left item and the close button.
                        Spacer(Modifier.size(Sizes.touchTarget))
                    }
                    // Drag handle
                    Box(
                        Modifier.size(40.dp, 4.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(MaterialTheme.colorScheme.outlineVariant)
                    )

                    // Closing only calls onClose; nothing in the panel, including the selected
                    // tab, is reset here.
                    IconButton(onClick = onClose, content = { Icon(Icons.Filled.Close, contentDescription = stringResource(
                        R.string.generic_close)) })
                }

                // Dealer Info Header
                Column(
                    modifier = Modifier.padding(horizontal = Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.md)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Avatar(dealer.photoUrl, dealer.name, size = 56.dp)
                        // weight(1f) gives the text column whatever width the 56 dp avatar leaves,
                        // so a long name or location is cut with an ellipsis on one line instead
                        // of widening the row.
                        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                            Text(dealer.name, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            // A null location falls back to a localized unknown-address string.
                            Text(dealer.location ?: stringResource(R.string.map_address_unknown), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            // The rating text comes from the caller's DecimalFormat, so its
                            // pattern sets the digits; for example, a "0.0" pattern turns 4.26
                            // into "4.3". The count here is dealer.reviewCount, while the Reviews
                            // tab label counts the entries in reviewsReceived.
                            RatingLine(
                                rating = decimalFormat.format(dealer.averageRating),
                                reviewCount = dealer.reviewCount
                            )
                        }
                    }
                    // Public trust badges, hidden entirely when the dealer has none.
                    dealer.badges?.takeIf { it.isNotEmpty() }?.let {
                        // A null or empty badge list draws nothing. A non-empty row scrolls
                        // sideways instead of wrapping, and its scroll position is remembered at
                        // this spot in the composition.
                        PublicBadgeRow(badges = it, modifier = Modifier.horizontalScroll(rememberScrollState()))
                    }
                }
                // The tab row below takes its indicator index from the same selectedSubTab that
                // DealerSubTabsContent writes, so the indicator and the list under it move
                // together on a tap.
                Spacer(Modifier.height(Spacing.md))

                // Sub-tabs: Stock / Reviews
                TabRow(
                        selectedTabIndex = selectedSubTab.intValue,
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = MaterialTheme.colorScheme.primary,
                        tabs = { DealerSubTabsContent(selectedSubTab, dealer)() }
                )

                // navigationBarsPadding keeps the end of either list clear of the system
                // navigation bar.
                Box(modifier = Modifier.navigationBarsPadding()) {
                    // Only index 0 shows stock. Any other value, not just 1, falls through to the
                    // reviews list, matching the two tabs that DealerSubTabsContent draws.
                    if (selectedSubTab.intValue == 0) {
                        DealerStockList(dealer.listings)
                    } else {
                        // Review taps are passed through unchanged to the caller's onReviewClick.
                        DealerReviewsList(dealer.reviewsReceived, onReviewClick)
                    }
                }
            }
    }
}
