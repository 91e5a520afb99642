/*
 * Holds the account status screen's state: the status load, sign-out progress and target device,
 * messages and email flow.
 */
package app.viewmodel

data class AccountStatusUiState(
    val status: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.AccountStatus> = IdleState,
    val isSigningOut: Boolean = false,
    val signedOutEverywhere: Boolean = false,
    val message: String? = null,
    val notice: String? = null,
    val emailFlow: EmailFlow? = null,
    val signingOutDeviceId: String? = null,
)
