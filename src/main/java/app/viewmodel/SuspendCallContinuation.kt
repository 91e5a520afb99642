/*
 * Carries the variables of ListingEditorViewModel.applyListingAnalysis across suspension points;
 * on resume it stores the value and calls that function again with itself as the continuation.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation(
    private val owner: ListingEditorViewModel,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var holder: ListingEditorViewModel? = null
    var step: ListingUiState? = null
    var first: String? = null
    var second: String? = null
    var items: List<*>? = null
    var ref: kotlin.jvm.internal.y_2? = null
    var index: Int = 0
    var result: Any? = null
    var mask: Int = 0

    override fun invokeSuspend(value: Any?): Any? {
        result = value
        // Sets the top bit of mask, leaving the other bits as they were.
        mask = mask or Int.MIN_VALUE
        return ListingEditorViewModel.applyListingAnalysis(owner, null, null, this)
    }
}
