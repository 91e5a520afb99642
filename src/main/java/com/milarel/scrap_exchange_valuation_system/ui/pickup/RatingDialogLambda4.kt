/*
 * Lays out the rating input: five star buttons and a comment field. Both write into the state
 * holders passed in. RatingStarLambda and RatingDialogContent read those same holders, so all
 * three must get the same instances.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField

@Suppress("FunctionNaming")
internal class RatingDialogLambda4(
    private val rating: MutableIntState,
    private val comment: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // An edit that would make the comment longer than 500 characters is dropped whole. The
        // previous text stays as it was and is not cut to length.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Star rating row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
            ) {
                (1..5).forEach { star ->
                    IconButton(onClick = { rating.intValue = star }) {
                        // Tapping star n sets the rating to n, so tapping the third star fills
                        // stars 1 to 3.
                        RatingStarLambda(star, rating)()
                    }
                }
            }

            // Optional comment field
            AppTextField(
                value = comment.value,
                onValueChange = { if (it.length <= 500) comment.value = it },
                label = "Comment (optional)",
                singleLine = false,
                minLines = 2,
            )
        }
    }
}
