/*
 * Builds a click handler that reports one answer, sending the type "ANSWER" and that answer's id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer

internal fun answerReportAction(onReport: (String, Int) -> Unit, answer: CommunityAnswer): () -> Unit =
    { onReport("ANSWER", answer.id) }
