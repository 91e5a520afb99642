/*
 * Records a moderator's chosen action for one case by writing the case and action pair into shared
 * state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.MutableState

import com.milarel.scrap_exchange_valuation_system.data.model.ModerationCase

internal class CaseDecisionCallback(private val moderationCase: ModerationCase, private val deciding: MutableState<Pair<ModerationCase, String>?>) : (String) -> Unit {
  override operator fun invoke(action: String) { deciding.value = Pair(moderationCase, action) }
}
