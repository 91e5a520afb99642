/*
 * Click handler that marks a contact as being edited by storing it in the shared editing state
 * that composables observe.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact

internal class EditContactAction(
    private val contact: NetworkContact,
    private val editing: MutableState<NetworkContact?>,
) : () -> Unit {
    override fun invoke() {
        editing.value = contact
    }
}
