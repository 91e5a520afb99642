package app.viewmodel

import android.net.Uri
import com.milarel.scrap_exchange_valuation_system.data.model.ScaleReading
import com.milarel.scrap_exchange_valuation_system.data.model.StepLocation

/**
 * Passes verification photos, coordinates, notes, the optional scale reading, material and
 * location straight through, in the repository's order (photos, weight, price, note, scale
 * reading, handover code, location). Returns the repository result.
 */
internal suspend fun PickupViewModel.submitVerification(
  pickupId: Int,
  photoUris: List<ByteArray>,
  latitude: Double,
  longitude: Double,
  authenticityNotes: String?,
  weightConfirmation: ScaleReading?,
  material: String?,
  location: StepLocation,
): com.milarel.scrap_exchange_valuation_system.core.ApiResult<com.milarel.scrap_exchange_valuation_system.data.model.Pickup> {
  return pickupRepository.submitVerification(
    pickupId,
    photoUris,
    latitude,
    longitude,
    authenticityNotes,
    weightConfirmation,
    material,
    location,
  )
}

/** The verification step the pickup screen hands to PickupViewModel.runAction, which passes the pickup id. */
class SubmitVerificationContinuation(
  private val viewModel: PickupViewModel,
  private val photos: List<ByteArray>,
  private val weight: Double,
  private val price: Double,
  private val note: String?,
  private val scale: ScaleReading?,
  private val code: String?,
  private val location: StepLocation,
  continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (Int) -> Any? {
  override suspend fun invoke(pickupId: Int): Any? =
    viewModel.submitVerification(pickupId, photos, weight, price, note, scale, code, location)
}
