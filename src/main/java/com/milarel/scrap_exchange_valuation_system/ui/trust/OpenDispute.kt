/*
 * Opens a dispute on a transaction by compressing the chosen photos on the IO dispatcher, clearing
 * the preparing flag, then starting the view model's OTP verification with a submit job holding
 * the reason, trimmed description and compressed photos.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.launcher.ActionLambda
import app.viewmodel.SubmitJob
import app.viewmodel.TrustViewModel
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun openDispute(
    viewModel: TrustViewModel,
    transactionId: Int,
    chosen: DisputeReason,
    onOpened: ld.c_2<*, *>,
    photos: i2.q_2<Uri>,
    context: Context,
    isPreparing: MutableState<Boolean>,
    description: MutableState<String>
) {
    // Compress the selected photos off the main thread before submitting.
    val compressed: List<Uri> = withContext(Dispatchers.IO) { compressPhotos(photos, context) }
    // Cleared only after compression returns, so the flag stays true throughout photo preparation.
    isPreparing.value = false
    // The description is trimmed here, so surrounding whitespace never reaches the submit job.
    viewModel.verifyOtp(
        successMessage = "Dispute opened. The other party has been notified",
        onDone = SubmitJob(viewModel, transactionId, chosen, description.value.trim(), compressed, null),
        onBack = ActionLambda(12, viewModel, onOpened)
    )
}
