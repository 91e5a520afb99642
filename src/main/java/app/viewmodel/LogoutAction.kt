/*
 * Mode 0 logs out and clears the error; any other mode counts down the sign-in code's resend
 * timer.
 */
package app.viewmodel

import kotlinx.coroutines.delay

class LogoutAction(
    private val viewModel: SignInViewModel,
    private val mode: Int,
) {
    suspend operator fun invoke() = when (mode) {
        0 -> {
            viewModel.authRepository.logout()
            viewModel.errorState.setError(null)
        }

        else -> {
            // Ticks once a second until resendInSeconds reaches 0 or the code state becomes null;
            // coerceAtLeast keeps it from going negative.
            while ((viewModel.signInCodeState.value?.resendInSeconds ?: 0) > 0) {
                delay(1_000)
                viewModel.signInCodeState.value?.let { current ->
                    viewModel.setSignInCodeState(
                        current.copy(resendInSeconds = (current.resendInSeconds - 1).coerceAtLeast(0))
                    )
                }
            }
        }
    }
}
