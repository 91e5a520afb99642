/*
 * Describes the backend's HTTP endpoints as a Retrofit interface; Retrofit builds the
 * implementation at runtime, and callers invoke the suspend methods from coroutines. Each
 * annotation gives the HTTP verb and a relative path, which is resolved against the Retrofit
 * instance's base URL, while the @Path, @Query, @Body and @Part parameters fill in the request.
 * Every method returns a Retrofit Response, so an HTTP error status arrives as an unsuccessful
 * Response for the caller to inspect rather than as an exception, though a network failure still
 * throws. Most bodies are the ApiResponse envelope around a model type; the export and statement
 * calls return the raw ResponseBody, and market trends return a bare list. Several calls form
 * multi-step flows, such as challenge then login or code then verify, and nothing in this
 * interface enforces their order.
 */
package com.milarel.scrap_exchange_valuation_system.data.network

import com.milarel.scrap_exchange_valuation_system.data.model.AcceptRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AcceptResult
import com.milarel.scrap_exchange_valuation_system.data.model.AccountRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AccountRequestBody
import com.milarel.scrap_exchange_valuation_system.data.model.AccountStatus
import com.milarel.scrap_exchange_valuation_system.data.model.AchievementBoard
import com.milarel.scrap_exchange_valuation_system.data.model.AchievementsSeenRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AchievementsSeenResponse
import com.milarel.scrap_exchange_valuation_system.data.model.AcknowledgeGuidelinesRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview
import com.milarel.scrap_exchange_valuation_system.data.model.AddLocationRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AddReviewRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AddReviewResponse
import com.milarel.scrap_exchange_valuation_system.data.model.AnalysisResult
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementFeed
import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementUpdateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AnswerRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import com.milarel.scrap_exchange_valuation_system.data.model.ApiResponse
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedbackRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AppRelease
import com.milarel.scrap_exchange_valuation_system.data.model.ApplyReferralRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ApplyReferralResult
import com.milarel.scrap_exchange_valuation_system.data.model.AskQuestionRequest
import com.milarel.scrap_exchange_valuation_system.data.model.Auction
import com.milarel.scrap_exchange_valuation_system.data.model.AuthResponse
import com.milarel.scrap_exchange_valuation_system.data.model.BidRequest
import com.milarel.scrap_exchange_valuation_system.data.model.BiometricChallenge
import com.milarel.scrap_exchange_valuation_system.data.model.BiometricChallengeRequest
import com.milarel.scrap_exchange_valuation_system.data.model.BiometricKeyCreated
import com.milarel.scrap_exchange_valuation_system.data.model.BiometricLoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.BiometricRegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.model.BulkCreateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.BulkCreateResult
import com.milarel.scrap_exchange_valuation_system.data.model.BulkUpdateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.BulkUpdateResult
import com.milarel.scrap_exchange_valuation_system.data.model.BusinessAnalytics
import com.milarel.scrap_exchange_valuation_system.data.model.CancelPickupRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CasePage
import com.milarel.scrap_exchange_valuation_system.data.model.CaseResolution
import com.milarel.scrap_exchange_valuation_system.data.model.ChangePasswordRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CommonResponse
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion
import com.milarel.scrap_exchange_valuation_system.data.model.ConditionGuide
import com.milarel.scrap_exchange_valuation_system.data.model.ConfirmPickupRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CounterOfferRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CreateEventRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CreateListingRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CreateOfferRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CreatePaymentMethodRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CreateStoryRequest
import com.milarel.scrap_exchange_valuation_system.data.model.DealerAlertsRequest
import com.milarel.scrap_exchange_valuation_system.data.model.DealerAlertsResponse
import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile
import com.milarel.scrap_exchange_valuation_system.data.model.DealerNetwork
import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile
import com.milarel.scrap_exchange_valuation_system.data.model.DeclarePaymentRequest
import com.milarel.scrap_exchange_valuation_system.data.model.DescriptionSuggestionsResponse
import com.milarel.scrap_exchange_valuation_system.data.model.DetectionStatus
import com.milarel.scrap_exchange_valuation_system.data.model.DeviceTokenRequest
import com.milarel.scrap_exchange_valuation_system.data.model.Dispute
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeDecisionRequest
import com.milarel.scrap_exchange_valuation_system.data.model.EarningsAnalysis
import com.milarel.scrap_exchange_valuation_system.data.model.EditReviewRequest
import com.milarel.scrap_exchange_valuation_system.data.model.EmailCodeRequest
import com.milarel.scrap_exchange_valuation_system.data.model.EmailCodeSent
import com.milarel.scrap_exchange_valuation_system.data.model.EmailVerified
import com.milarel.scrap_exchange_valuation_system.data.model.EmailVerifyRequest
import com.milarel.scrap_exchange_valuation_system.data.model.EventList
import com.milarel.scrap_exchange_valuation_system.data.model.FavoriteIds
import com.milarel.scrap_exchange_valuation_system.data.model.FavoriteSettings
import com.milarel.scrap_exchange_valuation_system.data.model.FavoriteToggleResponse
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureCancelResponse
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureListingRequest
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureOffer
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureRequest
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureRequestsPage
import com.milarel.scrap_exchange_valuation_system.data.model.FeedbackPage
import com.milarel.scrap_exchange_valuation_system.data.model.FeedbackRequest
import com.milarel.scrap_exchange_valuation_system.data.model.FeedbackResponse
import com.milarel.scrap_exchange_valuation_system.data.model.FeedbackSummary
import com.milarel.scrap_exchange_valuation_system.data.model.FeedbackUpdateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.FollowDealerResponse
import com.milarel.scrap_exchange_valuation_system.data.model.FollowedDealersPage
import com.milarel.scrap_exchange_valuation_system.data.model.ForgotPasswordRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ForgotResponse
import com.milarel.scrap_exchange_valuation_system.data.model.GuardianOverview
import com.milarel.scrap_exchange_valuation_system.data.model.ImpactCertificate
import com.milarel.scrap_exchange_valuation_system.data.model.ImpactRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ImpactResult
import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub
import com.milarel.scrap_exchange_valuation_system.data.model.LikeResult
import com.milarel.scrap_exchange_valuation_system.data.model.ListingQuality
import com.milarel.scrap_exchange_valuation_system.data.model.ListingQualityRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ListingsData
import com.milarel.scrap_exchange_valuation_system.data.model.ListingsOverview
import com.milarel.scrap_exchange_valuation_system.data.model.LocalMarket
import com.milarel.scrap_exchange_valuation_system.data.model.LocationUpdateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.LoginCodeResendRequest
import com.milarel.scrap_exchange_valuation_system.data.model.LoginCodeResent
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.MarkReadRequest
import com.milarel.scrap_exchange_valuation_system.data.model.MarkReadResult
import com.milarel.scrap_exchange_valuation_system.data.model.MarketTrend
import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth
import com.milarel.scrap_exchange_valuation_system.data.model.MaterialExample
import com.milarel.scrap_exchange_valuation_system.data.model.ModeratedUser
import com.milarel.scrap_exchange_valuation_system.data.model.ModerationLogPage
import com.milarel.scrap_exchange_valuation_system.data.model.ModerationQueue
import com.milarel.scrap_exchange_valuation_system.data.model.MonthlyGoalRequest
import com.milarel.scrap_exchange_valuation_system.data.model.MonthlyGoalResponse
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkAddRequest
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkSaved
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkSuggestion
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkUpdateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkUpdated
import com.milarel.scrap_exchange_valuation_system.data.model.OfferDetailsResponse
import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute
import com.milarel.scrap_exchange_valuation_system.data.model.OtpData
import com.milarel.scrap_exchange_valuation_system.data.model.OtpLoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethod
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentNotReceivedRequest
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.data.model.PickupAgenda
import com.milarel.scrap_exchange_valuation_system.data.model.PickupReview
import com.milarel.scrap_exchange_valuation_system.data.model.PickupTracking
import com.milarel.scrap_exchange_valuation_system.data.model.PriceSuggestion
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch
import com.milarel.scrap_exchange_valuation_system.data.model.ProHub
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileWrapper
import com.milarel.scrap_exchange_valuation_system.data.model.ProposeSlotsRequest
import com.milarel.scrap_exchange_valuation_system.data.model.QuestionPage
import com.milarel.scrap_exchange_valuation_system.data.model.QuickGuess
import com.milarel.scrap_exchange_valuation_system.data.model.RatePickupRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RecurringPickup
import com.milarel.scrap_exchange_valuation_system.data.model.RecurringProposal
import com.milarel.scrap_exchange_valuation_system.data.model.ReferralSummary
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ReinstateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RejectTermsRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RelatedListings
import com.milarel.scrap_exchange_valuation_system.data.model.RemovedResult
import com.milarel.scrap_exchange_valuation_system.data.model.ReportRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ReportResult
import com.milarel.scrap_exchange_valuation_system.data.model.ResendVerificationRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ResetPasswordRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ResolveCaseRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ResolveReportsRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ResolveResult
import com.milarel.scrap_exchange_valuation_system.data.model.ReviewEligibility
import com.milarel.scrap_exchange_valuation_system.data.model.ReviewRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RsvpRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RsvpResult
import com.milarel.scrap_exchange_valuation_system.data.model.SafetyGuidelines
import com.milarel.scrap_exchange_valuation_system.data.model.SaveDraftRequest
import com.milarel.scrap_exchange_valuation_system.data.model.SaveListingResponse
import com.milarel.scrap_exchange_valuation_system.data.model.SavedListingsPage
import com.milarel.scrap_exchange_valuation_system.data.model.SavedLocation
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchRequest
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchResults
import com.milarel.scrap_exchange_valuation_system.data.model.ScanHistoryResponse
import com.milarel.scrap_exchange_valuation_system.data.model.SendChatMessageRequest
import com.milarel.scrap_exchange_valuation_system.data.model.SendOtpRequest
import com.milarel.scrap_exchange_valuation_system.data.model.SessionSignedOut
import com.milarel.scrap_exchange_valuation_system.data.model.ShareResult
import com.milarel.scrap_exchange_valuation_system.data.model.SignOutEverywhereResponse
import com.milarel.scrap_exchange_valuation_system.data.model.StaffStepUpCode
import com.milarel.scrap_exchange_valuation_system.data.model.StaffStepUpStart
import com.milarel.scrap_exchange_valuation_system.data.model.StaffStepUpStatus
import com.milarel.scrap_exchange_valuation_system.data.model.StartAuctionRequest
import com.milarel.scrap_exchange_valuation_system.data.model.StepLocation
import com.milarel.scrap_exchange_valuation_system.data.model.StoryPage
import com.milarel.scrap_exchange_valuation_system.data.model.SuccessStory
import com.milarel.scrap_exchange_valuation_system.data.model.SuspendRequest
import com.milarel.scrap_exchange_valuation_system.data.model.TimelinePage
import com.milarel.scrap_exchange_valuation_system.data.model.TitleSuggestionsResponse
import com.milarel.scrap_exchange_valuation_system.data.model.TokenRefreshRequest
import com.milarel.scrap_exchange_valuation_system.data.model.TokenRefreshResponse
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction
import com.milarel.scrap_exchange_valuation_system.data.model.TransactionPage
import com.milarel.scrap_exchange_valuation_system.data.model.TrustSummary
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial
import com.milarel.scrap_exchange_valuation_system.data.model.TutorialCompletion
import com.milarel.scrap_exchange_valuation_system.data.model.TutorialList
import com.milarel.scrap_exchange_valuation_system.data.model.UpdateDraftRequest
import com.milarel.scrap_exchange_valuation_system.data.model.UpdateListingRequest
import com.milarel.scrap_exchange_valuation_system.data.model.UpdateProfileRequest
import com.milarel.scrap_exchange_valuation_system.data.model.VerifyOtpRequest
import com.milarel.scrap_exchange_valuation_system.data.model.VerifyResetCodeRequest
import com.milarel.scrap_exchange_valuation_system.data.model.VoteRequest
import com.milarel.scrap_exchange_valuation_system.data.model.VoteResult
import com.milarel.scrap_exchange_valuation_system.data.model.WatchRequest
import com.milarel.scrap_exchange_valuation_system.data.model.WatchUpdateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.Watchlist
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming

/**
 * ApiService — Retrofit interface for the backend REST API.
 *
 * Endpoints return the standard ApiResponse envelope except where noted.
 */
interface ApiService {

    // ── Auth ──────────────────────────────────────────────────────────

    @POST("auth/register")
    suspend fun register(@Body request: RegisterRequest): Response<ApiResponse<AuthResponse>>

    /**
     * Password sign-in. It returns the same ApiResponse<AuthResponse> as register,
     * verifyLoginCode, googleLogin and biometricLogin, so every sign-in path yields the same
     * session shape.
     */
    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): Response<ApiResponse<AuthResponse>>

    // Second step of a code-based sign-in; returns a session when the code is right.
    @POST("auth/verify-login-otp")
    suspend fun verifyLoginCode(@Body request: OtpLoginRequest): Response<ApiResponse<AuthResponse>>

    /**
     * Asks for another sign-in code for the code-based path that verifyLoginCode completes; the
     * reply is LoginCodeResent, not a session.
     */
    @POST("auth/login-code/resend")
    suspend fun resendLoginCode(@Body request: LoginCodeResendRequest): Response<ApiResponse<LoginCodeResent>>

    // Confirms a pending e-mail change with the code sent to the new address.
    @POST("profile/email/verify")
    suspend fun verifyEmailCode(@Body request: EmailVerifyRequest): Response<ApiResponse<EmailVerified>>

    /**
     * Trades the refresh token carried in TokenRefreshRequest for new tokens. A rejected refresh
     * arrives as an unsuccessful Response rather than an exception, so callers must check
     * isSuccessful before using the body.
     */
    @POST("auth/refresh")
    suspend fun refreshToken(@Body request: TokenRefreshRequest): Response<ApiResponse<TokenRefreshResponse>>

    /**
     * Takes the same TokenRefreshRequest body as refreshToken, so the refresh token that sign-out
     * names travels in the JSON body.
     */
    @POST("auth/logout")
    suspend fun logout(@Body request: TokenRefreshRequest): Response<ApiResponse<CommonResponse>>

    /**
     * Starts password recovery; verifyResetCode and resetPassword below carry the later steps, and
     * nothing here ties them together.
     */
    @POST("auth/forgot-password")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest): Response<ApiResponse<ForgotResponse>>

    /**
     * The data part is an untyped Map<String, Any>, so callers read fields by key and must cast
     * each value themselves.
     */
    @POST("auth/resend-verification")
    suspend fun resendVerification(@Body request: ResendVerificationRequest): Response<ApiResponse<Map<String, Any>>>

    /**
     * Generic one-time-code sender under otp/, separate from the auth/ login-code endpoints; it
     * shares the OtpData response type with verifyOtp.
     */
    @POST("otp/send")
    suspend fun sendOtp(@Body request: SendOtpRequest): Response<ApiResponse<OtpData>>

    /**
     * Checks a code issued through sendOtp and replies with the same OtpData type.
     */
    @POST("otp/verify")
    suspend fun verifyOtp(@Body request: VerifyOtpRequest): Response<ApiResponse<OtpData>>

    /**
     * Sets the new password at the end of recovery; the reply is only a CommonResponse, so no
     * session comes back from this call.
     */
    @POST("auth/reset-password")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): Response<ApiResponse<CommonResponse>>

    // Verifies the password-reset code sent by e-mail.
    @POST("auth/verify-reset-code")
    suspend fun verifyResetCode(@Body request: VerifyResetCodeRequest): Response<ApiResponse<Map<String, Any>>>

    /**
     * No account id is passed, so the account is the one the request itself identifies; the same
     * holds for the other parameterless self-scoped reads below.
     */
    @GET("auth/account-status")
    suspend fun getAccountStatus(): Response<ApiResponse<AccountStatus>>

    // Sign in through Google.
    @POST("auth/google")
    suspend fun googleLogin(@Body body: Map<String, String>): Response<ApiResponse<AuthResponse>>

    // Biometric sign-in: the device signs a one-time challenge with its registered key.
    @POST("auth/biometric/challenge")
    suspend fun biometricChallenge(@Body request: BiometricChallengeRequest): Response<ApiResponse<BiometricChallenge>>

    /**
     * Completes biometric sign-in with the challenge from biometricChallenge signed on the device;
     * on success it yields the same AuthResponse as password login.
     */
    @POST("auth/biometric/login")
    suspend fun biometricLogin(@Body request: BiometricLoginRequest): Response<ApiResponse<AuthResponse>>

    // Registers this device's biometric public key.
    @POST("auth/biometric/keys")
    suspend fun registerBiometricKey(@Body request: BiometricRegisterRequest): Response<ApiResponse<BiometricKeyCreated>>

    // Drops a registered biometric key.
    @DELETE("auth/biometric/keys/{keyId}")
    suspend fun removeBiometricKey(@Path("keyId") keyId: String): Response<ApiResponse<Map<String, Any>>>

    // Staff step-up verification: start, read the status, verify the code.
    @POST("auth/staff/step-up")
    suspend fun staffStepUpStart(@Body body: Map<String, String> = emptyMap()): Response<ApiResponse<StaffStepUpStart>>

    /**
     * GET on the same path that staffStepUpStart POSTs to, reading the current step-up state.
     */
    @GET("auth/staff/step-up")
    suspend fun staffStepUpStatus(): Response<ApiResponse<StaffStepUpStatus>>

    /**
     * Submits the step-up code and replies with StaffStepUpStatus, the same type the status read
     * returns, so one model covers both calls.
     */
    @POST("auth/staff/step-up/verify")
    suspend fun staffStepUpVerify(@Body request: StaffStepUpCode): Response<ApiResponse<StaffStepUpStatus>>

    // ── Profile ──────────────────────────────────────────────────────

    @GET("profile")
    suspend fun getProfile(): Response<ApiResponse<ProfileWrapper>>

    /**
     * PUT of the editable profile fields; the reply is the updated ProfileWrapper, the same type
     * getProfile returns.
     */
    @PUT("profile")
    suspend fun updateProfile(@Body request: UpdateProfileRequest): Response<ApiResponse<ProfileWrapper>>

    /**
     * PUT to profile/password with a ChangePasswordRequest body; checkPassword below can vet a
     * candidate first, but this call takes no result from it.
     */
    @PUT("profile/password")
    suspend fun changePassword(@Body request: ChangePasswordRequest): Response<ApiResponse<CommonResponse>>

    // Server-side strength check for a candidate new password.
    @POST("profile/password/check")
    suspend fun checkPassword(@Body request: Map<String, String>): Response<ApiResponse<Any>>

    // Sends a one-time code to a new address; confirmed with verifyEmailCode.
    @POST("profile/email/code")
    suspend fun sendEmailCode(@Body request: EmailCodeRequest): Response<ApiResponse<EmailCodeSent>>

    // Monthly earnings statement.
    @GET("activity/earnings/statement")
    suspend fun earningsStatement(
        @Query("month") month: String,
        @Query("role") role: String?,
        @Query("format") format: String,
    ): Response<ResponseBody>

    @Multipart
    @PUT("profile/image")
    suspend fun updateProfileImage(@Part file: MultipartBody.Part): Response<ApiResponse<ProfileWrapper>>

    // Export of the account's data, streamed.
    @GET("profile/export")
    @Streaming
    suspend fun exportMyData(): Response<ResponseBody>

    /**
     * Ends all sessions of the account in one POST with no body, whereas signOutSession ends a
     * single session by its id.
     */
    @POST("auth/sign-out-everywhere")
    suspend fun signOutEverywhere(): Response<ApiResponse<SignOutEverywhereResponse>>

    // Kill one session by its public id.
    @POST("auth/sessions/{sid}/sign-out")
    suspend fun signOutSession(@Path("sid") sid: String): Response<ApiResponse<SessionSignedOut>>

    /**
     * POSTs the acknowledgement and receives SafetyGuidelines back, the same type
     * getSafetyGuidelines reads.
     */
    @POST("trust/guidelines/acknowledge")
    suspend fun acknowledgeSafetyGuidelines(@Body request: AcknowledgeGuidelinesRequest): Response<ApiResponse<SafetyGuidelines>>

    /**
     * Read side of the guidelines pair; it takes no arguments.
     */
    @GET("trust/guidelines")
    suspend fun getSafetyGuidelines(): Response<ApiResponse<SafetyGuidelines>>

    /**
     * Trust summary for the current account, a parameterless GET.
     */
    @GET("trust/summary")
    suspend fun getTrustSummary(): Response<ApiResponse<TrustSummary>>

    // Account requests submitted by the user.
    @POST("profile/requests")
    suspend fun createAccountRequest(@Body request: AccountRequestBody): Response<ApiResponse<AccountRequest>>

    /**
     * Lists the requests made through createAccountRequest as a plain list inside the ApiResponse
     * envelope.
     */
    @GET("profile/requests")
    suspend fun getAccountRequests(): Response<ApiResponse<List<AccountRequest>>>

    /**
     * Cancels one request by numeric id with a POST and no body; the data part is
     * ApiResponse<Any>, so it has no fixed shape to rely on.
     */
    @POST("profile/requests/{id}/cancel")
    suspend fun cancelAccountRequest(@Path("id") id: Int): Response<ApiResponse<Any>>

    // ── Saved locations ───────────────────────────────────────────────

    @GET("locations")
    suspend fun getSavedLocations(): Response<ApiResponse<List<SavedLocation>>>

    /**
     * Stores a new location from AddLocationRequest and returns it as a SavedLocation, which
     * callers can keep instead of reloading the list.
     */
    @POST("locations")
    suspend fun addLocation(@Body request: AddLocationRequest): Response<ApiResponse<SavedLocation>>

    @DELETE("locations/{id}")
    suspend fun removeLocation(@Path("id") id: Int): Response<ApiResponse<CommonResponse>>

    // ── Saved payment methods ─────────────────────────────────────────

    @GET("payment-methods")
    suspend fun getPaymentMethods(): Response<ApiResponse<List<PaymentMethod>>>

    /**
     * Adds a saved payment method and returns it as stored.
     */
    @POST("payment-methods")
    suspend fun addPaymentMethod(@Body request: CreatePaymentMethodRequest): Response<ApiResponse<PaymentMethod>>

    /**
     * The data type is Unit, so only the status and envelope tell the caller whether the delete
     * worked.
     */
    @DELETE("payment-methods/{id}")
    suspend fun deletePaymentMethod(@Path("id") id: Int): Response<ApiResponse<Unit>>

    /**
     * POST with no body that marks one saved method as the default; the updated PaymentMethod
     * comes back.
     */
    @POST("payment-methods/{id}/default")
    suspend fun setDefaultPaymentMethod(@Path("id") id: Int): Response<ApiResponse<PaymentMethod>>

    // Payment methods available for this pickup.
    @GET("pickups/{id}/payment-methods")
    suspend fun getPickupPaymentMethods(@Path("id") id: Int): Response<ApiResponse<List<PaymentMethod>>>

    // ── Activity / transactions ───────────────────────────────────────

    @GET("activity/overview")
    suspend fun getActivityOverview(): Response<ApiResponse<ActivityOverview>>

    @GET("activity/market")
    suspend fun getLocalMarket(
        @Query("radiusKm") radiusKm: Int,
        @Query("days") days: Int,
        @Query("scope") scope: String,
        // Caller's position; optional.
        @Query("lat") lat: Double? = null,
        @Query("lng") lng: Double? = null,
    ): Response<ApiResponse<LocalMarket>>

    /**
     * period is always sent; role is nullable and drops out of the query string when null.
     */
    @GET("activity/earnings")
    suspend fun getEarningsAnalysis(@Query("period") period: String, @Query("role") role: String?): Response<ApiResponse<EarningsAnalysis>>

    @GET("activity/earnings/export")
    suspend fun exportEarnings(@Query("period") period: String, @Query("role") role: String?): Response<ResponseBody>

    /**
     * Sets the monthly goal with a PUT body and returns MonthlyGoalResponse.
     */
    @PUT("activity/goal")
    suspend fun setMonthlyGoal(@Body request: MonthlyGoalRequest): Response<ApiResponse<MonthlyGoalResponse>>

    /**
     * Parameterless read of the achievement board; markAchievementsSeen is the write call for the
     * same board.
     */
    @GET("activity/achievements")
    suspend fun getAchievements(): Response<ApiResponse<AchievementBoard>>

    /**
     * POST with an AchievementsSeenRequest body, paired with getAchievements.
     */
    @POST("activity/achievements/seen")
    suspend fun markAchievementsSeen(@Body request: AchievementsSeenRequest): Response<ApiResponse<AchievementsSeenResponse>>

    /**
     * Cursor paging in which all three parameters have defaults, so getTimeline() sends only
     * limit=20, and later pages pass a cursor string. types is a single string, so any list of
     * types has to be packed into it by the caller.
     */
    @GET("activity/timeline")
    suspend fun getTimeline(
        @Query("cursor") cursor: String? = null,
        @Query("limit") limit: Int = 20,
        @Query("types") types: String? = null,
    ): Response<ApiResponse<TimelinePage>>

    /**
     * role is required. The cursor is an Int here, unlike getTimeline's String, and a null cursor
     * is left out of the query.
     */
    @GET("transactions")
    suspend fun getTransactions(@Query("role") role: String, @Query("cursor") cursor: Int? = null): Response<ApiResponse<TransactionPage>>

    /**
     * Loads one transaction by id, the same id that openDispute posts against.
     */
    @GET("transactions/{id}")
    suspend fun getTransaction(@Path("id") id: Int): Response<ApiResponse<TradeTransaction>>

    /**
     * Multipart request in which reason and description go as named text parts built from
     * RequestBody values. Each element of files is a MultipartBody.Part that names itself, and an
     * empty list adds no file parts.
     */
    @POST("transactions/{id}/disputes")
    @Multipart
    suspend fun openDispute(
        @Path("id") id: Int,
        @Part("reason") reason: RequestBody,
        @Part("description") description: RequestBody,
        @Part files: List<MultipartBody.Part>,
    ): Response<ApiResponse<Dispute>>

    // ── Guardian ──────────────────────────────────────────────────────

    @GET("guardian/overview")
    suspend fun getGuardianOverview(): Response<ApiResponse<GuardianOverview>>

    /**
     * All three filters are required and paging is by page number, not cursor; for example,
     * getCases(s, t, 2) sends status=s&type=t&page=2.
     */
    @GET("guardian/cases")
    suspend fun getCases(
        @Query("status") status: String,
        @Query("type") type: String,
        @Query("page") page: Int,
    ): Response<ApiResponse<CasePage>>

    /**
     * Returns a list of OpenDispute summaries; getDispute loads the full Dispute for any one of
     * them.
     */
    @GET("guardian/disputes")
    suspend fun getOpenDisputes(): Response<ApiResponse<List<OpenDispute>>>

    /**
     * Lives under disputes/ rather than guardian/, unlike the list call above, and returns the
     * full Dispute.
     */
    @GET("disputes/{id}")
    suspend fun getDispute(@Path("id") id: Int): Response<ApiResponse<Dispute>>

    /**
     * The Kotlin name says decide, but the path ends in resolve; the DisputeDecisionRequest body
     * is required and the updated Dispute comes back.
     */
    @POST("guardian/disputes/{id}/resolve")
    suspend fun decideDispute(@Path("id") id: Int, @Body request: DisputeDecisionRequest): Response<ApiResponse<Dispute>>

    /**
     * note is a nullable RequestBody, and Retrofit skips a null part, so evidence can be files
     * alone. files may also be empty when only a note is sent.
     */
    @Multipart
    @POST("disputes/{id}/evidence")
    suspend fun addDisputeEvidence(
        @Path("id") id: Int,
        @Part("note") note: RequestBody?,
        @Part files: List<MultipartBody.Part>,
    ): Response<ApiResponse<Dispute>>

    /**
     * POST with no body that returns the Dispute in its new state.
     */
    @POST("disputes/{id}/withdraw")
    suspend fun withdrawDispute(@Path("id") id: Int): Response<ApiResponse<Dispute>>

    /**
     * Guardian view of one user by id, the same id that suspendUser and reinstateUser take.
     */
    @GET("guardian/users/{id}")
    suspend fun getModeratedUser(@Path("id") id: Int): Response<ApiResponse<ModeratedUser>>

    /**
     * days is required here and goes out as a plain integer query parameter.
     */
    @GET("guardian/health")
    suspend fun getMarketplaceHealth(@Query("days") days: Int): Response<ApiResponse<MarketplaceHealth>>

    /**
     * Cursor paging with an Int cursor; passing null omits the parameter.
     */
    @GET("guardian/log")
    suspend fun getModerationLog(@Query("cursor") cursor: Int?): Response<ApiResponse<ModerationLogPage>>

    /**
     * The case to resolve is named inside ResolveCaseRequest rather than in the path.
     */
    @POST("guardian/cases/resolve")
    suspend fun resolveCase(@Body request: ResolveCaseRequest): Response<ApiResponse<CaseResolution>>

    /**
     * Needs both the user id in the path and a SuspendRequest body; the outcome is a
     * CaseResolution, the same type resolveCase returns.
     */
    @POST("guardian/users/{id}/suspend")
    suspend fun suspendUser(@Path("id") id: Int, @Body request: SuspendRequest): Response<ApiResponse<CaseResolution>>

    /**
     * Mirrors suspendUser with a ReinstateRequest body and also returns a CaseResolution.
     */
    @POST("guardian/users/{id}/reinstate")
    suspend fun reinstateUser(@Path("id") id: Int, @Body request: ReinstateRequest): Response<ApiResponse<CaseResolution>>

    /**
     * Page-numbered feedback inbox filtered by status; both query parameters are required.
     */
    @GET("guardian/feedback")
    suspend fun getFeedbackInbox(@Query("status") status: String, @Query("page") page: Int): Response<ApiResponse<FeedbackPage>>

    /**
     * Summary of the feedback inbox, fetched separately from the paged list.
     */
    @GET("guardian/feedback/summary")
    suspend fun getFeedbackSummary(): Response<ApiResponse<FeedbackSummary>>

    /**
     * PATCH with a FeedbackUpdateRequest body; the single AppFeedback item comes back as updated.
     */
    @PATCH("guardian/feedback/{id}")
    suspend fun updateFeedback(@Path("id") id: Int, @Body request: FeedbackUpdateRequest): Response<ApiResponse<AppFeedback>>

    // App updates
    @GET("app/latest")
    suspend fun getLatestApp(@Query("channel") channel: String? = null): Response<ApiResponse<AppRelease>>

    // ── Devices ──────────────────────────────────────────────────────

    @POST("devices")
    suspend fun registerDevice(@Body request: DeviceTokenRequest): Response<ApiResponse<Any>>

    // HTTP DELETE with a JSON body — DELETE(@Body) isn't a thing in Retrofit.
    @HTTP(method = "DELETE", path = "devices", hasBody = true)
    suspend fun unregisterDevice(@Body request: DeviceTokenRequest): Response<ApiResponse<Any>>

    // ── Listings ─────────────────────────────────────────────────────

    @GET("listings/me/overview")
    suspend fun getMyListingsOverview(): Response<ApiResponse<ListingsOverview>>

    /**
     * The listing id goes in the path and the terms of the feature request go in the
     * FeatureListingRequest body.
     */
    @POST("listings/{id}/feature")
    suspend fun requestFeature(
        @Path("id") id: Int,
        @Body request: FeatureListingRequest,
    ): Response<ApiResponse<FeatureRequest>>

    /**
     * listingId defaults to null, and a null query value is not sent, so getMyFeatureRequests()
     * carries no query string at all.
     */
    @GET("listings/me/features")
    suspend fun getMyFeatureRequests(
        @Query("listingId") listingId: Int? = null,
    ): Response<ApiResponse<FeatureRequestsPage>>

    /**
     * DELETE on the same listings/{id}/feature path that requestFeature POSTs to.
     */
    @DELETE("listings/{id}/feature")
    suspend fun cancelFeatureRequest(
        @Path("id") id: Int,
    ): Response<ApiResponse<FeatureCancelResponse>>

    /**
     * Parameterless GET under featured/ that returns the FeatureOffer model.
     */
    @GET("featured/offer")
    suspend fun getFeatureOffer(): Response<ApiResponse<FeatureOffer>>

    /**
     * Page-numbered, defaulting to page 1 and 20 per page; for example, getMyListings(page = 3)
     * sends page=3&limit=20.
     */
    @GET("listings/me")
    suspend fun getMyListings(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
    ): Response<ApiResponse<ListingsData>>

    /**
     * Null filters are left out of the URL. For example, getListings(material = m) sends
     * listings?material=m&page=1&limit=20 with no search parameter.
     */
    @GET("listings")
    suspend fun getListings(
        @Query("material") material: String? = null,
        @Query("search") search: String? = null,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
    ): Response<ApiResponse<ListingsData>>

    // Same endpoint as getListings, with arbitrary filters as query parameters.
    @GET("listings")
    suspend fun searchListings(@QueryMap filters: Map<String, String>): Response<ApiResponse<ListingsData>>

    /**
     * Creates a listing directly from CreateListingRequest, while drafts go through saveDraft and
     * publishDraft instead.
     */
    @POST("listings")
    suspend fun createListing(@Body request: CreateListingRequest): Response<ApiResponse<ApiListing>>

    /**
     * Single listing by id; getRelatedListings takes the same id under the public/ prefix.
     */
    @GET("listings/{id}")
    suspend fun getListing(@Path("id") id: Int): Response<ApiResponse<ApiListing>>

    /**
     * The path is under public/, unlike the other listing calls in this interface.
     */
    @GET("public/listings/{id}/related")
    suspend fun getRelatedListings(@Path("id") id: Int): Response<ApiResponse<RelatedListings>>

    // ── Drafts ───────────────────────────────────────────────────────

    @GET("drafts")
    suspend fun getMyDrafts(): Response<ApiResponse<List<ApiListing>>>

    /**
     * Saves a new draft and returns it as an ApiListing, the same type published listings use.
     */
    @POST("drafts")
    suspend fun saveDraft(@Body request: SaveDraftRequest): Response<ApiResponse<ApiListing>>

    /**
     * PUT of an UpdateDraftRequest to drafts/{id}; the id is one returned by saveDraft or
     * getMyDrafts.
     */
    @PUT("drafts/{id}")
    suspend fun updateDraft(
        @Path("id") id: Int,
        @Body request: UpdateDraftRequest,
    ): Response<ApiResponse<ApiListing>>

    /**
     * Deletes a draft and returns a CommonResponse rather than the removed listing.
     */
    @DELETE("drafts/{id}")
    suspend fun deleteDraft(@Path("id") id: Int): Response<ApiResponse<CommonResponse>>

    /**
     * POST with no body; the reply is the ApiListing after publishing.
     */
    @POST("drafts/{id}/publish")
    suspend fun publishDraft(@Path("id") id: Int): Response<ApiResponse<ApiListing>>

    // ── Favorites (profile "My Favorites") ──────────────────────────

    @GET("favorites")
    suspend fun getSavedListings(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
    ): Response<ApiResponse<SavedListingsPage>>

    /**
     * Returns only the favorite ids, a lighter read than the paged getSavedListings.
     */
    @GET("favorites/ids")
    suspend fun getFavoriteIds(): Response<ApiResponse<FavoriteIds>>

    /**
     * Read half of the settings pair; setFavoriteSettings sends the same FavoriteSettings type
     * back.
     */
    @GET("favorites/settings")
    suspend fun getFavoriteSettings(): Response<ApiResponse<FavoriteSettings>>

    /**
     * PATCH whose body and reply share the FavoriteSettings model, so a caller can send back a
     * changed copy of what it read.
     */
    @PATCH("favorites/settings")
    suspend fun setFavoriteSettings(@Body request: FavoriteSettings): Response<ApiResponse<FavoriteSettings>>

    // ── Saved listings ───────────────────────────────────────────────

    @PUT("listings/{id}/save")
    suspend fun saveListing(@Path("id") id: Int): Response<ApiResponse<SaveListingResponse>>

    /**
     * DELETE on the same path that saveListing PUTs to; both calls return SaveListingResponse.
     */
    @DELETE("listings/{id}/save")
    suspend fun unsaveListing(@Path("id") id: Int): Response<ApiResponse<SaveListingResponse>>

    // ── Dealer subscriptions ──────────────────────────────────────────

    @GET("favorites/dealers")
    suspend fun getFollowedDealers(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
    ): Response<ApiResponse<FollowedDealersPage>>

    /**
     * PUT to dealers/{id}/favorite. unfollowDealer DELETEs and toggleFavorite POSTs to this same
     * path, so the HTTP verb alone selects the action.
     */
    @PUT("dealers/{id}/favorite")
    suspend fun followDealer(@Path("id") id: Int): Response<ApiResponse<FollowDealerResponse>>

    /**
     * Removes the follow set by followDealer and returns the same FollowDealerResponse type.
     */
    @DELETE("dealers/{id}/favorite")
    suspend fun unfollowDealer(@Path("id") id: Int): Response<ApiResponse<FollowDealerResponse>>

    /**
     * POST on the follow path. Unlike the PUT and DELETE above, the caller does not state the
     * wanted end state, and the reply is a different type, FavoriteToggleResponse.
     */
    @POST("dealers/{id}/favorite")
    suspend fun toggleFavorite(@Path("id") id: Int): Response<ApiResponse<FavoriteToggleResponse>>

    // Per-dealer alert opt-ins.
    @PATCH("favorites/dealers/{id}")
    suspend fun setDealerAlerts(
        @Path("id") id: Int,
        @Body request: DealerAlertsRequest,
    ): Response<ApiResponse<DealerAlertsResponse>>

    // Price suggestion
    @GET("listings/price-suggestion")
    suspend fun priceSuggestion(
        @Query("material") material: String,
        @Query("weight") weight: Double? = null,
        @Query("condition") condition: String? = null,
        @Query("city") city: String? = null,
    ): Response<ApiResponse<PriceSuggestion>>

    // The listing editor's price estimate, from the same price suggestion endpoint.
    @GET("listings/price-suggestion")
    suspend fun estimatePrice(
        @Query("material") material: String,
        @Query("weight") weight: Double? = null,
        @Query("condition") condition: String? = null,
        @Query("model") productModel: String? = null,
    ): Response<ApiResponse<com.milarel.scrap_exchange_valuation_system.data.model.PriceEstimate>>

    // Listing quality check
    @POST("listings/quality-check")
    suspend fun checkListingQuality(@Body request: ListingQualityRequest): Response<ApiResponse<ListingQuality>>

    // Suggested descriptions and titles for a listing.
    @GET("listings/suggest-description")
    suspend fun suggestDescription(
        @Query("material") material: String,
        @Query("weight") weight: Double? = null,
        @Query("condition") condition: String? = null,
        @Query("city") city: String? = null,
    ): Response<ApiResponse<DescriptionSuggestionsResponse>>

    /**
     * Takes the same four query parameters as suggestDescription. Only material is required, and
     * the null ones are dropped from the URL.
     */
    @GET("listings/suggest-title")
    suspend fun suggestTitle(
        @Query("material") material: String,
        @Query("weight") weight: Double? = null,
        @Query("condition") condition: String? = null,
        @Query("city") city: String? = null,
    ): Response<ApiResponse<TitleSuggestionsResponse>>

    // Update a listing
    @PUT("listings/{id}")
    suspend fun updateListing(
        @Path("id") id: Int,
        @Body request: UpdateListingRequest,
    ): Response<ApiResponse<ApiListing>>

    // Delete a listing
    @DELETE("listings/{id}")
    suspend fun deleteListing(@Path("id") id: Int): Response<ApiResponse<CommonResponse>>

    // The names MarketViewModel uses for the endpoints above: its own listings, the market's
    // listings and removing a listing.
    @GET("listings/me")
    suspend fun getMe(): Response<ApiResponse<ListingsData>>

    /**
     * Sends the same GET listings request as getListings but with no parameters, so none of its
     * filters, page or limit are sent.
     */
    @GET("listings")
    suspend fun getStoreListings(): Response<ApiResponse<ListingsData>>

    /**
     * Sends exactly the same DELETE listings/{id} request as deleteListing and returns the same
     * CommonResponse.
     */
    @DELETE("listings/{id}")
    suspend fun cancelListing(@Path("id") id: Int): Response<ApiResponse<CommonResponse>>

    // ── Offers ───────────────────────────────────────────────────────

    @POST("offers")
    suspend fun createOffer(@Body request: CreateOfferRequest): Response<ApiResponse<ApiOffer>>

    /**
     * Parameterless GET under offers/received that returns a plain list, not a paged type.
     */
    @GET("offers/received")
    suspend fun getReceivedOffers(): Response<ApiResponse<List<ApiOffer>>>

    /**
     * Parameterless GET under offers/my that also returns an unpaged List<ApiOffer>.
     */
    @GET("offers/my")
    suspend fun getMyOffers(): Response<ApiResponse<List<ApiOffer>>>

    /**
     * POST with no body to offers/{id}/accept; the updated ApiOffer comes back.
     */
    @POST("offers/{id}/accept")
    suspend fun acceptOffer(@Path("id") id: Int): Response<ApiResponse<ApiOffer>>

    /**
     * Same shape as acceptOffer, posting to the reject path.
     */
    @POST("offers/{id}/reject")
    suspend fun rejectOffer(@Path("id") id: Int): Response<ApiResponse<ApiOffer>>

    /**
     * Counter-offer on an existing offer id. getSmartSuggestions below supplies candidate prices
     * for it as a List<Double>.
     */
    @POST("offers/{id}/counter")
    suspend fun createCounterOffer(
        @Path("id") id: Int,
        @Body request: CounterOfferRequest,
    ): Response<ApiResponse<ApiOffer>>

    // Suggested prices for a counter-offer.
    @GET("offers/{id}/suggestions")
    suspend fun getSmartSuggestions(@Path("id") id: Int): Response<ApiResponse<List<Double>>>

    /**
     * POST with no body to offers/{id}/handshake that returns the ApiOffer.
     */
    @POST("offers/{id}/handshake")
    suspend fun confirmHandshake(@Path("id") id: Int): Response<ApiResponse<ApiOffer>>

    /**
     * The path parameter is a listing id, not an offer id, and every offer comes back in one
     * unpaged list.
     */
    @GET("offers/listing/{listingId}")
    suspend fun getOffersByListing(@Path("listingId") listingId: Int): Response<ApiResponse<List<ApiOffer>>>

    /**
     * Returns OfferDetailsResponse rather than the plain ApiOffer that the other offer calls give.
     */
    @GET("offers/{id}")
    suspend fun getOfferDetails(@Path("id") id: Int): Response<ApiResponse<OfferDetailsResponse>>

    // ── Offer chat ───────────────────────────────────────────────────

    @GET("offers/{id}/chat")
    suspend fun getChatMessages(@Path("id") id: Int): Response<ApiResponse<List<ApiChatMessage>>>

    /**
     * Text messages go as a JSON body; files instead go through sendChatAttachment, which has to
     * be multipart.
     */
    @POST("offers/{id}/chat")
    suspend fun sendChatMessage(
        @Path("id") id: Int,
        @Body request: SendChatMessageRequest,
    ): Response<ApiResponse<ApiChatMessage>>

    /**
     * file and kind are required parts. caption and durationMs default to null, and Retrofit skips
     * null parts, so a call with only file and kind sends two parts.
     */
    @Multipart
    @POST("offers/{id}/chat/attachment")
    suspend fun sendChatAttachment(
        @Path("id") id: Int,
        @Part file: MultipartBody.Part,
        @Part("kind") kind: RequestBody,
        @Part("caption") caption: RequestBody? = null,
        @Part("durationMs") durationMs: RequestBody? = null,
    ): Response<ApiResponse<ApiChatMessage>>

    // ── Recurring pickups ─────────────────────────────────────────────

    @POST("recurring-pickups")
    suspend fun proposeRecurringPickup(@Body request: RecurringProposal): Response<ApiResponse<RecurringPickup>>

    /**
     * Lists the recurring pickups as a plain list; proposeRecurringPickup creates them.
     */
    @GET("recurring-pickups")
    suspend fun getRecurringPickups(): Response<ApiResponse<List<RecurringPickup>>>

    /**
     * Both path pieces are filled in, so actOnRecurringPickup(5, a) posts to recurring-pickups/5/
     * followed by the URL-encoded text of a. This interface does not fix which action strings are
     * accepted.
     */
    @POST("recurring-pickups/{id}/{action}")
    suspend fun actOnRecurringPickup(
        @Path("id") id: Int,
        @Path("action") action: String,
    ): Response<ApiResponse<RecurringPickup>>

    // ── Scheduled pickups ─────────────────────────────────────────────

    @POST("pickups/{id}/slots")
    suspend fun proposePickupSlots(@Path("id") id: Int, @Body request: ProposeSlotsRequest): Response<ApiResponse<Pickup>>

    // Accepts one of the proposed slots.
    @POST("pickups/{id}/slots/{slotId}/accept")
    suspend fun acceptPickupSlot(@Path("id") id: Int, @Path("slotId") slotId: Int): Response<ApiResponse<Pickup>>

    /**
     * Rejects a pickup's proposed terms; the RejectTermsRequest body is required.
     */
    @POST("pickups/{id}/reject-terms")
    suspend fun rejectPickupTerms(@Path("id") id: Int, @Body request: RejectTermsRequest): Response<ApiResponse<Pickup>>

    /**
     * Confirms the pickup with a ConfirmPickupRequest body and returns the updated Pickup.
     */
    @POST("pickups/{id}/confirm")
    suspend fun confirmPickup(@Path("id") id: Int, @Body request: ConfirmPickupRequest): Response<ApiResponse<Pickup>>

    // Declares the payment method used for the pickup.
    @POST("pickups/{id}/payment")
    suspend fun declarePickupPayment(@Path("id") id: Int, @Body request: DeclarePaymentRequest): Response<ApiResponse<Pickup>>

    /**
     * Lives under pro/ rather than pickups/. days defaults to 7, so getPickupAgenda() sends
     * days=7.
     */
    @GET("pro/planner")
    suspend fun getPickupAgenda(
        @Query("days") days: Int = 7,
    ): Response<ApiResponse<PickupAgenda>>

    // Live location update during a pickup.
    @POST("pickups/{id}/location")
    suspend fun updatePickupLocation(@Path("id") id: Int, @Body request: LocationUpdateRequest): Response<ApiResponse<PickupTracking>>

    // Marks the trip as started, with the caller's location.
    @POST("pickups/{id}/start")
    suspend fun startPickupTrip(@Path("id") id: Int, @Body location: StepLocation = StepLocation()): Response<ApiResponse<Pickup>>

    // Marks arrival at the pickup location.
    @POST("pickups/{id}/arrive")
    suspend fun markPickupArrived(@Path("id") id: Int, @Body location: StepLocation = StepLocation()): Response<ApiResponse<Pickup>>

    /**
     * Cancellation needs a CancelPickupRequest body, and the changed Pickup is returned.
     */
    @POST("pickups/{id}/cancel")
    suspend fun cancelPickup(@Path("id") id: Int, @Body request: CancelPickupRequest): Response<ApiResponse<Pickup>>

    // Completion evidence for a pickup: photos, final weight/price, note and the
    // optional scale reading, handover code and location.
    @Multipart
    @POST("pickups/{id}/verify")
    suspend fun submitPickupVerification(
        @Path("id") id: Int,
        @Part files: List<MultipartBody.Part>,
        @Part("finalWeight") finalWeightKg: RequestBody,
        @Part("finalPrice") finalCredits: RequestBody,
        @Part("note") handoverNote: RequestBody?,
        @Part("scaleReadingKg") scaleReadingKg: RequestBody? = null,
        @Part("scalePhotoIndex") scalePhotoIndex: RequestBody? = null,
        @Part("handoverCode") handoverCode: RequestBody? = null,
        @Part("latitude") latitude: RequestBody? = null,
        @Part("longitude") longitude: RequestBody? = null,
        @Part("accuracyM") accuracyMeters: RequestBody? = null,
    ): Response<ApiResponse<Pickup>>

    // The seller reports that the agreed payment has not arrived.
    @POST("pickups/{id}/payment-not-received")
    suspend fun reportPickupPaymentNotReceived(@Path("id") id: Int, @Body request: PaymentNotReceivedRequest): Response<ApiResponse<Pickup>>

    /**
     * Takes a RatePickupRequest body and returns a PickupReview rather than the Pickup itself.
     */
    @POST("pickups/{id}/rate")
    suspend fun ratePickup(@Path("id") id: Int, @Body request: RatePickupRequest): Response<ApiResponse<PickupReview>>

    // ── Dealers ──────────────────────────────────────────────────────

    @GET("dealers/{id}")
    suspend fun getDealerProfile(@Path("id") id: Int): Response<ApiResponse<DealerProfile>>

    /**
     * lat, lon and radius are required and sent as decimal query values, while material and badge
     * drop out when null. The longitude parameter is named lon here, whereas getLocalMarket sends
     * lng.
     */
    @GET("map/dealers")
    suspend fun getNearbyDealers(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("radius") radius: Double,
        @Query("material") material: String? = null,
        @Query("badge") badge: String? = null,
    ): Response<ApiResponse<List<DealerMapProfile>>>

    /**
     * reviewEligibility below sends the identical request and returns the same type.
     */
    @GET("dealers/{id}/review-eligibility")
    suspend fun getReviewEligibility(@Path("id") id: Int): Response<ApiResponse<ReviewEligibility>>

    // The name ReviewEligibilityLoader uses for getReviewEligibility.
    @GET("dealers/{id}/review-eligibility")
    suspend fun reviewEligibility(@Path("id") id: Int): Response<ApiResponse<ReviewEligibility>>

    // Edit one's own dealer review.
    @PATCH("dealers/{id}/reviews/{reviewId}")
    suspend fun editReview(@Path("id") id: Int, @Path("reviewId") reviewId: Int, @Body request: EditReviewRequest): Response<ApiResponse<AddReviewResponse>>

    /**
     * Defaults days to 30 and omits side when null, so getBusinessAnalytics() sends only days=30.
     */
    @GET("pro/analytics")
    suspend fun getBusinessAnalytics(
        @Query("days") days: Int = 30,
        @Query("side") side: String? = null,
    ): Response<ApiResponse<BusinessAnalytics>>

    @GET("pro/analytics/export")
    suspend fun exportBusinessAnalytics(
        @Query("days") days: Int,
        @Query("side") side: String? = null,
    ): Response<ResponseBody>

    // Add a review to a dealer
    @POST("dealers/{id}/reviews")
    suspend fun addReview(
        @Path("id") id: Int,
        @Body request: AddReviewRequest,
    ): Response<ApiResponse<AddReviewResponse>>

    // ── Guided Recycling & Learning Hub ──────────────────────────────

    @GET("learn/hub")
    suspend fun getLearnHub(): Response<ApiResponse<LearnHub>>

    /**
     * Both filters are optional. The query argument is sent as the q parameter, so
     * getTutorials(query = x) sends only q=x.
     */
    @GET("learn/tutorials")
    suspend fun getTutorials(
        @Query("material") material: String? = null,
        @Query("q") query: String? = null,
    ): Response<ApiResponse<TutorialList>>

    /**
     * A single String path segment accepts either form, while completeTutorial takes only the
     * numeric id.
     */
    @GET("learn/tutorials/{idOrSlug}")
    suspend fun getTutorial(@Path("idOrSlug") idOrSlug: String): Response<ApiResponse<Tutorial>>

    /**
     * POST with no body that returns a TutorialCompletion.
     */
    @POST("learn/tutorials/{id}/complete")
    suspend fun completeTutorial(@Path("id") id: Int): Response<ApiResponse<TutorialCompletion>>

    /**
     * The Kotlin parameter materialId fills the {material} segment of the path.
     */
    @GET("materials/{material}/guide")
    suspend fun conditionGuide(@Path("material") materialId: String): Response<ApiResponse<ConditionGuide>>

    /**
     * limit defaults to 4. The data is a map from string keys to lists of MaterialExample.
     */
    @GET("materials/examples")
    suspend fun materialExamples(@Query("limit") limit: Int = 4): Response<ApiResponse<Map<String, List<MaterialExample>>>>

    /**
     * Computes impact from the ImpactRequest body; issueImpactCertificate, by contrast, takes no
     * input.
     */
    @POST("learn/impact/calculate")
    suspend fun calculateImpact(@Body request: ImpactRequest): Response<ApiResponse<ImpactResult>>

    /**
     * POST with no body or parameters that returns an ImpactCertificate.
     */
    @POST("learn/impact/certificate")
    suspend fun issueImpactCertificate(): Response<ApiResponse<ImpactCertificate>>

    /**
     * Both scope and radiusKm are required here, and no position is sent, unlike getLocalMarket's
     * optional lat and lng.
     */
    @GET("learn/events")
    suspend fun getEvents(
        @Query("scope") scope: String,
        @Query("radiusKm") radiusKm: Int,
    ): Response<ApiResponse<EventList>>

    /**
     * Loads a single community event by id.
     */
    @GET("learn/events/{id}")
    suspend fun getEvent(@Path("id") id: Int): Response<ApiResponse<CommunityEvent>>

    /**
     * Takes the event id and an RsvpRequest body, and returns an RsvpResult rather than the event.
     */
    @POST("learn/events/{id}/rsvp")
    suspend fun rsvpEvent(
        @Path("id") id: Int,
        @Body request: RsvpRequest,
    ): Response<ApiResponse<RsvpResult>>

    /**
     * Creates an event from CreateEventRequest and returns the new CommunityEvent.
     */
    @POST("learn/events")
    suspend fun createEvent(@Body request: CreateEventRequest): Response<ApiResponse<CommunityEvent>>

    /**
     * Int cursor that is omitted when null, so getStories() sends no query.
     */
    @GET("learn/stories")
    suspend fun getStories(@Query("cursor") cursor: Int? = null): Response<ApiResponse<StoryPage>>

    /**
     * Unpaged list of the caller's own stories.
     */
    @GET("learn/stories/mine")
    suspend fun getMyStories(): Response<ApiResponse<List<SuccessStory>>>

    /**
     * Returns the created SuccessStory; its moderation goes through reviewStory.
     */
    @POST("learn/stories")
    suspend fun createStory(@Body request: CreateStoryRequest): Response<ApiResponse<SuccessStory>>

    /**
     * POST with no body whose reply is a LikeResult.
     */
    @POST("learn/stories/{id}/like")
    suspend fun likeStory(@Path("id") id: Int): Response<ApiResponse<LikeResult>>

    /**
     * sort and page are required, while material and query (sent as q) are optional and omitted
     * when null.
     */
    @GET("learn/questions")
    suspend fun getQuestions(
        @Query("sort") sort: String,
        @Query("page") page: Int,
        @Query("material") material: String? = null,
        @Query("q") query: String? = null,
    ): Response<ApiResponse<QuestionPage>>

    /**
     * Loads a single question by id.
     */
    @GET("learn/questions/{id}")
    suspend fun getQuestion(@Path("id") id: Int): Response<ApiResponse<CommunityQuestion>>

    /**
     * Returns the created CommunityQuestion.
     */
    @POST("learn/questions")
    suspend fun askQuestion(@Body request: AskQuestionRequest): Response<ApiResponse<CommunityQuestion>>

    /**
     * Shares VoteRequest and VoteResult with voteAnswer; only the path differs between the two.
     */
    @POST("learn/questions/{id}/vote")
    suspend fun voteQuestion(
        @Path("id") id: Int,
        @Body request: VoteRequest,
    ): Response<ApiResponse<VoteResult>>

    /**
     * Posts an AnswerRequest under a question id and returns the new CommunityAnswer.
     */
    @POST("learn/questions/{id}/answers")
    suspend fun answerQuestion(
        @Path("id") id: Int,
        @Body request: AnswerRequest,
    ): Response<ApiResponse<CommunityAnswer>>

    /**
     * The path id is the question's; which answer to accept is carried in the AcceptRequest body.
     */
    @POST("learn/questions/{id}/accept")
    suspend fun acceptAnswer(
        @Path("id") id: Int,
        @Body request: AcceptRequest,
    ): Response<ApiResponse<AcceptResult>>

    /**
     * The path id here is an answer id under learn/answers, not a question id.
     */
    @POST("learn/answers/{id}/vote")
    suspend fun voteAnswer(
        @Path("id") id: Int,
        @Body request: VoteRequest,
    ): Response<ApiResponse<VoteResult>>

    // Reports a user or a listing to the moderators (the guardian case queue).
    @POST("reports")
    suspend fun submitReport(@Body request: com.milarel.scrap_exchange_valuation_system.data.model.SubmitReportRequest): Response<ApiResponse<CommonResponse>>

    /**
     * Report within the learn section, separate from submitReport, which posts to the top-level
     * reports path.
     */
    @POST("learn/reports")
    suspend fun reportContent(@Body request: ReportRequest): Response<ApiResponse<ReportResult>>

    /**
     * Parameterless read of the moderation queue.
     */
    @GET("learn/moderation")
    suspend fun getModerationQueue(): Response<ApiResponse<ModerationQueue>>

    /**
     * The reports to resolve are named in the ResolveReportsRequest body, not in the path.
     */
    @POST("learn/moderation/reports")
    suspend fun resolveReports(@Body request: ResolveReportsRequest): Response<ApiResponse<ResolveResult>>

    /**
     * Uses the same ReviewRequest body as reviewEvent but returns a SuccessStory.
     */
    @POST("learn/moderation/stories/{id}")
    suspend fun reviewStory(
        @Path("id") id: Int,
        @Body request: ReviewRequest,
    ): Response<ApiResponse<SuccessStory>>

    /**
     * Moderates one event with a ReviewRequest body and returns the CommunityEvent.
     */
    @POST("learn/moderation/events/{id}")
    suspend fun reviewEvent(
        @Path("id") id: Int,
        @Body request: ReviewRequest,
    ): Response<ApiResponse<CommunityEvent>>

    // Announcements for the signed-in user.
    @GET("announcements")
    suspend fun getAnnouncements(): Response<ApiResponse<AnnouncementFeed>>

    /**
     * Marks announcements read using the ids or markers in MarkReadRequest, and replies with
     * MarkReadResult.
     */
    @POST("announcements/read")
    suspend fun markAnnouncementsRead(@Body request: MarkReadRequest): Response<ApiResponse<MarkReadResult>>

    // Announcement management for guardians.
    @GET("guardian/announcements")
    suspend fun getAdminAnnouncements(
        @Query("status") status: String? = null,
        @Query("before") before: Int? = null,
    ): Response<ApiResponse<List<Announcement>>>

    /**
     * Publishes a new announcement from AnnouncementRequest and returns it.
     */
    @POST("guardian/announcements")
    suspend fun publishAnnouncement(@Body request: AnnouncementRequest): Response<ApiResponse<Announcement>>

    /**
     * PATCH with an AnnouncementUpdateRequest body, returning the updated Announcement.
     */
    @PATCH("guardian/announcements/{id}")
    suspend fun updateAnnouncement(
        @Path("id") id: Int,
        @Body request: AnnouncementUpdateRequest,
    ): Response<ApiResponse<Announcement>>

    /**
     * POST with no body; archive and restore both return the Announcement in its new state.
     */
    @POST("guardian/announcements/{id}/archive")
    suspend fun archiveAnnouncement(@Path("id") id: Int): Response<ApiResponse<Announcement>>

    /**
     * POST with no body on the restore path, the counterpart to archiveAnnouncement.
     */
    @POST("guardian/announcements/{id}/restore")
    suspend fun restoreAnnouncement(@Path("id") id: Int): Response<ApiResponse<Announcement>>

    /**
     * The data part is an untyped Map<String, Any>, so callers read it by key.
     */
    @DELETE("guardian/announcements/{id}")
    suspend fun deleteAnnouncement(@Path("id") id: Int): Response<ApiResponse<Map<String, Any>>>

    // ── AI Scan & Valuation ──────────────────────────────────────────

    @GET("analysis/status")
    suspend fun analysisStatus(): Response<ApiResponse<DetectionStatus>>

    /**
     * Multipart request carrying a single image part.
     */
    @Multipart
    @POST("analysis/quick-guess")
    suspend fun quickGuess(
        @Part file: MultipartBody.Part,
    ): Response<ApiResponse<QuickGuess>>

    /**
     * Three required image parts and an optional fourth. A null file4 is skipped, so either three
     * or four parts are sent.
     */
    @Multipart
    @POST("analysis/multi")
    suspend fun analyzeMultiAngle(
        @Part file1: MultipartBody.Part,
        @Part file2: MultipartBody.Part,
        @Part file3: MultipartBody.Part,
        @Part file4: MultipartBody.Part? = null,
    ): Response<ApiResponse<AnalysisResult>>

    /**
     * files may hold any number of parts. referenceObject and manualMaterial are named String
     * parts passed through the Retrofit instance's converter, and each is skipped when null.
     */
    @Multipart
    @POST("analysis/estimate")
    suspend fun analyzeImage(
        @Part files: List<MultipartBody.Part>,
        @Part("referenceObject") referenceObject: String? = null,
        @Part("manualMaterial") manualMaterial: String? = null,
    ): Response<ApiResponse<AnalysisResult>>

    // Saved searches
    @GET("saved-searches")
    suspend fun getSavedSearches(): Response<ApiResponse<List<SavedSearch>>>

    /**
     * Creates a saved search; updateSavedSearch reuses the same SavedSearchRequest type.
     */
    @POST("saved-searches")
    suspend fun createSavedSearch(@Body request: SavedSearchRequest): Response<ApiResponse<SavedSearch>>

    /**
     * PATCH that sends the same request type used for creation.
     */
    @PATCH("saved-searches/{id}")
    suspend fun updateSavedSearch(
        @Path("id") id: Int,
        @Body request: SavedSearchRequest,
    ): Response<ApiResponse<SavedSearch>>

    /**
     * The data part is ApiResponse<Any>, so only the status is dependable.
     */
    @DELETE("saved-searches/{id}")
    suspend fun deleteSavedSearch(@Path("id") id: Int): Response<ApiResponse<Any>>

    // Re-runs a saved search on the server and returns the listings it matches now.
    @GET("saved-searches/{id}/results")
    suspend fun getSavedSearchResults(@Path("id") id: Int): Response<ApiResponse<SavedSearchResults>>

    // Scan history
    @GET("analysis/history")
    suspend fun getHistory(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
    ): Response<ApiResponse<ScanHistoryResponse>>

    // Scan-accuracy feedback
    @POST("analysis/feedback")
    suspend fun submitFeedback(@Body request: FeedbackRequest): Response<ApiResponse<FeedbackResponse>>

    // ── Watchlist ────────────────────────────────────────────────────

    @GET("pro/watchlist")
    suspend fun getWatchlist(): Response<ApiResponse<Watchlist>>

    /**
     * Adds a price watch from WatchRequest and returns the PriceWatch.
     */
    @POST("pro/watchlist")
    suspend fun addWatch(@Body request: WatchRequest): Response<ApiResponse<PriceWatch>>

    /**
     * PATCH of one watch with a WatchUpdateRequest body.
     */
    @PATCH("pro/watchlist/{id}")
    suspend fun updateWatch(
        @Path("id") id: Int,
        @Body request: WatchUpdateRequest,
    ): Response<ApiResponse<PriceWatch>>

    /**
     * Deletes a watch by id and returns a RemovedResult.
     */
    @DELETE("pro/watchlist/{id}")
    suspend fun removeWatch(@Path("id") id: Int): Response<ApiResponse<RemovedResult>>

    /**
     * Parameterless read of the pro hub.
     */
    @GET("pro/hub")
    suspend fun getProHub(): Response<ApiResponse<ProHub>>

    // ── Dealer network (CRM) ─────────────────────────────────────────

    @GET("pro/network")
    suspend fun getNetwork(
        @Query("q") query: String? = null,
        @Query("label") label: String? = null,
        @Query("sort") sort: String = "deals",
    ): Response<ApiResponse<DealerNetwork>>

    /**
     * Parameterless list of network suggestions.
     */
    @GET("pro/network/suggestions")
    suspend fun getNetworkSuggestions(): Response<ApiResponse<List<NetworkSuggestion>>>

    /**
     * POST to pro/network/{dealerId}. The PATCH and DELETE below use the same path, so the verb
     * selects add, update or remove.
     */
    @POST("pro/network/{dealerId}")
    suspend fun addToNetwork(
        @Path("dealerId") dealerId: Int,
        @Body request: NetworkAddRequest,
    ): Response<ApiResponse<NetworkSaved>>

    /**
     * PATCH of one contact's NetworkUpdateRequest; the reply type, NetworkUpdated, differs from
     * the add and remove calls.
     */
    @PATCH("pro/network/{dealerId}")
    suspend fun updateNetworkContact(
        @Path("dealerId") dealerId: Int,
        @Body request: NetworkUpdateRequest,
    ): Response<ApiResponse<NetworkUpdated>>

    /**
     * DELETE with no body, returning the same NetworkSaved type as addToNetwork.
     */
    @DELETE("pro/network/{dealerId}")
    suspend fun removeFromNetwork(@Path("dealerId") dealerId: Int): Response<ApiResponse<NetworkSaved>>

    /**
     * POST with no body that shares one listing with the network and returns a ShareResult.
     */
    @POST("pro/listings/{id}/share")
    suspend fun shareListingWithNetwork(@Path("id") id: Int): Response<ApiResponse<ShareResult>>

    /**
     * scope is required and has no default, unlike the planner's days.
     */
    @GET("pickups")
    suspend fun getMyPickups(@Query("scope") scope: String): Response<ApiResponse<List<Pickup>>>

    /**
     * Loads a single pickup by id.
     */
    @GET("pickups/{id}")
    suspend fun getPickup(@Path("id") id: Int): Response<ApiResponse<Pickup>>

    /**
     * POST with no body that returns the updated Pickup.
     */
    @POST("pickups/{id}/share-phone")
    suspend fun sharePickupPhone(@Path("id") id: Int): Response<ApiResponse<Pickup>>

    /**
     * Updates many listings with one BulkUpdateRequest body.
     */
    @POST("pro/listings/bulk-update")
    suspend fun updateListingsInBulk(@Body request: BulkUpdateRequest): Response<ApiResponse<BulkUpdateResult>>

    /**
     * Creates many listings with one BulkCreateRequest body.
     */
    @POST("pro/listings/bulk")
    suspend fun createListingsInBulk(@Body request: BulkCreateRequest): Response<ApiResponse<BulkCreateResult>>

    // Returned without the ApiResponse envelope.
    @GET("market/trends")
    suspend fun getMarketTrends(): Response<List<MarketTrend>>

    // ── Auctions ─────────────────────────────────────────────────────

    @GET("auctions")
    suspend fun getAuctions(@Query("material") material: String? = null): Response<ApiResponse<List<Auction>>>

    /**
     * Unpaged list of the caller's own auctions.
     */
    @GET("auctions/mine")
    suspend fun getMyAuctions(): Response<ApiResponse<List<Auction>>>

    /**
     * Loads a single auction by id.
     */
    @GET("auctions/{id}")
    suspend fun getAuction(@Path("id") id: Int): Response<ApiResponse<Auction>>

    /**
     * Starts an auction from StartAuctionRequest and returns it.
     */
    @POST("auctions")
    suspend fun startAuction(@Body request: StartAuctionRequest): Response<ApiResponse<Auction>>

    /**
     * Requires both the auction id and a BidRequest body; the reply is the Auction, so its state
     * after the bid comes back in the same call.
     */
    @POST("auctions/{id}/bids")
    suspend fun placeBid(
        @Path("id") id: Int,
        @Body request: BidRequest,
    ): Response<ApiResponse<Auction>>

    /**
     * POST with no body that returns the cancelled Auction.
     */
    @POST("auctions/{id}/cancel")
    suspend fun cancelAuction(@Path("id") id: Int): Response<ApiResponse<Auction>>

    // ── App feedback ─────────────────────────────────────────────────

    @POST("feedback")
    suspend fun sendFeedback(@Body request: AppFeedbackRequest): Response<ApiResponse<AppFeedback>>

    /**
     * Unpaged list of the caller's own AppFeedback items.
     */
    @GET("feedback/mine")
    suspend fun getMyFeedback(): Response<ApiResponse<List<AppFeedback>>>
    // ── Referrals (customer view) ─────────────────────────────────────

    @GET("referrals/me")
    suspend fun getMyReferrals(): Response<ApiResponse<ReferralSummary>>

    /**
     * Applies a referral from ApplyReferralRequest and returns an ApplyReferralResult.
     */
    @POST("referrals/apply")
    suspend fun applyReferral(@Body request: ApplyReferralRequest): Response<ApiResponse<ApplyReferralResult>>
}
