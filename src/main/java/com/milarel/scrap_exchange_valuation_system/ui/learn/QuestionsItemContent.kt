/*
 * Draws the question at the given index as a QuestionRow. A click on the row passes that
 * question's id to onOpenQuestion through OpenQuestionAction. The index must lie within items.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion

@Composable
internal fun LazyItemScope.QuestionsItemContent(items: List<CommunityQuestion>, index: Int, onOpenQuestion: (Int) -> Unit) {
    var question = items[index]
    QuestionRow(question = question, onClick = OpenQuestionAction(onOpenQuestion, question))
}
