package app.viewmodel

import android.net.Uri
import com.milarel.scrap_exchange_valuation_system.data.model.ScaleReading
import com.milarel.scrap_exchange_valuation_system.data.model.StepLocation

/**
 * Passes verification photos, coordinates, notes, the optional scale reading, material and
 * location straight through. Returns the repository's String? result.
 */
internal suspend fun PickupViewModel.submitVerification(
  pickupId: Int,
  photoUris: List<Uri>,
  latitude: Double,
  longitude: Double,
  authenticityNotes: String,
  weightConfirmation: ScaleReading?,
  material: String,
  location: StepLocation,
): String? {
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
