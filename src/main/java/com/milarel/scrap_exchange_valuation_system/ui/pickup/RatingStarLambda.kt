/*
 * Draws one star of the rating row from its index and the shared rating. Because the rating is
 * read during composition, the star redraws whenever a tap changes it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Star icon of the rating row, filled when [star] is within the current rating.
 */
@Suppress("FunctionNaming")
internal class RatingStarLambda(
    private val star: Int,
    private val rating: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        // With a rating of 3, stars 1 to 3 are filled and stars 4 and 5 are outlined. A rating of
        // 0 leaves all five outlined. Only star 1 gets a singular description.
        Icon(
            imageVector = if (star <= rating.intValue) Icons.Default.Star else Icons.Default.StarBorder,
            contentDescription = "$star star${if (star > 1) "s" else ""}",
            modifier = Modifier.size(32.dp),
            tint = PickupColors.warning,
        )
    }
}
