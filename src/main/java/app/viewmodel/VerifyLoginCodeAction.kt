/*
 * Verifies a login code with the form's pre-auth token: success resets sign-in and stores the
 * Success result in errorState, and an error goes to handleAuthError with codeVerification set.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult

suspend fun verifyLoginCodeAction(
    viewModel: SignInViewModel,
    form: SignInCodeState,
    code: String
) {
    when (val result = viewModel.authRepository.verifyLoginCode(form.preAuthToken, code)) {
        is ApiResult.Success -> {
            viewModel.resetSignIn()
            viewModel.errorState.value = result
        }
        is ApiResult.Error -> viewModel.handleAuthError(result.error, codeVerification = true)
        ApiResult.Loading -> Unit
    }
}
