/*
 * Renders the dispute description card as a section title over a multi-line text field bound to
 * the shared descriptionState. Every edit passes through descriptionChanged before reaching that
 * state. The hint below the field comes from remainingCount, which the caller supplies.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.pickup.SectionTitle

internal class DescriptionCardContent(
    private val descriptionState: MutableState<String>,
    private val remainingCount: Int,
    private val busy: Boolean,
) {
    @Composable
    operator fun invoke(
        cardScope: ColumnScope,
    ) {
        SectionTitle("Describe what happened", "Be specific. Dates, amounts, what was said.")
        // While remainingCount is positive the hint counts down, for example 12 gives "12 more
        // characters needed". At zero or below it shows the current length against the cap, for
        // example "250/1000".
        AppTextField(
            value = descriptionState.value,
            onValueChange = { descriptionChanged(it, descriptionState) },
            label = "Description",
            supportingText = if (remainingCount > 0) {
                "$remainingCount more characters needed"
            } else {
                "${descriptionState.value.length}/1000"
            },
            singleLine = false,
            minLines = 4,
            enabled = !busy,
        )
    }

    companion object {
        /** Accepts input only while within budget, so the field can never exceed the cap. */
        internal fun descriptionChanged(next: String, descriptionState: MutableState<String>) {
            // An edit past the cap is dropped whole rather than truncated. For example, a paste
            // that would give 1005 characters leaves the previous text in place.
            if (next.length <= 1000) descriptionState.value = next
        }
    }
}
