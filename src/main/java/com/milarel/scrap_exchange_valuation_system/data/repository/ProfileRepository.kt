/*
 * Wraps the profile endpoints of ApiService and returns each outcome as an ApiResult. Calls that
 * return a profile go through unwrapUser, which runs the request through safeApiCall and takes the
 * user out of the ProfileWrapper. Reading the profile goes through withCache under the key
 * "profile". A successful text update saves the new profile under that same key, so the two share
 * cached state. Password and OTP calls pass straight through safeApiCall.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.model.ApiResponse
import com.milarel.scrap_exchange_valuation_system.data.model.ChangePasswordRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CommonResponse
import com.milarel.scrap_exchange_valuation_system.data.model.OtpData
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileWrapper
import com.milarel.scrap_exchange_valuation_system.data.model.SendOtpRequest
import com.milarel.scrap_exchange_valuation_system.data.model.UpdateProfileRequest
import com.milarel.scrap_exchange_valuation_system.data.model.VerifyOtpRequest
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ProfileRepository(private val apiService: ApiService) : BaseRepository() {

    /**
     * Helper to unwrap the user of a ProfileWrapper response into ProfileData.
     */
    private suspend fun unwrapUser(
        block: suspend () -> retrofit2.Response<ApiResponse<ProfileWrapper>>
    ): ApiResult<ProfileData> {
        // Error and Loading results are returned unchanged; only a Success is inspected further.
        return when (val result = safeApiCall { block() }) {
            is ApiResult.Success -> {
                val profile = result.data.user
                // A Success whose wrapper holds a null user becomes an UnknownError, so callers
                // never receive a null profile.
                if (profile != null) ApiResult.Success(profile)
                else ApiResult.Error(AppError.UnknownError("Profile data missing"))
            }
            is ApiResult.Error -> result
            is ApiResult.Loading -> result
        }
    }

    suspend fun getProfile(): ApiResult<ProfileData> =
        withCache("profile", type = object : com.google.gson.reflect.TypeToken<ProfileData>() {}.type) {
            unwrapUser { apiService.getProfile() }
        }

    suspend fun changePassword(oldPassword: String, newPassword: String): ApiResult<CommonResponse> =
        safeApiCall { apiService.changePassword(ChangePasswordRequest(oldPassword, newPassword)) }

    /**
     * The password is sent in a single-entry map keyed "password"; the return type is inferred
     * from the endpoint.
     */
    suspend fun checkPassword(password: String) =
        safeApiCall { apiService.checkPassword(mapOf("password" to password)) }

    suspend fun sendOtp(phone: String): ApiResult<OtpData> =
        safeApiCall { apiService.sendOtp(SendOtpRequest(phone)) }

    suspend fun verifyOtp(phone: String, code: String): ApiResult<OtpData> =
        safeApiCall { apiService.verifyOtp(VerifyOtpRequest(phone, code)) }

    suspend fun updateProfile(request: UpdateProfileRequest): ApiResult<ProfileData> =
        unwrapUser { apiService.updateProfile(request) }.also { result ->
            if (result is ApiResult.Success) {
                // Only a successful update overwrites the cached profile, using the same "profile"
                // key that getProfile passes to withCache.
                AppCache.save("profile", result.data)
            }
        }

    suspend fun updateProfileImage(imageBytes: ByteArray): ApiResult<ProfileData> {
        val mediaType = "image/jpeg".toMediaType()
        val requestBody = imageBytes.toRequestBody(mediaType)
        // The bytes are sent as a multipart part named "image" with file name "profile.jpg" and
        // type image/jpeg, whatever their actual format.
        val body = MultipartBody.Part.createFormData("image", "profile.jpg", requestBody)
        return unwrapUser { apiService.updateProfileImage(body) }
    }
}
