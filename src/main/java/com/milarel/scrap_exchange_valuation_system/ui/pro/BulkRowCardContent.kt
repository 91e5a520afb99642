/*
 * Renders the editable body of one bulk listing card: a photo thumbnail beside the analysis
 * status, then fields for title, material, weight, price and condition, a derived price per kg,
 * and any validation messages. Every edit leaves through onChange as a function that copies one
 * field of a row, so the caller applies it to its current row rather than to the row captured by
 * this render. The row's status picks the chip and decides whether a retry button appears. Remove
 * and retry go straight to their buttons. The composable keeps no state of its own and reads
 * everything from row.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.learn.MaterialDropdown
import com.milarel.scrap_exchange_valuation_system.ui.learn.materialName
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

import listing.AnalysisStatus
import app.viewmodel.BulkRow

/**
 * Card content for one row of a bulk listing. [onChange] receives an update that is applied to the
 * current row.
 */
@Composable
internal fun ColumnScope.BulkRowCardContent(
    row: BulkRow,
    onChange: ((BulkRow) -> BulkRow) -> Unit,
    onRemove: () -> Unit,
    onRetry: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
        verticalAlignment = Alignment.Top,
    ) {
        val photoUri = row.photoUri
        val confidence = row.confidence
        val status = row.status
        val title = row.title
        // A blank or whitespace-only title falls back to a generic phrase, so the image always has
        // a readable description.
        val photoDescription = "Photo for " + (if (title.isNotBlank()) title else "this lot")
        AsyncImage(
            model = photoUri,
            contentDescription = photoDescription,
            modifier = Modifier
                .size(72.dp)
                .clip(MaterialTheme.shapes.medium)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier.weight(1f, fill = true),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            // Each of the three statuses shown maps to its own chip, and only FAILED also offers a
            // retry below.
            when (status) {
                AnalysisStatus.ANALYZING -> {
                    StatusChip(
                        label = "Checking the photo…",
                    )
                }

                AnalysisStatus.ESTIMATED -> {
                    // With no confidence the tone defaults to Success through the 1.0 fallback. A
                    // confidence of 0.55 gives Warning, while 0.6 or more gives Success.
                    StatusChip(
                        label = if (confidence != null) "Estimated · ${
                            ActivityFormat.percent(
                                confidence.toDouble(),
                            )
                        } sure" else "Estimated",
                        tone = if ((confidence ?: 1.0) >= 0.6) ChipTone.Success else ChipTone.Warning,
                    )
                }

                AnalysisStatus.FAILED -> {
                    StatusChip(
                        label = "No estimate",
                        tone = ChipTone.Warning,
                    )
                }
            }
            // The error text is shown under any status, not just FAILED, whenever the row carries
            // one.
            val error = row.error
            if (error != null) {
                Text(
                    text = error,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            if (status == AnalysisStatus.FAILED) {
                GhostButton(
                    text = "Try again",
                    onClick = onRetry,
                    icon = Icons.Filled.Refresh,
                )
            }
        }
        // Removal takes effect at once from this button, and the card asks for no confirmation.
        IconButton(onClick = onRemove) {
            Icon(Icons.Filled.Close, contentDescription = "Remove")
        }
    }
    AppTextField(
        value = row.title,
        onValueChange = { v -> onChange { it.copy(title = v.take(150)) } },
        label = "Title",
    )
    MaterialDropdown(
        selected = row.material,
        onSelected = { v -> onChange { it.copy(material = v) } },
        label = "Material",
    )
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        AppTextField(
            value = row.weight,
            onValueChange = { v ->
                // Keep only digits and the decimal point
                onChange { it.copy(weight = v.filter { c -> c.isDigit() || c == '.' }.take(9)) }
            },
            label = "Weight",
            modifier = Modifier.weight(1f, fill = true),
            trailingIcon = { Text("kg") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )
        AppTextField(
            value = row.price,
            onValueChange = { v ->
                onChange { it.copy(price = v.filter { c -> c.isDigit() || c == '.' }.take(10)) }
            },
            label = "Total price",
            modifier = Modifier.weight(1f, fill = true),
            prefix = "Rs. ",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
    }
    // This stays null unless both price and weight parse. For example, a price of 500 with a
    // weight of 2.5 gives 200.0 per kg.
    val pricePerKg = row.parsedPrice()?.let { price ->
        row.parsedWeight()?.let { weight -> price.toDouble() / weight.toDouble() }
    }
    if (pricePerKg != null) {
        val perKgText = perKg(pricePerKg)
        val selectedMaterial = row.material
        // The material name is appended only once a material has been chosen, so otherwise only
        // the per-kg figure shows.
        val materialLabel =
            if (selectedMaterial == null) "" else " · ${selectedMaterial.materialName()}"
        val text = perKgText + materialLabel
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
    }
    SegmentedControl(
        options = CONDITIONS,
        selectedIndex = CONDITIONS.indexOf(row.condition)
            .coerceAtLeast(0),
        onSelected = { index -> onChange { it.copy(condition = CONDITIONS[index]) } },
    )
    // The analysis message is dropped here because the status chip already shows that state.
    val errors = row.validationErrors().filter { it != "Still checking the photo" }
    // While analysis runs, all validation messages are hidden. When there are several, they are
    // joined into one line separated by " · ".
    if (errors.isNotEmpty() && row.status != AnalysisStatus.ANALYZING) {
        Text(
            text = errors.joinToString(" · "),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
