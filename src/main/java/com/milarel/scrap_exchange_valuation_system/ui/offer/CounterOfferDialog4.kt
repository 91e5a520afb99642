/*
 * Renders the editable body of a counter-offer form: a row of suggested per-kg prices, percentage
 * nudges, then price and weight text fields. Every control reads and writes MutableState objects
 * passed in by the caller, so the caller owns the values and the validation messages and sees each
 * edit immediately. Any change to the price clears priceError, any change to the weight clears
 * weightError, and while submitting is true all chips and fields are disabled.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.common.FormatUtils
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome

/**
 * Holds no state of its own. Each MutableState in the constructor is read during composition and
 * written from click or edit callbacks, so the display follows the caller's state.
 */
internal class CounterOfferDialog4(
    private val price: MutableState<String>,
    private val weight: MutableState<String>,
    private val suggestions: List<Double>,
    private val priceError: MutableState<String?>,
    private val submitting: MutableState<Boolean>,
    private val weightError: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        // Remembered so the scroll position survives recomposition. The outer Column scrolls when
        // the chips and fields are taller than the space available.
        val scroll = rememberScrollState()
        Column(
            modifier = Modifier.verticalScroll(scroll),
            verticalArrangement = Arrangement.spacedBy(Spacing.lg),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        Icons.Rounded.AutoAwesome,
                        contentDescription = null,
                        modifier = Modifier.size(Sizes.iconSm),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Text(
                        "Smart suggestions",
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                // An empty suggestions list shows a placeholder line instead of an empty LazyRow.
                if (suggestions.isEmpty()) {
                    Text(
                        "No market data available yet.",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                } else {
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    ) {
                        items(suggestions) { suggested ->
                            val valueString = priceText(suggested)
                            ChoiceChip(
                                label = FormatUtils.formatPricePerUnit(valueString.toDouble(), "kg"),
                                selected = price.value == valueString,
                                onClick = { price.value = valueString; priceError.value = null },
                                enabled = !submitting.value,
                            )
                        }
                    }
                }
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    "Quick adjust",
                    style = MaterialTheme.typography.labelLarge,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                ) {
                    // Steps are relative to the current field value, so they compound: 200 with
                    // +10% gives 220, then -10% gives 198, not 200. Positive steps get an explicit
                    // plus, and negative values already carry their minus.
                    listOf(-10, -5, 5, 10).forEach { pct ->
                        val label = if (pct > 0) "+$pct%" else "$pct%"
                        // These chips are never shown as selected and act as one-shot actions.
                        // weight(1f) splits the row width evenly across the four chips. If the
                        // field text does not parse as a number, for example when it is empty, a
                        // click does nothing.
                        ChoiceChip(
                            label = label,
                            selected = false,
                            modifier = Modifier.weight(1f),
                            onClick = {
                                val current = price.value.toDoubleOrNull() ?: return@ChoiceChip
                                val adjusted = current * (1.0 + pct / 100.0)
                                price.value = priceText(adjusted)
                                priceError.value = null
                            },
                            enabled = !submitting.value,
                        )
                    }
                }
            }

            // Input is filtered to digits and dots before it is stored, so a pasted "1,200"
            // becomes "1200". The error is cleared on every edit, so an old message does not stay
            // after the user changes the value.
            AppTextField(
                value = price.value,
                onValueChange = { value ->
                    price.value = value.filter { it.isDigit() || it == '.' }
                    priceError.value = null
                },
                label = "Price per kg",
                isError = priceError.value != null,
                supportingText = priceError.value,
                enabled = !submitting.value,
                prefix = "Rs.",
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next,
                ),
            )

            // Uses the same filtering and error clearing as the price field, applied to weight and
            // weightError. ImeAction.Done makes this the last field in the keyboard flow.
            AppTextField(
                value = weight.value,
                onValueChange = { value ->
                    weight.value = value.filter { it.isDigit() || it == '.' }
                    weightError.value = null
                },
                label = "Weight (kg)",
                isError = weightError.value != null,
                supportingText = weightError.value,
                enabled = !submitting.value,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done,
                ),
            )
        }
    }
}
