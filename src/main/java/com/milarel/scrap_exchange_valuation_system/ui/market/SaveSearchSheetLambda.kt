/*
 * Builds a form, as a composable column-scope lambda, that turns the current material and keywords
 * into a saved search with alerts. Name, highest price, the near-me switch and the radius live in
 * MutableState objects owned by the caller, so edits survive recomposition and are read back when
 * the button is pressed. The companion's change handlers are the only writers here, and they clip
 * or filter input before storing it. On press, the states plus the fixed material, keywords and
 * position are packed into a SavedSearchRequest and handed to onSave. While saving is true the
 * button shows loading and stays disabled.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchRequest
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * here holds the device position, latitude first and longitude second; when it is null, no
 * distance filter can be sent.
 */
private class SaveSearchSheetLambda(
    private val name: MutableState<String>,
    private val maxPrice: MutableState<String>,
    private val here: Pair<Double, Double>?,
    private val radius: MutableFloatState,
    private val saving: Boolean,
    private val onSave: (SavedSearchRequest) -> Unit,
    private val material: String,
    private val keywords: String?,
    private val price: Double?,
    private val nearMe: MutableState<Boolean>
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            Modifier.padding(start = Spacing.screen, end = Spacing.screen, bottom = Spacing.lg).navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(Spacing.md)
        ) {
            Text("Get alerts for this search", style = MaterialTheme.typography.titleMedium)
            Text(
                "We'll send a notification when a new listing matches. At most one every 30 minutes per search.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // The 60-character cap applies to the raw input, before the trim done at save time.
            AppTextField(name.value, { onNameChanged(it, name) }, label = "Name")
            // The field holds text, not a number; an empty field parses to null on save, so no
            // price cap is sent.
            AppTextField(
                value = maxPrice.value,
                onValueChange = { onMaxPriceChanged(it, maxPrice) },
                label = "Highest price per kg (optional)",
                prefix = "Rs ",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
            )
            // Distance controls appear only when a position is known; otherwise a hint takes their
            // place.
            if (here != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Only near me", modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                    Switch(
                        checked = nearMe.value,
                        onCheckedChange = { onNearMeChanged(nearMe, it) }
                    )
                }
                if (nearMe.value) {
                    Text(
                        "Within ${radius.floatValue.toInt()} km",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // The slider moves in fractions, and both the label and the request truncate,
                    // so 37.8 shows as 37 km and is sent as 37.0.
                    Slider(
                        value = radius.floatValue, onValueChange = { onRadiusChanged(radius, it) },
                        valueRange = 2f..100f
                    )
                }
            } else {
                Text(
                    "Allow location to also filter by distance.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Keywords are trimmed and dropped when empty, so "  " sends null. Latitude and
            // longitude follow the switch, and radius also needs a position, so with here null all
            // three are null even if nearMe is true. The button stays disabled while the trimmed
            // name is blank, as with "   ".
            PrimaryButton(
                text = "Save and alert me",
                onClick = {
                    onSave(
                        SavedSearchRequest(
                            name = name.value.trim(),
                            materialType = material,
                            query = keywords?.trim()?.takeIf { it.isNotEmpty() },
                            maxPricePerKg = maxPrice.value.toDoubleOrNull(),
                            latitude = if (nearMe.value) here?.first else null,
                            longitude = if (nearMe.value) here?.second else null,
                            // Radius is sent as whole kilometres
                            radiusKm = if (nearMe.value && here != null) radius.floatValue.toInt().toDouble() else null
                        )
                    )
                },
                enabled = name.value.trim().isNotBlank() && !saving,
                loading = saving
            )
        }
    }

    companion object {
        private fun onNameChanged(s: String, state: MutableState<String>) {
            state.value = s.take(60)
        }

        // Keeps only digits and the decimal point
        private fun onMaxPriceChanged(s: String, state: MutableState<String>) {
            // Filtering runs before the 8-character cap, so pasting "1,250.50" keeps "1250.50".
            state.value = s.filter { it.isDigit() || it == '.' } .take(8)
        }

        private fun onNearMeChanged(state: MutableState<Boolean>, z: Boolean) {
            state.value = z
        }

        private fun onRadiusChanged(state: MutableFloatState, f: Float) {
            state.floatValue = f
        }
    }
}
