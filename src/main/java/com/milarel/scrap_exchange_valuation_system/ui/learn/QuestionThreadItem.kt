/*
 * Wraps the question card content in an AppCard with small padding so it can be a lazy-list item.
 * The vote and report callbacks are passed through unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * The LazyItemScope receiver means this can only be called from inside a lazy list's item content.
 */
@Composable
internal fun LazyItemScope.QuestionThreadItem(question: CommunityQuestion, onVoteQuestion: (Int) -> Unit, onReport: (String, Int) -> Unit) = AppCard(contentPadding = PaddingValues(Spacing.sm)) {
    QuestionThreadCardContent(question, onVoteQuestion, onReport)
}
