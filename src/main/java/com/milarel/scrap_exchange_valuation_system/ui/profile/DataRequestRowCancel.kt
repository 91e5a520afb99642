/*
 * Ghost button for one account request row that passes that request's id to onCancel and leaves
 * the cancelling to the caller.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.AccountRequest
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

@Composable
internal fun DataRequestRowCancel(
    onCancel: (Int) -> Unit,
    request: AccountRequest,
) {
    GhostButton(
        text = "Cancel request",
        onClick = { onCancel(request.id) },
    )
}
