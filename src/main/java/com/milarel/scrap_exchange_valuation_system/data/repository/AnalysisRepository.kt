/*
 * Builds multipart image uploads and forwards analysis, scan history, quick guess, feedback and
 * price requests to ApiService. Every request goes through safeApiCall from BaseRepository, so
 * callers receive an ApiResult rather than the raw response. analyzeMulti takes image files and
 * compresses them in parallel through photoPart. The other image methods wrap caller-supplied byte
 * arrays directly as JPEG parts. The only state the class holds is the injected apiService.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.AnalysisResult
import com.milarel.scrap_exchange_valuation_system.data.model.DetectionStatus
import com.milarel.scrap_exchange_valuation_system.data.model.FeedbackRequest
import com.milarel.scrap_exchange_valuation_system.data.model.FeedbackResponse
import com.milarel.scrap_exchange_valuation_system.data.model.PriceEstimate
import com.milarel.scrap_exchange_valuation_system.data.model.QuickGuess
import com.milarel.scrap_exchange_valuation_system.data.model.ScanHistoryResponse
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import app.common.GoogleSignInHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class AnalysisRepository(
    private val apiService: ApiService
) : BaseRepository() {

    // Converts a File into a multipart section, compressed to JPEG bytes, with a
    // raw-file fallback when compression yields nothing.
    private fun photoPart(name: String, file: File): MultipartBody.Part {
        // compressImage may return null; in that case the file's raw bytes are sent under the same
        // JPEG media type, whatever format the file actually has.
        val bytes = GoogleSignInHelper.compressImage(file)
        val body = if (bytes != null) bytes.toRequestBody("image/jpeg".toMediaType())
        else file.asRequestBody("image/jpeg".toMediaType())
        // The part name is the form field the server reads, while the filename is taken from the
        // file on disk.
        return MultipartBody.Part.createFormData(name, file.name, body)
    }

    // The ordered captures (front/side/close/scale) are compressed in parallel,
    // then sent together in one call.
    suspend fun analyzeMulti(
        front: File,
        side: File,
        close: File,
        scale: File? = null
    ): ApiResult<AnalysisResult> {
        // coroutineScope waits for every async task, and awaitAll keeps list order, so indexes 0
        // to 3 match front, side, close and scale. An exception from any compression cancels the
        // rest and is thrown from here, before safeApiCall is entered.
        val parts = coroutineScope {
            listOf("front" to front, "side" to side, "close" to close, "scale" to scale)
                .map { (name, file) ->
                    async(Dispatchers.IO) { file?.let { photoPart(name, it) } }
                }
                .awaitAll()
        }
        val frontPart = parts[0]
        val sidePart = parts[1]
        val closePart = parts[2]
        // scalePart is null when no scale file is passed and is forwarded as null. The first three
        // come from non-null files, so they always hold a part.
        val scalePart = parts[3]
        return safeApiCall {
            apiService.analyzeMultiAngle(frontPart!!, sidePart!!, closePart!!, scalePart)
        }
    }

    // Sends all captures in one call, with optional reference object and
    // manual material hints.
    suspend fun analyzeImages(
        imageFiles: List<ByteArray>,
        referenceObject: String? = null,
        manualMaterial: String? = null
    ): ApiResult<AnalysisResult> {
        // Each byte array is sent uncompressed under the repeated field "images" and named by its
        // position; for example, three arrays become scan_0.jpg, scan_1.jpg and scan_2.jpg.
        val imageParts = imageFiles.mapIndexed { index, bytes ->
            val body = bytes.toRequestBody("image/jpeg".toMediaType())
            MultipartBody.Part.createFormData("images", "scan_$index.jpg", body)
        }
        return safeApiCall {
            apiService.analyzeImage(imageParts, referenceObject, manualMaterial)
        }
    }

    /**
     * Takes no arguments and simply wraps the status call.
     */
    suspend fun detectionStatus(): ApiResult<DetectionStatus> = safeApiCall {
        apiService.analysisStatus()
    }

    /**
     * Defaults to page 1 with 20 entries; both values are forwarded without checks.
     */
    suspend fun getHistory(page: Int = 1, limit: Int = 20): ApiResult<ScanHistoryResponse> = safeApiCall {
        apiService.getHistory(page, limit)
    }

    /**
     * A single frame is sent uncompressed as frame.jpg in the field "image", unlike analyzeMulti,
     * which compresses first.
     */
    suspend fun quickGuess(imageBytes: ByteArray): ApiResult<QuickGuess> {
        val body = imageBytes.toRequestBody("image/jpeg".toMediaType())
        val part = MultipartBody.Part.createFormData("image", "frame.jpg", body)
        return safeApiCall {
            apiService.quickGuess(part)
        }
    }

    /**
     * The request object is passed through unchanged.
     */
    suspend fun submitFeedback(request: FeedbackRequest): ApiResult<FeedbackResponse> = safeApiCall {
        apiService.submitFeedback(request)
    }

    /** The listing editor's price estimate for [material] (ListingEditorViewModel.requestEstimate). */
    suspend fun estimatePrice(material: String, weight: Double?, condition: String?, productModel: String?): ApiResult<PriceEstimate> =
        safeApiCall { apiService.estimatePrice(material, weight, condition, productModel) }

    /** The estimate again, as the evidence shown beside the price (ListingEditorViewModel.requestEstimate). */
    suspend fun fetchPriceEvidence(material: String, weight: Double?, condition: String?, productModel: String?): ApiResult<PriceEstimate> =
        estimatePrice(material, weight, condition, productModel)
}
