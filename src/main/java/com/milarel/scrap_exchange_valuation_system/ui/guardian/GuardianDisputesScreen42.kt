/*
 * Confirms the guardian's decision. A click passes the dispute id, chosen outcome and note to the
 * repository through submitRequest, with loadDisputes as the follow-up, and then closes the
 * dialog.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import app.viewmodel.GuardianViewModel

@Composable
internal fun ResolveDisputeButton(
    viewModel: GuardianViewModel,
    dispute: OpenDispute,
    outcome: String?,
    note: String,
    onDone: () -> Unit,
) {
    // Enabled only once an outcome is chosen and the trimmed note has at least 10 characters. For
    // example, "  too short " trims to 9 characters, so the button stays disabled.
    PrimaryButton(
        text = "Resolve",
        onClick = {
            val o = outcome
            if (o != null) viewModel.submitRequest("Dispute resolved", { viewModel.repository.decideDispute(dispute.id, o, note) }, { viewModel.loadDisputes() })
            onDone()
        },
        enabled = outcome != null && note.trim().length >= 10,
        fullWidth = false,
    )
}
