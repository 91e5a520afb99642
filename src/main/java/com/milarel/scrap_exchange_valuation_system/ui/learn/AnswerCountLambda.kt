/*
 * Builds a lazy-list item lambda that shows a heading with the number of answers a question has.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer

internal fun answerCountHeader(answers: List<CommunityAnswer>): @Composable LazyItemScope.() -> Unit = {
    val answerCount = answers.size
    val text = when (answerCount) {
        // An empty list shows an invitation instead of a count, one answer uses the singular, and
        // a list of 5 reads "5 answers".
        0 -> "No answers yet. Be the first to help"
        1 -> "1 answer"
        else -> "${answers.size} answers"
    }
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleSmall,
    )
}
