/*
 * Ghost button that passes the request's id to onCancel. The click lambda is rebuilt when onCancel
 * or the request changes, so it sends the current request's id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import com.milarel.scrap_exchange_valuation_system.data.model.AccountRequest
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun DataRequestRowCancelButton(onCancel: (Int) -> Unit, request: AccountRequest) {
    GhostButton(
        text = "Cancel request",
        onClick = remember(onCancel, request) { { onCancel(request.id) } },
    )
}
