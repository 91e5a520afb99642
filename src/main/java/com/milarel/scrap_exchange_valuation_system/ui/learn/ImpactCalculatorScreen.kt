/*
 * Shows an editable list of scrap rows, each a material plus a typed weight, and turns the valid
 * rows into request items. Once the input has been still for 400 ms, it asks LearnViewModel to
 * calculate their recycling impact. The result comes back through the view model's uiState, and
 * ImpactResults draws a hero figure, two stat tiles and a per-material CO₂ bar chart from it. The
 * row list lives only in this composition, through remember, and is capped at 20 entries both when
 * adding rows and when filling from the user's deals. impactItems is the one step between raw text
 * and the request: it drops rows whose weight does not parse or is out of range.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.ImpactItemRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ImpactResult
import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.activity.MaterialPalette
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.StatTile
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import kotlinx.coroutines.delay
import app.viewmodel.LearnViewModel
import app.viewmodel.UiState

// Impact calculator — local, editable rows of material + weight. A brief
// typing pause (400ms) recalculates automatically, producing the hero
// verdict, benefit tiles and a CO₂-by-material chart.
@Composable
fun ImpactCalculatorScreen(
    viewModel: LearnViewModel,
    onNavigateBack: () -> Unit
) {
    val state by viewModel.uiState.collectAsState()
    // Both starting rows have empty weights, so impactItems yields nothing at first and the
    // placeholder card shows until a weight is entered.
    val rows = remember { mutableStateListOf(ImpactEntry("plastic", ""), ImpactEntry("aluminum", "")) }
    // Rebuilt on every recomposition from the current rows. Invalid rows are left out without
    // notice, so the request can hold fewer items than there are cards on screen.
    val items = impactItems(rows)

    // A changed item list restarts the wait, so the calculation runs only
    // after the input has been still for 400 ms.
    LaunchedEffect(items) {
        delay(400)
        // Called even when items is empty, for example after every weight has been cleared; what
        // happens then is decided by the view model.
        viewModel.calculateImpact(items)
    }

    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        topBar = {
            AppTopBar(
                title = "Impact calculator",
                subtitle = "What recycling your scrap saves",
                onBack = onNavigateBack
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .contentMaxWidth()
                .padding(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.lg)
        ) {
            // Only a successful hub load yields deal items; loading or error states give an empty
            // list, which hides the "Fill from my deals" action.
            val dealItems = (state.hub as? UiState.Success<LearnHub>)?.data?.impact?.items ?: emptyList()
            SectionHeader(
                title = "Your scrap",
                subtitle = "Pick a material and enter the weight",
                actionLabel = if (dealItems.isNotEmpty()) "Fill from my deals" else null,
                onAction = if (dealItems.isNotEmpty()) {
                    {
                        // Replaces the user's rows instead of appending to them, and take(20)
                        // keeps the result within the same 20-row cap that the add button
                        // enforces.
                        rows.clear()
                        dealItems.take(20).forEach { row ->
                            rows.add(ImpactEntry(row.material, ActivityFormat.quantity(row.weightKg)))
                        }
                    }
                } else null
            )

            // Each row gets its own card. Picker and field edits are written into that row's
            // ImpactEntry in place instead of swapping the entry in the list.
            rows.forEachIndexed { index, row ->
                AppCard(contentPadding = PaddingValues(Spacing.sm)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            "Item ${index + 1}",
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelLarge
                        )
                        // The remove button is hidden when only one row is left, so the list never
                        // drops to zero entries from this screen.
                        if (rows.size > 1) {
                            // index is the position captured when this row was composed. Removing
                            // a row shifts the later rows up, and their "Item n" labels renumber
                            // on the next composition.
                            IconButton(onClick = { rows.removeAt(index) }) {
                                Icon(Icons.Outlined.Close, contentDescription = "Remove item ${index + 1}")
                            }
                        }
                    }
                    MaterialDropdown(
                        label = "Material",
                        value = row.material,
                        onSelect = { selected -> if (selected != null) row.material = selected }
                    )
                    AppTextField(
                        label = "Weight",
                        value = row.weight,
                        onValueChange = { v -> row.weight = v.filter { it.isDigit() || it == '.' || it == ',' }.take(10) },
                        placeholder = "e.g. 25",
                        trailingIcon = { Text("kg") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                    )
                }
            }

            // New rows default to iron with an empty weight, so they add nothing to the
            // calculation until a weight is typed.
            if (rows.size < 20) {
                OutlineButton(
                    "Add another material",
                    onClick = { rows.add(ImpactEntry("iron", "")) },
                    icon = Icons.Filled.Add
                )
            }

            val impact = state.impact
            // Shows the placeholder when no row has a valid weight, or when the view model has not
            // produced a result yet.
            if (items.isEmpty() || impact == null) {
                AppCard(hasBorder = true, contentPadding = PaddingValues(Spacing.xs)) {
                    Text(
                        "Add a material to see its impact.",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            } else {
                ImpactResults(impact)
            }
            InlineBanner(
                message = "Estimates per kg recycled instead of made new, rounded from published " +
                    "lifecycle studies (US EPA WARM, BIR). They show the scale of the benefit, not " +
                    "certified savings.",
                tone = BannerTone.Info,
                icon = Icons.Outlined.Info
            )
        }
    }
}

@Composable
private fun ImpactResults(result: ImpactResult) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        // ImpactHero receives the whole result with a kg CO₂ unit. The subtitle adds the tree-year
        // equivalent and the total recycled weight, both taken from the same result.
        ImpactHero(
            impact = result,
            title = "You'd save",
            subtitle = "About what ${ActivityFormat.quantity(result.equivalents.treeYears)} trees absorb " +
                "in a year, from ${ActivityFormat.quantity(result.totals.weightKg)} kg recycled",
            unit = "kg CO₂"
        )
        // Chooses the second tile's label and value as a pair. It shows litres of water when the
        // totals report any water saving, and otherwise the total weight kept out of landfill. The
        // tile's caption repeats the same test, so label and caption always match.
        val waterValue = if (result.totals.waterLitres > 0) {
            "Water" to "${ActivityFormat.quantity(result.totals.waterLitres)} L"
        } else {
            "Landfill" to "${ActivityFormat.quantity(result.totals.weightKg)} kg"
        }
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
            StatTile(
                "Energy",
                "${ActivityFormat.quantity(result.totals.energyKwh)} kWh",
                Modifier.weight(1f),
                "${ActivityFormat.quantity(result.equivalents.homeDays)} days of a home"
            )
            StatTile(
                waterValue.first,
                waterValue.second,
                Modifier.weight(1f),
                if (result.totals.waterLitres > 0) "from paper and cardboard" else "kept out of landfill"
            )
        }
        // By-material CO₂ chart (horizontal bars scaled to the largest value, plain compose).
        AppCard(contentPadding = PaddingValues(Spacing.sm)) {
            // The largest per-row CO₂ value. It falls back to 1.0 when there are no rows or the
            // largest value is zero or negative, so the bar widths below never divide by zero.
            val maxCo2 = result.items.maxOfOrNull { it.co2Kg }?.takeIf { it > 0 } ?: 1.0
            result.items.forEachIndexed { index, row ->
                Column(
                    Modifier.fillMaxWidth().padding(vertical = Spacing.xs),
                    verticalArrangement = Arrangement.spacedBy(Spacing.xs)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            "${row.label} · ${ActivityFormat.quantity(row.weightKg)} kg",
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Text(
                            "${ActivityFormat.quantity(row.co2Kg)} kg CO₂",
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(6.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(MaterialTheme.extendedColors.hairline)
                    ) {
                        // The width is this row's share of the largest value, clamped to 2–100%.
                        // With a maximum of 50 kg, a 10 kg row fills 0.2 of the track, and a 0.5
                        // kg row (0.01) is raised to 0.02 so it stays visible.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth((row.co2Kg / maxCo2).toFloat().coerceIn(0.02f, 1f))
                                .fillMaxHeight()
                                .clip(RoundedCornerShape(3.dp))
                                .background(MaterialPalette.color(row.material))
                        )
                    }
                }
                // Dividers go only between rows, never after the last one.
                if (index < result.items.lastIndex) {
                    HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
                }
            }
        }
    }
}

/**
 * Converts text rows into request items in the same order, passing the material through unchanged.
 * A row is kept only if its weight parses to a number greater than 0 and no more than 1,000,000
 * kg.
 */
fun impactItems(entries: List<ImpactEntry>): List<ImpactItemRequest> = entries.mapNotNull { row ->
    val kg = row.weight.replace(",", "").toDoubleOrNull()
    if (kg != null && kg > 0 && kg <= 1_000_000) {
        ImpactItemRequest(row.material, kg)
    } else {
        null
    }
}
