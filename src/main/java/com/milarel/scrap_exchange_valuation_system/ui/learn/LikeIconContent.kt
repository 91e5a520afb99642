/*
 * Draws the like toggle for a success story; the glyph, the spoken description and the tint all
 * switch together on likedByMe, so a liked story shows a filled heart in the theme's error color.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.SuccessStory

@Composable
internal fun LikeIconContent(
    story: SuccessStory,
) {
    Icon(
        imageVector = if (story.likedByMe) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
        contentDescription = if (story.likedByMe) "Unlike" else "Like",
        tint = if (story.likedByMe) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
    )
}
