package com.milarel.scrap_exchange_valuation_system.ui.guardian

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer
import app.viewmodel.GuardianViewModel
import app.viewmodel.LearnViewModel
import y1.a1_2

/** Forwards the entered text, with the bound view model, index and state, to the case screen's handler. */
private class GuardianActionCallback(
    private val viewModel: GuardianViewModel,
    private val reason: a1_2,
    private val userId: Int,
) : Function1<String, Unit> {

    override fun invoke(newItem: String) {
        submitCaseReason(viewModel, userId, reason, newItem)
    }
}

/** Runs the given callback, then passes the bound index to the view model. */
private class CommunityAnswerCallback(
    private val index: Int,
    private val viewModel: LearnViewModel,
    private val onAnswer: () -> Unit,
) : Function1<CommunityAnswer, Unit> {

    /**
     * The answer argument is ignored. Only the bound index reaches the view model, and onAnswer
     * runs before the selection is made.
     */
    override fun invoke(answer: CommunityAnswer) {
        onAnswer()
        viewModel.selectAnswer(index)
    }
}
