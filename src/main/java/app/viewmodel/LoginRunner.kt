/*
 * Signs in by publishing Loading to the auth result, then passing the repository's login outcome
 * to handleSignInResult.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest

class LoginRunner(val viewModel: SignInViewModel, val email: String, val password: String) {
    suspend fun run() {
        this.viewModel.mutableAuthResult.value = ApiResult.Loading
        val result = this.viewModel.authRepository.login(LoginRequest(this.email, this.password))
        this.viewModel.handleSignInResult(result)
    }
}
