/*
 * Renders a scrollable form for posting a public question and hands the request to the view model.
 * The field text lives in caller-owned MutableState holders, and the caller supplies the titleOk
 * and bodyOk validity flags. This composable only reads those flags to show errors and to enable
 * the button. Posting builds a request from trimmed text, runs it through runWithLoading, and
 * passes the resulting Int to onPosted.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.AskQuestionRequest
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.LearnUiState
import app.viewmodel.LearnViewModel

/** Ask-a-question form: title, details, optional material and the post button (questions are public). */
@Composable
internal fun AskQuestionContent(
    padding: PaddingValues,
    titleOk: Boolean,
    titleState: MutableState<String>,
    bodyOk: Boolean,
    bodyState: MutableState<String>,
    materialState: MutableState<String?>,
    viewModel: LearnViewModel,
    onPosted: (Int) -> Unit,
    uiState: State<LearnUiState>,
) {
    // Delegated vars let the fields write edits straight back into the caller's states, so the
    // values survive recomposition.
    var title by titleState
    var body by bodyState
    var material by materialState

    val titleText = title.trim()
    val bodyText = body.trim()
    // Errors appear only once the trimmed text is non-empty, so an untouched field is never
    // flagged. For example, "  hi " trims to "hi", which is non-empty, so if titleOk is false the
    // hint is the 10-character warning. Otherwise the counter shows the untrimmed length, so "  hi
    // " reads "5/150".
    val titleHintFinal = if (!titleText.isEmpty() && !titleOk) "Write at least 10 characters" else "${title.length}/150"
    // The details field has no counter, so its supporting text is null while it is valid or blank.
    val bodyHintFinal = if (!bodyText.isEmpty() && !bodyOk) "Write at least 20 characters" else null

    // imePadding comes before verticalScroll so the column shrinks above the keyboard and the
    // lower fields can still be scrolled into view.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .imePadding()
            .verticalScroll(rememberScrollState())
            .contentMaxWidth()
            .padding(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg),
        horizontalAlignment = Alignment.Start,
    ) {
        // take(150) also truncates pasted text, so the counter never goes past 150/150.
        AppTextField(
            value = title,
            onValueChange = { title = it.take(150) },
            label = "Question",
            placeholder = "e.g. How can I tell copper from brass?",
            isError = titleText.isNotEmpty() && !titleOk,
            supportingText = titleHintFinal,
        )

        // take(3000) caps the details the same way, with no visible counter.
        AppTextField(
            value = body,
            onValueChange = { body = it.take(3000) },
            label = "Details",
            placeholder = "What does it look like? What have you tried?",
            isError = bodyText.isNotEmpty() && !bodyOk,
            supportingText = bodyHintFinal,
            singleLine = false,
            minLines = 5,
        )

        MaterialDropdown(
            value = material,
            onSelect = { material = it },
            label = "Material (optional)",
        )

        // The button is enabled only when both flags pass and nothing is loading, which blocks a
        // second post while one is in flight.
        PrimaryButton(
            text = "Post question",
            onClick = {
                val request = AskQuestionRequest(
                    title = title.trim(),
                    body = body.trim(),
                    material = material,
                )
                viewModel.runWithLoading(successMessage = "Question posted", block = { viewModel.postQuestionRequest(request) }) {
                    // This callback receives the Int from the block's success result and forwards
                    // it unchanged.
                    onPosted(it)
                }
            },
            enabled = titleOk && bodyOk && !uiState.value.isLoading,
            loading = uiState.value.isLoading,
        )

        Text(
            text = "Questions are public. Don't share phone numbers or payment details. Arrange deals through offers and pickups.",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
