package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.MutableState

import com.milarel.scrap_exchange_valuation_system.data.model.ModerationCase

/** Stores the chosen action together with its case as the pending decision. */
internal fun decideCallback(
    moderationCase: ModerationCase,
    decidingState: MutableState<Pair<ModerationCase, String>?>,
): (String) -> Unit = { action ->
    decidingState.value = moderationCase to action
}
