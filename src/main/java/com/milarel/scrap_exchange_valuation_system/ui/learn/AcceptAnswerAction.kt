package com.milarel.scrap_exchange_valuation_system.ui.learn

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer

// Toggles acceptance: an accepted answer is cleared by passing null.
internal class AcceptAnswerAction(
    private val onAccept: (Int?) -> Unit,
    private val answer: CommunityAnswer,
) : () -> Unit {
    override fun invoke() {
        // An already accepted answer sends null, which clears acceptance. Any other answer sends
        // its id to become accepted.
        onAccept(if (answer.isAccepted) null else answer.id)
    }
}
