/*
 * Draws an achievement's category icon, tinted with the tier colour and centred in a box, as an
 * object that callers invoke like any composable lambda.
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

private class CelebrationIconContent(
    private val achievement: Achievement,
    private val tierColor: Color,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The content description is null, so accessibility services treat the 36 dp icon as
            // decorative.
            Icon(
                imageVector = categoryIcon(achievement.category),
                contentDescription = null,
                modifier = Modifier.size(36.dp),
                tint = tierColor,
            )
        }
    }
}
