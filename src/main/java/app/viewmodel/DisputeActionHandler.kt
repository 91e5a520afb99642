/*
 * Holds a single-argument callback whose behaviour is fixed by `kind` at construction. Kinds 0 and
 * 1 cast the payload and store it as the loaded dispute or guidelines in the owner's state. Kind 2
 * reloads payment methods. Any other kind casts the payload to PaymentMethod before reloading.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.Dispute
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethod
import com.milarel.scrap_exchange_valuation_system.data.model.SafetyGuidelines
import kotlinx.coroutines.flow.update

class DisputeActionHandler(
    val owner: DisputeViewModel,
    val kind: Int,
) : (Any?) -> Unit {
    override operator fun invoke(payload: Any?) {
        when (kind) {
            KIND_DISPUTE -> {
                // A payload of any other type throws ClassCastException here, before the state is
                // touched.
                val dispute = payload as Dispute
                owner.state.update { it.copy(dispute = LoadState.Loaded(dispute)) }
            }
            KIND_GUIDELINES -> {
                val guidelines = payload as SafetyGuidelines
                owner.state.update { it.copy(guidelines = LoadState.Loaded(guidelines)) }
            }
            KIND_REFRESH -> {
                owner.loadPaymentMethods()
            }
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val ok = payload as PaymentMethod
                owner.loadPaymentMethods()
            }
        }
    }

    companion object {
        private const val KIND_DISPUTE = 0
        private const val KIND_GUIDELINES = 1
        private const val KIND_REFRESH = 2
    }
}
