package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import kotlinx.coroutines.delay

/**
 * Launch job for [SignInViewModel]: case 0 logs out and clears the auth result,
 * any other case counts the code resend timer down once per second.
 */
internal class SessionLogoutJob(private val caseId: Int, private val owner: SignInViewModel) {
    /**
     * Case 0 logs out before clearing mutableAuthResult, so the result is cleared only after
     * logout returns.
     */
    suspend operator fun invoke() {
        when (caseId) {
            0 -> {
                val authRepository: AuthRepository = owner.authRepository
                authRepository.logout()
                owner.mutableAuthResult.value = null
            }
            else -> {
                val state = owner.mutableCodeState
                // A null state or a timer already at zero ends the job at once.
                if ((state.value?.resendInSeconds ?: 0) <= 0) return
                delay(1_000)
                while (true) {
                    state.value?.let { s ->
                        owner.updateCodeState(s.copy(resendInSeconds = (s.resendInSeconds - 1).coerceAtLeast(0)))
                    }
                    // Stops at zero or when the state becomes null; starting from 3 this takes
                    // three ticks, about three seconds.
                    if ((state.value?.resendInSeconds ?: 0) <= 0) return
                    delay(1_000)
                }
            }
        }
    }
}
