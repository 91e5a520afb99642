/*
 * Draws the achievement's category icon for the celebration dialog, tinted with the tier color the
 * caller passes in. It holds no state and is composed by calling the instance.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.Achievement

/** Icon of the celebration dialog, tinted with the achievement's tier color. */
internal class CelebrationDialogIconContent(
    private val achievement: Achievement,
    private val tierColor: Color,
) {
    @Composable
    operator fun invoke() {
        Box(contentAlignment = Alignment.Center) {
            // Uses the same categoryIcon lookup as earned tiles, but at a fixed 36 dp. A null
            // contentDescription marks it as decorative for accessibility services.
            Icon(
                imageVector = categoryIcon(achievement.category),
                contentDescription = null,
                modifier = Modifier.size(36.dp),
                tint = tierColor,
            )
        }
    }
}
