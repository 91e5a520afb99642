/*
 * Groups the referral summary content with apply progress, apply error and message.
 */
package app.viewmodel

internal data class ReferralUiState(
    val summary: ContentState,
    val isApplying: Boolean,
    val applyError: String?,
    val message: String?
)
