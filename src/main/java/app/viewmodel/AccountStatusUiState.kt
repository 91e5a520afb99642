package app.viewmodel

/**
 * Every field has a default, so AccountStatusUiState() is the idle starting state.
 */
data class AccountStatusUiState(
    val status: ContentState = IdleState,
    val isSigningOut: Boolean = false,
    val signedOutEverywhere: Boolean = false,
    val message: String? = null,
    val notice: String? = null,
    val emailFlow: AccountEmailFlowModel? = null,
    val signingOutDeviceId: String? = null,
)
