/*
 * Renders the description heading and a multi-line field bound to a caller-owned MutableState. The
 * caller also passes how many characters are still required and a busy flag that disables input.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.pickup.SectionTitle

internal class DescriptionSectionContent(
    private val descriptionState: MutableState<String>, private val remaining: Int,
    private val busy: Boolean
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        SectionTitle(
            "Describe what happened",
            "Be specific. Dates, amounts, what was said."
        )
        // Edits over 1000 characters are dropped whole rather than truncated. While remaining is
        // positive, e.g. 12, the hint reads "12 more characters needed"; otherwise it shows a
        // counter such as "240/1000".
        AppTextField(value = descriptionState.value, onValueChange = remember(descriptionState) { { text: String -> if (text.length <= 1000) { descriptionState.value = text } } }, label = "Description", supportingText = if (remaining > 0) "$remaining more characters needed" else "${descriptionState.value.length}/1000", singleLine = false, maxLines = 4, enabled = !busy)
    }
}
