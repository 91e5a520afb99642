/*
 * Runs a Retrofit download call and wraps the outcome in ApiResult. A successful response with a
 * body becomes a CsvExport holding the whole body as bytes and the caller's MIME type. Its
 * filename comes from the Content-Disposition header, or from fallbackName when the header is
 * missing or doesn't match. A non-success code, an I/O failure and any other exception each map to
 * a different AppError.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException

/**
 * Captures the filename value with or without quotes, stopping at a quote or semicolon; e.g.
 * `attachment; filename="report.csv"` yields report.csv.
 */
private val FILENAME = Regex("filename=\"?([^\";]+)\"?")

/**
 * Downloads a backend-generated file (CSV) and decodes it into [CsvExport].
 */
internal suspend fun downloadFile(
    fallbackName: String,
    mimeType: String,
    call: suspend () -> Response<ResponseBody>
): ApiResult<CsvExport> = try {
    val response = call()
    if (response.isSuccessful && response.body() != null) {
        val disposition = response.headers()["Content-Disposition"].orEmpty()
        // Prefer the server-provided filename; fall back to the given one.
        val fileName = FILENAME.find(disposition)?.groupValues?.get(1) ?: fallbackName
        ApiResult.Success(
            CsvExport(filename = fileName, bytes = response.body()!!.bytes(), mimeType = mimeType)
        )
    } else {
        ApiResult.Error(AppError.ApiError(response.code(), message = "Couldn't download the file. Try again."))
    }
} catch (e: IOException) {
    ApiResult.Error(AppError.NetworkError())
} catch (e: Exception) {
    ApiResult.Error(AppError.UnknownError(e.message ?: "Download failed"))
}
