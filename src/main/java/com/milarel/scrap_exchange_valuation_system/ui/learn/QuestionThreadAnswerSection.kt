/*
 * Wraps the answer composer in a card with small padding so it can sit as one item of a lazy list.
 * The draft state, answer callback and submitting flag pass through unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * The LazyItemScope receiver limits calls to lazy list item content; the body does not use it.
 */
@Composable
internal fun LazyItemScope.QuestionThreadAnswerSection(
    draftDelegate: MutableState<String>,
    onAnswer: (String, () -> Unit) -> Unit,
    submitting: Boolean,
) {
    AppCard(
        contentPadding = PaddingValues(Spacing.sm),
    ) {
        QuestionThreadAnswerContent(
            draftDelegate = draftDelegate,
            onAnswer = onAnswer,
            submitting = submitting,
        )
    }
}
