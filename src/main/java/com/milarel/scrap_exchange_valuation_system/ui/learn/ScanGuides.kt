/*
 * Loads tutorials for a material and shows at most two of them under a heading, unfinished ones
 * first. ScanGuides fetches the list in produceState, keyed on the material key, then hands it to
 * the stateless ScanGuideList, which sorts, trims and renders it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

import com.milarel.scrap_exchange_valuation_system.data.model.Materials
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

private const val SCAN_GUIDES = 2

/**
 * Quick contextual-training prompt — "Check your plastic before you
 * price it" — sourced from the live tutorial library, sorted incomplete-first.
 * Renders nothing while loading or when no tutorials match.
 */
@Composable
fun ScanGuides(
    api: ApiService,
    material: String,
    onOpenTutorial: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val key = Materials.keyOf(material)
    // The empty initial value renders nothing until the load finishes, and a new key restarts the
    // load.
    val guides by produceState(emptyList<Tutorial>(), key) {
        // Thrown errors, a null body or missing items all become an empty list.
        value = runCatching { api.getTutorials(key).body()?.data?.items }
            .getOrNull().orEmpty()
    }
    ScanGuideList(guides, Materials.labelOf(material), onOpenTutorial, modifier)
}

/** Stateless render of the top-[SCAN_GUIDES] guides, incomplete-first. */
@Composable
fun ScanGuideList(
    guides: List<Tutorial>,
    materialLabel: String,
    onOpenTutorial: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // false sorts before true, and the sort is stable, so [done A, open B, open C] yields B, C.
    val picks = guides
        .sortedBy { it.completed }
        .take(SCAN_GUIDES)
    // Returns before the heading, so nothing is drawn.
    if (picks.isEmpty()) return
    Column(modifier, verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        Text(
            text = "Check your $materialLabel before you price it",
            modifier = Modifier.semantics { heading() },
            style = MaterialTheme.typography.titleSmall,
        )
        // The callback receives the tutorial id as a string.
        picks.forEach { guide ->
            TutorialCard(guide, { onOpenTutorial(guide.id.toString()) })
        }
    }
}
