/*
 * Wraps a question card in an AppCard with small content padding, giving a lazy-list item lambda.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * The callbacks pass straight through to questionCardContent, and this layer adds only the card
 * and its padding.
 */
internal fun questionItem(
    question: CommunityQuestion,
    onVoteQuestion: (Int) -> Unit,
    onReport: (String, Int) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    AppCard(
        contentPadding = PaddingValues(Spacing.sm),
        content = questionCardContent(question, onVoteQuestion, onReport),
    )
}
