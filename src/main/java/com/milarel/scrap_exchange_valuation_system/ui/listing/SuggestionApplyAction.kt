/*
 * Binds one suggestion string to onApply, so that invoking it applies that suggestion.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

private class SuggestionApplyAction(
    private val onApply: (String) -> Unit,
    private val suggestion: String,
) : () -> Unit {
    override fun invoke() {
        onApply(suggestion)
    }
}
