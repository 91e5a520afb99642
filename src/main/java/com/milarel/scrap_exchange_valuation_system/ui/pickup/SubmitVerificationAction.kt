/*
 * Packages a verification submission as a suspend function taking a StepLocation, the same type
 * that the withFix parameters in this package accept.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import com.milarel.scrap_exchange_valuation_system.data.model.ScaleReading
import com.milarel.scrap_exchange_valuation_system.data.model.StepLocation
import app.viewmodel.PickupViewModel
import app.viewmodel.SubmitVerificationContinuation

internal class SubmitVerificationAction(
    private val viewModel: PickupViewModel,
    private val photos: List<ByteArray>,
    private val weight: Double,
    private val price: Double,
    private val note: String,
    private val scale: ScaleReading?,
    private val code: String,
    private val onDone: () -> Unit
) : suspend (StepLocation) -> Unit {
    /**
     * Every value except the location is fixed at construction, so one instance sends the same
     * photos, weight, price, note, scale reading and code with whatever location it is given;
     * onDone goes to runAction as the completion callback.
     */
    override suspend fun invoke(location: StepLocation) {
        viewModel.runAction(
            "Sent to the seller for confirmation",
            onDone,
            SubmitVerificationContinuation(
                viewModel,
                photos,
                weight,
                price,
                note,
                scale,
                code,
                location,
                null
            )
        )
    }
}
