/*
 * Collects the details for a saved-search alert and hands them to the caller as a
 * SavedSearchRequest. The caller owns every editable value through the passed-in state holders, so
 * the entries persist across recompositions and can be read or reset from outside. The user edits
 * the name, an optional price cap and, if a location is known, a distance filter. The button then
 * builds the request from the current values and calls onSave. While saving is true the button
 * stays disabled and shows a loading state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchRequest
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * The here pair is read as latitude first and longitude second. The material and keywords are
 * passed through unchanged, apart from trimming the keywords.
 */
@Composable
internal fun ColumnScope.SaveSearchSheetContent(
    material: String,
    keywords: String?,
    price: Double?,
    here: Pair<Double, Double>?,
    saving: Boolean,
    onSave: (SavedSearchRequest) -> Unit,
    nameState: MutableState<String>,
    maxPriceState: MutableState<String>,
    nearMeState: MutableState<Boolean>,
    radiusState: MutableFloatState,
) {
    // Property delegation makes each read and write go straight to the caller's state object, so
    // edits here recompose any other UI that reads the same state.
    var name by nameState
    var maxPriceText by maxPriceState
    var nearMe by nearMeState
    var radiusKm by radiusState

    Column(
        modifier = Modifier
            .padding(horizontal = Spacing.screen)
            .padding(bottom = Spacing.lg)
            .imePadding(),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
        horizontalAlignment = Alignment.Start,
    ) {
        Text("Get alerts for this search", style = MaterialTheme.typography.titleMedium)
        Text(
            "We'll send a notification when a new listing matches. At most one every 30 minutes per search.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // Names longer than 60 characters are cut as the user types, so pasted text is truncated
        // rather than rejected.
        AppTextField(
            value = name,
            onValueChange = { name = it.take(60) },
            label = "Name",
        )
        // After filtering, the text is capped at 8 characters; for example, typing "12345.678"
        // leaves "12345.67".
        AppTextField(
            value = maxPriceText,
            // Keeps only digits and the decimal point
            onValueChange = { value -> maxPriceText = value.filter { it.isDigit() || it == '.' }.take(8) },
            label = "Highest price per kg (optional)",
            prefix = "Rs ",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )
        // The distance controls appear only when a location is available; otherwise a hint
        // replaces them.
        if (here != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "Only near me",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium,
                )
                Switch(checked = nearMe, onCheckedChange = { nearMe = it })
            }
            if (nearMe) {
                Text(
                    "Within ${radiusKm.toInt()} km",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
                // The slider is limited to 2 to 100 km, but the starting value comes from the
                // caller's state and is not clamped here.
                Slider(
                    value = radiusKm,
                    onValueChange = { radiusKm = it },
                    valueRange = 2f..100f,
                )
            }
        } else {
            Text(
                text = "Allow location to also filter by distance.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Blank keywords become null, and price text that does not parse, such as an empty field,
        // sends no price cap. Coordinates and radius are sent only when "near me" is on and a
        // location exists, with the radius truncated to whole kilometres (37.8 becomes 37.0). A
        // blank name or an ongoing save disables the button.
        PrimaryButton(
            text = "Save and alert me",
            onClick = {
                onSave(
                    SavedSearchRequest(
                        name = name.trim(),
                        material = material,
                        keywords = keywords?.trim()?.ifEmpty { null },
                        maxPricePerKg = maxPriceText.toDoubleOrNull(),
                        latitude = if (nearMe) here?.first else null,
                        longitude = if (nearMe) here?.second else null,
                        radiusKm = if (nearMe && here != null) radiusKm.toInt().toDouble() else null,
                    ),
                )
            },
            enabled = name.isNotBlank() && !saving,
            loading = saving,
        )
    }
}
