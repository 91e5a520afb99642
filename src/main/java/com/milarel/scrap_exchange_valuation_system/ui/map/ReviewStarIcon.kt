/*
 * Draws one star of the review rating as a 32dp icon. When the star's number is at or below the
 * current rating it is filled and tinted with the warning colour; otherwise it is outlined and
 * tinted onSurfaceVariant.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

internal class ReviewStarIcon(
    private val star: Int,
    private val rating: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        // Reading rating.intValue here makes this icon recompose when the rating changes. With
        // rating 3, stars 1 to 3 are filled and stars 4 and 5 stay outlined; a rating of 0 leaves
        // all five outlined.
        val filled = star <= rating.intValue
        Icon(
            imageVector = if (filled) Icons.Filled.Star else Icons.Outlined.StarBorder,
            contentDescription = stringResource(R.string.map_review_stars_cd, star),
            modifier = androidx.compose.ui.Modifier.size(32.dp),
            tint = if (filled) MaterialTheme.extendedColors.warning
            else MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
