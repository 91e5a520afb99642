/*
 * Draws the bulk-reprice panel: a row of preset percentage chips, a free-text custom percentage
 * field and, once a value is chosen, a preview of the selected listings. The two MutableState
 * holders are shared between the chips and the field, and each input clears the other, so only one
 * source of the percentage is active at a time. The caller passes the resolved choice in as
 * chosen. Everything that is previewed comes from the manage state's listings and selection ids.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.LoadedState
import app.viewmodel.ManageState
import kotlin.math.abs

/** Custom-% filter: keeps digits, '-' and '.', capped at 5 chars. */
private fun filterCustomInput(customValue: MutableState<String>, percent: MutableState<Double?>, v: String) {
    // Characters are checked one by one, so "abc-12.5%" keeps only "-12.5". A sign or dot is kept
    // anywhere in the string, not just at the front.
    val sb = StringBuilder()
    for (c in v) {
        if (c.isDigit() || c == '-' || c == '.') {
            sb.append(c)
        }
    }
    // The cap is applied after filtering, so "123456" becomes "12345". Clearing percent deselects
    // every preset chip while the user types.
    customValue.value = sb.toString().take(5)
    percent.value = null
}

@Composable
private fun ManageListingsRepriceContent(
    customValue: MutableState<String>,
    percent: MutableState<Double?>,
    chosen: Double?,
    manage: ManageState,
) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        Row(
            Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            for (p in PERCENTS) {
                // Positive presets get "+" and all others get a minus sign, then the fraction is
                // dropped; for example, -10.0 is shown as "−10%".
                val label = (if (p > 0.0) "+" else "\u2212") + abs(p).toInt() + "%"
                // Picking a preset clears the custom value
                ChoiceChip(label, percent.value == p, {
                    percent.value = p
                    customValue.value = ""
                })
            }
        }
        AppTextField(
            customValue.value,
            { v -> filterCustomInput(customValue, percent, v) },
            "Or your own % (\u221250 to +50)",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
        // Nothing is previewed until the caller resolves a percentage.
        if (chosen != null) {
            // Only the selected listings of a loaded list are previewed
            @Suppress("UNCHECKED_CAST")
            val loaded = (manage.listings as? LoadedState<*>)?.data as List<ApiListing>?
            val selected = loaded?.filter { it.id in manage.selectedIds }
            RepricePreview(selected ?: emptyList(), chosen)
        }
        Text(
            "Listings with an accepted offer or a pickup in progress keep their price.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
