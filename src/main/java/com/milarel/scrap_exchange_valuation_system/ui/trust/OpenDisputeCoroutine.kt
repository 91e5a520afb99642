/*
 * Submits a dispute. It compresses the chosen photos on the IO dispatcher, clears the preparing
 * flag, and then hands the request to launchAction with the trimmed description. On success,
 * onOpened receives the new dispute's id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.viewmodel.TrustViewModel

internal suspend fun openDispute(
    viewModel: TrustViewModel, transactionId: Int, chosen: DisputeReason,
    onOpened: (Int) -> Unit,
    photos: SnapshotStateList<Uri>,
    context: Context,
    isPreparing: MutableState<Boolean>,
    description: MutableState<String>
) {
    // Photos that yield no compressed data are dropped, so the request can carry fewer photos than
    // were picked.
    val compressed =
        withContext(Dispatchers.IO) { compressPhotos(photos, context) }
    // isPreparing is set to false before launchAction is called, so it covers only the compression
    // step.
    isPreparing.value = false
    val trimmed = description.value.trim()
    viewModel.launchAction(
        successMessage = "Dispute opened. The other party has been notified",
        request = {
            viewModel.trustRepository.openDispute(
                transactionId = transactionId, reason = chosen, description = trimmed,
                photos = compressed
            )
        },
        onSuccess = { onOpened(it.id) }
    )
}
