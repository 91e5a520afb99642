/*
 * Runs one suspend call on a receiver cast to the type its kind expects: scrolling a
 * LazyScrollNode's item provider, resetting a page controller to a clamped index, animating,
 * fetching related listings, removing a map location or sharing a phone number. A receiver of the
 * wrong type makes the cast throw ClassCastException. Kinds 0, 1, 3, 4 and 5 return Unit once
 * their side effects finish, while the remaining kinds return the fetched value.
 */
package app.listings

import app.viewmodel.MapViewModel
import app.viewmodel.PickupViewModel
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.RelatedListings
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService

// Runs one of several suspend actions; kind selects the action and how receiver and index are used.
// Kinds 2 and 6 take their id from the argument, the others use the captured index.
class ActionSuspendLambda(val receiver: Any, var index: Int, val kind: Int) : suspend (Any?) -> Any? {
    /**
     * This constructor leaves index at 0, which fits the kinds that read their id from the
     * argument instead.
     */
    constructor(receiver: Any, kind: Int) : this(receiver, 0, kind)

    override suspend fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val itemProvider = (receiver as LazyScrollNode).itemProvider
                itemProvider.scrollToItem(index)
                return Unit
            }
            1 -> {
                val pagerState = receiver as i1.e_2
                pagerState.v.g()
                val offset = 0.0f
                // The offset is fixed at 0.0, so this range check passes on every call.
                if (!(-0.5 <= offset) || !(offset <= 0.5)) {
                    throw IllegalArgumentException("pageOffsetFraction $offset is not within the range -0.5 to 0.5")
                }
                val clampIndex = pagerState.i(index)
                val controller = pagerState.c
                (controller.N as c2.r1).i(clampIndex)
                (controller.Q as IndexRangeState).update(clampIndex)
                (controller.O as c2.q1_2).i(0.0f)
                controller.P = null
                val remeasurement = pagerState.w.value as n3.g0_2?
                remeasurement?.l()
                return Unit
            }
            2 -> {
                val apiService = receiver as ApiService
                val response = apiService.getRelatedListings((argument as Number).toInt())
                // When response.a.f() is false the response is dropped, so a failed call returns a
                // null RelatedListings instead of throwing.
                val successful = if (response.a.f()) response else null
                val body = successful?.b
                return body?.data as RelatedListings?
            }
            3 -> {
                val state = (receiver as y1.a8_2).a
                // The target is relative to the current position, so an index of 5 with h()
                // returning 2 gives a target of 3.
                val targetPage = index - state.a.h()
                val spec = y1.xa_2.b
                ja.k.a(state, targetPage, spec)
                return Unit
            }
            4 -> {
                val animation = receiver as y0.c_2
                val tweenSpec = y0.d_2.r(350, 0, null, 6)
                y0.c_2.c(animation, index, tweenSpec, null, 12)
                return Unit
            }
            5 -> {
                val mapViewModel = receiver as MapViewModel
                val mapRepository = mapViewModel.repository
                val result = mapRepository.removeLocation(index)
                // Only a successful removal triggers refresh; any other ApiResult is ignored and
                // Unit is still returned.
                if (result is ApiResult.Success) {
                    mapViewModel.refresh()
                }
                return Unit
            }
            else -> {
                val pickupRepository = (receiver as PickupViewModel).pickupRepository
                // Kind 6 and any kind not matched above end here, so the argument must be a Number
                // or the cast throws.
                return pickupRepository.sharePhone((argument as Number).toInt())
            }
        }
    }
}
