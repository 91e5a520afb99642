/*
 * Wraps the pickup endpoints of ApiService so each call returns an ApiResult instead of throwing.
 * The two reads go through cachedApiCall, keyed by CacheKeys and given a Gson TypeToken for the
 * cached shape. Every write goes through safeApiCall, with one confirmCompletion overload
 * delegating to the other. Optional inputs are normalised before sending: blank notes, comments
 * and handover codes become null, and trip steps get an empty StepLocation() when no location is
 * given. submitVerification is the one multipart call: photos become JPEG parts and every scalar
 * becomes a text/plain part.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import com.milarel.scrap_exchange_valuation_system.data.model.CancelPickupRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CancelReason
import com.milarel.scrap_exchange_valuation_system.data.model.ConfirmPickupRequest
import com.milarel.scrap_exchange_valuation_system.data.model.DeclarePaymentRequest
import com.milarel.scrap_exchange_valuation_system.data.model.LocationUpdateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethod
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethodType
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentNotReceivedRequest
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.data.model.PickupReview
import com.milarel.scrap_exchange_valuation_system.data.model.PickupTracking
import com.milarel.scrap_exchange_valuation_system.data.model.ProposeSlotsRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RatePickupRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RejectTermsRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ScaleReading
import com.milarel.scrap_exchange_valuation_system.data.model.SlotRequest
import com.milarel.scrap_exchange_valuation_system.data.model.StepLocation
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Pickup endpoints wrapped in [safeApiCall]; pickup reads go through [cachedApiCall].
 */
class PickupRepository(private val apiService: ApiService) : BaseRepository() {

    /**
     * The scope string both selects the server listing and builds the cache key, so each scope is
     * cached under its own entry. The anonymous TypeToken keeps the generic List<Pickup> type,
     * which a plain class literal would erase.
     */
    suspend fun getMyPickups(scope: String): ApiResult<List<Pickup>> =
        cachedApiCall<List<Pickup>>(
            CacheKeys.pickups(scope),
            object : TypeToken<List<Pickup>>() {}.type
        ) {
            apiService.getMyPickups(scope)
        }

    /**
     * Cached per pickup id, so reads of different pickups do not share an entry.
     */
    suspend fun getPickup(pickupId: Int): ApiResult<Pickup> =
        cachedApiCall<Pickup>(
            CacheKeys.pickup(pickupId),
            object : TypeToken<Pickup>() {}.type
        ) {
            apiService.getPickup(pickupId)
        }

    suspend fun proposeSlots(pickupId: Int, slots: List<SlotRequest>): ApiResult<Pickup> =
        safeApiCall { apiService.proposePickupSlots(pickupId, ProposeSlotsRequest(slots)) }

    suspend fun acceptSlot(pickupId: Int, slotId: Int): ApiResult<Pickup> =
        safeApiCall { apiService.acceptPickupSlot(pickupId, slotId) }

    suspend fun rejectTerms(pickupId: Int, note: String): ApiResult<Pickup> =
        safeApiCall { apiService.rejectPickupTerms(pickupId, RejectTermsRequest(note)) }

    /**
     * A null location is replaced by a default StepLocation(), so the endpoint always receives a
     * body object rather than null.
     */
    suspend fun startTrip(pickupId: Int, location: StepLocation? = null): ApiResult<Pickup> =
        safeApiCall { apiService.startPickupTrip(pickupId, location ?: StepLocation()) }

    /**
     * Same null-location handling as startTrip.
     */
    suspend fun markArrived(pickupId: Int, location: StepLocation? = null): ApiResult<Pickup> =
        safeApiCall { apiService.markPickupArrived(pickupId, location ?: StepLocation()) }

    suspend fun submitVerification(
        pickupId: Int,
        finalPhotos: List<ByteArray>,
        finalWeight: Double,
        finalPrice: Double,
        note: String?,
        scale: ScaleReading? = null,
        handoverCode: String? = null,
        location: StepLocation? = null,
    ): ApiResult<Pickup> {
        val jpegType = "image/jpeg".toMediaTypeOrNull()
        val textType = "text/plain".toMediaTypeOrNull()
        // Each photo becomes a part under the same field name "photos", with a filename taken from
        // its list index, e.g. three photos give pickup_0.jpg, pickup_1.jpg and pickup_2.jpg. An
        // empty list sends no photo parts. These parts are built before safeApiCall, so only the
        // network call is wrapped.
        val photoParts = finalPhotos.mapIndexed { i, bytes ->
            MultipartBody.Part.createFormData(
                "photos",
                "pickup_${i}.jpg",
                bytes.toRequestBody(jpegType)
            )
        }
        return safeApiCall {
            // Arguments are positional and must stay in the order ApiService declares. Doubles go
            // through toString(), so 12.5 is sent as "12.5" and 3.0 as "3.0". Each optional part
            // is null when its source is null, and blank notes or handover codes are dropped the
            // same way. A ScaleReading or StepLocation with only some fields set sends only those
            // fields.
            apiService.submitPickupVerification(
                pickupId,
                photoParts,
                finalWeight.toString().toRequestBody(textType),
                finalPrice.toString().toRequestBody(textType),
                note?.takeIf { it.isNotBlank() }?.let { it.toRequestBody(textType) },
                scale?.kg?.let { it.toString().toRequestBody(textType) },
                scale?.photoIndex?.let { it.toString().toRequestBody(textType) },
                handoverCode?.takeIf { it.isNotBlank() }?.let { it.toRequestBody(textType) },
                location?.latitude?.let { it.toString().toRequestBody(textType) },
                location?.longitude?.let { it.toString().toRequestBody(textType) },
                location?.accuracyM?.let { it.toString().toRequestBody(textType) },
            )
        }
    }

    suspend fun getPaymentMethods(pickupId: Int): ApiResult<List<PaymentMethod>> =
        safeApiCall { apiService.getPickupPaymentMethods(pickupId) }

    suspend fun declarePayment(pickupId: Int, request: DeclarePaymentRequest): ApiResult<Pickup> =
        safeApiCall { apiService.declarePickupPayment(pickupId, request) }

    suspend fun reportPaymentNotReceived(pickupId: Int, note: String?): ApiResult<Pickup> =
        safeApiCall { apiService.reportPickupPaymentNotReceived(pickupId, PaymentNotReceivedRequest(note?.takeIf { it.isNotBlank() })) }

    /**
     * Convenience overload: wraps the payment type in a ConfirmPickupRequest and delegates to the
     * request-taking overload below.
     */
    suspend fun confirmCompletion(pickupId: Int, paymentType: PaymentMethodType): ApiResult<Pickup> =
        confirmCompletion(pickupId, ConfirmPickupRequest(paymentType))

    suspend fun updateLocation(pickupId: Int, latitude: Double, longitude: Double): ApiResult<PickupTracking> =
        safeApiCall { apiService.updatePickupLocation(pickupId, LocationUpdateRequest(latitude, longitude)) }

    suspend fun confirmCompletion(pickupId: Int, request: ConfirmPickupRequest): ApiResult<Pickup> =
        safeApiCall { apiService.confirmPickup(pickupId, request) }

    /**
     * A blank comment is sent as null. The rating is passed through without any range check here.
     */
    suspend fun rate(pickupId: Int, rating: Int, comment: String?): ApiResult<PickupReview> =
        safeApiCall { apiService.ratePickup(pickupId, RatePickupRequest(rating, comment?.takeIf { it.isNotBlank() })) }

    suspend fun cancel(
        pickupId: Int,
        reason: String,
        reasonCode: CancelReason? = null,
        location: StepLocation? = null,
    ): ApiResult<Pickup> =
        safeApiCall {
            // The location is flattened into three nullable fields, so a null location sends all
            // three as null. This differs from startTrip and markArrived, which substitute an
            // empty StepLocation.
            apiService.cancelPickup(
                pickupId,
                CancelPickupRequest(
                    reason,
                    reasonCode,
                    location?.latitude,
                    location?.longitude,
                    location?.accuracyM,
                ),
            )
        }

    /**
     * Takes only the pickup id and sends no request body.
     */
    suspend fun sharePhone(pickupId: Int): ApiResult<Pickup> =
        safeApiCall { apiService.sharePickupPhone(pickupId) }
}
