/*
 * Callable that sends the current privacy toggles to ProfileViewModel.savePrivacy; as a function
 * type it can be passed straight to a click handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.runtime.MutableState
import app.viewmodel.ProfileViewModel

/**
 * It holds the MutableStates, not their values, so each invoke saves what the toggles show at tap
 * time; newsletter maps to marketingEmails.
 */
internal class PrivacySaveAction(
    private val profileViewModel: ProfileViewModel,
    private val showProfile: MutableState<Boolean>,
    private val newsletter: MutableState<Boolean>,
    private val showEmail: MutableState<Boolean>,
    private val showPhone: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        profileViewModel.savePrivacy(
            isProfilePublic = showProfile.value,
            marketingEmails = newsletter.value,
            showEmail = showEmail.value,
            showPhone = showPhone.value,
        )
    }
}
