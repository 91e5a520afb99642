/*
 * A click handler object that, when invoked, passes the stored question's id to the open-question
 * callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion

internal class OpenQuestionAction(
    private val onOpenQuestion: (Int) -> Unit,
    private val question: CommunityQuestion
) : () -> Unit {
    override fun invoke() {
        onOpenQuestion(question.id)
    }
}
