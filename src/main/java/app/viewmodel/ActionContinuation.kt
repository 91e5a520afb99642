/*
 * Packs five view-model actions into one suspend function object selected by an integer case. The
 * owner and payload are stored as Any and cast only when invoked, so each case must get its
 * expected owner and payload types, or invoke throws ClassCastException. The offer cases return
 * Unit once the callback has run; the pickup cases return the repository call's result unchanged.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.usage.Usage
import com.milarel.scrap_exchange_valuation_system.core.usage.UsageEvent
import com.milarel.scrap_exchange_valuation_system.data.model.ConfirmPickupRequest
import com.milarel.scrap_exchange_valuation_system.data.model.DeclarePaymentRequest
import com.milarel.scrap_exchange_valuation_system.data.model.SlotRequest
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime

/**
 * Offer and pickup actions.
 *
 * Cases 0 and 1 accept or reject the offer [id] and report the outcome to the
 * `(Boolean) -> Unit` callback held in [payload]. The other cases receive the
 * pickup id as their argument and return the repository result.
 */
class ActionContinuation(
    private val caseIndex: Int,
    private val owner: Any,
    private val payload: Any?,
    private val id: Int
) : suspend (Any?) -> Any? {

    /**
     * Leaves id at 0, which only cases 0 and 1 read; the pickup cases take their id from the
     * invoke argument.
     */
    constructor(caseIndex: Int, owner: PickupViewModel, payload: Any) : this(caseIndex, owner, payload, 0)

    /** The order the pickup screens use: owner, payload, continuation (unused), case. */
    constructor(owner: PickupViewModel, payload: Any?, continuation: kotlin.coroutines.Continuation<*>?, caseIndex: Int) :
        this(caseIndex, owner, payload, 0)

    /**
     * The casts to a function type and to a List of pairs are unchecked because generic types are
     * erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(arg: Any?): Any? {
        // Any index outside 0 to 3, such as 4 or -1, falls through to proposing slots from the
        // payload's Long pairs.
        return when (caseIndex) {
            0 -> {
                val viewModel = owner as VendorOfferDetailViewModel
                val onResult = payload as (Boolean) -> Unit
                // Error and Loading results both count as failure.
                if (viewModel.offerRepository.acceptOffer(id) is ApiResult.Success) {
                    Usage.track(UsageEvent.OFFER_ACCEPTED)
                    onResult(true)
                    // Refetches the offer only on success, and only after the caller has been
                    // told.
                    viewModel.loadOffer(id)
                } else {
                    onResult(false)
                }
                Unit
            }
            1 -> {
                val viewModel = owner as VendorOfferDetailViewModel
                val onResult = payload as (Boolean) -> Unit
                // Unlike acceptance, a rejection records no usage event.
                if (viewModel.offerRepository.rejectOffer(id) is ApiResult.Success) {
                    onResult(true)
                    viewModel.loadOffer(id)
                } else {
                    onResult(false)
                }
                Unit
            }
            // The argument must be a Number; a Long id is narrowed with toInt.
            2 -> (owner as PickupViewModel).pickupRepository.confirmCompletion(
                (arg as Number).toInt(),
                payload as ConfirmPickupRequest
            )
            3 -> (owner as PickupViewModel).pickupRepository.declarePayment(
                (arg as Number).toInt(),
                payload as DeclarePaymentRequest
            )
            else -> (owner as PickupViewModel).pickupRepository.proposeSlots(
                (arg as Number).toInt(),
                (payload as List<Pair<Long, Long>>).map { SlotRequest(PickupTime.toIso(it.first), PickupTime.toIso(it.second)) }
            )
        }
    }
}
