package com.milarel.scrap_exchange_valuation_system.ui.guardian

/** State of the startup guardian: checking, open, waiting for a code, or failed. */
sealed interface GateState {
    data object Checking : GateState
    data object Open : GateState
    /**
     * Defaults mean a new prompt starts with no error and not busy.
     */
    data class NeedsCode(
        val method: String?,
        val hint: String?,
        val error: String? = null,
        val busy: Boolean = false,
    ) : GateState
    data class Failed(val message: String) : GateState
}
