/*
 * Shows the review submit button, which displays a loading state while submitting is true. A tap
 * marks the review as submitting, then passes the current rating and comment to onSubmit together
 * with a completion callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

internal class ReviewSubmitButton(
    private val onSubmit: (Int, String, (Boolean) -> Unit) -> Unit,
    private val submitting: MutableState<Boolean>,
    private val rating: MutableIntState,
    private val comment: MutableState<String>,
) {
    @Composable
    operator fun invoke() = PrimaryButton(
        text = androidx.compose.ui.res.stringResource(R.string.map_review_submit),
        onClick = { submitReview(onSubmit, submitting, rating, comment) },
        loading = submitting.value,
        fullWidth = false,
    )

    companion object {
        private fun submitReview(
            onSubmit: (Int, String, (Boolean) -> Unit) -> Unit,
            submitting: MutableState<Boolean>,
            rating: MutableIntState,
            comment: MutableState<String>,
        ) {
            // The flag is set before onSubmit runs, so the button shows loading at once. The
            // lambda passed as the third argument clears the flag whenever it is called, whatever
            // Boolean it receives.
            submitting.value = true
            onSubmit(rating.intValue, comment.value) { submitting.value = false }
        }
    }
}
