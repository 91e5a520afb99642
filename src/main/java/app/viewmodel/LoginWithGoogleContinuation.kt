/*
 * Marks sign-in as Loading, then passes the Google login result to handleSignInResult.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult

internal suspend fun SignInViewModel.loginWithGoogle(idToken: String) {
    _authResult.value = ApiResult.Loading
    handleSignInResult(authRepository.loginWithGoogle(idToken))
}
