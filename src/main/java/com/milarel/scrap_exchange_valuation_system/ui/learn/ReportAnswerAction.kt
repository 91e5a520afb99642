/*
 * Binds an answer to the report callback, so a no-argument click handler reports it with type
 * "ANSWER".
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer

internal class ReportAnswerAction(
    private val onReport: (String, Int) -> Unit,
    private val answer: CommunityAnswer,
) : () -> Unit {
    override fun invoke() {
        onReport("ANSWER", answer.id)
    }
}
