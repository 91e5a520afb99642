/*
 * Maps an insight's server action to a QuickTarget and shows it as an InsightCard whose action
 * opens that target.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityInsight

@Composable
internal fun LazyItemScope.HubInsightItem(
    insight: ActivityInsight,
    onOpenTarget: (QuickTarget) -> Unit,
) {
    // fromServer returns a nullable target, and let builds the click lambda only when it is
    // non-null.
    val target = QuickTarget.fromServer(insight.action)
    // Insights whose action is unknown get no click handler.
    InsightCard(
        insight = insight,
        onClick = target?.let { c -> { onOpenTarget(c) } },
    )
}
