/*
 * Builds the form for writing and publishing an announcement, reading and writing caller-owned
 * MutableState holders for title, body, audience, expiry, importance and pin, so the caller keeps
 * the draft across recompositions. Each input sends its change through a small private setter that
 * applies any cap or mapping before storing it. Publishing is gated by the caller-supplied valid
 * flag and the view model's isSubmitting state. On click, the companion publish function reads the
 * states, trims the text, turns the chosen day count into an ISO expiry and hands one
 * AnnouncementRequest plus the onPublished callback to the view model.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementRequest
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.CommsViewModel
import app.viewmodel.GuardianUiState
import com.milarel.scrap_exchange_valuation_system.ui.components.ToggleRow

internal class ComposeAnnouncementContent(
    private val title: MutableState<String>,
    private val body: MutableState<String>,
    private val important: MutableState<Boolean>,
    private val pinned: MutableState<Boolean>,
    private val viewModel: CommsViewModel,
    private val audience: MutableState<String>,
    private val expiry: MutableState<Int?>,
    private val onPublished: () -> Unit,
    private val valid: Boolean,
    private val uiState: State<GuardianUiState>,
) {

    // Title is capped at 120 characters.
    @JvmName("setTitle")
    private fun setTitle(title: MutableState<String>, it: String) {
        // take leaves shorter input unchanged, so typing or pasting past 120 characters simply
        // drops the extra characters.
        title.value = it.take(120)
    }

    // Message is capped at 2000 characters.
    @JvmName("setBody")
    private fun setBody(body: MutableState<String>, it: String) {
        body.value = it.take(2000)
    }

    @JvmName("setAudience")
    private fun setAudience(audience: MutableState<String>, it: Int) {
        // Maps the segment index back to the stored audience value; the index follows the same
        // AUDIENCES order used to build the labels.
        audience.value = AUDIENCES[it]
    }

    @JvmName("setExpiryDays")
    private fun setExpiryDays(expiry: MutableState<Int?>, days: Int?) {
        expiry.value = days
    }

    @JvmName("setImportant")
    private fun setImportant(important: MutableState<Boolean>, it: Boolean) {
        important.value = it
    }

    @JvmName("setPinned")
    private fun setPinned(pinned: MutableState<Boolean>, it: Boolean) {
        pinned.value = it
    }

    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .imePadding()
                .verticalScroll(rememberScrollState())
                .contentMaxWidth()
                .padding(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.lg),
        ) {
            val titleValue = title.value
            val bodyValue = body.value
            // The counter shows the untrimmed length, so 45 typed characters read 45/2000, while
            // publish trims whitespace later.
            val bodyLabel = "${bodyValue.length}/2000"
            AppTextField(
                value = titleValue,
                onValueChange = { value -> setTitle(title, value) },
                label = "Title",
                placeholder = "e.g. New: local prices near you",
            )
            AppTextField(
                value = bodyValue,
                onValueChange = { value -> setBody(body, value) },
                label = "Message",
                supportingText = bodyLabel,
                singleLine = false,
                maxLines = 5,
            )
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                Text("Who should see it", style = MaterialTheme.typography.labelLarge)
                val audienceOptions = AUDIENCES
                val audienceLabels = audienceOptions.map { option -> audienceLabel(option) }
                // indexOf returns -1 when the current audience is not one of AUDIENCES, and
                // SegmentedControl then receives -1 as the selection.
                val audienceIndex = AUDIENCES.indexOf(audience.value)
                SegmentedControl(audienceLabels, audienceIndex, { index -> setAudience(audience, index) })
            }
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                Text("Show until", style = MaterialTheme.typography.labelLarge)
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                ) {
                    // A chip is highlighted when its value equals the stored expiry, and null
                    // matches the never-expires chip.
                    for (item in EXPIRY_DAYS) {
                        // A null entry means the announcement never expires.
                        val labelContent = item?.let { "$it days" } ?: "Until I archive it"
                        ChoiceChip(
                            label = labelContent,
                            selected = expiry.value == item,
                            onClick = { setExpiryDays(expiry, item) },
                        )
                    }
                }
            }
            ToggleRow(
                null,
                "Important",
                important.value,
                { checked -> setImportant(important, checked) },
                subtitle = "Shown as a banner on users' Home screen",
            )
            ToggleRow(
                null,
                "Pin to the top",
                pinned.value,
                { checked -> setPinned(pinned, checked) },
                subtitle = "Stays first in the update center",
            )
            // valid is fixed when this object is built, so it reflects the form only as of
            // construction; isSubmitting also blocks repeat taps while a publish is in progress.
            val publishEnabled = valid && !uiState.value.isSubmitting
            PrimaryButton(
                text = "Publish",
                onClick = { publish(viewModel, title, body, audience, important, expiry, pinned, onPublished) },
                enabled = publishEnabled,
                loading = uiState.value.isSubmitting,
            )
            Text(
                "Publishing sends it to open apps straight away.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }

    companion object {
        /**
         * Receives the State holders rather than their values and reads each one at click time, so
         * the request uses the latest edits.
         */
        private fun publish(
            viewModel: CommsViewModel,
            title: MutableState<String>,
            body: MutableState<String>,
            audience: MutableState<String>,
            important: MutableState<Boolean>,
            expiry: MutableState<Int?>,
            pinned: MutableState<Boolean>,
            onPublished: () -> Unit,
        ) {
            // Trimming happens only here, so the stored drafts keep their spaces while the request
            // never starts or ends with whitespace.
            val trimmedTitle = title.value.trim()
            val trimmedBody = body.value.trim()
            val expiryValue = expiry.value
            // Expiry is counted in whole days from now.
            val expiresAt = expiryValue?.let { days ->
                PickupTime.toIso(days * 24L * 3600 * 1000 + System.currentTimeMillis())
            }
            val request = AnnouncementRequest(
                title = trimmedTitle,
                body = trimmedBody,
                audience = audience.value,
                priority = if (important.value) "IMPORTANT" else "INFO",
                pinned = pinned.value,
                expiresAt = expiresAt,
            )
            // The request and the onPublished callback go to the view model, which decides when
            // the callback runs.
            viewModel.publishAnnouncement(request, onPublished)
        }
    }
}
