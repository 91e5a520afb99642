/*
 * Renders one entry of the questions lazy list. The item at the given index is shown as a question
 * row with an action that opens it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion

@Composable
internal fun LazyItemScope.QuestionsListItem(
    items: List<Any?>,
    index: Int,
    onOpenQuestion: (Int) -> Unit,
) {
    // The cast throws for any item that is not a CommunityQuestion.
    val question = items[index] as CommunityQuestion
    QuestionRow(question, QuestionOpenAction(onOpenQuestion, question))
}
