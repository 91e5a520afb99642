/*
 * Renders the goal input form as an object used like a composable lambda: a prompt, then a
 * number-keyboard field bound to a MutableState the caller passes in. Each edit writes straight
 * into that state, and an error string, when present, both marks the field as invalid and replaces
 * the hint text.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

private class GoalTextFieldContent(
    private val text: MutableState<String>,
    private val error: String?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            Text(
                "How much do you want to earn from sales each month?",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // The filter runs on every change, so typed or pasted text loses letters and dots
            // before it is stored. For example, "1,200.50" becomes "1,20050".
            AppTextField(
                value = text.value,
                // Keep only digits and commas, at most 12 characters.
                onValueChange = { text.value = it.filter { c -> c.isDigit() || c == ',' }.take(12) },
                label = "Goal",
                prefix = "Rs. ",
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                ),
                isError = error != null,
                supportingText = error ?: "Leave empty to remove your goal",
            )
        }
    }
}
