package com.milarel.scrap_exchange_valuation_system.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.ConditionGuide
import com.milarel.scrap_exchange_valuation_system.data.model.MaterialExample
import com.milarel.scrap_exchange_valuation_system.data.model.Materials
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/** Bottom sheet of the material catalogue, each with an example photo; a tap picks its key. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MaterialPickerSheet(
    api: ApiService,
    selected: String?,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Example photos are a nicety: a failed load just leaves the thumbnails empty.
    val examples by produceState<Map<String, List<MaterialExample>>>(emptyMap(), api) {
        value = runCatching { api.materialExamples().body()?.data }.getOrNull() ?: emptyMap()
    }
    val selectedKey = selected?.let { Materials.keyOf(it) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Text(
            "Choose the material",
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.sm),
        )
        LazyColumn {
            items(Materials.ALL, key = { it.key }) { material ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(material.key) }
                        .heightIn(min = Sizes.touchTarget)
                        .padding(horizontal = Spacing.screen, vertical = Spacing.sm),
                    horizontalArrangement = Arrangement.spacedBy(Spacing.md),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ListingThumbnail(
                        imageUrl = examples[material.key]?.firstOrNull()?.url,
                        contentDescription = null,
                        size = Sizes.avatarMd,
                    )
                    Text(material.label, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
                    if (material.key == selectedKey) {
                        Icon(Icons.Rounded.Check, contentDescription = "Selected", tint = MaterialTheme.colorScheme.primary)
                    }
                }
            }
        }
    }
}

/** Bottom sheet explaining each condition grade of [material]; a tap picks that grade. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConditionGuideSheet(
    api: ApiService,
    material: String?,
    condition: String?,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    var retry by remember { mutableStateOf(0) }
    var failed by remember { mutableStateOf(false) }
    val guide by produceState<ConditionGuide?>(null, api, material, retry) {
        failed = false
        value = runCatching { api.conditionGuide(Materials.keyOf(material)).body()?.data }.getOrNull()
        failed = value?.conditions == null
    }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Text(
            "Condition guide: ${guide?.label?.takeIf { it.isNotBlank() } ?: Materials.labelOf(material)}",
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.sm),
        )
        val entries = guide?.conditions
        if (entries == null) {
            if (failed) {
                Text(
                    "Couldn't load the condition guide.",
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.sm),
                )
                TextButton(onClick = { retry++ }, modifier = Modifier.align(Alignment.CenterHorizontally)) { Text("Retry") }
            } else {
                CircularProgressIndicator(modifier = Modifier.padding(Spacing.xl).align(Alignment.CenterHorizontally))
            }
            return@ModalBottomSheet
        }
        LazyColumn {
            items(entries, key = { it.value }) { entry ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(entry.value) }
                        .padding(horizontal = Spacing.screen, vertical = Spacing.sm),
                    verticalArrangement = Arrangement.spacedBy(Spacing.xs),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            entry.value.replaceFirstChar { it.uppercase() },
                            style = MaterialTheme.typography.titleSmall,
                            modifier = Modifier.weight(1f),
                        )
                        if (entry.value.equals(condition, ignoreCase = true)) {
                            Icon(Icons.Rounded.Check, contentDescription = "Selected", tint = MaterialTheme.colorScheme.primary)
                        }
                    }
                    entry.lookFor.forEach { Text("• $it", style = MaterialTheme.typography.bodySmall) }
                    entry.pricePerKg?.let { price ->
                        Text(
                            "Rs. ${price.min.toInt()}–${price.max.toInt()} per kg",
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }
        }
    }
}
