/*
 * Renders the answer composer: a title, a text field bound to the shared draft, and a post button.
 * Each edit is cut to 3000 characters before it is stored in the draft. The button is enabled only
 * when the trimmed draft has at least 10 characters and no submit is running. On click, the
 * trimmed text goes to onAnswer together with a callback that empties the draft, so the text stays
 * until the caller runs that callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
internal fun LazyItemScope.QuestionThreadAnswerCard(
    draft: MutableState<String>,
    onAnswer: (String, () -> Unit) -> Unit,
    submitting: Boolean
) {
    AppCard(spacing = Spacing.sm, content = {
        Text(
            text = "Your answer",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall
        )
        var otp = draft.value
        // Short answers are only flagged once something has been typed
        var showTrailingIcon = if (otp.isBlank() || otp.trim().length >= 10) {
            // For example, "  rusty " trims to 5 characters, so the hint shows and the button
            // stays disabled.
            null
        } else {
            "At least 10 characters"
        }
        AppTextField(
            value = otp,
            onValueChange = { draft.value = it.take(3000) },
            label = null,
            maxLines = 3,
            supportingText = showTrailingIcon,
            placeholder = "Share what you know. Be specific and kind.",
            singleLine = false
        )
        PrimaryButton(
            text = "Post answer",
            onClick = { onAnswer(draft.value.trim()) { draft.value = "" } },
            loading = submitting,
            enabled = otp.trim().length >= 10 && !submitting
        )
    })
}
