/*
 * Wraps a question and an id-taking callback into a no-argument action, so invoking it passes that
 * question's id on.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion

internal class QuestionOpenAction(
    private val onOpenQuestion: (Int) -> Unit,
    private val question: CommunityQuestion,
) : () -> Unit {
    override fun invoke() = openQuestion()

    private fun openQuestion() {
        onOpenQuestion(question.id)
    }
}
