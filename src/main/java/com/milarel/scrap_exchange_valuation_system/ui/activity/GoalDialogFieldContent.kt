/*
 * Shows the monthly sales goal prompt and an amount field whose text lives in a MutableState owned
 * by the caller. The save button reads that same state. Typed input is filtered before it is
 * stored, while parsing and validation happen elsewhere and come back here only as the error
 * string.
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

/** Body of the goal dialog: prompt text and the goal amount field. */
internal class GoalDialogFieldContent(
    private val textState: MutableState<String>,
    private val error: String?,
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            Text(
                text = "How much do you want to earn from sales each month?",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Input is filtered first and then cut to 12 kept characters, so typing "12,5a00.75"
            // stores "12,50075". The dot is dropped too, so decimals cannot be entered. A non-null
            // error marks the field as in error and replaces the removal hint.
            AppTextField(
                value = textState.value,
                // Keep only digits and commas, at most 12 characters.
                onValueChange = { input ->
                    textState.value = input.filter { it.isDigit() || it == ',' }.take(12)
                },
                label = "Goal",
                prefix = "Rs. ",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                isError = error != null,
                supportingText = if (error == null) "Leave empty to remove your goal" else error,
            )
        }
    }
}
