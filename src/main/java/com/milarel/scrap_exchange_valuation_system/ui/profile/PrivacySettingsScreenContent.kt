/*
 * Builds the scrolling body of the privacy settings screen from state the caller creates and owns:
 * an optional success banner, an optional error banner, then three sections that animate in one
 * after another. Each toggle arrives as a MutableState, so the sections write straight into the
 * caller's state and every reader sees the change on the next recomposition. The class keeps
 * nothing of its own. Calling invoke with the scaffold padding draws the screen, and the data card
 * at the bottom is rebuilt on each recomposition from the same view model, data state and asking
 * holder.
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
import app.viewmodel.PrivacySettingsUiState

internal class PrivacySettingsScreenContent(
    private val saved: MutableState<Boolean>,
    private val state: State<PrivacySettingsUiState>,
    private val showProfile: MutableState<Boolean>,
    private val showEmail: MutableState<Boolean>,
    private val showPhone: MutableState<Boolean>,
    private val shareLocation: MutableState<Boolean>,
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val newsletter: MutableState<Boolean>,
    private val shareUsage: MutableState<Boolean>,
    private val myData: MyDataViewModel?,
    private val dataState: MyDataUiState?,
    private val asking: MutableState<String?>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Scaffold padding is applied outside the scroll so the insets stay fixed, while
        // Spacing.screen is applied inside it and scrolls with the content.
        Column(
            modifier = Modifier.fillMaxSize().padding(padding)
                .verticalScroll(rememberScrollState())
                .contentMaxWidth()
                .padding(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.xl)
        ) {
            // The banner needs both the saved flag and loaded settings, so a true flag shows
            // nothing while settings is null; dismissing it clears the flag so it does not come
            // back on recomposition.
            if (saved.value && state.value.settings != null) {
                InlineBanner(
                    "Privacy settings saved",
                    tone = BannerTone.Success,
                    onDismiss = { saved.value = false }
                )
            }
            // A null or blank error shows nothing, and this check is what rules out null for the
            // !! below.
            if (!state.value.error.isNullOrBlank()) {
                InlineBanner(state.value.error!!, tone = BannerTone.Error)
            }
            // No delay is given here, while the next two sections wait 60 and 100 ms, which
            // staggers their entrance.
            AnimatedEntrance {
                PrivacyVisibilitySection(showProfile, showEmail, showPhone, shareLocation, context, permissionLauncher)
            }
            AnimatedEntrance(delayMillis = 60) {
                PrivacySharingSection(newsletter, shareUsage)
            }
            AnimatedEntrance(delayMillis = 100) {
                // A new card object is built on every recomposition and invoked at once through
                // the trailing ().
                PrivacySettingsScreenDataCard(myData = myData, dataState = dataState, asking = asking)()
            }
        }
    }
}
