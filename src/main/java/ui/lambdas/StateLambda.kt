/*
 * Acts on one ActivityState by kind: 0 and 1 wrap its value, a Callback1, in a new object, 2 calls
 * it as a Callback0, 3 and 4 cast it, 5 negates a Boolean, and any other kind stores
 * Done.INSTANCE.
 */
package ui.lambdas

import app.callbacks2.ActivityState
import app.core.Done
import app.functions.Callback0
import app.functions.Callback1
import app.listings.ListingOrOfferLambda
import app.ui.content.ContentHandler
import app.values.StoredValue
import kotlin.jvm.internal.n_2

class StateLambda(
    val kind: Int,
    val state: ActivityState,
) : n_2(0), Callback0 {
    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> ActivityLambda(this.state.value as Callback1)
            1 -> ContentHandler(this.state.value as Callback1)
            2 -> (this.state.value as Callback0).invoke() as ListingOrOfferLambda
            3 -> this.state.value as Boolean
            4 -> this.state.value as StoredValue
            5 -> {
                // The value must already be a Boolean, or the cast throws.
                this.state.value = !(this.state.value as Boolean)
                Done.INSTANCE
            }
            else -> {
                this.state.value = Done.INSTANCE
                Done.INSTANCE
            }
        }
    }
}
