/*
 * Renders the heading above a list of answers, worded by how many answers there are.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer

@Composable
internal fun LazyItemScope.AnswerCountItem(answers: List<CommunityAnswer>) = Text(
    when (answers.size) {
        // An empty list shows an invitation to answer instead of a zero count.
        0 -> "No answers yet. Be the first to help"
        // Exactly one answer gets the singular form, so it never reads "1 answers".
        1 -> "1 answer"
        else -> "${answers.size} answers"
    },
    color = MaterialTheme.colorScheme.onSurface,
    style = MaterialTheme.typography.titleSmall,
)
