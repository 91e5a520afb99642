/*
 * Supplies the body of a reason dialog as a composable function object: explanatory text above a
 * multi-line field bound to a MutableState<String>. Typing writes straight into that state, so
 * anything else holding it sees the current reason.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

class ReasonDialogTextLambda(
    private val body: String,
    private val fieldLabel: String,
    private val minLength: Int,
    private val isSubmitting: Boolean,
    private val text: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            Text(
                text = body,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            // An edit that would go past 300 characters is dropped whole, not cut short, so a
            // 310-character paste leaves the old text as it was. The minLength hint appears only
            // when minLength is above zero, and this lambda does not enforce it. The field is
            // disabled while isSubmitting is true.
            AppTextField(value = text.value, onValueChange = { new ->
                // Input longer than 300 characters is ignored
                if (new.length <= 300) text.value = new
            }, label = fieldLabel, supportingText = if (minLength > 0) "At least $minLength characters" else null, singleLine = false, minLines = 2, enabled = !isSubmitting)
        }
    }
}
