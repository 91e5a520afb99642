/*
 * Renders the answer composer for a question thread: a title, a multiline field bound to a draft
 * state the caller owns, and a post button. Edits write into that shared state, and the button is
 * enabled from the same state. Posting hands the trimmed text and a draft-clearing callback to
 * onAnswer, so the caller decides when the draft is emptied.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

private fun onDraftChanged(
    value: String,
    draft: MutableState<String>,
) {
    // Long input is cut off without notice, so a 3500-character paste keeps only its first 3000
    // characters.
    draft.value = value.take(3000)
}

private fun onClearDraft(draft: MutableState<String>) {
    draft.value = ""
}

@Composable
internal fun QuestionThreadAnswerContent(
    draftDelegate: MutableState<String>,
    onAnswer: (String, () -> Unit) -> Unit,
    submitting: Boolean,
) {
    val typo = MaterialTheme.typography
    Text(
        text = "Your answer",
        style = typo.titleSmall,
        color = MaterialTheme.colorScheme.onSurface,
    )
    // Only complain about length once the user has typed something.
    val error = when {
        draftDelegate.value.isBlank() -> null
        // Counts the trimmed length, so "   abc   " counts as 3 and shows the hint.
        draftDelegate.value.trim().length < 10 -> "At least 10 characters"
        else -> null
    }
    AppTextField(
        value = draftDelegate.value,
        onValueChange = { onDraftChanged(it, draftDelegate) },
        null,
        placeholder = "Share what you know. Be specific and kind.",
        singleLine = false,
        minLines = 3,
        supportingText = error,
    )
    PrimaryButton(
        text = "Post answer",
        onClick = { onPostAnswer(onAnswer, draftDelegate) },
        enabled = draftDelegate.value.trim().length >= 10 && !submitting,
        loading = submitting,
    )
}

private fun onPostAnswer(
    onAnswer: (String, () -> Unit) -> Unit,
    draft: MutableState<String>,
) {
    // Clearing is deferred to the callback rather than done here, so the draft survives if the
    // caller never invokes it.
    onAnswer(draft.value.trim(), { onClearDraft(draft) })
}
