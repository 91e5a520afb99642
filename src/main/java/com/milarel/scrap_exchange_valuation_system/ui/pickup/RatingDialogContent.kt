package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

/**
 * Submit button of the rating dialog.
 *
 * @param onSubmit    Called with (stars, comment) when the user taps Submit; a blank comment is passed as null.
 * @param isSubmitting Whether a submission is in progress.
 */
internal class RatingDialogContent(
    private val onSubmit: (Int, String?) -> Unit,
    private val isSubmitting: Boolean,
    private val rating: MutableIntState,
    private val comment: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // Submit stays disabled while rating is 0, meaning no star was picked. The comment is
        // trimmed, so a comment of only spaces is sent as null.
        PrimaryButton(
            text = "Submit rating",
            onClick = {
                onSubmit(rating.intValue, comment.value.trim().takeIf { it.isNotEmpty() })
            },
            enabled = rating.intValue > 0,
            loading = isSubmitting,
            fullWidth = false,
        )
    }
}
