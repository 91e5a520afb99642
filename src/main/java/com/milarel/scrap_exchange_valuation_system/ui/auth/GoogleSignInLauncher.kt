/*
 * Runs Google sign-in and routes each outcome. A token is passed to the view model's login on the
 * view-model scope. A failure message goes into googleError for the UI. A cancellation changes
 * nothing.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import app.common.SignInCancelled
import app.common.GoogleSignInHelper
import app.common.SignInFailure
import app.common.SignInToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.viewmodel.SignInViewModel

internal class GoogleSignInLauncher(
    private val context: Context,
    private val viewModel: SignInViewModel,
    private val googleError: MutableState<String?>,
    private val googleBusy: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = GoogleSignInHelper.signIn(context)) {
            is SignInToken -> viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                viewModel.completeGoogleLogin(result.idToken)
            }
            is SignInFailure -> googleError.value = result.message
            SignInCancelled -> Unit
        }
        // The busy flag is cleared after any of the three outcomes. With a token, that happens as
        // soon as the login coroutine is launched, not when it finishes.
        googleBusy.value = false
    }
}
