/*
 * Shows a five-star rating row above an optional multi-line comment field. It keeps no state of
 * its own: the rating and comment come in as parameters and every edit goes out through the
 * callbacks, so the caller must pass the updated values back before the screen changes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField

@Composable
internal fun RatingDialogContent(
    rating: Int,
    onRatingChange: (Int) -> Unit,
    comment: String,
    onCommentChange: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            // Tapping star i sets the rating to i. A star is filled when i is at most the rating,
            // so a rating of 3 fills stars 1 to 3, and a rating of 0 leaves every star outlined.
            for (i in 1..5) {
                IconButton(onClick = { onRatingChange(i) }) {
                    Icon(
                        imageVector = if (i <= rating) Icons.Default.Star else Icons.Default.StarBorder,
                        contentDescription = "$i stars",
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
        // Any edit longer than 500 characters is dropped rather than cut short, so the field keeps
        // its last accepted text.
        AppTextField(
            value = comment,
            onValueChange = { if (it.length <= 500) onCommentChange(it) },
            label = "Comment (optional)",
            singleLine = false,
            minLines = 2,
        )
    }
}
