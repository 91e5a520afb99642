package com.milarel.scrap_exchange_valuation_system.ui.learn

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer

// Toggles acceptance: an already accepted answer is cleared by passing null.
internal fun answerAcceptAction(onAccept: (Int?) -> Unit, answer: CommunityAnswer): () -> Unit =
    { onAccept(if (answer.isAccepted) null else answer.id) }
