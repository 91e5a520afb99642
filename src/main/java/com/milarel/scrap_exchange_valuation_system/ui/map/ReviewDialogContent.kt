/*
 * Lays out the body of a review dialog: a row of five star buttons above a multi-line comment
 * field, centred in a full-width column. Both controls write straight into state held by the
 * caller. This composable reads those states, so the dialog recomposes whenever the rating, the
 * comment or the submitting flag changes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

internal class ReviewDialogContent(
    private val comment: MutableState<String>,
    private val rating: MutableIntState,
    private val submitting: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Star rating
            androidx.compose.foundation.layout.Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                // Stars are numbered 1 to 5. Tapping star i sets the rating to exactly i, so
                // tapping star 3 gives 3, and ReviewStarIcon then fills stars 1 through 3.
                for (i in 1..5) {
                    IconButton(onClick = { rating.intValue = i }) {
                        ReviewStarIcon(star = i, rating = rating)()
                    }
                }
            }
            // The field is disabled while submitting is true, so the comment cannot be edited
            // during a submit.
            AppTextField(
                value = comment.value,
                onValueChange = { comment.value = it },
                label = stringResource(R.string.map_review_comment),
                singleLine = false,
                minLines = 2,
                enabled = !submitting.value,
            )
        }
    }
}
