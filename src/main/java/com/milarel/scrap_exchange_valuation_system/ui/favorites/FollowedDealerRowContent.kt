/*
 * Lays out one followed dealer as an avatar, a text column and two icon buttons in a row. The
 * column shows the name on one ellipsized line, a rating line, a listing-count line and badges.
 * The alerts button reports the flipped newListingAlerts value rather than changing it, and the
 * unfollow button calls onUnfollow as given.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.milarel.scrap_exchange_valuation_system.data.model.FollowedDealer
import com.milarel.scrap_exchange_valuation_system.ui.components.Avatar
import com.milarel.scrap_exchange_valuation_system.ui.components.UserBadges
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star

@Composable
internal fun ColumnScope.FollowedDealerRowContent(
    dealer: FollowedDealer,
    onAlerts: (Boolean) -> Unit,
    onUnfollow: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Avatar(dealer.photoUrl, dealer.name)

        // weight(1f) lets the text column take the width left after the avatar and buttons, so
        // long names ellipsize instead of pushing the buttons out.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs)
        ) {
            Text(
                dealer.name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleSmall
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A star and rating appear only when reviewCount is above zero; zero or fewer
                // shows the no-reviews text instead.
                if (dealer.reviewCount > 0) {
                    Icon(
                        Icons.Rounded.Star,
                        null,
                        Modifier.size(Sizes.iconSm),
                        tint = MaterialTheme.colorScheme.tertiary
                    )
                    Text(
                        "%.1f (%d)".format(dealer.averageRating, dealer.reviewCount),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                } else {
                    Text(
                        "No reviews yet",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            Text(
                when (dealer.activeListings) {
                    0 -> "Nothing for sale right now"
                    1 -> "1 listing for sale"
                    else -> "${dealer.activeListings} listings for sale"
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
            UserBadges(dealer.badges)
        }
        // Sends the opposite of the dealer's current newListingAlerts; the icon changes only once
        // the caller supplies an updated dealer.
        IconButton({ onAlerts(!dealer.newListingAlerts) }) {
            AlertToggleContent(dealer)()
        }
        IconButton(onUnfollow) {
            UnfollowContent(dealer)()
        }
    }
}
