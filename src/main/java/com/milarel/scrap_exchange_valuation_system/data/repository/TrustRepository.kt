package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.AcknowledgeGuidelinesRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CreatePaymentMethodRequest
import com.milarel.scrap_exchange_valuation_system.data.model.Dispute
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeReason
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethod
import com.milarel.scrap_exchange_valuation_system.data.model.SafetyGuidelines
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction
import com.milarel.scrap_exchange_valuation_system.data.model.TransactionPage
import com.milarel.scrap_exchange_valuation_system.data.model.TrustSummary
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Trust & commerce layer — trade ledger, payment methods, disputes and the inspection
 * safety-guideline gate.
 *
 * Every call delegates to an endpoint on [apiService] and is wrapped in [safeApiCall]
 * (or [cachedApiCall] for the summary). The only other logic here is assembling evidence
 * photos into a `multipart/form-data` body.
 */
class TrustRepository(private val apiService: ApiService) : BaseRepository() {

    // ── Guidelines & trade ledger ───────────────────────────────────────────

    /** The current safety guidelines. */
    suspend fun getGuidelines(): ApiResult<SafetyGuidelines> = safeApiCall {
        apiService.getSafetyGuidelines()
    }

    /** Records that the user accepted the given guidelines [version]. */
    suspend fun acknowledgeGuidelines(version: Int): ApiResult<SafetyGuidelines> = safeApiCall {
        // The version is sent as given. Nothing here checks it against the version getGuidelines
        // returned.
        apiService.acknowledgeSafetyGuidelines(AcknowledgeGuidelinesRequest(version))
    }

    /** One cursor page of the ledger for [role]. */
    suspend fun getTransactions(role: String, cursor: Int?): ApiResult<TransactionPage> = safeApiCall {
        // Role and cursor are passed through unchanged. The caller decides when to request the
        // next page.
        apiService.getTransactions(role, cursor)
    }

    suspend fun getTransaction(id: Int): ApiResult<TradeTransaction> = safeApiCall {
        apiService.getTransaction(id)
    }

    // ── Trust summary ───────────────────────────────────────────────────────

    /** Trust summary for the signed-in user, cached under a fixed key. */
    suspend fun getSummary(): ApiResult<TrustSummary> = cachedApiCall(
        "trust:summary",
        object : TypeToken<TrustSummary>() {}.type,
    ) { apiService.getTrustSummary() }

    // ── Payment methods ─────────────────────────────────────────────────────

    /** The user's payment methods. */
    suspend fun getPaymentMethods(): ApiResult<List<PaymentMethod>> = safeApiCall {
        apiService.getPaymentMethods()
    }

    /** Saves a payment method. */
    suspend fun addPaymentMethod(request: CreatePaymentMethodRequest): ApiResult<PaymentMethod> =
        safeApiCall { apiService.addPaymentMethod(request) }

    /** Removes a payment method. */
    suspend fun deletePaymentMethod(id: Int): ApiResult<Unit> = safeApiCall {
        // A successful result carries no body, only the confirmation that the server accepted the
        // delete.
        apiService.deletePaymentMethod(id)
    }

    /** Makes the given method the default one. */
    suspend fun setDefaultPaymentMethod(id: Int): ApiResult<PaymentMethod> = safeApiCall {
        apiService.setDefaultPaymentMethod(id)
    }

    // ── Disputes ────────────────────────────────────────────────────────────

    /**
     * Opens a dispute on a transaction. Fields are sent as multipart parts so evidence photos
     * can ride with them.
     */
    suspend fun openDispute(
        transactionId: Int,
        reason: DisputeReason,
        description: String,
        photos: List<ByteArray>,
    ): ApiResult<Dispute> = safeApiCall {
        // The enum constant's name, not a display label, is sent as the reason, so renaming a
        // DisputeReason constant changes the value the server receives. An empty photos list gives
        // an empty parts list, so the text fields are sent on their own.
        apiService.openDispute(
            transactionId,
            reason.name.toRequestBody(TEXT),
            description.toRequestBody(TEXT),
            photos.photoParts(),
        )
    }

    suspend fun getDispute(id: Int): ApiResult<Dispute> = safeApiCall {
        apiService.getDispute(id)
    }

    /** Withdraws a dispute. */
    suspend fun withdrawDispute(id: Int): ApiResult<Dispute> = safeApiCall {
        apiService.withdrawDispute(id)
    }

    /** Adds evidence photos and an optional note (omitted when blank) to a dispute. */
    suspend fun addEvidence(
        disputeId: Int,
        note: String?,
        photos: List<ByteArray>,
    ): ApiResult<Dispute> = safeApiCall {
        // A null, empty or whitespace-only note becomes null rather than a text part, so a dispute
        // can gain photos alone. Photos are named evidence_0.jpg, evidence_1.jpg and so on in list
        // order, so three photos get indices 0 to 2.
        apiService.addDisputeEvidence(
            disputeId,
            note?.takeIf { it.isNotBlank() }?.toRequestBody(TEXT),
            photos.photoParts(),
        )
    }

    // ── Multipart helpers ───────────────────────────────────────────────────

    /** Each evidence photo as a JPEG part named `photos`. */
    private fun List<ByteArray>.photoParts(): List<MultipartBody.Part> = mapIndexed { i, bytes ->
        MultipartBody.Part.createFormData(
            "photos",
            "evidence_$i.jpg",
            bytes.toRequestBody(JPEG, offset = 0, byteCount = bytes.size),
        )
    }

    /**
     * Media types are parsed once here and shared by every request body this class builds.
     */
    private companion object {
        val TEXT = "text/plain".toMediaType()
        val JPEG = "image/jpeg".toMediaType()
    }
}
