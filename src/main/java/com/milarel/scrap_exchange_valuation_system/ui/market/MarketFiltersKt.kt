/*
 * Shows a bottom sheet where the user edits marketplace filters on a local draft, and only passes
 * the result to onApply when a button is pressed. Tapping a chip for material, condition, distance
 * or sort rewrites the draft at once through copy. Price and weight stay as raw text and are
 * parsed again on every recomposition. Only positive parsed values reach the applied filters, and
 * a lowest price above the highest disables applying. Reset applies a fresh filter set that keeps
 * only the current search.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.milarel.scrap_exchange_valuation_system.data.model.Materials
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
private fun Chips(content: @Composable () -> Unit) {
    // Scrolls sideways so a long set of chips stays on one line instead of wrapping.
    androidx.compose.foundation.layout.Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) { content() }
}

@Composable
private fun Label(s: String) =
    Text(s, style = MaterialTheme.typography.labelLarge)

/**
 * Whole values lose their fraction, so 250.0 prints as "250", while 12.5 stays "12.5".
 */
private fun fmt(d: Double): String =
    if (d % 1.0 == 0.0) d.toLong().toString() else d.toString()

/**
 * Bottom sheet for editing the marketplace filters. The edited filters are
 * handed to [onApply]; the price and weight fields are only read when
 * "Show results" is pressed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MarketFilterSheet(
    current: MarketFilters,
    onApply: (MarketFilters) -> Unit,
    onDismiss: () -> Unit,
    locationProblem: String? = null,
) {
    // Keyed on current, so when the caller passes different filters the draft and all three text
    // fields start over from them, dropping any unapplied edits.
    var draft by remember(current) { mutableStateOf(current) }
    // A null bound starts as an empty field, and a stored number is shown through fmt so whole
    // prices have no ".0".
    var minText by remember(current) { mutableStateOf(current.minPrice?.let { fmt(it.toDouble()) } ?: "") }
    var maxText by remember(current) { mutableStateOf(current.maxPrice?.let { fmt(it.toDouble()) } ?: "") }
    var weightText by remember(current) { mutableStateOf(current.minWeight?.let { fmt(it.toDouble()) } ?: "") }

    // Text that does not parse, such as "" or "1.2.3", gives null, which counts as no bound and
    // cannot raise the price error.
    val min = minText.toDoubleOrNull()
    val max = maxText.toDoubleOrNull()
    // For example, From "500" and To "200" set this message, which marks the To field and disables
    // Show results.
    val priceError = if (min != null && max != null && min > max)
        "The lowest price is above the highest" else null

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Spacing.screen)
                .padding(bottom = Spacing.lg)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            Text("Filters", style = MaterialTheme.typography.titleMedium)

            // ── Material ────────────────────────────────────────────────────
            Label("Material")
            Chips {
                // "Any" is selected exactly when the draft has no material, and tapping it clears
                // the material.
                ChoiceChip("Any", draft.material == null, { draft = draft.copy(material = null) })
                // Mixed and bio are not offered as material choices.
                Materials.ALL.filter { it.key != "mixed" && it.key != "bio" }.forEach { m ->
                    ChoiceChip(m.label, draft.material == m.key, { draft = draft.copy(material = m.key) })
                }
            }

            // ── Price ───────────────────────────────────────────────────────
            Label("Price per kg")
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
                AppTextField(
                    value = minText,
                    onValueChange = { minText = it.filter { c -> c.isDigit() || c == '.' }.take(9) },
                    label = "From", prefix = "Rs ",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    modifier = Modifier.weight(1f),
                )
                AppTextField(
                    value = maxText,
                    onValueChange = { maxText = it.filter { c -> c.isDigit() || c == '.' }.take(9) },
                    label = "To", prefix = "Rs ",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    isError = priceError != null, supportingText = priceError,
                    modifier = Modifier.weight(1f),
                )
            }

            // ── Weight ──────────────────────────────────────────────────────
            AppTextField(
                value = weightText,
                onValueChange = { weightText = it.filter { c -> c.isDigit() || c == '.' }.take(9) },
                label = "At least (kg)",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            )

            // ── Condition & distance ────────────────────────────────────────
            Label("Condition")
            Chips {
                MarketFilters.CONDITIONS.forEach { c ->
                    ChoiceChip(
                        c, c in draft.conditions,
                        {
                            // Tapping a selected condition removes it, and tapping an unselected
                            // one adds it.
                            draft = draft.copy(
                                conditions = if (c in draft.conditions) draft.conditions - c else draft.conditions + c
                            )
                        },
                    )
                }
            }

            Label("Distance from you")
            Chips {
                ChoiceChip("Anywhere", draft.radiusKm == null, { draft = draft.copy(radiusKm = null) })
                // Each distance is cut to whole kilometres for both the label and the comparison,
                // so the chip matches the Int radius that gets stored.
                MarketFilters.DISTANCES.forEach {
                    ChoiceChip(
                        "${it.toInt()} km", draft.radiusKm == it.toInt(),
                        { draft = draft.copy(radiusKm = it.toInt()) },
                    )
                }
            }
            // The location message only informs the user and does not stop the filters from being
            // applied.
            if (locationProblem != null)
                Text(
                    locationProblem,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error,
                )

            // ── Sort ────────────────────────────────────────────────────────
            Label("Sort by")
            Chips {
                // Sort is chosen by equality, so only the chip for the draft's sort value shows as
                // selected.
                MarketSort.entries.forEach { s ->
                    ChoiceChip(s.label, draft.sort == s, { draft = draft.copy(sort = s) })
                }
            }

            // Zero or negative values become null, so entering "0" in From means no lower bound.
            // The weight is only parsed here and never marks an error.
            PrimaryButton(
                text = "Show results",
                onClick = {
                    onApply(
                        draft.copy(
                            minPrice = min?.takeIf { it > 0 }, maxPrice = max?.takeIf { it > 0 },
                            minWeight = weightText.toDoubleOrNull()?.takeIf { it > 0 },
                        )
                    )
                },
                enabled = priceError == null,
            )
            GhostButton(
                "Reset filters",
                onClick = { onApply(MarketFilters(search = current.search)) },
                modifier = Modifier.padding(bottom = Spacing.sm),
            )
        }
    }
}
