/*
 * Lays out the privacy settings screen as one scrolling column. Status banners come first, then
 * the visibility toggles, the newsletter and analytics toggles, and the data-requests section,
 * each wrapped in an entrance animation. Every switch value and the pending deletion type arrive
 * as state holders owned by the caller. This composable only reads and writes those holders and
 * keeps no state of its own beyond the scroll position.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.MyDataUiState
import app.viewmodel.MyDataViewModel

@Composable
internal fun PrivacySettingsContent(
    padding: PaddingValues,
    saved: MutableState<Boolean>,
    state: State<PrivacyUiState>,
    showProfile: MutableState<Boolean>,
    showEmail: MutableState<Boolean>,
    showPhone: MutableState<Boolean>,
    shareLocation: MutableState<Boolean>,
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    newsletter: MutableState<Boolean>,
    allowAnalytics: MutableState<Boolean>,
    myData: MyDataViewModel?,
    dataState: MyDataUiState?,
    asking: MutableState<String?>,
) {
    // The outer padding is applied outside the scroll, so the scrolling area stays within it. The
    // screen padding sits inside the scroll and moves with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .contentMaxWidth()
            .padding(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.xl),
    ) {
        // The banner needs both the local saved flag and a message from state. Dismissing clears
        // only the flag, so the banner stays hidden until saved is set again.
        if (saved.value && state.value.message != null) {
            InlineBanner(message = "Privacy settings saved", tone = BannerTone.Success, onDismiss = { saved.value = false })
        }
        val error = state.value.error
        // A blank error string counts as no error, so an empty message never produces an empty
        // error banner.
        if (error != null && error.isNotBlank()) {
            InlineBanner(message = state.value.error!!, tone = BannerTone.Error)
        }
        // The rising delays on the three sections, unset, 60 and 100, make them appear one after
        // another rather than all at once.
        AnimatedEntrance { PrivacyToggles(showProfile, showEmail, showPhone, shareLocation, context, permissionLauncher) }
        AnimatedEntrance(delay = 60) { PrivacyNewsletterToggles(newsletter, allowAnalytics) }
        AnimatedEntrance(delay = 100) { PrivacyDataSection(myData, dataState, asking) }
    }
}
