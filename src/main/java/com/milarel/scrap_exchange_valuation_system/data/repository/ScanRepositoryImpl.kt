/*
 * Uploads three scan photos to the API for analysis and loads paged scan history, turning each
 * Retrofit response into an ApiResult. Both suspend calls follow the same path: call ApiService,
 * read the parsed body and raw response, then yield Success with the body's data or an ApiError.
 * Thrown exceptions become NetworkError or UnknownError instead of propagating.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.data.model.AnalysisResult
import com.milarel.scrap_exchange_valuation_system.data.model.ScanHistoryResponse
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException

class ScanRepositoryImpl(private val apiService: ApiService) : ScanRepository {

    /**
     * Every file is labelled image/jpeg whatever its real content, with the file's own name as
     * filename; partName is the form field name sent to the server.
     */
    private fun toMultipartPart(file: File, partName: String): MultipartBody.Part {
        val mediaType = "image/jpeg".toMediaType()
        val body = file.asRequestBody(mediaType)
        return MultipartBody.Part.createFormData(name = partName, filename = file.name, body = body)
    }

    override suspend fun createScan(frontFile: File, sideFile: File, closeFile: File): ApiResult<AnalysisResult> {
        return try {
            // The three images go out in one multipart request under the fields front, side and
            // close.
            val frontPart = toMultipartPart(frontFile, "front")
            val sidePart = toMultipartPart(sideFile, "side")
            val closePart = toMultipartPart(closeFile, "close")
            val httpResult = apiService.analyzeMultiAngle(frontPart, sidePart, closePart)

            val body = httpResult.body()
            val response = httpResult.raw()
            // Success needs all three: an HTTP 2xx, a parsed body and its success flag. A 2xx with
            // success false still becomes an Error carrying that 2xx code.
            if (response.isSuccessful && body != null && body.success) {
                // If the body reports success but data is null, the NullPointerException thrown
                // here falls to the general catch and becomes an UnknownError.
                ApiResult.Success(body.data!!)
            } else {
                // When no body was parsed, the fallback text is used, e.g. an HTTP 500 without a
                // body gives ApiError(500, "Analysis failed").
                ApiResult.Error(
                    AppError.ApiError(
                        code = response.code,
                        message = body?.message ?: "Analysis failed"
                    )
                )
            }
        } catch (e: IOException) {
            // IOException is caught before the general Exception so that transport errors map to
            // NetworkError rather than UnknownError.
            ApiResult.Error(AppError.NetworkError())
        } catch (e: Exception) {
            // An exception whose message is null still yields the text "Unknown error".
            ApiResult.Error(AppError.UnknownError(e.message ?: "Unknown error"))
        }
    }

    override suspend fun getScanHistory(page: Int, pageSize: Int): ApiResult<ScanHistoryResponse> {
        return try {
            // page and pageSize are passed to the API unchanged, with no range check here.
            val httpResult = apiService.getHistory(page, pageSize)
            val body = httpResult.body()
            val response = httpResult.raw()
            if (response.isSuccessful && body != null && body.success) {
                ApiResult.Success(body.data!!)
            } else {
                ApiResult.Error(
                    AppError.ApiError(
                        code = response.code,
                        message = body?.message ?: "Failed to load history"
                    )
                )
            }
        } catch (e: IOException) {
            ApiResult.Error(AppError.NetworkError())
        } catch (e: Exception) {
            ApiResult.Error(AppError.UnknownError(e.message ?: "Unknown error"))
        }
    }

}
