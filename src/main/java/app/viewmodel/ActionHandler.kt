/*
 * Turns one untyped callback argument into a TrustViewModel change: kinds 0 and 1 put the cast
 * argument into state, and the others call refresh.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.Dispute
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethod
import com.milarel.scrap_exchange_valuation_system.data.model.SafetyGuidelines
import kotlinx.coroutines.flow.update

// One callback type for several screen actions; kind picks which one runs.
class ActionHandler(val viewModel: TrustViewModel, val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // Each branch casts arg first, so an argument of the wrong type for kind throws
        // ClassCastException before any state changes; any kind other than 0, 1 or 2, such as 7 or
        // -1, falls into else.
        when (kind) {
            0 -> {
                val dispute = arg as Dispute
                viewModel._state.update { it.copy(disputeDetail = UiEvent(dispute)) }
            }
            1 -> {
                val guidelines = arg as SafetyGuidelines
                viewModel._state.update { it.copy(guidelines = UiEvent(guidelines)) }
            }
            2 -> {
                arg as Unit
                viewModel.refresh()
            }
            else -> {
                arg as PaymentMethod
                viewModel.refresh()
            }
        }
        return Unit
    }
}
