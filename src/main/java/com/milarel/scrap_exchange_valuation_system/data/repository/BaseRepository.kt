/*
 * Turns Retrofit responses wrapped in ApiResponse into ApiResult values, and can put the shared
 * AppCache in front of them. safeApiCall runs the request and maps the outcome to Success or to an
 * AppError variant. It rethrows coroutine cancellation. withCache chooses between cached and fresh
 * data using ConnectivityMonitor's state, and cachedApiCall chains the two. parseErrorPayload and
 * errorCodeOf pull the message, quality issues and code out of error bodies. Callers pass a Type,
 * such as typeOf<T>(), so the cache can rebuild generic values.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.core.isConnectivityProblem
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectionState
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.model.ApiResponse
import org.json.JSONObject
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.CancellationException

abstract class BaseRepository {

    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<ApiResponse<T>>): ApiResult<T> = try {
        val response = apiCall()
        val body = response.body()
        val http = response.raw()

        // Both conditions are required, so an HTTP 200 whose body has success false still takes
        // the error branch.
        if (http.isSuccessful && body?.success == true) {
            // The cast is unchecked, so data is not verified against T at runtime.
            @Suppress("UNCHECKED_CAST")
            ApiResult.Success(body.data as T)
        } else {
            val errorString = response.errorBody()?.string()
            val (message, issues) = parseErrorPayload(body?.message, errorString)

            Log.e("API", "API Error ${http.code}: $message")
            // Only whole seconds from 1 to 3600 are kept: "120" gives 120, while "0", "7200" or an
            // HTTP-date give null.
            val retryAfterSeconds = http.header("Retry-After")?.trim()?.toIntOrNull()
                ?.takeIf { it in 1..3600 }
            ApiResult.Error(
                AppError.ApiError(
                    http.code, message, issues, retryAfterSeconds, errorCodeOf(errorString)
                )
            )
        }
    } catch (e: IOException) {
        Log.e("API", "Network Error: ${e.message}")
        // serverUnreachable is true only when the monitor reports the device as online; a false or
        // null reading counts as no connection.
        ApiResult.Error(AppError.NetworkError(serverUnreachable = ConnectivityMonitor.deviceOnline == true))
    } catch (e: CancellationException) {
        // Rethrown so cancellation reaches the coroutine instead of being swallowed by the generic
        // Exception branch below.
        throw e
    } catch (e: Exception) {
        Log.e("API", "Unknown Error: ${e.message}")
        ApiResult.Error(
            AppError.UnknownError(
                e.message ?: "Unknown error occurred"
            )
        )
    }

    /**
     * Serves cached data while not online, and falls back to it when the fetch fails
     * for connectivity reasons. Without an active cache, just fetches.
     */
    suspend fun <T> withCache(
        key: String,
        type: Type,
        fetch: suspend () -> ApiResult<T>
    ): ApiResult<T> {
        // With no active cache, the fetch runs directly and nothing is saved.
        AppCache.current ?: return fetch()
        // Any state other than Online serves an existing entry without fetching at all; only a
        // cache miss goes to the network.
        if (ConnectivityMonitor.state.value != ConnectionState.Online) {
            AppCache.peek<T>(key, type)?.let { return ApiResult.Success(it.value) }
        }

        return when (val fresh = fetch()) {
            is ApiResult.Success -> {
                AppCache.save(key, fresh.data)
                fresh
            }

            is ApiResult.Error -> {
                // Only connectivity problems fall back to the cache; an API error such as a 404 is
                // returned even when an entry exists.
                val substitute =
                    if (fresh.error.isConnectivityProblem()) {
                        AppCache.peek<T>(key, type)
                    } else {
                        null
                    }
                if (substitute != null) ApiResult.Success(substitute.value) else fresh
            }

            // Loading is passed through and never cached.
            ApiResult.Loading ->
                fresh
        }
    }

    /**
     * Only successful results are saved under key, and type must describe T for a later peek to
     * rebuild the value.
     */
    suspend fun <T> cachedApiCall(
        key: String,
        type: Type,
        apiCall: suspend () -> Response<ApiResponse<T>>
    ): ApiResult<T> = withCache(key, type) { safeApiCall(apiCall) }

    /** Raw JSON `code` field of an error body, or null when absent or blank. */
    private fun errorCodeOf(errorString: String?): String? =
        errorString?.let { runCatching { JSONObject(it).optString("code") }.getOrNull() }
            ?.takeIf { it.isNotBlank() }

    private fun parseErrorPayload(
        responseMessage: String?,
        errorBodyString: String?,
    ): Pair<String, List<AppError.QualityIssue>> {
        // An empty error body leaves only the envelope's message, with no issues.
        if (errorBodyString.isNullOrBlank()) {
            return (responseMessage ?: "Unknown API Error") to emptyList()
        }

        // Any parse failure falls back to the envelope message or, failing that, the raw body
        // text.
        return try {
            val json = JSONObject(errorBodyString)
            // "errors" may be an array or an object; each opt call returns null for the other
            // shape, so both layouts are handled.
            val errorsArray = json.optJSONArray("errors")
            val firstErrorMessage = errorsArray?.optJSONObject(0)?.optString("message")
                ?.takeIf { it.isNotBlank() }

            // Precedence is errors[0].message, then the top-level message, then the envelope
            // message, then the default text.
            val msg = firstErrorMessage ?: json.optString("message", responseMessage ?: "Unknown API Error")

            val qualityIssues = mutableListOf<AppError.QualityIssue>()
            val errorsObj = json.optJSONObject("errors")
            val issuesArray = errorsObj?.optJSONArray("issues")

            if (issuesArray != null) {
                for (i in 0 until issuesArray.length()) {
                    val issue = issuesArray.optJSONObject(i) ?: continue
                    val code = issue.optString("code")
                    val message = issue.optString("message")
                    // An issue with both code and message blank is dropped; one with only a code
                    // is kept.
                    if (code.isNotBlank() || message.isNotBlank()) {
                        qualityIssues.add(AppError.QualityIssue(code, message))
                    }
                }
            }

            msg to qualityIssues
        } catch (e: Exception) {
            (responseMessage ?: errorBodyString) to emptyList()
        }
    }

    /** Runtime generic type of [T], captured through an anonymous type token. */
    inline fun <reified T> typeOf(): Type =
        object : TypeToken<T>() {}.type
}
