/*
 * Wraps the offer and chat endpoints of ApiService in suspend calls that each return an ApiResult.
 * Reads of offer lists, offer details and chat history go through cachedApiCall with a cache key
 * and a Gson Type, so the inherited base can store the response and rebuild it. Calls that act on
 * an offer or send a message go through safeApiCall without a key. Attachment sends build their
 * multipart parts first, so only the network request runs inside safeApiCall.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.google.gson.reflect.TypeToken
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import com.milarel.scrap_exchange_valuation_system.data.model.CounterOfferRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CreateOfferRequest
import com.milarel.scrap_exchange_valuation_system.data.model.OfferDetailsResponse
import com.milarel.scrap_exchange_valuation_system.data.model.SendChatMessageRequest
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no state besides apiService, and every result comes back wrapped by the helpers it
 * inherits.
 */
class OfferRepository(private val apiService: ApiService) : BaseRepository() {

    suspend fun createOffer(
        listingId: Int,
        price: Double,
        weight: Double
    ): ApiResult<ApiOffer> = safeApiCall {
        // The three arguments go into CreateOfferRequest in the order listingId, price, weight.
        apiService.createOffer(
            CreateOfferRequest(listingId, price, weight)
        )
    }

    suspend fun getOffersByListing(listingId: Int): ApiResult<List<ApiOffer>> {
        // The anonymous TypeToken subclass keeps the List<ApiOffer> element type at runtime, which
        // generic erasure would otherwise lose; cachedApiCall gets this Type together with the
        // key.
        val type = object : TypeToken<List<ApiOffer>>() {}.type
        // The key comes from the listing id, so each listing's offers are cached under their own
        // entry.
        return cachedApiCall(CacheKeys.listingOffers(listingId), type) {
            apiService.getOffersByListing(listingId)
        }
    }

    suspend fun getReceivedOffers(): ApiResult<List<ApiOffer>> {
        val type = object : TypeToken<List<ApiOffer>>() {}.type
        // This key is a literal string rather than one built by CacheKeys, and so is "offers:mine"
        // below.
        return cachedApiCall("offers:received", type) {
            apiService.getReceivedOffers()
        }
    }

    suspend fun acceptOffer(offerId: Int): ApiResult<ApiOffer> = safeApiCall {
        apiService.acceptOffer(offerId)
    }

    suspend fun rejectOffer(offerId: Int): ApiResult<ApiOffer> = safeApiCall {
        apiService.rejectOffer(offerId)
    }

    suspend fun createCounterOffer(
        offerId: Int,
        price: Double,
        weight: Double
    ): ApiResult<ApiOffer> = safeApiCall {
        // The offer id travels as its own argument, and only the price and weight go into the
        // request body.
        apiService.createCounterOffer(
            offerId,
            CounterOfferRequest(price, weight)
        )
    }

    suspend fun confirmHandshake(offerId: Int): ApiResult<ApiOffer> = safeApiCall {
        apiService.confirmHandshake(offerId)
    }

    suspend fun getOfferDetails(offerId: Int): ApiResult<OfferDetailsResponse> {
        val type = object : TypeToken<OfferDetailsResponse>() {}.type
        return cachedApiCall(CacheKeys.offer(offerId), type) {
            apiService.getOfferDetails(offerId)
        }
    }

    suspend fun getChatMessages(offerId: Int): ApiResult<List<ApiChatMessage>> {
        val type = object : TypeToken<List<ApiChatMessage>>() {}.type
        return cachedApiCall(CacheKeys.chat(offerId), type) {
            apiService.getChatMessages(offerId)
        }
    }

    suspend fun sendChatMessage(
        offerId: Int,
        message: String,
        clientMessageId: String? = null
    ): ApiResult<ApiChatMessage> = safeApiCall {
        // When the caller gives no clientMessageId, it is passed as null inside the request.
        apiService.sendChatMessage(
            offerId,
            SendChatMessageRequest(message, clientMessageId)
        )
    }

    /** Send a photo as chat attachment (multipart upload). */
    suspend fun sendChatPhoto(
        offerId: Int,
        jpegBytes: ByteArray,
        caption: String?
    ): ApiResult<ApiChatMessage> {
        val textType = "text/plain".toMediaType()
        val imageType = "image/jpeg".toMediaType()
        // The file part is named "file", with the file name photo.jpg and the JPEG media type.
        val filePart = MultipartBody.Part.createFormData(
            "file", "photo.jpg", jpegBytes.toRequestBody(imageType)
        )
        return safeApiCall {
            apiService.sendChatAttachment(
                id = offerId,
                file = filePart,
                kind = "photo".toRequestBody(textType),
                caption = caption?.takeIf { it.isNotBlank() }?.toRequestBody(textType)
            )
        }
    }

    /** Send a voice note as chat attachment (multipart upload). */
    suspend fun sendChatVoice(
        offerId: Int,
        audioBytes: ByteArray,
        durationMs: Long
    ): ApiResult<ApiChatMessage> {
        val textType = "text/plain".toMediaType()
        // The voice bytes are labelled voice.m4a with type audio/mp4, and the part keeps the same
        // "file" field name as photos.
        val filePart = MultipartBody.Part.createFormData(
            "file", "voice.m4a", audioBytes.toRequestBody("audio/mp4".toMediaType())
        )
        return safeApiCall {
            apiService.sendChatAttachment(
                id = offerId,
                file = filePart,
                kind = "voice".toRequestBody(textType),
                durationMs = durationMs.toString().toRequestBody(textType)
            )
        }
    }

    /**
     * No cache key is given here, so the suggestions are fetched again on every call.
     */
    suspend fun getSmartSuggestions(offerId: Int): ApiResult<List<Double>> = safeApiCall {
        apiService.getSmartSuggestions(offerId)
    }

    suspend fun getMyOffers(): ApiResult<List<ApiOffer>> {
        val type = object : TypeToken<List<ApiOffer>>() {}.type
        return cachedApiCall("offers:mine", type) {
            apiService.getMyOffers()
        }
    }
}
