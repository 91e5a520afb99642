/*
 * Renders the Resolve button that submits a guardian's decision on one dispute through the view
 * model. submitRequest receives a block that calls decideDispute with the dispute id, the chosen
 * outcome and the note, and it receives loadDisputes as onDone. The deciding state is then
 * cleared.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import app.viewmodel.GuardianViewModel

class ResolveButtonLambda(
    private val outcomeState: MutableState<String?>,
    private val viewModel: GuardianViewModel,
    private val dispute: OpenDispute,
    private val noteState: MutableState<String>,
    private val decidingState: MutableState<OpenDispute?>,
) {
    @Composable
    operator fun invoke() {
        // The button is enabled only with an outcome and a trimmed note of at least ten
        // characters. For example, a note of "  ok fine  " trims to 7 characters, so the button
        // stays disabled even with an outcome selected.
        PrimaryButton(
            text = "Resolve",
            onClick = { resolveDispute(outcomeState, viewModel, dispute, noteState, decidingState) },
            enabled = outcomeState.value != null && noteState.value.trim().length >= 10,
            fullWidth = false,
        )
    }

    private fun resolveDispute(
        outcomeState: MutableState<String?>,
        viewModel: GuardianViewModel,
        dispute: OpenDispute,
        noteState: MutableState<String>,
        decidingState: MutableState<OpenDispute?>
    ) {
        // let runs only when an outcome is set, so a click without one submits nothing.
        // noteState.value is read inside block, at the moment the block runs.
        outcomeState.value?.let {
            viewModel.submitRequest(
                successMessage = "Dispute resolved",
                block = { viewModel.repository.decideDispute(dispute.id, it, noteState.value) },
                onDone = { viewModel.loadDisputes() }
            )
        }
        // The decision is cleared right after the request is handed off, without waiting for its
        // result, and it is also cleared when no outcome was set.
        decidingState.value = null
    }
}
