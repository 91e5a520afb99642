/*
 * Composable body for the profile visibility card, taking three visibility toggles, a
 * location-sharing flag, a context and a permission launcher.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

/**
 * Body of the "Profile visibility" card.
 */
@Composable
internal fun ProfileVisibilityCardContent(
    showProfile: MutableState<Boolean>,
    showEmail: MutableState<Boolean>,
    showPhone: MutableState<Boolean>,
    shareLocation: MutableState<Boolean>,
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
) {
    // The by delegation routes reads and writes of privateProfile through what privateProfileState
    // returns.
    var privateProfile by privateProfileState(showProfile)
}
