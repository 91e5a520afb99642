/*
 * Renders a scrollable form for posting a community question, with title, details and optional
 * material fields whose text lives in MutableState owned by the caller. The caller also computes
 * the validity flags titleOk and bodyOk. The post button sends the trimmed title and body and the
 * material to viewModel.postQuestion, passing onPosted through unchanged. It is enabled only when
 * both flags hold and no submission is running, and uiState's isSubmitting also drives its loading
 * indicator.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.AskQuestionRequest
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.CommunityUiState
import app.viewmodel.CommunityViewModel

@Composable
fun AskQuestionScreenContent(
    padding: PaddingValues, titleOk: Boolean,
    title: MutableState<String>, bodyOk: Boolean, body: MutableState<String>,
    material: MutableState<String?>, viewModel: CommunityViewModel,
    onPosted: (Int) -> Unit, uiState: State<CommunityUiState>
) {
    // imePadding comes before verticalScroll, so the scrollable area shrinks when the keyboard
    // opens and the lower fields can still be scrolled into view.
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).imePadding()
            .verticalScroll(rememberScrollState()).contentMaxWidth()
            .padding(Spacing.screen), verticalArrangement = Arrangement.spacedBy(Spacing.lg),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title and body are truncated to their maximum lengths as the user types.
        AppTextField(title.value, { title.value = it.take(150) }, "Question", placeholder = "e.g. How can I tell copper from brass?",
            isError = title.value.isNotBlank() && !titleOk,
            supportingText = if (title.value.isNotBlank() && !titleOk) "Write at least 10 characters" else "${title.value.length}/150")
        // A blank field shows no error text even when bodyOk is false, but the button still checks
        // bodyOk. For example, an empty body shows no message and leaves posting disabled if the
        // caller reports it as not ok.
        AppTextField(body.value, { body.value = it.take(3000) }, "Details", placeholder = "What does it look like? What have you tried?",
            isError = body.value.isNotBlank() && !bodyOk,
            supportingText = if (body.value.isNotBlank() && !bodyOk) "Write at least 20 characters" else null,
            singleLine = false, minLines = 5)
        // The material stays null unless one is chosen, and it goes into the request as it is.
        MaterialDropdown(material.value, { material.value = it }, "Material (optional)")
        // Trimming happens only here, so the stored text and the title counter include surrounding
        // spaces. Whether titleOk and bodyOk count trimmed length is up to the caller.
        PrimaryButton("Post question", onClick = {
            viewModel.postQuestion(
                AskQuestionRequest(title.value.trim(), body.value.trim(), material.value), onPosted)
        }, enabled = titleOk && bodyOk && !uiState.value.isSubmitting, loading = uiState.value.isSubmitting)
        Text(
            "Questions are public. Don't share phone numbers or payment details. " +
                    "Arrange deals through offers and pickups.",
            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall
        )
    }
}
