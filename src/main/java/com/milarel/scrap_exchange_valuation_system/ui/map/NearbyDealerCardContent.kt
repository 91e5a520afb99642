/*
 * Lays out one dealer card as a single Row: an avatar, a text column with the name, badges,
 * location and rating, and a right-aligned distance. Rating and distance both go through the
 * shared DecimalFormat, so they follow its pattern. The ColumnScope argument is received but not
 * used.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile
import com.milarel.scrap_exchange_valuation_system.ui.components.Avatar
import com.milarel.scrap_exchange_valuation_system.ui.components.UserBadges
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import java.text.DecimalFormat

internal class NearbyDealerCardContent(
    private val dealer: DealerMapProfile,
    private val decimalFormat: DecimalFormat
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Avatar(dealer.photoUrl, dealer.name)
            // weight(1f) lets this column take the width left after the avatar and the distance
            // column, so long names and locations are cut off with an ellipsis instead of pushing
            // the distance out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(
                    text = dealer.name,
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall
                )
                // Null badges become an empty list, so UserBadges always receives a list.
                UserBadges(dealer.badges.orEmpty())
                // A null location falls back to a localized placeholder string.
                Text(
                    text = dealer.location ?: stringResource(R.string.map_address_unknown),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
                // The average rating is turned into text before it is passed on, while the review
                // count is passed unformatted.
                RatingLine(decimalFormat.format(dealer.averageRating), dealer.reviewCount)
            }
            Column(horizontalAlignment = Alignment.End) {
                // The formatted distance is placed into the map_distance_km string resource as its
                // argument.
                Text(
                    text = stringResource(R.string.map_distance_km, decimalFormat.format(dealer.distance)),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    text = stringResource(R.string.map_distance_away),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }

}
