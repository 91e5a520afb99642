/*
 * Draws the settings screen as one vertically scrolling column of card sections, built entirely
 * from the state and callbacks handed to the constructor. Calling the instance with the scaffold's
 * padding composes the column. It reads the profile, theme-mode and copied-message state values
 * during composition, so a change to any of them recomposes the body. The profile, selling,
 * appearance, account, help and logout cards are always drawn. The business, community,
 * administration and updates cards depend on nullable callbacks, the admin flag and the update
 * controller. The copied-message state is passed to the help card, and whenever it holds a string
 * this column shows it in a fallback note.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController
import com.milarel.scrap_exchange_valuation_system.ui.update.UpdateUiState
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeMode
import app.viewmodel.ThemeViewModel

/**
 * Scrollable body of the settings screen, laid out inside the scaffold's padding.
 * Optional sections are only shown when their navigation callback (or controller) is present.
 */
internal class SettingsScreenSlot(
    private val onNavigateToPro: (() -> Unit)?,
    private val onNavigateToUpdates: (() -> Unit)?,
    private val onNavigateToFeedback: (() -> Unit)?,
    private val isAdmin: Boolean,
    private val onNavigateToGuardian: (() -> Unit)?,
    private val appUpdates: AppUpdateController?,
    private val profileState: State<ProfileUiState>,
    private val onNavigateToProfile: () -> Unit,
    private val onNavigateToMyListings: () -> Unit,
    private val onNavigateToDrafts: () -> Unit,
    private val onNavigateToPayments: () -> Unit,
    private val themeViewModel: ThemeViewModel,
    private val themeMode: State<ThemeMode>,
    private val onNavigateToPrivacy: () -> Unit,
    private val onNavigateToAccountStatus: () -> Unit,
    private val onNavigateToSecurity: () -> Unit,
    private val onNavigateToTrust: () -> Unit,
    private val onNavigateToFavorites: () -> Unit,
    private val onNavigateToInvite: () -> Unit,
    private val onReportProblem: () -> Unit,
    private val unreadUpdates: Int,
    private val onNavigateToAppUpdates: (() -> Unit)?,
    private val updateState: UpdateUiState,
    private val context: Context,
    private val copiedMessage: MutableState<String?>,
    private val showLogoutDialog: MutableState<Boolean>,
) {
    /**
     * As an operator, the slot can be called like a composable lambda taking PaddingValues, for
     * example `slot(padding)` from scaffold content.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The modifier order matters: the scaffold padding is applied outside the scroll container
        // so the scrolling area stays clear of the bars, while the screen padding comes after
        // verticalScroll and therefore scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .contentMaxWidth()
                .padding(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.section),
        ) {
            // Reading profileState.value here subscribes this composition to the profile state, so
            // a new profile recomposes the column.
            val profile: ProfileData = profileState.value.profile
            AppCard {
                SettingsProfileCard(
                    onNavigateToProfile = onNavigateToProfile,
                    profile = profile
                )
            }
            SectionHeader("Selling")
            // List-style cards pass zero content padding and zero spacing to AppCard, whereas the
            // profile and appearance cards keep AppCard's defaults.
            AppCard(contentPadding = PaddingValues(0.dp), spacing = 0.dp) {
                SettingsSellingCard(
                    onNavigateToMyListings = onNavigateToMyListings,
                    onNavigateToDrafts = onNavigateToDrafts,
                    onNavigateToPayments = onNavigateToPayments
                )
            }
            SectionHeader(
                title = "Appearance",
                subtitle = "Light and dark both use the same palette."
            )
            AppCard {
                SettingsAppearanceCard(
                    themeViewModel = themeViewModel,
                    mode = themeMode.value
                )
            }
            SectionHeader("Account")
            AppCard(contentPadding = PaddingValues(0.dp), spacing = 0.dp) {
                SettingsAccountCard(
                    onNavigateToPrivacy = onNavigateToPrivacy,
                    onNavigateToAccountStatus = onNavigateToAccountStatus,
                    onNavigateToSecurity = onNavigateToSecurity,
                    onNavigateToTrust = onNavigateToTrust,
                    onNavigateToFavorites = onNavigateToFavorites,
                    onNavigateToInvite = onNavigateToInvite
                )
            }
            // The let call both tests for null and hands the card a non-null callback, so the
            // header and card appear together or not at all.
            onNavigateToPro?.let { onPro ->
                SectionHeader("Business")
                AppCard(contentPadding = PaddingValues(0.dp), spacing = 0.dp) {
                    SettingsBusinessCard(onNavigateToPro = onPro)
                }
            }
            // The section is shown if either callback is present. onReportProblem is never null,
            // but on its own it does not make the section appear: with both callbacks null the
            // section is hidden.
            if (onNavigateToUpdates != null || onNavigateToFeedback != null) {
                SectionHeader("Community")
                AppCard(contentPadding = PaddingValues(0.dp), spacing = 0.dp) {
                    SettingsCommunityCard(
                        onNavigateToUpdates = onNavigateToUpdates,
                        onNavigateToFeedback = onNavigateToFeedback,
                        onReportProblem = onReportProblem,
                        unreadUpdates = unreadUpdates
                    )
                }
            }
            // Both the flag and the callback are required. Because onNavigateToGuardian is a
            // private val, it is smart-cast to non-null inside this branch.
            if (isAdmin && onNavigateToGuardian != null) {
                SectionHeader("Administration")
                AppCard(contentPadding = PaddingValues(0.dp), spacing = 0.dp) {
                    SettingsAdminCard(onNavigateToGuardian = onNavigateToGuardian)
                }
            }
            // This card has no section header and depends only on the controller.
            // onNavigateToAppUpdates may still be null here and is passed through positionally as
            // it is.
            if (appUpdates != null) {
                AppCard(contentPadding = PaddingValues(0.dp), spacing = 0.dp) {
                    SettingsUpdatesCard(
                        onNavigateToAppUpdates,
                        appUpdates,
                        updateState
                    )
                }
            }
            SectionHeader(
                title = "Help and contact",
                subtitle = "Built by Jordan Vale"
            )
            AppCard(contentPadding = PaddingValues(0.dp), spacing = 0.dp) {
                SettingsHelpCard(
                    context = context,
                    copiedMessage = copiedMessage
                )
            }
            // The value is copied into a local first because MutableState.value cannot be
            // smart-cast. The local makes the null check and the concatenation see the same
            // string.
            val copied: String? = copiedMessage.value
            if (copied != null) {
                Text(
                    text = "No email app found. Write to " + copied,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The card receives the MutableState itself rather than its value, so it can change
            // the dialog flag.
            AppCard(contentPadding = PaddingValues(0.dp), spacing = 0.dp) {
                SettingsLogoutCard(showLogoutDialog = showLogoutDialog)
            }
            Text(
                text = "Scrap Exchange 1.3.18 \u00b7 Built by Jordan Vale",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.sm),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
            // spacedBy also puts a section gap before this spacer, so the end of the scroll
            // carries that gap plus Spacing.xl, on top of the screen padding.
            Spacer(modifier = Modifier.height(Spacing.xl))
        }
    }
}
