/*
 * Requests a new login code with the pre-auth token; on success it updates the code form and
 * restarts the resend countdown, and errors go to handleError.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult

suspend fun ResendLoginCodeAction(viewModel: SignInViewModel, formState: SignInCodeState) {
    when (val result = viewModel.authRepository.resendLoginCode(formState.preAuthToken)) {
        is ApiResult.Success -> {
            val resent = result.data
            // The response may omit the method, so the method the form already had is kept.
            val method = resent.method ?: formState.method
            viewModel.mutableCodeState.value?.let {
                viewModel.updateCodeState(
                    it.copy(
                        method = method,
                        sendsLeft = resent.sendsLeft,
                        resending = false,
                        notice = "We sent a new code${it.destination?.let { destination -> " to $destination." } ?: "."}",
                    )
                )
            }
            // The countdown starts even when no code state exists to update.
            viewModel.startResendCountdown(resent.resendAfterSeconds)
        }
        is ApiResult.Error -> viewModel.handleError(result.error, isCodeSubmission = false)
        ApiResult.Loading -> Unit
    }
}
